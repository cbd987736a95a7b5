package app.doc.engine.pdf.stats;

/**
 * Declares no fields or methods of its own.
 */
public class Placeholder {
}
