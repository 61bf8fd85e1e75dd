/*
 * Placeholder page: it fills one text view with an HTML "coming soon" notice that contains a
 * clickable link to the full-edition page.
 */
package selvoro.com.timelog.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import selvoro.com.timelog.R;

public class TimeLogFragment extends BaseFragment {
  private View rootView;
  private TextView tvComingSoon;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_timelog, container, false);
    tvComingSoon = rootView.findViewById(R.id.tv_coming_soon);
    // `Html.fromHtml` turns the `<br>` tags into line breaks and the anchor into a link span.
    tvComingSoon.setText(Html.fromHtml("COMING SOOON <br>" +
                                           "<br>Một công cụ ghi chép thời gian, tạo dựng thói quen tuyệt vời cho bạn. Hiện đang phát triển, tham khảo bản Excel dùng trên máy tính <a href=\"https://bookshop.example/app-ttq-full\">TẠI ĐÂY</a> <br>" +
                                           "<br>Mong tin tốt lành,<br>BookShop"));
    // Without this movement method the link span is drawn but does not respond to taps.
    tvComingSoon.setMovementMethod(LinkMovementMethod.getInstance());

    return rootView;
  }

  /**
   * Only calls through to `super`; it adds no cleanup of its own.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
