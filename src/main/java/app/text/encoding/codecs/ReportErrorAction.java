/*
 * Error action with code 0 that hands out ExceptionFallbackBuffer sinks; all instances are equal
 * and hash to 0, matching equals.
 */
package app.text.encoding.codecs;

public final class ReportErrorAction extends CodingErrorAction2 {

    @Override
    public final int getCode() {
        return 0;
    }

    @Override
    public final CharSink newSink() {
        return new ExceptionFallbackBuffer();
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof ReportErrorAction);
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
