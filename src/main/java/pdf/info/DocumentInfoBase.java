/*
 * Abstract, stateless layer over DocumentInfoHolder that only subclasses can construct.
 */
package pdf.info;

public abstract class DocumentInfoBase extends DocumentInfoHolder {

    protected DocumentInfoBase() {
    }
}
