/*
 * Builds form field objects from PDF dictionaries. A static factory reads a dictionary's field
 * type, its flag bits, its Kids array and its parent to pick the class that wraps it. Each field
 * keeps references to its kids in a list, and iterators over that list turn them into child
 * objects. Children are found by dotted names through a per-field name cache, one name part per
 * level. Finding the last part also detaches that child from the Kids array and from the list.
 */
package pdf.annotation;

import java.util.HashMap;
import java.util.Iterator;
import pdf.document.PdfFieldUtil;
import config.node.ArrayNode;
import config.node.PdfDictionary;
import config.node.PdfObject;
import config.node.PdfObjectSource;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.ObjectHelper;
import app.bytes.util.StringUtil;
import app.collections.buffer.ByteChunkList;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.IList;
import app.collections.buffer.ResettableIterator;
import app.util.hash.ValueConverter;
import app.pdf.signature.util.CryptoUtils;

/**
 * Children are produced by FormFieldList.FieldIterator over the kids list, so they exist as
 * objects only while being iterated.
 */
public class FormField extends FormWidget implements CopyableBuffer, Cloneable {
  /**
   * Returned by self(); created per instance so no two fields share it.
   */
  private Object lock;
  
  private FormField parent;
  
  private String name;
  
  /**
   * Set true only when createField wraps a radio-group dictionary whose kids are not all radio
   * buttons.
   */
  private boolean terminal;
  
  private PdfAction action;
  
  private ReaderHandle document2;
  
  private boolean modified;
  
  /**
   * Holds the parent references of the Kids entries; empty when there is no Kids array, and null
   * only after the no-argument constructor.
   */
  private IList kids;
  
  /**
   * Maps a single name part to the child found for it; filled by findChild and cleared for a part
   * when that part is the last one.
   */
  private HashMap childrenByName;
  
  private static final ThreadLocal<Boolean> calculating = new ThreadLocal<Boolean>();
  
  // Picks the field class from the field type, the field flags and the parent's type.
  static FormWidget createField(PdfObjectSource source, ReaderHandle document) {
    // Stays null when the source has no dictionary or matches no branch, for example an FT other
    // than Btn, Tx, Ch or Sig.
    FormWidget field = null;
    if (source == null || source.isNull() || source.asDictionary() == null)
      return field; 
    // Resolves Parent to its dictionary once so later checks can read the parent's type and flags;
    // null when there is no Parent.
    PdfDictionary parentDict = source.asDictionary().containsKey("Parent") ? ValueConverter.<PdfObject>checkedCast(source.asDictionary().getEntry("Parent").asParent().getValue(), PdfObject.class).asDictionary() : null;
    // The radio-group test runs first, so a dictionary with qualifying Kids takes this path even
    // when it also has FT.
    if (isRadioGroup(source.asDictionary())) {
      if (source.asDictionary() != null && hasOnlyButtonKids(source.asDictionary()))
        return new ChoiceAnnotation(source, document); 
      FormField frmG = new FormField(source, document);
      frmG.terminal = true;
      return frmG;
    } 
    String parentType = null;
    int parentFlags = 0;
    // parentType and parentFlags stay null and 0 unless the parent has FT, which makes the
    // parent-button branch below false.
    if (source.asDictionary().containsKey("Parent") && parentDict.containsKey("FT")) {
      parentType = parentDict.getEntry("FT").asNamed().getName();
      parentFlags = FormWidget.getFieldFlags(parentDict);
    } 
    if (source.asDictionary().containsKey("FT")) {
      PdfObject ft = source.asDictionary().lookup("FT");
      // An FT that is present but not a name is rejected instead of being treated as an unknown
      // type.
      if (ft == null || !ft.isName())
        throw new ArgumentRangeException("An attempt to create field using invalid dictionary."); 
      String type = ft.asNamed().getName();
      if ("Btn".equals(type)) {
        // Flag bits are tested in a fixed order, so a Btn field with both 0x10000 and 0x8000 set
        // yields a TerminalField.
        if ((FormWidget.getFieldFlags(source) & 0x10000) != 0)
          return new TerminalField(source, document); 
        if ((FormWidget.getFieldFlags(source) & 0x8000) != 0) {
          // A radio button with no kids of its own, whose parent is a radio group made only of
          // such buttons, becomes an ActionWidget; otherwise this flag yields a ChoiceAnnotation.
          if (!source.asDictionary().containsKey("Kids") && parentDict != null && isRadioGroup(parentDict) && hasOnlyButtonKids(parentDict.asDictionary()) && isRadioButton(source.asDictionary()))
            return new ActionWidget(source, document); 
          return new ChoiceAnnotation(source, document);
        } 
        return new ListBox(source, document);
      } 
      if ("Tx".equals(type)) {
        // For Tx the first bit that matches wins: flags 0x2000 | 0x100000 give a ChoiceItem, and
        // PMD is read only when none of the three bits is set.
        if ((FormWidget.getFieldFlags(source) & 0x2000) != 0)
          return new ChoiceItem(source, document); 
        if ((FormWidget.getFieldFlags(source) & 0x100000) != 0)
          return new PushButtonAnnotation(source, document); 
        if ((FormWidget.getFieldFlags(source) & 0x2000000) != 0)
          return new PdfCustomAnnotation(source, document); 
        if (source.asDictionary().containsKey("PMD"))
          return new Group(source, document); 
        return new AnnotationBase(source, document);
      } 
      if ("Ch".equals(type)) {
        if ((FormWidget.getFieldFlags(source) & 0x20000) != 0)
          return new PdfSimpleAnnotation(source, document); 
        return new ValueNode(source, document);
      } 
      if ("Sig".equals(type))
        return new SignatureField(source, document); 
    } else {
      // Without its own FT, a dictionary whose parent is a Btn with bit 0x8000 set becomes an
      // ActionWidget; otherwise only a Widget subtype yields a plain FormWidget.
      if ("Btn".equals(parentType) && (parentFlags & 0x8000) != 0)
        return new ActionWidget(source, document);
      PdfObject subtype = source.asDictionary().lookup("Subtype");
      if (subtype != null && subtype.isName() && "Widget".equals(subtype.asNamed().getName()))
        field = new FormWidget(source, document); 
    } 
    return field;
  }
  
