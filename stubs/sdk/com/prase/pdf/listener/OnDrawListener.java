/* Stand-in for the PDF viewer library (com.prase.pdf): may draw over the shown page. */
package com.prase.pdf.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
