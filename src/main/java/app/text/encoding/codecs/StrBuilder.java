/*
 * Keeps text in a char array whose first size slots hold the content, with the rest as spare
 * capacity bounded by maxCapacity. Editing methods check their ranges, then call ensureCapacity,
 * which grows the array when needed and clears cachedString. They then copy chars in and adjust
 * size. toString builds a String from the used part once and caches it until the next edit. Typed
 * appends and inserts first turn their value into a String and then funnel into appendString or
 * insert(int, String), while formatting is handed to StringUtil.formatInto.
 */
package app.text.encoding.codecs;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Decimal;
import app.bytes.util.FloatUtils;
import app.bytes.util.IndexOutOfRangeException;
import app.bytes.util.NullReferenceException;
import app.bytes.util.Provider;
import app.bytes.util.StringUtil;

import java.util.Arrays;

// Mutable character buffer with StringBuilder-style append, insert and replace operations.
public final class StrBuilder{
    
    /**
     * Number of chars in use; array slots at and beyond it are spare and are never read by charAt,
     * getChars or toString.
     */
    private int size;
    /**
     * Backing array whose length is the current capacity; it stays at least size long.
     */
    private char[] buffer;
    /**
     * String form of the content, or null when it must be rebuilt; mutating methods clear it
     * through ensureCapacity before they write.
     */
    private String cachedString;
    /**
     * Upper bound on capacity; every public constructor sets Integer.MAX_VALUE.
     */
    private int maxCapacity;

    public StrBuilder(){

        // The String constructor turns a null value into the empty string.
        this((String)null);
    }

    public StrBuilder(int capacity){

        // An empty builder with the given capacity; a zero capacity becomes 16 in the full
        // constructor.
        this(StringUtil.EMPTY, 0, 0, capacity);
    }

    public StrBuilder(String value){

        if(value == null){

            value = StringUtil.EMPTY;
        }

        this.size = value.length();
        // The string's own chars become the whole array, so capacity equals size and any non-empty
        // append must grow it.
        this.buffer = value.toCharArray();
        this.cachedString = value;
        this.maxCapacity = Integer.MAX_VALUE;

    }

    public StrBuilder(String value, int capacity){

        // A null value becomes the empty string with length 0, so the range check in the full
        // constructor passes.
        this(value == null ? "" : value, 0, (value == null) ? 0 : value.length(), capacity);
    }

    public StrBuilder(String value, int startIndex, int length, int capacity){

        this(value, startIndex, length, capacity, Integer.MAX_VALUE);
    }

