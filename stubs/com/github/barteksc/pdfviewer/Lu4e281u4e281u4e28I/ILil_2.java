// Stand-in for a listener of the AndroidPdfViewer library (com.github.barteksc.pdfviewer.listener),
// not served by Maven Central, under the obfuscated name the app calls: the error listener
// (the document could not be opened).
package com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I;

public interface ILil_2 {
    void onError(Throwable t);
}
