/*
 * Collects the faces of every font file listed under a directory path and picks a parser by file
 * extension: otf and ttf go through the name table parser, ttc through CollectionFontLoader, and
 * pfa and pfb through FontLoader. Other extensions are ignored. A failure in one file either skips
 * that file or ends the whole scan, depending on the platform kind.
 */
package font.parse;

import app.bytes.util.StringUtil;
import app.dictionary.GenericList;
import app.file.stream.Directory;

public class FontFileLoader implements FontFaceProvider {
    private String path;

    /**
     * Initializes a new instance of FontFileLoader.
     */
    public FontFileLoader(String filePath) {
        path = filePath;
    }

    /**
     * Retrieves the FontInfos of the font files in the directory of this loader.
     */
    @Override
    public FontInfo[] getFaces() {
        try {
            String[] files = Directory.listAll(path);
            FontInfo[] faces;

            // An empty listing returns an empty array rather than null.
            if (files.length <= 0) {
                return new FontInfo[0];
            }

            GenericList<FontInfo> faceList = new GenericList<>(files.length);
            for (int fc = 0; fc < files.length; fc++) {
                try {
                    String getExt = "";
                    int lInd = StringUtil.lastIndexOfChar(files[fc], '.');

                    // Takes the text after the last dot. For "arial.ttf" the dot is at 5 and 5 <
                    // 8, so the 3 characters from 6 give "ttf". For "font." the dot is the last
                    // character, so the extension stays empty.
                    if (lInd < files[fc].length() - 1) {
                        getExt = StringUtil.substring(files[fc], lInd + 1, files[fc].length() - lInd - 1);
                    }

                    if ((StringUtil.compareInvariant(getExt, "otf", true) == 0) ||
                            (StringUtil.compareInvariant(getExt, "ttf", true) == 0)) {
                        FileFontSource fileSrc = new FileFontSource(files[fc]);
                        FontInfo info = new NameTableParser().parse(fileSrc);
                        if (info != null) {
                            faceList.append(info);
                        }
                    } else if (StringUtil.compareInvariant(getExt, "ttc", true) == 0) {
                        // A collection contributes all of its parsed members, not one face.
                        FontInfo[] ttcFaces = (new CollectionFontLoader(files[fc])).getFaces();
                        for (FontInfo face : ttcFaces) {
                            faceList.append(face);
                        }
                    } else if ((StringUtil.compareInvariant(getExt, "pfa", true) == 0) ||
                            (StringUtil.compareInvariant(getExt, "pfb", true) == 0)) {
                        FileFontSource fileSrc = new FileFontSource(files[fc]);
                        FontInfo info = (new FontLoader()).load(fileSrc);
                        if (info != null) {
                            faceList.append(info);
                        }
                    }
                } catch (RuntimeException ex) {
                    // Files that fail to parse are skipped on platform kind 1
                    if (Platform.getInstance().getKind() == 1) {
                        continue;
                    }
                    // On any other platform kind the first failing file ends the whole scan.
                    throw ex;
                }

            }
            faces = faceList.toArray(new FontInfo[0]);
            return faces;
        } catch (FontException fe) {
            throw fe;
        } catch (RuntimeException ex) {
            // Only failures that are not already FontExceptions get wrapped here, with the
            // original kept as the cause.
            throw new FontException("Unexpected font parsing exception", ex);
        }
    }
}
