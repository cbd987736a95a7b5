package pdf.document;

/**
 * Holds mutable static settings (version, caching mode), shared by all users.
 */
public class PdfConstants {
    public static int version;

    /** Caching mode of file streams; 2 turns it off. */
    public static int EnableCaching;
}
