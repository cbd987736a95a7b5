package app.file.stream;

/**
 * Reads the chars of a string one at a time; peek and read give -1 at the end.
 */
public class EntityDecl {
    private final String text;
    private int position;

    public EntityDecl(String text) {
        this.text = text;
    }

    public int peek() {
        return position < text.length() ? text.charAt(position) : -1;
    }

    public int read() {
        return position < text.length() ? text.charAt(position++) : -1;
    }
}
