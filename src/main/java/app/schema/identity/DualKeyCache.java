/*
 * Keeps two independent two-level caches keyed by a pair of PathSelector values, one for Link
 * objects and one for Record objects. Each object is created with the shared owner context on its
 * first request. It is then stored so that later requests with the same pair return the same
 * instance.
 */
package app.schema.identity;

import app.collections.buffer.HebrewCalendar;

final class DualKeyCache
{
    private HebrewCalendar forwardCache;
    private HebrewCalendar reverseCache;
    private ReaderContext owner;

    public DualKeyCache(ReaderContext owner)
    {
        this.forwardCache = new HebrewCalendar();
        this.reverseCache = new HebrewCalendar();
        this.owner = owner;
    }

    public final Link getLink(PathSelector key1, PathSelector key2)
    {
        Link link = null;
        Object level1Entry = forwardCache.get(key1);
        // A missing entry for key1, or one that is not a map, gets a new inner map, which is
        // stored before the key2 lookup.
        HebrewCalendar mapLevel2 = level1Entry instanceof HebrewCalendar ? (HebrewCalendar)level1Entry : null;
        if (mapLevel2 == null)
        {
            mapLevel2 = new HebrewCalendar();
            forwardCache.setEntry(key1, mapLevel2);
        }

        Object level2Entry = mapLevel2.get(key2);
        Link l = level2Entry instanceof Link ? (Link) level2Entry : null;
        link = l;
        // On a miss the new Link is stored under key2 before it is returned, so the pair (key1,
        // key2) yields this same Link afterwards.
        if (l == null)
        {
            link = new Link(owner, key1, key2);
            mapLevel2.setEntry(key2, link);
        }

        return link;
    }

    /**
     * Follows the same get-or-create steps as getLink, but uses reverseCache, so a Link and a
     * Record for the same pair never collide.
     */
    public final Record getRecord(PathSelector key1, PathSelector key2)
    {
        Record record = null;
        Object level1Entry = reverseCache.get(key1);
        HebrewCalendar mapLevel2 = level1Entry instanceof HebrewCalendar ? (HebrewCalendar)level1Entry : null;
        if (mapLevel2 == null)
        {
            mapLevel2 = new HebrewCalendar();
            reverseCache.setEntry(key1, mapLevel2);
        }

        Object level2Entry = mapLevel2.get(key2);
        Record r = level2Entry instanceof Record ? (Record)level2Entry : null;
        record = r;
        if (r == null)
        {
            record = new Record(owner, key1, key2);
            mapLevel2.setEntry(key2, record);
        }

        return record;
    }
}
