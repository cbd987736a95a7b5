package app.text.encoding.codecs;

public abstract class CodingErrorAction2 {

    /**
     * Shared instances; report(), ignore() and replace() return the same object on every call.
     */
    private static CodingErrorAction2 REPORT = new ReportErrorAction();
    private static CodingErrorAction2 IGNORE = new WellFormedString();
    private static CodingErrorAction2 REPLACE = new WellFormedString("\uFFFD");

    protected CodingErrorAction2() {}

    /**
     * Return Report CodingErrorAction.
     * @return a {@link CodingErrorAction2} object.
     */
    public static CodingErrorAction2 report() {
        return REPORT;
    }

    /**
     * Package-private, unlike report() and ignore(); built with U+FFFD.
     */
    static CodingErrorAction2 replace() {
        return REPLACE;
    }

    /**
     * Return Ignore CodingErrorAction.
     * @return a {@link CodingErrorAction2} object.
     */
    public static CodingErrorAction2 ignore() {
        return IGNORE;
    }

    public abstract int getCode();

    public abstract CharSink newSink();

}
