/*
 * Keeps an ordered list of cookie entries. Copy, iteration and size views all delegate to that one
 * GenericList. Adding a cookie replaces an entry with the same version and case-insensitively
 * equal domain, name and path, or appends it when none matches. Because of this, addCookie alone
 * never leaves two entries that match on all four keys.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import java.util.Comparator;
import java.util.Iterator;
import app.util.hash.ValueConverter;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.Group;
import app.bytes.util.StringUtil;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.IList;
import app.collections.buffer.ResettableIterator;
import app.collections.buffer.TypedIterable;
import app.dictionary.GenericList;

public class CookieStore implements CopyableBuffer, TypedIterable {
	@Override
	public void copyTo(Group target, int targetOffset) {
		// copyTo depends on the backing list also being viewable as an IList.
		IList l = (IList) ValueConverter.checkedCast(cookies, IList.class);
		l.copyTo(target, targetOffset);
	}

	@Override
	public ResettableIterator resettableIterator() {
		return cookies.resettableIterator();
	}

	@Override
	public int size() {
		return cookies.size();
	}

	// holds data organised as an list
	private GenericList<Entry> cookies;

    private static CookieComparator COMPARATOR = new CookieComparator();


    public CookieStore() {
        cookies = new GenericList<Entry>();
    }

    public void addCookie(Entry cookie) {
        if (cookie == null) {
            throw new ArgumentNullException("cookie");
        }
        // look for an existing cookie with the same version, domain, name and path to replace

        GenericList<Entry> tmp = cookies;

        int index = -1;

        String name, domain, path;

        name = cookie.getName();
        domain = cookie.getDomain();
        path = cookie.getPath();

        int count = tmp.size();
        // The scan runs from the end. Replacing at the found index keeps the old entry's position
        // instead of moving the cookie to the end.
        for (int i = count - 1; i >= 0; --i) {
            Entry c = (Entry) tmp.getAt(i);
            // Comparisons ignore case under the invariant culture, so "Example.com" and
            // "example.com" count as the same domain.
            if (c.getVersion() == cookie.getVersion() &&
                    StringUtil.compareCulture(domain, c.getDomain(), true, ConfigSource.invariant())
                            == 0 &&
                    StringUtil.compareCulture(name, c.getName(), true, ConfigSource.invariant()) == 0 &&
                    StringUtil.compareCulture(path, c.getPath(), true, ConfigSource.invariant()) == 0) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            tmp.append(cookie);
        } else {
            tmp.setAt(index, cookie);
        }
    }

    @Override
    public Iterator iterator() {
        return resettableIterator();
    }

    /**
     * Sorts longer domains first, ignoring one leading dot, and breaks ties with longer paths
     * first. A null on either side compares equal. Example: left ".a.com" has effective length 5
     * and right "b.a.com" has 7. cmp is 7 - 5 = 2, so the left entry sorts after the right.
     */
    static final class CookieComparator implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {

            Entry l = (Entry) o1;
            Entry r = (Entry) o2;

            if (l == null || r == null) {
                return 0;
            }
            // longer domains (ignoring a leading dot) go first,
            // then longer paths go first
            int cmp = r.getDomain().length() -
                    (r.getDomain().charAt(0) == '.' ? 1 : 0)
                    -
                    (l.getDomain().length() - (l.getDomain().charAt(0) == '.' ? 1 : 0));
            if (cmp == 0) {
                return r.getPath().length() - l.getPath().length();
            }

            return cmp;
        }
    }

    @Override
    public Object self() {
        return this;
    }
}
