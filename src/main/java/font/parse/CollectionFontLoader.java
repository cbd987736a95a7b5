/*
 * Lists every face in a TrueType collection file. It checks the header, reads the member offset
 * table, then parses the name table of each member through its own copy of the source, set to that
 * member's offset. Faces whose name parse returns null are left out. Any runtime failure that is
 * not a FontException is rethrown as FontLoadException.
 */
package font.parse;

import app.bytes.util.StringUtil;
import app.dictionary.GenericList;

public class CollectionFontLoader implements FontFaceProvider {
    private FontSource source;

    /**
     * Initializes a new instance of CollectionFontLoader.
     */
    public CollectionFontLoader(String path) {
        source = new FileFontSource(path);
    }

    /**
     * Retrieves the FontInfos from the file loaded by this loader.
     */
    @Override
    public FontInfo[] getFaces() {
        try {
            FontInfo[] faces;
            GenericList<FontInfo> faceList = new GenericList<>();

            FontDataReader reader = new FontDataReader(source);
            try {
                // The tag match ignores case, so "TTCF" also passes.
                String marker = reader.readString(4, "us-ascii");
                if (StringUtil.compareInvariant(marker, "ttcf", true) != 0)
                    throw new FontLoadException("Incorrect TTC file header.");

                // Skips the header version; its value is not used.
                reader.readFixed();

                // A count at or above 2^31, e.g. 0x80000000, turns negative in the int cast and is
                // rejected.
                int numberOfFonts = (int) (reader.readUInt() & 0xFFFFFFFFL);
                if (numberOfFonts < 0)
                    throw new FontLoadException("Incorrect TTC file header.");
                GenericList<Long> offsetList = new GenericList<>();
                for (int c = 0; c < numberOfFonts; c++)
                    offsetList.append(reader.readUInt());
                Long[] offsets = offsetList.toArray(new Long[0]);

                for (int c = 0; c < numberOfFonts; c++) {
                    // Each member gets a fresh copy, so setting its offset leaves the shared
                    // source at offset zero.
                    FontSource fSrc = (FontSource)source.copy();
                    fSrc.setOffset(offsets[c]);

                    FontEntry entry = new CollectionMemberEntry(c, "ttc", fSrc, (offsets[c] & 0xFFFFFFFFL));
                    FontInfo info = new NameTableParser().parse(entry.getSource());
                    if (info != null) {
                        faceList.append(new FontInfo(info.getFamilyNames(), info.getStyleNames(), 0, entry));
                    }
                }
            } finally {
                // Disposes the reader even when the header check throws.
                reader.dispose();
            }
            faces = faceList.toArray(new FontInfo[0]);
            return faces;
        } catch (FontException fe) {
            throw fe;
        } catch (RuntimeException ex) {
            throw new FontLoadException("Unexpected font parsing exception", ex);
        }
    }
}
