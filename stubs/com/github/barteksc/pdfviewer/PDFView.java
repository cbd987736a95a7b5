// Stand-in for com.github.barteksc.pdfviewer.PDFView of the AndroidPdfViewer library (not served by
// Maven Central; its renderer is native pdfium), with its Configurator under the obfuscated method
// names the app calls. It renders no page: it opens the file it is given through the library's file
// source (ILL.ILil_2) and the pdfium stand-in, then shows that the document was loaded, as text:
// the file name on the first line, its size and page count on the second. A file it cannot open is
// reported to the error listener and leaves the view empty.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.ILL.IL1Iii_2;
import com.github.barteksc.pdfviewer.ILL.ILil_2;
import com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I.I1I_2;
import com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I.Iu4e28L_2;
import com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I.Iu4e28iL;
import com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I.Lu4e281u4e281u4e28I;
import com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I.iIu4e28LLL1;
import com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I.lu4e28Li1LL;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;

public class PDFView extends TextView {

    private static final String TAG = "PDFView";

    private final PdfiumCore pdfiumCore;
    private PdfDocument pdfDocument;
    private int pageCount;
    private int currentPage;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pdfiumCore = new PdfiumCore(context);
        setGravity(Gravity.CENTER);
    }

    /** fromFile */
    public Configurator lI丨II(File file) {
        return new Configurator(new ILil_2(file), file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Closes the open document, if any, and clears what the view shows. */
    public void recycle() {
        if (pdfDocument != null) {
            pdfiumCore.closeDocument(pdfDocument);
            pdfDocument = null;
        }
        pageCount = 0;
        setText("");
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    private void load(Configurator c) {
        recycle();
        try {
            pdfDocument = c.documentSource.IL1Iii(getContext(), pdfiumCore, c.password);
        } catch (Throwable t) {
            if (c.onErrorListener != null) {
                c.onErrorListener.onError(t);
            } else {
                Log.e(TAG, "load pdf error", t);
            }
            return;
        }
        pageCount = pdfiumCore.getPageCount(pdfDocument);
        currentPage = pageCount > 0 ? Math.min(Math.max(c.defaultPage, 0), pageCount - 1) : 0;
        String details = Formatter.formatShortFileSize(getContext(), c.file.length());
        if (pageCount > 0) {
            details += " · " + pageCount + " 页";
        }
        setText(c.file.getName() + "\n" + details);
        if (c.onLoadCompleteListener != null) {
            c.onLoadCompleteListener.IL1Iii(pageCount);
        }
        if (c.onPageChangeListener != null) {
            c.onPageChangeListener.IL1Iii(currentPage, pageCount);
        }
        if (c.onRenderListener != null) {
            c.onRenderListener.IL1Iii(pageCount, getWidth(), getHeight());
        }
    }

    /**
     * The document's configuration, applied by ILL() (load). Settings of page drawing, scrolling and
     * gestures are taken and have no effect: the stand-in draws no pages.
     */
    public class Configurator {
        private final IL1Iii_2 documentSource;
        private final File file;
        private int defaultPage = 0;
        private String password = null;
        private I1I_2 onLoadCompleteListener;
        private Iu4e28L_2 onPageChangeListener;
        private com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I.ILil_2 onErrorListener;
        private Iu4e28iL onRenderListener;

        private Configurator(IL1Iii_2 documentSource, File file) {
            this.documentSource = documentSource;
            this.file = file;
        }

        /** enableSwipe */
        public Configurator 丨il(boolean enableSwipe) {
            return this;
        }

        /** swipeHorizontal */
        public Configurator llliI(boolean swipeHorizontal) {
            return this;
        }

        /** enableDoubletap */
        public Configurator L丨1丨1丨I(boolean enableDoubletap) {
            return this;
        }

        /** defaultPage */
        public Configurator l丨Li1LL(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** onDraw */
        public Configurator Ll丨1(com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I.IL1Iii_2 onDrawListener) {
            return this;
        }

        /** onDrawAll */
        public Configurator lIi丨I(com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I.IL1Iii_2 onDrawAllListener) {
            return this;
        }

        /** onLoad */
        public Configurator Lil(I1I_2 onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        /** onPageChange */
        public Configurator LlLI1(Iu4e28L_2 onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /** onPageScroll */
        public Configurator lI丨lii(iIu4e28LLL1 onPageScrollListener) {
            return this;
        }

        /** onError */
        public Configurator IL丨丨l(com.github.barteksc.pdfviewer.Lu4e281u4e281u4e28I.ILil_2 onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        /** onPageError */
        public Configurator ll丨L1ii(lu4e28Li1LL onPageErrorListener) {
            return this;
        }

        /** onRender */
        public Configurator iIi1(Iu4e28iL onRenderListener) {
            this.onRenderListener = onRenderListener;
            return this;
        }

        /** onTap */
        public Configurator iIlLiL(Lu4e281u4e281u4e28I onTapListener) {
            return this;
        }

        /** enableAnnotationRendering */
        public Configurator iI丨LLL1(boolean annotationRendering) {
            return this;
        }

        /** password */
        public Configurator I11li1(String password) {
            this.password = password;
            return this;
        }

        /** scrollHandle: the stand-in draws no scroll handle. */
        public Configurator 丨lL(View scrollHandle) {
            return this;
        }

        /** enableAntialiasing */
        public Configurator I丨iL(boolean antialiasing) {
            return this;
        }

        /** spacing */
        public Configurator I11L(int spacing) {
            return this;
        }

        /** load */
        public void ILL() {
            load(this);
        }
    }
}
