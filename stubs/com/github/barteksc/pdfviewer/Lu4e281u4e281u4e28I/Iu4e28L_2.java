// Stand-in for a listener of the AndroidPdfViewer library (com.github.barteksc.pdfviewer.listener),
// not served by Maven Central, under the obfuscated name the app calls: the page-change
// listener (page, page count).
package com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I;

public interface Iu4e28L_2 {
    void IL1Iii(int page, int pageCount);
}
