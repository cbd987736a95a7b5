/*
 * Contract with a start hook and a finish hook around some processing.
 */
package pdf.filter;

public interface StreamLifecycle {
    void start();
    void finish();
}
