/*
 * Pro page: it wires buttons that open store, author, developer and website links, and hides the
 * activation prompt once the premium flag is saved. Tapping the app name three times, while not
 * premium, opens an activation code dialog. Its input goes to `checkActiveCode`, which compares it
 * with a value built from `Utils.getActiveCode()`. On a match it saves the flag, removes the
 * prompt views and shows a toast.
 */
package selvoro.com.timelog.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.List;

import selvoro.com.timelog.R;
import selvoro.com.timelog.api.common.Utils;
import selvoro.com.timelog.common.Dialogs;
import selvoro.com.timelog.common.listener.OnClickActiveCodeListener;
import selvoro.com.timelog.config.Constants;
import selvoro.com.timelog.utils.CommonUtils;

public class ProFragment extends BaseFragment {
  /**
   * Taps counted since the last time the dialog was shown. It lives only as long as this fragment
   * instance.
   */
  private int countClickActiveButton = 0;
  private View rootView;
  private LinearLayout lnBottom;
  private RelativeLayout rlAlertActiveFull;
  private View viewBlank;
  private Button btnSalesNumagicians;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_pro, container, false);
    getSubviews();
    return rootView;
  }

  private void getSubviews(){
    lnBottom = rootView.findViewById(R.id.ln_bottom);
    rlAlertActiveFull = rootView.findViewById(R.id.rl_alert_active_full);
    viewBlank = rootView.findViewById(R.id.view_blank);

    Button btnSaleGenglish = rootView.findViewById(R.id.btn_sale_genglish);
    btnSaleGenglish.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Uri uri = Uri.parse(Constants.CH_PLAY_GENGLISH_ANDROID_LINK);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
      }
    });

    Button btnSalesNumagician = rootView.findViewById(R.id.btn_sale_numagician);
    btnSalesNumagician.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Uri uri = Uri.parse(Constants.CH_PLAY_NUMAGICIANS_ANDROID_LINK);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
      }
    });

    // `lnBottom`, `rlAlertActiveFull` and `viewBlank` must be found before this point. The same
    // two views are removed again on a successful activation.
    boolean  isActive = CommonUtils.readBooleanFromMem(Constants.Key.UNLOCK_PREMIUM, getContext());
    if (isActive) {
      lnBottom.removeView(rlAlertActiveFull);
      lnBottom.removeView(viewBlank);
    }

    Button btnAuthor =  rootView.findViewById(R.id.btn_author);
    btnAuthor.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Uri webpage = Uri.parse(Constants.FUSUSU);
        Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(myIntent);
      }
    });
    Button btnDeveloper =  rootView.findViewById(R.id.btn_developer);
    btnDeveloper.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Uri webpage = Uri.parse(Constants.DEVELOPER);
        Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(myIntent);
      }
    });

    // Tapping the app name three times opens the activation code dialog
    Button btnAppName =  rootView.findViewById(R.id.btn_app_name);
    btnAppName.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
          // Premium users neither count taps nor see the dialog, so the counter stops changing
          // after unlock.
          boolean isPremium = CommonUtils.readBooleanFromMem(Constants.Key.UNLOCK_PREMIUM, getContext());
          if (isPremium) {
            return;
          }
          countClickActiveButton++;
          // Taps one and two only increment. The third shows the dialog and resets the count to 0,
          // so the sixth tap shows it again.
          if (countClickActiveButton == 3) {
            Dialogs.showActiveCode(getActivityOwner(), null, new OnClickActiveCodeListener() {
              @Override public void onClick(Editable userInputActiveCodeText) {
                checkActiveCode(userInputActiveCodeText.toString());
              }
            });
            countClickActiveButton = 0;
          }
      }
    });

    Button btnReview =  rootView.findViewById(R.id.btn_review);
    btnReview.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Uri uri = Uri.parse(Constants.CH_PLAY_TIMELOG_ANDROID_LINK);
        Intent gotoCHPlayIntent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(gotoCHPlayIntent);
      }
    });

   Button visitWebsite = rootView.findViewById(R.id.btn_visit_website);
   // `findViewById` returns null when the inflated layout has no view with this id, so the
   // listener is only attached when one exists.
   if (visitWebsite != null) {
     visitWebsite.setOnClickListener(new View.OnClickListener() {
       @Override public void onClick(View v) {
         Uri uri = Uri.parse(Constants.TIMELOG_FULL_ANDROID_LINK);
         Intent gotoCHPlayIntent = new Intent(Intent.ACTION_VIEW, uri);
         startActivity(gotoCHPlayIntent);
       }
     });
   }
  }



  /**
   * Checks the typed code. The expected value is the first entry from `Utils.getActiveCode()`
   * wrapped as "t" + entry + "q". Both sides are lowercased, so letter case is ignored.
   */
  private void checkActiveCode(String inputPassword){
    List<String> oldActiveCodeList = Utils.getActiveCode();
    // With fewer than three entries, the method returns without saving anything and without
    // showing a toast.
    if(oldActiveCodeList.size() < 3) {
      return;
    }
    String titleToast = "Kích hoạt thành công!";
    String tmpPassword = "t" + oldActiveCodeList.get(0) + "q";

    if (inputPassword.toLowerCase().equals(tmpPassword.toLowerCase())) {
      // Saving the flag is what makes `LessonFragment` and the tap handler above treat the user as
      // premium on their next read.
      CommonUtils.saveSharedPreferences(Constants.Key.UNLOCK_PREMIUM, true, getContext());
      lnBottom.removeView(rlAlertActiveFull);
      lnBottom.removeView(viewBlank);
    } else {
      titleToast = "Kích hoạt không thành công, vui lòng thử lại!";
    }

    // Copied into a final local so that the anonymous `Runnable` can capture it.
    final String finalTitleToast = titleToast;
    // Posts the toast to the UI thread; if this already runs on that thread, it shows right away.
    getActivityOwner().runOnUiThread( new Runnable() {
      @Override
      public void run() {
        Toast.makeText(getActivityOwner(), finalTitleToast, Toast.LENGTH_LONG).show();
      }
    });
  }

}