    private StrBuilder(String value, int startIndex, int length, int capacity, int maxCapacity){

        if (value == null) {
            value = "";
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex", startIndex, "StartIndex cannot be less than zero.");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", length, "Length cannot be less than zero.");
        }
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity", capacity, "capacity must be greater than zero.");
        }
        if (maxCapacity <= 0) {
            throw new ArgumentOutOfRangeException("maxCapacity", "maxCapacity is less than one.");
        }

        if (capacity > maxCapacity) {
            throw new ArgumentOutOfRangeException("capacity", "Capacity exceeds maximum capacity.");
        }

        // Rejects a range past the end; for example value "abc" with startIndex 2 and length 2
        // fails because 2 > 3 - 2.
        if (startIndex > (value.length() - length)) {
            throw new ArgumentOutOfRangeException("startIndex", startIndex, "StartIndex and length must refer to a location within the string.");
        }

        // A capacity of 0 selects a default of 16 when maxCapacity allows more; otherwise the
        // array is left empty.
        if(capacity == 0){

            if(maxCapacity > 16){
                capacity = 16;
            }else{

                this.buffer = new char[0];
                this.cachedString = StringUtil.EMPTY;
            }
        }

        this.maxCapacity = maxCapacity;

        if(this.buffer == null){

            // The array holds at least the copied length even when capacity is smaller; for
            // example "hello" with capacity 2 gets a 5-slot array.
            this.buffer = new char[(length > capacity) ? length : capacity];
        }

        if (length > 0) {
            copyString(0, value, startIndex, length);
        }

        this.size = length;

    }


    //--------------
    // main backing functionality

    // copies count chars from source[startIndex] into the buffer at start; source may be the buffer itself
    private void copyCharsBuffer(int start, char[] source, int startIndex, int count){

        // System.arraycopy behaves as if it copies through a temporary array, so overlapping
        // shifts within buffer work in either direction.
        System.arraycopy(source, startIndex, buffer, start, count);
    }

    private void copyString(int start, String str, int startIndex, int count){

        // Converts the whole string to an array, then copies only the requested slice.
        copyChars(start, str.toCharArray(), startIndex, count);
    }

    private void copyChars(int start, char[] source, int startIndex, int count) {

        System.arraycopy(source, startIndex, buffer, start, count);

    }

    private void setCharRaw(int idx, char val){

        if(idx > buffer.length){

            throw new ArgumentOutOfRangeException("idx");
        }

        // Writes directly without touching size or cachedString; callers handle both themselves.
        buffer[idx] = val;
    }

    // grows the buffer when needed and always drops the cached string
    private void ensureCapacity(int newCapacity) {

        char[] oldArray = this.buffer;

        if (newCapacity > oldArray.length) {

            // calculate new capacity

            int oldLen = oldArray.length;
            int newLen = oldLen;

            if (newCapacity > oldLen) {
                // Growth doubles the old length, starting from 16 for small arrays. For example,
                // old 10 needing 12 gives 32, while old 40 needing 100 doubles to 80 and is then
                // raised to 100.
                if (oldLen < 16) {
                    newLen = 16;
                }
                newLen <<= 1;

                if (newCapacity > newLen) {
                    newLen = newCapacity;
                }

                // A doubling beyond the int range wraps negative; that result is clamped to
                // Integer.MAX_VALUE.
                if (newLen >= Integer.MAX_VALUE || newLen < 0) {
                    newLen = Integer.MAX_VALUE;
                }

                // When doubling overshoots maxCapacity but the request itself fits, the new
                // capacity is capped at maxCapacity.
                if (newLen > maxCapacity && newCapacity <= maxCapacity) {
                    newLen = maxCapacity;
                }

            }

            // After the cap above, newLen can only exceed maxCapacity when the request itself
            // exceeds it.
            if (newLen > maxCapacity) {
                throw new ArgumentOutOfRangeException("size",
                        "capacity was less than the current size.");
            }

            // actually grow the capacity
			
			// copy old data
			this.buffer = new char[newLen];
			// Only the used prefix is copied; spare slots of the old array are not carried over.
			if(size > 0){
				
				copyChars(0, oldArray, 0, this.size);
			}
        }

        // The cache is cleared even when no growth happened, which is why editors call this on a
        // cached instance before writing.
        this.cachedString = null;
    }
	
	
	public static StrBuilder format(StrBuilder t, String format, Object... args){
		
		// Checks t first, then format and args, and returns t after appending the formatted text
		// to it.
		if(t == null){
			throw new NullReferenceException();
		}
		
		if(format == null || args == null){
			
			throw new ArgumentNullException((format == null) ? "format" : "args");
		}

		return t.appendFormatted(format, args);
	}



    // -----------------------
    // EDITING ======================================================

    public final int length(){

        return size;
    }

    public final int capacity(){

        // An empty array reports 16, or maxCapacity when that is smaller.
        if(this.buffer.length == 0){

            return Math.min(this.maxCapacity, 16);
        }

        return this.buffer.length;
    }


    public final char charAt(int index){

        // Bounds are checked against size, not array length, so spare slots cannot be read.
        if(index >= size || index < 0){

            // bound check
            throw new IndexOutOfRangeException();
        }

        return this.buffer[index];
    }


    public final void setCharAt(int index, char replacement){

        if(index >= size || index < 0){

            // bound check
            throw new IndexOutOfRangeException();
        }

        // Since size never exceeds the array length, this call only clears the cached string
        // before the write.
        if(this.cachedString != null){

            this.ensureCapacity(size);
        }

        this.setCharRaw(index, replacement);
    }

    public final void getChars(int sourceIndex, char[] destination, int index, int count){

        if(destination == null){

            throw new ArgumentNullException("destination");
        }

        // The subtraction form tests sourceIndex + count > length without the sum overflowing. A
        // zero count passes and copies nothing.
        if(length() - count < sourceIndex || destination.length - count < index || sourceIndex < 0 || index < 0 || count < 0){

            throw new ArgumentOutOfRangeException();
        }

        for(int i = 0; i < count; i++){

            destination[index + i] = this.buffer[sourceIndex + i];
        }

    }

    
    public final boolean contentEquals(StrBuilder other){

        if(other == null){

            return false;
        }

        // Compares lengths first, then the built strings, which fills the cache of both builders.
        return this.size == other.length() && StringUtil.sameValue(this.toString(), other.toString());
    }

    public final StrBuilder replaceInRange(String oldValue, String newValue, int startIndex, int count){

        if(oldValue == null){

            throw new ArgumentNullException("The old value cannot be null.");
        }

        if(startIndex < 0 || count < 0 || startIndex > this.size - count){

            throw new ArgumentOutOfRangeException();
        }

        if(oldValue.length() == 0){

            throw new ArgumentRangeException("The old value cannot be zero length.");
        }

        // Copies the window out, runs a string replace on it, and writes the result back in place
        // of the window.
        char[] currentSelection = new char[count];
        System.arraycopy(buffer, startIndex, currentSelection, 0, count);

        String replaced = StringUtil.replace(new String(currentSelection), oldValue, newValue);

        // nothing was replaced in the selected range
        if(StringUtil.sameValue(replaced, new String(currentSelection))){

            return this;
        }
        
        // ensure capacity, move the end if needed, and copy over the new string
        this.ensureCapacity(replaced.length() + (size - count));

        // For example, "aXXb" with startIndex 1, count 2, "XX" to "Y": the window becomes "Y",
        // length 1 < 2. The tail "b" moves from slot 3 to slot 2, "Y" is written at 1, and size =
        // 1 + (4 - 2) = 3.
        if(replaced.length() < count){

            // close the gap
            this.copyChars(startIndex + replaced.length(), this.buffer, startIndex + count, size - startIndex - count);
            

        }else if(replaced.length() > count){

            // When the text grows, the tail shifts right before the window is overwritten, so no
            // tail chars are lost.
            this.copyCharsBuffer(startIndex + replaced.length(), this.buffer, startIndex + count, size - startIndex - count);
            
        }

        this.copyString(startIndex, replaced, 0, replaced.length());
        // New size is the replaced window length plus the chars outside the window.
        this.size = replaced.length() + (size - count);

        return this;
    }

    public final StrBuilder replaceChars(char oldChar, char newChar, int offset, int count){

        if(offset > this.size - count || offset < 0 || count < 0){

            throw new ArgumentOutOfRangeException();
        }

        if(this.cachedString != null){

            // ensureCapacity with the current array length never grows; it only drops the cached
            // string.
            this.ensureCapacity(this.buffer.length);
        }

        // Characters are swapped in place; the length and the rest of the content are unchanged.
        for(int i = offset; i < offset + count; i++){

            if(this.buffer[i] == oldChar){

                this.setCharRaw(i, newChar);
            }
        }

        return this;
    }

    public final StrBuilder replaceAll(String oldValue, String newValue){

        // Covers the whole content; an oldValue that does not occur leaves the builder unchanged.
        return this.replaceInRange(oldValue, newValue, 0, this.size);
    }

    public final StrBuilder replaceAllChars(char oldChar, char newChar){

        return this.replaceChars(oldChar,newChar, 0, this.size);
    }

    // TYPED APPEND METHODS ======================================================

    public final StrBuilder appendInt(int i){

        return appendString(Integer.toString(i));
    }

    public final StrBuilder appendString(String str){

        if(str == null){

            return this;
        }

        // special optimization if i'm appending full string anyway..
        if(this.size == 0 && str.length() < this.maxCapacity && str.length() > this.buffer.length){

            // The builder adopts the string's chars and the string itself as cache instead of
            // copying; the next edit grows or clears them.
            this.size = str.length();
            this.buffer = str.toCharArray();
            this.cachedString = str;
            return this;
        }

        int newLength = this.size + str.length();

        // Grows when there is not enough room, and also when a cached string exists, so that the
        // cache is cleared before the write.
        if(this.cachedString != null || this.buffer.length < newLength){

            this.ensureCapacity(newLength);
        }

        this.copyString(size, str, 0, str.length());
        this.size = newLength;
        return this;
    }

    public final StrBuilder appendLong(long i){

        return this.appendString(Long.toString(i));
    }

    public final StrBuilder appendObject(Object o){

        if(o == null){

            return this;
        }

        // A null object appends nothing; otherwise its toString result is appended.
        return this.appendString(o.toString());
    }

    public final StrBuilder appendCharArray(char[] value){

        if(value == null){

            return this;
        }

        int newLength = this.size + value.length;

        if(this.cachedString != null || this.buffer.length < newLength){

            this.ensureCapacity(newLength);
        }

        this.copyChars(size, value, 0, value.length);
        this.size = newLength;
        return this;
    }

    public final StrBuilder appendCharRange(char[] value, int startIndex, int charCount){

        if (value == null)
        {
            // A null array is accepted only for the empty range 0, 0.
            if (startIndex != 0 || charCount != 0)
                throw new ArgumentNullException("value");
            return this;
        }

        if (charCount < 0 || startIndex < 0 || startIndex > value.length - charCount)
        {
            throw new ArgumentOutOfRangeException();
        }

        int newLength = this.size + charCount;

        // Here ensureCapacity is called unconditionally, so the cache is always cleared.
        this.ensureCapacity(newLength);
        this.copyChars(size, value, startIndex, charCount);
        this.size = newLength;
        return this;
    }

    public final StrBuilder appendChar(char c){

        int newLength = this.size + 1;

        if(this.cachedString != null || this.buffer.length < newLength){

            this.ensureCapacity(newLength);
        }

        // setCharRaw writes at the old size, which the capacity check has just made a valid slot.
        this.setCharRaw(this.size, c);
        this.size = newLength;
        return this;
    }

    public final StrBuilder appendSubstring(String value, int startIndex, int count){

        if(value == null){

            // A null value throws only when startIndex and count are both nonzero; for example
            // (null, 0, 5) returns this unchanged.
            if(startIndex != 0 && count != 0){

                throw new ArgumentNullException("value");
            }

            return this;
        }

        if(count < 0 || startIndex < 0 || startIndex > value.length() - count){

            throw new ArgumentOutOfRangeException();
        }

        int newLength = this.size + count;

        if(this.cachedString != null || this.buffer.length < newLength){

            this.ensureCapacity(newLength);
        }

        this.copyString(size, value, startIndex, count);
        this.size = newLength;
        return this;
    }

    public final StrBuilder appendRepeated(char value, int repeatCount){

        if(repeatCount < 0){

            throw new ArgumentOutOfRangeException();
        }

        // Reserves room for all copies at once. A repeatCount of 0 only clears the cache.
        this.ensureCapacity(this.size + repeatCount);

        for(int i = 0; i < repeatCount; i++){

            // Size advances with each write, so the chars fill consecutive slots after the old
            // content.
            this.setCharRaw(this.size++, value);
        }

        return this;
    }

    public final StrBuilder appendFormat(Provider provider, String format, Object... args){

        // Hands this builder, the provider, the format and the args to StringUtil.formatInto, then
        // returns this.
        StringUtil.formatInto(this, provider, format, args);
        return this;
    }


    // INSERT METHODS

    public final StrBuilder insert(int index, char value){

        // index may equal size to push onto the end
        if(index > size || index < 0){

            throw new ArgumentOutOfRangeException("index");
        }

        int newLength = size + 1;
        ensureCapacity(newLength);

        //move trailer to right amount
        this.copyCharsBuffer(index + 1, this.buffer, index, this.size - index);
        // For example, "ac" with 'b' inserted at 1: 'c' moves to slot 2, 'b' is written at slot 1,
        // and size becomes 3.
        this.setCharRaw(index, value);

        //update size
        this.size++;
        return this;
    }

    public final StrBuilder insert(int index, char[] value){

        return insert(index, new String(value));
    }

    public final StrBuilder insert(int index, double value){

        return insert(index, Double.toString(value));
    }

    public final StrBuilder insert(int index, float value){

        return insert(index, FloatUtils.formatFloat(value));
    } 

    public final StrBuilder insert(int index, int value){

        return insert(index, Integer.toString(value));
    }

    public final StrBuilder insert(int index, long value){

        return insert(index, Long.toString(value));
    }

    public final StrBuilder insert(int index, short value){

        return insert(index, Short.toString(value));
    }

    public final StrBuilder insert(int index, byte value){

        return insert(index, Byte.toString(value));
    }

    public final StrBuilder insert(int index, boolean value){

        return insert(index, Boolean.toString(value));
    }

    public final StrBuilder insert(int index, Object value){

        // Unlike appendObject, a null value is not skipped; calling toString on it throws
        // NullPointerException.
        return insert(index, value.toString());
    }
	
	public final StrBuilder insert(int index, Decimal value){

        return insert(index, value.toString());
    }

    public final StrBuilder insert(int index, char[] value, int startIndex, int count) {
        // Same null rule as appendCharRange: a null array is allowed only with the range 0, 0.
        if (value == null) {
            if (startIndex != 0 || count != 0) {
                throw new ArgumentNullException("value");
            }
            return this;
        }

        if (count < 0 || startIndex < 0 || startIndex > value.length - count) {
            throw new ArgumentOutOfRangeException();
        }

        return insert(index, StringUtil.fromCharRange(value, startIndex, count));
    }

    public final StrBuilder insert(int index, String string){

        // The index may equal size, which appends at the end.
        if (index > this.size || index < 0)
        {
            throw new ArgumentOutOfRangeException();
        }

        // Null or empty text is a no-op and keeps the cached string.
        if (string == null || string.length() == 0)
        {
            // Do nothing
            return this;
        }

        this.ensureCapacity(this.size + string.length());

        // move to right spot
        this.copyCharsBuffer(index + string.length(), this.buffer, index,  this.size - index);

        // Writes the text into the gap opened by the shift; for example, "ad" with "bc" inserted
        // at 1 gives "abcd" and size 4.
        this.copyString(index, string, 0, string.length());
        this.size += string.length();
        return this;
    }

    public final StrBuilder insert(int index, String value, int count){

        if (count < 0) {
            throw new ArgumentOutOfRangeException();
        }

        // A count of 0 also returns unchanged, because the loop below does not run.
        if (value == null || StringUtil.sameValue(value, StringUtil.EMPTY)) {
            return this;
        }

        // inserts the value count times at the same index
        for (int i = 0; i < count; i++) {

            // Each copy lands in front of the previous one at the same index; for example, "ab"
            // inserted twice at 0 into "x" gives "ababx".
            insert(index, value);
        }

        return this;
    }

    public final void setLength(int newValue){

        // The new length may not exceed maxCapacity; a negative length is rejected too.
        if (newValue < 0 || newValue > this.maxCapacity){
            throw new ArgumentOutOfRangeException();
        }

        int oldLength = this.size;

        if (newValue == oldLength)
        {
            // Nothing to do
            return;
        }

        if (newValue < oldLength)
        {
            // Truncate this StrBuilder to a prefix of length 'newValue'
            this.ensureCapacity(newValue);
            this.size = newValue;
            return;

        }
        
        // Lengthen to the requested size by filling in the extra characters with 0
        this.appendRepeated('\0', newValue - oldLength);
    }

    public final String substring(int startIndex, int count){

        if (startIndex < 0 || count < 0 || startIndex > this.size - count)
        {
            throw new ArgumentOutOfRangeException();
        }

        // Builds and caches the full string first; for the whole range that cached instance is
        // returned directly.
        String str = this.toString();

        if (startIndex == 0 && count == this.size)
        {
            return str;
        }


        return StringUtil.substring(str, startIndex, count);
    }

    public final StrBuilder appendFormatted(String format, Object... args){

        return this.appendFormat(null, format, args);
    }

    @Override
    public final String toString(){

        // Empty content returns StringUtil.EMPTY without filling the cache.
        if(size == 0){

            return StringUtil.EMPTY;
        }

        if (this.cachedString == null)
        {
            // A full array is converted whole; otherwise only the first size chars are used.
            this.cachedString = (this.buffer.length == this.size) ? new String(this.buffer) : new String(this.buffer, 0, this.size);
        }

        return this.cachedString;
    }

    @Override
    public final boolean equals(Object other){

        if(this == other){

            return true;
        }

        // The exact class check rejects null and any other type; StrBuilder is final, so this
        // matches instanceof.
        if(other == null || other.getClass() != StrBuilder.class){

            return false;
        }

        StrBuilder b = (StrBuilder) other;

        return this.contentEquals(b);
    }

    @Override
    public final int hashCode(){

        // only the used part of the buffer takes part, matching equals
        return (31 * this.size) + ((this.buffer != null) ? Arrays.hashCode(Arrays.copyOf(this.buffer, this.size)) : 0);
    }
}
