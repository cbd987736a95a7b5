// Stand-in for a listener of the AndroidPdfViewer library (com.github.barteksc.pdfviewer.listener),
// not served by Maven Central, under the obfuscated name the app calls: the load-complete listener
// (the number of pages).
package com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I;

public interface I1I_2 {
    void IL1Iii(int nbPages);
}
