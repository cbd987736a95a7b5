/*
 * Shutdown task that closes both ConsoleStreams streams, draining buffered text.
 */
package app.system.props;

final class ShutdownFlusher implements Runnable
{ 
    public final void run() { ConsoleStreams.STDOUT.close(); ConsoleStreams.STDERR.close(); }
}
