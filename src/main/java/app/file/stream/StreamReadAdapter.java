package app.file.stream;

/**
 * Forwards read callbacks to an AsyncStream.
 * */
final class StreamReadAdapter extends AsyncStream.ReadCallback{

    /**
     * The source delegate
     * */
    private AsyncStream delegate;

    StreamReadAdapter( AsyncStream d )
    {
        // ReadCallback is an inner class of AsyncStream, so this qualified super call binds d as
        // its enclosing instance.
        d.super();
        delegate = d;
    }
    /**
     * Read delegate
     * */
    @Override
    public final int read( byte[] Fli, int ix0, int n_Fli )
    {
        // The count from readRaw is returned unchanged.
        return delegate.readRaw(Fli, ix0, n_Fli);
    }
}
