/*
 * Supplies a PdfDocument by opening the stored file read-only as a ParcelFileDescriptor and
 * passing it with the password to PdfiumCore.newDocument. An IOException from opening the file
 * propagates to the caller.
 */
package com.github.barteksc.pdfviewer.ILL;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.IOException;

public class ILil_2 implements IL1Iii_2 {

    private File IL1Iii;

    public ILil_2(File file) {
        this.IL1Iii = file;
    }

    @Override
    public PdfDocument IL1Iii(Context context, PdfiumCore pdfiumCore, String password) throws IOException {
        ParcelFileDescriptor pfd;
        pfd = ParcelFileDescriptor.open(IL1Iii, ParcelFileDescriptor.MODE_READ_ONLY);
        return pdfiumCore.newDocument(pfd, password);
    }
}
