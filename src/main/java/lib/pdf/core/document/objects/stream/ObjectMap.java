/*
 * Maps names to PdfObject values held in a HebrewCalendar store, rejecting null names and keeping
 * at most one value per name.
 */
package lib.pdf.core.document.objects.stream;

import app.bytes.util.ArgumentNullException;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.HebrewCalendar;
import app.collections.buffer.ResettableIterator;
import app.collections.buffer.TypedIterable;
import config.node.PdfObject;

import java.util.Iterator;

/**
 * This class provides a map from names to PdfObject values
 */
public final class ObjectMap implements TypedIterable {
  private HebrewCalendar map = new HebrewCalendar();
  public boolean hasKey(String str){
    return map.containsKey(str);
  }
  
  public CopyableBuffer getKeys(){
    return map.keys();
  }
  
  public CopyableBuffer getEntries(){
    return map.valuesView();
  }
  
  public void clear(){
    map.clear();
  }
  
  public void put(String name, PdfObject obj){
    if(name==null)
      throw new ArgumentNullException("key");
    
    // An existing name is updated through setEntry and only a new name goes through put2, so a
    // repeated put replaces the value rather than adding a duplicate.
    if(hasKey(name))
      map.setEntry(name, obj);
    else
      map.put2(name, obj);
  }
  
  /**
   * The stored value is cast to PdfObject, which put guarantees for every entry it adds.
   */
  public PdfObject get(String name){
    return (PdfObject) map.get3(name);
  }

  @Override
  public ResettableIterator resettableIterator() {
    return map.getIterator();
  }

  /**
   * Iterates the same entries as resettableIterator.
   */
  @Override
  public Iterator iterator() {
    return resettableIterator();
  }

  public void remove(String key) {
    map.removeKey(key);
  }
}
