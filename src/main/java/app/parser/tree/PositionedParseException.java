/*
 * Parse error whose message ends with the line and column, for example "bad token. At (3,7)"; both
 * numbers are also kept in fields.
 */
package app.parser.tree;

import app.bytes.util.StringUtil;
import app.bytes.util.SystemException;

public class PositionedParseException extends SystemException {

    public PositionedParseException(String message, int line, int lpos) {
        super(StringUtil.formatString("{0}. At ({1},{2})", message, line, lpos));
        this.line = line;
        this.column = lpos;
    }

    private int line;

    private int column;
}
