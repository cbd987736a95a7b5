package pdf.annotation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import pdf.annotation.document.DocumentCore;

public final class SystemFontPaths extends DocumentBase implements ReaderHandle {
    /**
     * Shared across all instances. The default list holds one directory, "/system/fonts/".
     */
    private static volatile List paths = new ArrayList<>(Arrays.asList(new String[]{"/system/fonts/"}));
    public SystemFontPaths() {
    }

    public SystemFontPaths(String first, String second) {
        super(first, second);
    }

    /**
     * Returns the shared list itself, so changes made through it reach every caller.
     */
    public static List<String> getPaths() {
        return paths;
    }

    /**
     * These final overrides only delegate to DocumentBase.
     */
    @Override
    public final DocumentPart getPart() {
        return super.getPart();
    }

    @Override
    public final DocumentCore getCore() {
        return super.getCore();
    }

    @Override
    public final DocumentOptions getOptions() {
        return super.getOptions();
    }

    @Override
    public final DocumentMetadata getMetadata() {
        return super.getMetadata();
    }

    @Override
    public final void dispose() {
        super.dispose();
    }

    @Override
    public final DocumentResources getResources() {
        return super.getResources();
    }

    @Override
    public final boolean isValid() {
        return super.isValid();
    }
}
