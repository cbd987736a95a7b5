/*
 * Upper-case extension lists used to classify files, and a lookup from an extension to a mipmap
 * icon. ALL_EXTENSIONS is the OFFICE set plus ZIP; the category arrays do not overlap, so the
 * check order in getIconResource does not change the result.
 */
package com.ixrotra.tool27.file;

import com.blankj.utilcode.util.ArrayUtils;
import com.feit.ccmhuo.R;

public class FileTypes{
    public static final String[] ALL_EXTENSIONS = {"DOC", "DOCX", "DOCM", "WPS", "XLS", "XLSX", "ET", "PPT", "PPTX", "DPS", "PDF", "TXT", "ZIP"};
    public static final String[] OFFICE_EXTENSIONS = {"DOC", "DOCX", "DOCM", "WPS", "XLS", "XLSX", "ET", "PPT", "PPTX", "DPS", "PDF", "TXT"};
    public static final String[] WORD_EXTENSIONS = {"DOC", "DOCX", "DOCM", "WPS"};
    public static final String[] EXCEL_EXTENSIONS = {"XLS", "XLSX", "ET"};
    public static final String[] PPT_EXTENSIONS = {"PPT", "PPTX", "DPS"};
    public static final String[] PDF_EXTENSIONS = {"PDF"};
    public static final String[] TXT_EXTENSIONS = {"TXT"};
    public static final String[] ZIP_EXTENSIONS = {"ZIP"};
    public static int getIconResource(String extension) {
        // The argument is upper-cased before each check, so "docx" and "DOCX" both match; it must
        // be the bare extension, as ".docx" falls through to the unknown icon, and a null
        // extension throws NullPointerException.
        if (ArrayUtils.contains(WORD_EXTENSIONS, extension.toUpperCase())) {
            return R.mipmap.aa_yysb_btn_word;
        } else if (ArrayUtils.contains(EXCEL_EXTENSIONS, extension.toUpperCase())) {
            return R.mipmap.aa_yysb_btn_excel;
        } else if (ArrayUtils.contains(PPT_EXTENSIONS, extension.toUpperCase())) {
            return R.mipmap.aa_yysb_btn_ppt;
        } else if (ArrayUtils.contains(PDF_EXTENSIONS, extension.toUpperCase())) {
            return R.mipmap.aa_yysb_btn_pdf;
        } else if (ArrayUtils.contains(TXT_EXTENSIONS, extension.toUpperCase())) {
            return R.mipmap.aa_yysb_btn_txt;
        } else if (ArrayUtils.contains(ZIP_EXTENSIONS, extension.toUpperCase())) {
            return R.mipmap.aa_yysb_btn_zip;
        } else {
            return R.mipmap.aa_yysb_btn_unknown;
        }
    }
}
