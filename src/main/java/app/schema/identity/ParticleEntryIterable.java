/*
 * Exposes the ParticleEntry values of a list of string-keyed entries as a single-pass enumeration.
 * createIterator hands out a ParticleEntryIterator in state -2. enumerator or iterator claims that
 * iterator by moving it to 0, or returns a fresh one if it is already claimed. hasNext snapshots
 * the owner's enumerator on its first call, advances one entry per call and stores that entry's
 * value for next, and the underlying enumerator is disposed once enumeration ends.
 */
package app.schema.identity;

import app.bytes.util.NotSupportedException;
import app.collections.buffer.DictionaryMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

class ParticleEntryIterable extends DictionaryMap.GenericList<DictionaryMap.Entry<String, ParticleEntry>> {
  public final DictionaryMap.SizedIterable<ParticleEntry> createIterator() {
    ParticleEntryIterator __iterator = new ParticleEntryIterator();
    __iterator.owner = this;
    __iterator.state = -2;
    return __iterator;
  }

  static final class ParticleEntryIterator implements DictionaryMap.SizedIterable<ParticleEntry>,
      DictionaryMap.Enumerator<ParticleEntry> {
    private DictionaryMap.GenericList.ListEnumerator<DictionaryMap.Entry<String, ParticleEntry>> _entries
        = new DictionaryMap.GenericList.ListEnumerator<>();

    private DictionaryMap.Entry<String, ParticleEntry> _entry = new DictionaryMap.Entry<>();

    private ParticleEntry _current;

    // -2: not yet enumerated, 0: enumeration started, 1: positioned on an entry, -1: finished
    int state;

    ParticleEntryIterable owner;

    private ParticleEntryIterator() {
    }

    @Override
    public final void dispose() {
      // Only state 1 holds an open entry enumerator; in every state the iterator ends finished.
      int __state2 = state;
      state = -1;
      switch (__state2) {
        case 1:
          _entries.dispose();
          return;
      }
    }

    @Override
    public final boolean hasNext() {
      int __state2 = state;
      // State is cleared first, so a call from -2 or after the end returns false and leaves the
      // iterator finished; enumerator or iterator must be called first.
      state = -1;
      switch (__state2) {
        case 1:
          break;
        case 0:
          break;
        default:
          return false;
      }
      if (__state2 == 0) {
        // Only the first call snapshots the owner's entries.
        owner.enumerator().copyTo(_entries);
      }
      try {
      if (_entries.hasNext()) {
        _entry = (DictionaryMap.Entry<String, ParticleEntry>) _entries.next();
        _current = _entry.getValue();
        state = 1;
        return true;
      }
      } finally {
        // Disposes the entries when no entry was found or advancing threw.
        if (state != 1) {
          _entries.dispose();
        }
      }
      state = -1;
      return false;
    }

    @Override
    public final DictionaryMap.Enumerator<ParticleEntry> enumerator() {
      // The compare works on a local copy of state; only an iterator still at -2 is taken over,
      // and any other state yields a new iterator whose state starts at the int default 0.
      AtomicInteger __counter = new AtomicInteger(state);
      if (!__counter.compareAndSet(-2, 0)) {
        ParticleEntryIterator __iterator = new ParticleEntryIterator();
        __iterator.owner = owner;
        return __iterator;
      }
      state = __counter.intValue();
      return this;
    }

    @Override
    public final Iterator iterator() {
      return this.enumerator();
    }

    @Override
    public final void reset() {
      throw new NotSupportedException();
    }

    @Override
    public final Object next() {
      // Returns the value stored by the last successful hasNext, or null before the first one;
      // each hasNext call advances, so call it once per next.
      return this._current;
    }

    @Override
    public final void remove() {
      throw new NotSupportedException();
    }
  }
}