  /**
   * True only when Kids exists, is non-empty and every kid is a radio button with no kids of its
   * own; three kids of which two are radio buttons give false.
   */
  private static boolean hasOnlyButtonKids(PdfDictionary dict) {
    if (dict.containsKey("Kids")) {
      int i = 0;
      ArrayNode kidArr = dict.getEntry("Kids").toArray();
      for (PdfObject pdfObject : (Iterable<PdfObject>) kidArr) {
        if (pdfObject.asDictionary() != null && isRadioButton(pdfObject.asDictionary()))
          i++; 
      } 
      // Comparing the count against the array size rejects both zero matches and any kid that is
      // not a radio button.
      return !(i <= 0 || i != kidArr.getCount());
    } 
    return false;
  }
  
  private static boolean isRadioButton(PdfDictionary dict) {
    // A button that has its own Kids counts as a group, not as a single radio button.
    return (dict.containsKey("FT") && "Btn".equals(dict.getEntry("FT").asNamed().toString()) && (FormWidget.getFieldFlags(dict) & 0x8000) != 0 && !dict.containsKey("Kids"));
  }
  
  /**
   * Non-empty Kids with no FT gives true; with FT, only the first kid is examined, and the result
   * is true if it is not a Widget annotation or has its own FT.
   */
  private static boolean isRadioGroup(PdfDictionary currentDict) {
    PdfDictionary sourceDict = currentDict.asDictionary();
    PdfObject obj = sourceDict.lookup("Kids");
    boolean result = false;
    if (obj == null)
      return false; 
    if (!obj.isArray())
      return false; 
    if (obj.toArray().getCount() == 0)
      return false; 
    if (sourceDict.lookup("FT") == null)
      return true; 
    PdfObject firstKid = ValueConverter.<PdfObjectSource>checkedCast(obj.toArray().getAt(0), PdfObjectSource.class);
    PdfObject subtype = firstKid.asDictionary().lookup("Subtype");
    result = (subtype == null || !subtype.isName() || !"Widget".equals(subtype.asNamed().getName())) ? true : false;
    return result || firstKid.asDictionary().lookup("FT") != null;
  }
  
  /**
   * Leaves kids, childrenByName and document2 unset, so size() reports 0 for such a field.
   */
  FormField() {
    this.lock = new Object();
    this.parent = null;
    this.action = null;
    this.modified = false;
    StringUtil.concatStrings("function AFSimple_Calculate(op, fieldsNames) { var result = 0; for(var i in fieldsNames) { var value = Number(fields[fieldsNames[i]]);  if (!isNaN(value)) result += value; } return result; } \n\n", "function getField(fieldName) { return fields[fieldName]; }\n\n", "function AFMakeNumber(value) { return Number(value); }");
  }
  
