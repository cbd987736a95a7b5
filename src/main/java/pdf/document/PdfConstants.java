package pdf.document;

/**
 * Holds only a mutable static version field, shared by all users.
 */
public class PdfConstants {
    public static int version;
}
