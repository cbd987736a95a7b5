// Stand-in for a listener of the AndroidPdfViewer library (com.github.barteksc.pdfviewer.listener),
// not served by Maven Central, under the obfuscated name the app calls: the page-error
// listener (page, cause).
package com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I;

public interface lu4e28Li1LL {
    void IL1Iii(int page, Throwable t);
}
