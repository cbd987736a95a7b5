package app.file.stream;

/**
 * Forwards write callbacks to an AsyncStream.
 * */
final class StreamWriteAdapter extends AsyncStream.WriteCallback {

    /**
     * The source delegate
     * */
    private AsyncStream delegate;

    StreamWriteAdapter( AsyncStream d )
    {
        // WriteCallback is an inner class of AsyncStream, so this qualified super call binds d as
        // its enclosing instance.
        d.super();
        delegate = d;
    }

    /**
     * Write delegate.
     * */
    @Override
    public final void write( byte[] Fli, int ix0, int n_Fli )
    {
       // The call passes straight through with no checks of its own.
       delegate.write( Fli, ix0, n_Fli);

    }
}
