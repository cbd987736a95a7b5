// Stand-in for com.shockwave.pdfium.PdfDocument of the pdfium-android library (native, not served by
// Maven Central): an opened PDF file, its descriptor, the password it was opened with and its page
// count (0 when the count could not be read cheaply).
package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;

public class PdfDocument {

    final ParcelFileDescriptor parcelFileDescriptor;
    final String password;
    final int pageCount;

    PdfDocument(ParcelFileDescriptor parcelFileDescriptor, String password, int pageCount) {
        this.parcelFileDescriptor = parcelFileDescriptor;
        this.password = password;
        this.pageCount = pageCount;
    }
}
