/*
 * Lesson carousel: it builds a fixed list of four ebook entries, drops the trial entry once
 * premium is unlocked, and shows the list in a horizontal zooming carousel. A tap saves the index,
 * then either opens the book in `PDFActivity` or sends the user to a store or sales page. Premium
 * state and the saved index both come from shared preferences via `CommonUtils`, and `onResume`
 * scrolls back to that index.
 */
package selvoro.com.timelog.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import selvoro.com.timelog.R;
import selvoro.com.timelog.activity.PDFActivity;
import selvoro.com.timelog.adapter.ItemViewClickListener;
import selvoro.com.timelog.adapter.LessonAdapter;
import selvoro.com.timelog.adapter.RecyclerTouchListener;
import selvoro.com.timelog.carousel.CarouselLayoutManager;
import selvoro.com.timelog.carousel.CarouselZoomPostLayoutListener;
import selvoro.com.timelog.carousel.CenterScrollListener;
import selvoro.com.timelog.common.Dialogs;
import selvoro.com.timelog.config.Constants;
import selvoro.com.timelog.models.EbookType;
import selvoro.com.timelog.models.Lesson;
import selvoro.com.timelog.utils.CommonUtils;

public class LessonFragment extends BaseFragment {
  View rootView;
  protected List<Lesson> lessonList = new ArrayList<>();
  RecyclerView recyclerView;
  protected LessonAdapter lessonAdapter;

  /**
   * Order matters: the trial entry must stay at index 0, because `onCreateView` removes index 0 to
   * hide it.
   */
  public LessonFragment() {
    Lesson trialLesson = new Lesson("Đọc Thử Thay Thói Quen Đổi Cuộc Đời", "thaithoiquentrial", "Cuốn sách giúp bạn tránh được những sai lầm ít biết khiến người đời mãi không thay đổi và xây dựng bất cứ thói quen nào một cách khoa học cho bản thân...", EbookType.TimeLogTrial);
    Lesson fullLesson = new Lesson("Bản Full Thay Thói Quen Đổi Cuộc Đời", "thaithoiquenpremium", "Giúp bạn trị tật “thay đổi chỉ được vài hôm”, tạo dựng bất cứ thói quen nào bạn mong muốn, và xóa bỏ những thói quen xấu đeo bám dai dẳng bấy lâu nay.", EbookType.TimeLogFull);
    Lesson numagiciansLesson = new Lesson("Đánh Thức Phù Thủy Trí Nhớ Trong Bạn", "numagicians", "Nếu một người trí nhớ cũng “cá vàng” như tôi có thể nhớ được dãy dài 512 số và đạt 28/30 thi đại học, thì không có gì là bạn không thể làm được!", EbookType.Numagicians);
    Lesson genglishLesson = new Lesson("Tăng Trình Tiếng Anh Ngay Cả Khi Ngủ", "genlish", "Đừng để tiếng Anh cản trở thành công, đừng để những khóa học không hiệu quả làm lãng phí tiền bạc. Bạn có thể tự học và dành số tiền kia để đi du lịch.", EbookType.GEnglish);

    lessonList.add(trialLesson);
    lessonList.add(fullLesson);
    lessonList.add(numagiciansLesson);
    lessonList.add(genglishLesson);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_lesson, container, false);

    // Once premium is unlocked, drop the trial entry at index 0
    boolean  isActivePremium = CommonUtils.readBooleanFromMem(Constants.Key.UNLOCK_PREMIUM, getActivityOwner());
    // The size check keeps the removal to once per instance. After it the list holds 3 entries, so
    // a recreated view with premium still on does not also remove the full edition.
    if (isActivePremium && lessonList.size() > 3) {
      lessonList.remove(0);
      if (lessonAdapter != null) {
        lessonAdapter.notifyDataSetChanged();
      }
    }

    setupRecyclerView();

    return rootView;
  }


  @Override
  public void onResume() {
    super.onResume();
    // Restores the carousel to the index saved by the last tap. `recyclerView` is null if the view
    // has not been created yet.
    int lastposition = CommonUtils.readIntFromMem(Constants.Key.POSITION_LESSON, getContext() );
    if (recyclerView != null) {
      recyclerView.scrollToPosition(lastposition);
    }
  }

  public void setupRecyclerView() {
    // Horizontal and not reversed, and `CenterScrollListener` below snaps the nearest item to the
    // center.
    final CarouselLayoutManager layoutManager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, false);
    recyclerView =  rootView.findViewById(R.id.recycle_view);
    layoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setHasFixedSize(true);
    // The adapter gets the same list object that `onCreateView` trims, so the index a tap reports
    // matches `lessonList.get(position)`.
    lessonAdapter = new LessonAdapter(lessonList, getActivity());
    recyclerView.setAdapter(lessonAdapter);
    recyclerView.addOnScrollListener(new CenterScrollListener());

    recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new ItemViewClickListener() {
      @Override public void onClick(View view, int position) {
        Lesson selectedLesson = lessonList.get(position);
        // Saved before dispatching, so that coming back from the opened screen lets `onResume`
        // scroll to the item that was tapped.
        CommonUtils.saveSharedPreferences(Constants.Key.POSITION_LESSON, position, getContext());

        // For example, with premium off, index 1 is `TimeLogFull` and goes through the premium
        // gate, while indexes 2 and 3 open store pages.
        switch (selectedLesson.getEbookType()) {
          case TimeLogTrial:
            processOpenTimeLogTrial(selectedLesson);
            break;
          case Numagicians: {
            openSalesNumagicians();
            break;
          }
          case GEnglish: {
            openSalesGEnglish();
            break;
          }
          case TimeLogFull: {
            processOpenTimeLogFull(selectedLesson);
            break;
          }
          default:
            break;
        }
      }

      // A long press only writes a log line.
      @Override public void onLongClick(View view, int position) {
        Log.i("1111", "onLongClick");
      }
    }));
  }

  private void processOpenTimeLogTrial(Lesson selectedLesson) {
    Intent i = new Intent(getActivity(), PDFActivity.class);
    // The whole `Lesson` travels as an intent extra, so `Lesson` has to be serializable or
    // parcelable for this to compile.
    i.putExtra(Constants.PASS_LESSON, selectedLesson);
    startActivity(i);
  }

  private void processOpenTimeLogFull(Lesson selectedLesson) {
    // The flag is read again on each tap rather than cached, so an activation made on the pro page
    // takes effect here. Without it, the sale dialog's first listener does nothing and its second
    // opens the full-edition page in a browser.
    if (!CommonUtils.readBooleanFromMem(Constants.Key.UNLOCK_PREMIUM, getContext())) {
      Dialogs.showSaleOff(getActivityOwner(), new View.OnClickListener() {@Override public void onClick(View v) {
      }}, new View.OnClickListener() {@Override public void onClick(View v) {
        Uri webpage = Uri.parse(Constants.TIMELOG_FULL_ANDROID_LINK);
        Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(myIntent);
      }});
    } else {
      Intent i = new Intent(getActivity(), PDFActivity.class);
      i.putExtra(Constants.PASS_LESSON, selectedLesson);
      startActivity(i);
    }
  }

  private void openSalesNumagicians() {
    Uri uri = Uri.parse(Constants.CH_PLAY_NUMAGICIANS_ANDROID_LINK);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    startActivity(intent);
  }

  private void openSalesGEnglish() {
    Uri uri = Uri.parse(Constants.CH_PLAY_GENGLISH_ANDROID_LINK);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    startActivity(intent);
  }

}
