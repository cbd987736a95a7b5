/*
 * A session context entry that remembers its owning stream and a retry count. At construction it
 * writes the given buffer and name into the inherited context.
 */
package app.crypto.mode;

import app.bytes.util.security.cryptography.x509.Branch;

public class CacheEntry extends SessionContext2
{

    private SslClientStream session;
    private short retryCount;

    public CacheEntry(SslClientStream flagsBitmap, int objectId, String name, Branch peerFactory)
    {
        super(objectId);
        session = flagsBitmap;
        // The buffer and label are set through getContext after the superclass constructor has run
        // with the object id.
        getContext().setBuffer(peerFactory);
        getContext().setLabel(name);
    }

    public void setRetryCount(short num)
    {
        retryCount = num;
    }

    public short getRetryCount()
    {
        return retryCount;
    }

    public SslClientStream getSession()
    {
        return session;
    }

    @Override
    public void reset()
    {
        // Clears the retry count first and then runs the inherited reset, so both are zero or
        // fresh afterwards.
        retryCount = 0;
        super.reset();
    }
}
