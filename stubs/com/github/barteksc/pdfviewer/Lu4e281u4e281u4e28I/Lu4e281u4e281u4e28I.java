// Stand-in for a listener of the AndroidPdfViewer library (com.github.barteksc.pdfviewer.listener),
// not served by Maven Central, under the obfuscated name the app calls: the tap listener.
package com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I;

import android.view.MotionEvent;

public interface Lu4e281u4e281u4e28I {
    boolean IL1Iii(MotionEvent e);
}
