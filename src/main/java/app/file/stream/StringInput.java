package app.file.stream;

/**
 * Reads a string line by line (System.IO.StringReader): a line ends at "\n", "\r" or "\r\n",
 * and the end of the string gives null.
 */
public class StringInput {
    private String text;
    private int pos;

    public StringInput(String text) {
        if (text == null) {
            throw new app.bytes.util.ArgumentNullException("s");
        }
        this.text = text;
    }

    public String readLine() {
        if (this.pos >= this.text.length()) {
            return null;
        }
        int start = this.pos;
        while (this.pos < this.text.length()) {
            char ch = this.text.charAt(this.pos);
            if (ch == '\r' || ch == '\n') {
                String line = this.text.substring(start, this.pos);
                this.pos++;
                if (ch == '\r' && this.pos < this.text.length() && this.text.charAt(this.pos) == '\n') {
                    this.pos++;
                }
                return line;
            }
            this.pos++;
        }
        return this.text.substring(start);
    }
}
