/*
 * An IoException for a file that could not be found, optionally carrying its name. getMessage
 * falls back to a formatted not-found text naming the file when the base message is null, and
 * toString builds a multi-line report: a fixed type label, the message, the file name, the cause's
 * message and every stack frame.
 */
package app.file.stream;

import app.bytes.util.OsProbe;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import app.bytes.util.StringUtil;
import app.text.encoding.codecs.StrBuilder;

public class Leaf extends IoException {
    /**
     * Set only by the two name-taking constructors; while null, both the fallback message and the
     * file-name line are skipped.
     */
    private String fileName;

    public Leaf() {
        super("Unable to find the specified file.");
    }

    public Leaf(String message) {
        super(message);
    }

    public Leaf(String message, String fileName) {
        this(message);
        this.fileName = fileName;
    }

    public Leaf(String message, String fileName, Throwable cause) {
        super(message, cause);
        this.fileName = fileName;
    }

    @Override
    public String getMessage() {
        // Applies when the message passed in was null but a name was given, as in Leaf(null,
        // "a.txt").
        if (super.getMessage() == null && this.fileName != null) {
            return StringUtil.formatString(ConfigSource.getCurrent(), StringUtil.concatStrings("Could not load file or assembly '{0}' or one of", " its dependencies. The system cannot find the", " file specified."), this.fileName);
        }
        return super.getMessage();
    }

    @Override
    public String toString() {
        StrBuilder strBuilder = new StrBuilder("com.aspose.pdf.internal.ms.System.IO.FileNotFoundException");
        strBuilder.appendFormatted(": {0}", new Object[]{getMessage()});
        // An empty name is left out here, even though getMessage would still format it.
        if (this.fileName != null && this.fileName.length() > 0) {
            strBuilder.appendString(OsProbe.newLine);
            strBuilder.appendFormatted("File name: '{0}'", this.fileName);
        }
        if (getCause() != null) {
            // Only the cause's message is added, not its type or stack.
            strBuilder.appendFormatted(" ---> {0}", getCause().getMessage());
        }
        if (getStackTrace() != null) {
            // Each frame goes on its own line after the header.
            for (StackTraceElement stackTraceElement : getStackTrace()) {
                strBuilder.appendString(OsProbe.newLine);
                strBuilder.appendString(stackTraceElement.toString());
            }
        }
        return strBuilder.toString();
    }
}
