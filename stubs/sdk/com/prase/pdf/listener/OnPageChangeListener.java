/* Stand-in for the PDF viewer library (com.prase.pdf): told which page is shown, out of how many. */
package com.prase.pdf.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
