/*
 * Holds a CID font's descendant font program, set by setDescendant and read by getFontProgram2,
 * and wraps its CIDSystemInfo entry on first request.
 */
package app.pdf.font.model;

import config.node.PdfObjectSource;
import solvalin.lib.engine.model.factory.ObjectFactory;

public class CidFont extends Leaf implements FontRef {
    private FontProgram encoding;
    private CidSystemInfo cidSystemInfo;

    public CidFont(PdfObjectSource ref) {
        super(ref);
    }

    @Override
    public final void setDescendant(FontProgram fontProgram) {
        encoding = fontProgram;
    }

    @Override
    public final FontProgram getFontProgram2() {
        return encoding;
    }

    @Override
    public final CidSystemInfo getDescriptor(){
        // Built once from the font dictionary's CIDSystemInfo entry, then cached for later calls.
        if(cidSystemInfo ==null){
            cidSystemInfo = ObjectFactory.createIndirectRefWrapper(this, getFontDict().lookup("CIDSystemInfo"));
        }
        return cidSystemInfo;
    }
}
