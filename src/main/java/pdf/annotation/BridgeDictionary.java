/*
 * Presents a dictionary of form objects keyed by name. Each form is loaded on request by a key or
 * a two-part dotted path, and the result is cached under that path. A null entry is replaced by a
 * newly created form, which is also written back into the source. Iteration walks the source
 * entries through DictionaryIterator, which stops once DocumentBase reports the page limit is
 * exceeded.
 */
package pdf.annotation;

import java.util.Iterator;

public final class BridgeDictionary implements app.dictionary.SizedList {
  
  
  /**
   * Package-private so that DictionaryIterator can read the entries and the limit settings
   * directly.
   */
  config.node.PdfDictionary source;
  
  /**
   * Keyed by KeyPath, so equal dotted strings reach the same entry. Only successful loads are
   * stored, so a lookup that returned null is tried again on the next call.
   */
  private app.dictionary.HashDictionary<KeyPath, FormXObject> cache = new app.dictionary.HashDictionary<KeyPath, FormXObject>();
  
  private Object lock = new Object();
  
  BridgeDictionary(config.node.PdfDictionary source) {
    // A null source is rejected here, so the rest of the class never checks for it.
    if (source == null) throw new app.bytes.util.ArgumentRangeException("Invalid arguments for creating the bridge dictionary");
    this.source = source;
  } 
  
  private FormXObject loadNode(KeyPath path) {
    // A cached path is returned before the length check, but only paths that passed that check can
    // be in the cache.
    if (cache.containsKey(path)) {
      return app.util.hash.ValueConverter.checkedCast(cache.get(path), FormXObject.class);
    } else {
      // A path such as "N.Off.X" has three parts and throws an exception.
      if (path.partCount() > 2) throw new app.bytes.util.ArgumentRangeException("Invalid key path: must contain at most two parts separated with ., e.g. N or N.Off.");
    }
    
    // A missing first key returns null without caching.
    if (source.containsKey(path.getPart(0))) {
      FormXObject result;
      // For a single-part key, the entry must resolve to a parent node for a form to be wrapped
      // around it.
      if (path.partCount() == 1 && source.getEntry(path.getPart(0)).asParent() != null) {
        result = new FormXObject(source.getEntry(path.getPart(0)).asParent());
      }
        
      else if (path.partCount() == 2 && source.getEntry(path.getPart(0)).asDictionary() != null) {
        // For "N.Off", entry N is read as a dictionary and "Off" is resolved by a fresh
        // BridgeDictionary over it. The result is cached here under the full two-part path.
        result = new BridgeDictionary(source.getEntry(path.getPart(0)).asDictionary()).getNode(path.getPart(1));
      }
       
      else if (source.getEntry(path.getPart(0)).isNull()) {
        // Null entry: create a new form and store it under the key
        result = FormXObject.create(app.util.hash.ValueConverter.checkedCast(source, config.node.ObjectSource.class));
        
        // Writing the new form back means later reads of the source find a real entry instead of
        // null.
        source.put(path.getPart(0), result.getXForm());
      }
        
      else return null;
      
      // Reached only by the three branches that produced a result; other entry kinds return null
      // just above.
      cache.set(path, result);
      
      return result;
    }
    
    return null;
  }
  
  public final FormXObject getNode(String key) {
    return loadNode(new KeyPath(key));
  }
  
  public final DictionaryIterator newIterator() {
    return new DictionaryIterator(this);
  }
  
  /**
   * Same lookup as getNode, including the exception for paths that are too long.
   */
  final FormXObject getNodeUnchecked(String key) {
    return loadNode(new KeyPath(key));
  }
  
  public final void clear() {
    // The keys are copied first so that removing entries does not change the map while it is being
    // iterated.
    app.dictionary.GenericList<String> keys = new app.dictionary.GenericList<String>();
    for (String key : (app.collections.buffer.CopyableBuffer<String>) source.getDirectMap()) keys.append(key);
    
    for (String key : keys) source.remove(key);
  }
  
  @Override
  public final app.dictionary.Enumerator<app.dictionary.Branch<String,FormXObject>> getEnumerator() {
    return new DictionaryIterator(this);
  }
  
