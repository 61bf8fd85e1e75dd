/*
 * Stand-in for the PDF viewer library's view: the library is a renderer over native pdfium and
 * is not served in a form that runs on the host JVM. It draws no pages. It reads the named asset,
 * counts its pages, opens at the default page and turns pages on a swipe, reporting each page to
 * the OnPageChangeListener. Only the members that PDFActivity calls.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final String TAG = "PDFView";
    /** A page object of a plain PDF; "/Type /Pages" is the page tree, not a page. */
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private Configurator configurator;
    private int pageCount;
    private int currentPage;
    private float downX;
    private float downY;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    private void load(Configurator configurator) {
        this.configurator = configurator;
        try {
            pageCount = countPages(configurator.assetName);
        } catch (IOException e) {
            pageCount = 0;
            Log.e(TAG, "Cannot load " + configurator.assetName + ": " + e);
            return;
        }
        showPage(configurator.defaultPage);
    }

    private int countPages(String assetName) throws IOException {
        InputStream in = getContext().getAssets().open(assetName);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        Matcher matcher = PAGE_OBJECT.matcher(bytes.toString("ISO-8859-1"));
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    private void showPage(int page) {
        if (pageCount == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        if (configurator.onPageChangeListener != null) {
            configurator.onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    /**
     * A swipe along the paging axis of at least a tenth of the view turns one page: towards the
     * start of the axis shows the next page, towards its end the previous one.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (configurator == null || !configurator.enableSwipe || pageCount == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            boolean horizontal = configurator.swipeHorizontal;
            float moved = horizontal ? event.getX() - downX : event.getY() - downY;
            float across = horizontal ? event.getY() - downY : event.getX() - downX;
            if (Math.abs(moved) >= (horizontal ? getWidth() : getHeight()) / 10f && Math.abs(moved) > Math.abs(across)) {
                showPage(currentPage + (moved < 0 ? 1 : -1));
            }
        }
        return true;
    }

    public class Configurator {
        private final String assetName;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        /** Nothing is drawn, so double tap zoom has nothing to act on. */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** Nothing is drawn, so annotations have nothing to be drawn on. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /** The stand-in reads plain PDFs only; a password has nothing to open. */
        public Configurator password(String password) {
            return this;
        }

        /** The stand-in draws no scroll handle. */
        public Configurator scrollHandle(Object scrollHandle) {
            return this;
        }

        /**
         * Ignored here, as nothing is drawn.
         */
        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        /**
         * Ignored here; the library leaves this much space between pages, and no page is drawn.
         */
        public Configurator spacing(int spacing) {
            return this;
        }

        /**
         * Reads the asset and reports the default page before returning, where the library decodes
         * on a background task.
         */
        public void load() {
            PDFView.this.load(this);
        }
    }
}
