/*
 * Document type that also serves as a ReaderHandle; its final overrides only call the DocumentBase
 * implementations. A static list of font directory paths starts with a single entry,
 * /system/fonts/, and is shared by all callers.
 */
package pdf.annotation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import pdf.document.PdfDocument;

public final class SystemFontPaths extends DocumentBase implements ReaderHandle {
    /**
     * Only the reference is volatile; the list it points to is a plain ArrayList that callers can
     * modify.
     */
    private static volatile List paths = new ArrayList<>(Arrays.asList(new String[]{"/system/fonts/"}));
    public SystemFontPaths() {
    }

    public SystemFontPaths(String first, String second) {
        super(first, second);
    }

    /**
     * Returns the shared list itself rather than a copy, so any change made through it is seen by
     * every later caller.
     */
    public static List<String> getPaths() {
        return paths;
    }

    @Override
    public final PageCopier getPagesCache() {
        return super.getPagesCache();
    }

    @Override
    public final PdfDocument getDocument() {
        return super.getDocument();
    }

    @Override
    public final PageCollection getAcroForm() {
        return super.getAcroForm();
    }

    @Override
    public final DocumentInfo getInfo() {
        return super.getInfo();
    }

    @Override
    public final void dispose() {
        super.dispose();
    }

    @Override
    public final FormFieldList getDestinations() {
        return super.getDestinations();
    }

    @Override
    public final boolean isModified() {
        return super.isModified();
    }
}
