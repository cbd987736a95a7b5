/*
 * Builds a FontInfo for a text font program by reading the whole stream, decoding it as ASCII and
 * taking the name that follows its /FontName key. The same name fills both name slots, and when
 * nothing matches both stay empty. FontException passes through unchanged, and any other runtime
 * failure is wrapped in WrappedFontException.
 */
package font.parse;

import app.bytes.util.StringUtil;

final class FontLoader {
    /**
     * Group 1 is the text from the slash after /FontName up to the nearest def or readonly def
     * preceded by a non-word character, so "/FontName /Times-Roman def" yields Times-Roman.
     */
    private static regex.match.RegexUtil   fontNamePattern = new regex.match.RegexUtil("\\/FontName[^\\/]*?\\/((.)*?)((\\Wdef)|(\\Wreadonly def))",0);
    private FontInfo  font;
    private FontSource  source;

    public FontLoader() {
    }

    public final FontInfo  load(FontSource  source) {
        try {
            this.source = source;
            String  name = StringUtil.EMPTY;
            final app.file.stream.AsyncStream  s = source.openStream();
            try {
                byte[]  tmp;
                // read the whole font program and look for its /FontName entry
                s.setPosition(0L);
                tmp = new byte[(int)s.getLength()];
                s.readRaw(tmp, 0, (int)s.getLength());
                String  text = app.text.encoding.codecs.CodePageEncoding.getAscii().decodeToString(tmp);
                final regex.match.MatchList list = fontNamePattern.findAll(text);
                if (list.getCount() > 0) {
                    name = list.get(0).getGroups().getGroup(1).getText();
                }
                this.font =  new FontInfo(name,name,1, new FontEntry(this.source));
            }
            finally {
                // The stream is closed only for seekable sources, including when reading throws.
                if (this.source != null && this.source.isSeekable()) {
                    s.closeStream();
                }
            }
            return this.font;
        }
        catch (FontException ex) {
            throw ex;
        }
        catch (RuntimeException ex2) {
            throw new WrappedFontException ("Unexpected font parsing exception", (RuntimeException)ex2);
        }
    }

}
