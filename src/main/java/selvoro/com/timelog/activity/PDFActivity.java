/*
 * Shows a bundled PDF ebook for the lesson passed in the starting intent and opens it at the page
 * last read. The lesson's ebook type picks the asset name, which also serves as the preference
 * key. The stored page becomes the viewer's default page, and every page change writes the new
 * page back under that key.
 */
package selvoro.com.timelog.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import selvoro.com.timelog.R;
import selvoro.com.timelog.config.Constants;
import selvoro.com.timelog.models.EbookType;
import selvoro.com.timelog.models.Lesson;
import selvoro.com.timelog.utils.CommonUtils;

public class PDFActivity extends AppCompatActivity {


    private ImageView backImageView;
    private TextView titleTextView;
    PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        pdfView = (PDFView) findViewById(R.id.pdf_view);
        titleTextView = (TextView) findViewById(R.id.tv_pdf_title);

        titleTextView.setText("TimeLog");

        backImageView = (ImageView) findViewById(R.id.back_img_pdf);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen, returning to the activity below it in the task.
                finish();
            }
        });

        // The starting intent must carry a Lesson under Constants.PASS_LESSON, because its ebook
        // type is read right away.
        Lesson lesson = (Lesson) getIntent().getSerializableExtra(Constants.PASS_LESSON);

        // Only the trial and full types map to an asset; for any other type the name stays empty.
        String pdfName = "";
        if (lesson.getEbookType() == EbookType.TimeLogTrial){
            pdfName = "thaydoithoiquentrial";
        }else if (lesson.getEbookType() == EbookType.TimeLogFull){
            pdfName = "thaydoithoiquencuocdoi";
        }


        // the last read page is stored under the PDF name
        final String keyTrackingPage = pdfName;
        int currentPage = CommonUtils.readIntFromMem(keyTrackingPage, getApplicationContext());
        pdfView.fromAsset(pdfName + ".pdf")
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(true)
                .enableDoubletap(true)
                .defaultPage(currentPage)
                .enableAnnotationRendering(false)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        System.out.println("----page: " + page + "----" + "pageCount: " + pageCount);
                        // Saving on each change means that closing the screen at any point leaves
                        // the latest page stored for the next time the same ebook opens.
                        CommonUtils.saveSharedPreferences(keyTrackingPage, page, getApplicationContext());
                    }
                })

                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(10)
                .load();
    }
}
