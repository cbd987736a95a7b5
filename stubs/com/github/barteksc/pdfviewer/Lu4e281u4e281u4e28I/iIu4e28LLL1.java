// Stand-in for a listener of the AndroidPdfViewer library (com.github.barteksc.pdfviewer.listener),
// not served by Maven Central, under the obfuscated name the app calls: the page-scroll
// listener (page, position offset).
package com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I;

public interface iIu4e28LLL1 {
    void IL1Iii(int page, float positionOffset);
}