  @Override
  public final Iterator iterator() {
    return getEnumerator();
  }
  
  @Override
  public final int size() {
    // Counts every source entry, including entries that loadNode would return as null.
    return source.getDirectMap().size();
  }
  
  static class KeyPath {
    
    private String[] parts;
    
    public KeyPath(String key) {
      // Splits on '.', so "N.Off" gives the two parts "N" and "Off".
      parts = app.bytes.util.StringUtil.splitChar(key, '.');
    }
    
    public final int partCount() {
      return parts.length;
    }
    
    public final String getPart(int index) {
      return parts[index];
    }
    
    @Override
    public boolean equals(Object obj) {
      if (!app.util.hash.ValueConverter.isInstanceOf(obj, KeyPath.class)) return false;
      
      if (app.util.hash.ValueConverter.checkedCast(obj, KeyPath.class).parts.length != parts.length) return false;
      
      for (int i = 0; i < parts.length; i++) {
        if (!app.bytes.util.StringUtil.sameValue(parts[i], app.util.hash.ValueConverter.checkedCast(obj, KeyPath.class).parts[i])) return false;
      }
      
      return true;
    }
    
    @Override
    public int hashCode() {
      int h = 0;
      // Shift-xor over the parts in order: for ("N", "Off"), h becomes ("N".hashCode() << 1) ^
      // "Off".hashCode(), so reordered parts usually hash differently.
      for (String part : parts) h = (h << 1) ^ part.hashCode();
      
      return h;
    }
    
    @Override
    public String toString() {
      // Rebuilds the dotted form by putting a dot before every part after the first non-empty
      // result.
      String result = "";
      
      for (String part : parts) {
        if (result.length() > 0) result = app.bytes.util.StringUtil.concatStrings(result, ".");
        
        result = app.bytes.util.StringUtil.concatStrings(result, part);
      }
      
      return result;
    }
    
  }
  
  static final class DictionaryIterator implements app.dictionary.Enumerator {
    
    
    private app.collections.buffer.ResettableIterator delegate;
    
    private BridgeDictionary owner;
    
    /**
     * Counts hasNext calls and is checked against the page limit; reset sets it back to 0.
     */
    private int index = 0;
    
    public DictionaryIterator(BridgeDictionary owner) {
      delegate = owner.source.resettableIterator();
      this.owner = owner;
    }
    
    @Override
    public final void dispose() {
      reset();
    }
    
    @Override
    public final boolean hasNext() {
      // The limit is tested for index + 1 before the increment. Each hasNext call therefore
      // advances index, even if next is not called afterward.
      if (DocumentBase.exceedsPageLimit(app.util.hash.ValueConverter.checkedCast(owner.source, config.node.ObjectSource.class), index + 1)) return false;
      
      index++;
      return delegate.hasNext();
    }
    
    @Override
    public final Object next() {
      // Checks the current index against the limit before reading the next delegate entry.
      DocumentBase.ensureWithinLimit(app.util.hash.ValueConverter.checkedCast(owner.source, config.node.ObjectSource.class), index);
      
      Object entry = delegate.next();
      
      config.node.AbstractNode node = (config.node.AbstractNode) app.util.hash.ValueConverter.requireValue(entry, app.collections.buffer.KeyValue.class).getValue();
      
      // A plain dictionary stands for its first entry
      if (node.isDictionary()) {
        for (String key : (app.collections.buffer.CopyableBuffer<String>) node.asDictionary().getDirectMap()) {
          node = (config.node.AbstractNode) node.asDictionary().getEntry(key);
          
          break;
        }
      }
      
      // A null value, or one that does not resolve to a parent node, gives a pair whose value is
      // null.
      return new app.collections.buffer.KeyValue(app.util.hash.ValueConverter.requireValue(entry, app.collections.buffer.KeyValue.class).getKey(), 
                                          node.isNull() || node.asParent() == null ? null : new FormXObject(node.asParent()));
    }
    
    @Override
    public final void remove() {
      delegate.remove();
    }
    
    @Override
    public final void reset() {
      // The counter and the delegate are reset together so that the limit checks count from the
      // start again.
      index = 0;
      delegate.reset();
    }
    
  }
  
}
