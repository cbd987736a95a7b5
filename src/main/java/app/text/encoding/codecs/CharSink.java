/*
 * Abstract char source whose drain discards chars until next returns the null char.
 */
package app.text.encoding.codecs;

public abstract class CharSink {

    protected CharSink() {}

    public abstract int remaining();

    public abstract boolean canAppend(char low, int index);

    public abstract char next();

    public void drain() {
        while (next() != '\0');
    }
}
