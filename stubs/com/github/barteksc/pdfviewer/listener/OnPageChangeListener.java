/*
 * Stand-in for the PDF viewer library's page listener, which is not served in a form that runs
 * on the host JVM. Only what PDFActivity calls.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    /**
     * @param page the page now shown, counted from 0
     */
    void onPageChanged(int page, int pageCount);
}