  public FormField(PdfObjectSource dict, ReaderHandle document) {
    super(dict, document);
    this.lock = new Object();
    this.parent = null;
    this.action = null;
    this.modified = false;
    StringUtil.concatStrings("function AFSimple_Calculate(op, fieldsNames) { var result = 0; for(var i in fieldsNames) { var value = Number(fields[fieldsNames[i]]);  if (!isNaN(value)) result += value; } return result; } \n\n", "function getField(fieldName) { return fields[fieldName]; }\n\n", "function AFMakeNumber(value) { return Number(value); }");
    this.document2 = document;
    this.kids = new ByteChunkList();
    // Kids entries without a parent reference are skipped, so size() can be lower than the Kids
    // array count.
    if (dict.asDictionary().containsKey("Kids") && dict.asDictionary().getEntry("Kids").isArray())
      for (PdfObject pdfObject : (Iterable<PdfObject>) (ArrayNode) dict.asDictionary().getEntry("Kids")) {
        if (pdfObject.asParent() != null)
          this.kids.add(pdfObject.asParent()); 
      }  
    this.childrenByName = new HashMap();
  }
  
  // Resolves a dotted child name; the child matched by the last part is dropped from the cache and the kid list.
  final FormField findChild(String name2) {
    FormField outFld = null;
    String tail = "";
    // Splits at the first dot only: for a.b.c the name part is a and the tail is b.c, and the
    // recursion handles b and then c.
    int level = CryptoUtils.indexOfChar(name2, '.');
    if (level != -1) {
      tail = CryptoUtils.substringAt(name2, level + 1, name2.length() - level - 1);
      name2 = CryptoUtils.substringAt(name2, 0, level);
    } 
    // On a cache miss the children are scanned in kid order; the first one with an equal name is
    // cached and returned, so later duplicates are never reached.
    if (!this.childrenByName.containsKey(name2)) {
      for (FormField fld : (Iterable<FormField>) this) {
        if (fld != null && fld.getName2().equals(name2)) {
          outFld = fld;
          this.childrenByName.put(name2, fld);
          break;
        } 
      } 
    } else {
      outFld = ValueConverter.<FormField>checkedCast(this.childrenByName.get(name2), FormField.class);
    } 
    // Only the last part removes anything: its cache entry, its dictionary in the Kids array of
    // getParentDict(), and its entry in the kids list, whether the list holds the field or its
    // dictionary.
    if ("".equals(tail)) {
      this.childrenByName.remove(name2);
      if (outFld != null) {
        getParentDict().getEntry("Kids").toArray().removeNode(outFld.getAnnotationDict());
        if (this.kids.contains(outFld))
          this.kids.remove3(outFld); 
        if (this.kids.contains(outFld.getAnnotationDict()))
          this.kids.remove3(outFld.getAnnotationDict()); 
      } 
    } else {
      // If an intermediate part matches no child, outFld is null and null is returned.
      outFld = (outFld == null) ? null : outFld.findChild(tail);
    } 
    return outFld;
  }
  
  @Override
  public void copyTo(app.bytes.util.Group array, int currentIndex) {
    // Only Object[] or FormField[] targets are accepted; children fill one slot each from
    // currentIndex on, and DocumentBase.trimFrames then runs on the array.
    if (ObjectHelper.getType(array) != ValueConverter.<Object[]>getTypeInfo(Object[].class) && 
      ObjectHelper.getType(array) != ValueConverter.<FormField[]>getTypeInfo(FormField[].class))
      throw new ArgumentRangeException("Array can be only Object[] or Field[]."); 
    for (FormField f : (Iterable<FormField>) this) {
      array.setItem(f, currentIndex);
      currentIndex++;
    } 
    DocumentBase.trimFrames(getParentDict(), array);
  }
  
  public String getName2() {
    // Without an annotation dictionary the stored name is returned; otherwise the T string is read
    // from getParentDict().
    return (getAnnotationDict() == null) ? this.name : PdfFieldUtil.getString(getParentDict(), "T");
  }
  
  @Override
  public int size() {
    return (this.kids == null) ? 0 : this.kids.size();
  }
  
  @Override
  public Iterator iterator() {
    return resettableIterator();
  }
  
  @Override
  public ResettableIterator resettableIterator() {
    // Each call builds a new iterator over the shared kids list, so size(), iterator() and the
    // loops in this class all follow the same kid order.
    return new FormFieldList.FieldIterator(this.document2, this.kids);
  }
  
  @Override
  public Object self() {
    return this.lock;
  }
}
