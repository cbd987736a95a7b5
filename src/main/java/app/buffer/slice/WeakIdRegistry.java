/*
 * Hands out int ids for objects while holding them only through weak references, so registering
 * does not keep an object alive. All map access happens inside one lock; ids come from a rising
 * counter, and entries whose objects were collected are dropped from time to time so their ids can
 * be reused.
 */
package app.buffer.slice;

import app.bytes.util.ArgumentNullException;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class WeakIdRegistry
{
    private static final HashMap<Integer, WeakReference<Object>> refs = new HashMap<Integer, WeakReference<Object>>();
    private static final Object lock = new Object();
    private static int lastId = 0;
    private static BigInteger count = BigInteger.ZERO;
    private static long lastCleanup = 0;

    /**
     * Each call registers anew, so the same object registered twice gets two different ids.
     */
    public static int register(Object source)
    {
        if (source == null) {
            throw new ArgumentNullException("data");
        }
        WeakReference<Object> reference = new WeakReference<Object>(source);
        int id = allocateId(reference);
        return id;
    }

    private static Integer allocateId(WeakReference<Object> ref)
    {
        synchronized (lock)
        {
            // Cleanup old references if we have more than 100 entries and at least 100ms have passed
            if (refs.size() > 100 && (System.currentTimeMillis() - lastCleanup) > 100) {
                // Keys are gathered first and removed afterwards because removing from a HashMap
                // while iterating its entry set would throw ConcurrentModificationException.
                ArrayList<Integer> keysToRemove = new ArrayList<Integer>();

                // Collect keys to remove
                for (Map.Entry<Integer, WeakReference<Object>> entry : refs.entrySet()) {
                    Object value = entry.getValue().get();
                    if (value == null) {
                        keysToRemove.add(entry.getKey());
                    }
                }

                // Remove stale references
                for (Integer key : keysToRemove) {
                    refs.remove(key);
                }

                lastCleanup = System.currentTimeMillis();
            }

            while (true) {
                // After Integer.MAX_VALUE the counter wraps to 0; otherwise it rises by one, so
                // the first id handed out is 1.
                if (lastId == Integer.MAX_VALUE) {
                    lastId = 0;
                } else {
                    lastId++;
                }

                int id = lastId;
                // Ids still held by an entry are skipped, so the loop keeps advancing until it
                // finds a free one.
                if (!refs.containsKey(id)) {
                    refs.put(id, ref);
                    count = count.add(BigInteger.ONE);
                    return id;
                }
            }
        }
    }
}
