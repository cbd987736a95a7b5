package com.github.barteksc.pdfviewer.ILL;

import android.content.Context;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;

/**
 * Factory interface for PdfDocument creation
 */
public interface IL1Iii_2 {

    /**
     * Create a PdfDocument from a created PdfiumCore.
     *
     * @param context    The context
     * @param pdfiumCore The PdfiumCore
     * @param password   The password
     * @return The loaded document
     */
    PdfDocument IL1Iii(Context context, PdfiumCore pdfiumCore, String password) throws IOException;
}
