/*
 * Builds SocketOps implementations for the supported family, type and protocol triples, and tears
 * down a selector by cancelling its keys before closing it.
 */
package app.net.socket;

import app.core.runtime.platform.lib.impl.net.socket.channel.Trailer;
import net.rallaro.bypass.constants.AsyncSocket;

import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.Set;

/**
 * Creates socket implementations for the supported address family, socket type
 * and protocol combinations.
 */
public class SocketFactory {
    public static SocketOps create(int domain, int type, int protocol, int[] errnum) {
        // Domain 2 with type 1 or -1 and protocol 6, 0 or -1 gets ChannelSocketImpl; domain 2,
        // type 2, protocol 17 gets Trailer; anything else returns null with 10044.
        if (domain == 2 && (type == 1 || type == -1) && (protocol == 6 || protocol == -1 || protocol == 0)) {
            errnum[0] = 0;

            return new ChannelSocketImpl();
        }
        else if (domain == 2 && type == 2 && protocol == 17) {
            errnum[0] = 0;

            return new Trailer();
        }
        errnum[0] = 10044;

        return null;
    }

    public static void closeSelectorKeys(Selector sel)
    {
    	Set<SelectionKey> keys = sel.keys();
    	for (Iterator<SelectionKey> it = keys.iterator(); it.hasNext();) {
			SelectionKey key = (SelectionKey)it.next();
    		AsyncSocket as =
    		         (AsyncSocket)key.attachment();

			key.cancel();
    		// Errors here, including a null attachment, are swallowed, so every key is still
    		// cancelled and the selector still closes.
    		try
    		{
    	         if (as.getBlocking())
    	            as.setBlocking(true);
    		}
    		catch (RuntimeException ex) 
    		{
    	    }
        }

    	try
    	{
    		sel.close();
        }
        catch (Exception ex) {
        	// do nothing
        }
    }
}
