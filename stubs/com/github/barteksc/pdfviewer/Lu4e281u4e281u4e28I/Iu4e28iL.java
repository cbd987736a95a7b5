// Stand-in for a listener of the AndroidPdfViewer library (com.github.barteksc.pdfviewer.listener),
// not served by Maven Central, under the obfuscated name the app calls: the render listener
// (number of pages, page width, page height), called once the document is first shown.
package com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I;

public interface Iu4e28iL {
    void IL1Iii(int nbPages, float pageWidth, float pageHeight);
}
