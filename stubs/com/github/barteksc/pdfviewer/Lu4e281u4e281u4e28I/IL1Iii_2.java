// Stand-in for a listener of the AndroidPdfViewer library (com.github.barteksc.pdfviewer.listener),
// not served by Maven Central, under the obfuscated name the app calls: the draw listener
// (canvas, page width, page height, page).
package com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I;

import android.graphics.Canvas;

public interface IL1Iii_2 {
    void IL1Iii(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
