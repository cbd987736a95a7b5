/*
 * Wraps plain Java arrays of one or more dimensions as fixed-size, list-like groups, and provides
 * static helpers to create, copy, clear, reverse and search arrays. wrapInternal picks VectorArray
 * for rank 1 or MultiDimArray otherwise, and each wrapper measures its array once into an
 * ArrayInfo holding rank, element type, per-dimension upper bounds and total count. Reads and
 * writes go either through a flat index (getRaw/setRaw) or through per-dimension indices
 * (getAtIndices/setIndexed). Both walk the nested arrays with the object accessor and touch the
 * last level with the element-type accessor. Iteration uses SingleDimIterator or MultiDimIterator,
 * where hasNext must be called before next or setCurrent.
 */
package app.bytes.util;

import app.buffer.arrays.ArrayAccessor;
import app.dictionary.Equivalence;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.IList;
import app.collections.buffer.ResettableIterator;
import app.collections.buffer.TypedIterable;
import app.system.props.TypeMatcher;
import app.util.hash.OrderedValue;
import app.util.hash.ValueConverter;

import java.lang.reflect.Array;
import java.util.Iterator;

public abstract class Group implements CopyableBuffer, TypedIterable, IList, ProxyBypass {

	/**
	 * Shape of a wrapped array, computed once when it is wrapped; lengths holds each dimension's
	 * upper bound (length minus one), and -1 for dimensions never reached.
	 */
	private static final class ArrayInfo {
		private final int rank;
		private final Class<?> elementType;
		private final int[] lengths;
		private final long totalLength;


		/**
		 * Counts array levels in i; without trailing, the element type becomes the innermost
		 * component, so int[][] gives i=2 and int. With trailing, the walk stops at the requested
		 * rank, so Object[][] at rank 1 keeps Object[] as the element type.
		 */
		private ArrayInfo(Object array, int rank, boolean trailing) {
			Class<?> descent = array.getClass().getComponentType();
			Class<?> current = null;
			int i = 0;

			// Walks down to the innermost element type, or stops at the given rank when trailing.
			while (true) {
				if (descent == null) {
					descent = current;
					break;
				}

				++i;
				Class<?> next = descent.getComponentType();
				if (trailing && i == rank) {
					break;
				}

				current = descent;
				descent = next;
			}

			// A non-array object leaves i at 0, and a rank deeper than the actual nesting is
			// rejected before any lengths are read.
			if (i == 0) {
				throw new ArgumentRangeException("Array required");
			} else if (rank > i) {
				throw new ArgumentRangeException("Required arrays dimension doesn't match to actual", "rank");
			} else {
				this.rank = rank;
				this.elementType = descent;
				this.lengths = new int[rank];

				for (int k = 0; k < rank; ++k) {
					this.lengths[k] = -1;
				}

				Object chunk = array;
				ArrayAccessor objectComponent = ArrayAccessor.getObjectAccessor();
				ArrayAccessor elementComponent = ArrayAccessor.forType(this.elementType);

				// Measures only the first sub-array at each level: for int[3][4] dim 0 gives 3
				// (stored 2), then arr[0] gives 4 (stored 3), total 12.
				int dim = 0;
				int total = 1;
				// Reaching a null sub-array while not trailing ends this loop and falls through to
				// the jagged-array error.
				while (chunk != null || trailing) {
					boolean descend = rank - 1 > dim;
					int len;
					if (descend) {
						len = objectComponent.length(chunk);
					} else {
						len = elementComponent.length(chunk);
					}

					total *= len;
					// Once the running product hits zero, measuring stops, so deeper dimensions
					// keep -1 and report length 0.
					if (total != 0) {
						len--;
						this.lengths[dim] = len;
						if (descend) {
							chunk = getElementAt(objectComponent, chunk, 0);
							dim++;
							continue;
						}
					}

					this.totalLength = total;
					return;
				}

				throw new ArgumentRangeException("Jagged array not expected", "array");
			}
		}
	}

	interface IndexSwapper {
		void swap(int i, int j);
	}

	/**
	 * Walks a contiguous range of flat indices; position starts one before start and is advanced
	 * by hasNext, so next and setCurrent act on the element hasNext just moved to.
	 */
	static final class SingleDimIterator implements SettableIterator {

		private final Group array;
		private int start;
		private int position;
		private int end;
		private boolean finished;


		private SingleDimIterator(SingleDimIterator other) {
			this.array = other.array;
			this.start = other.start;
			this.position = other.position;
			this.end = other.end;
			this.finished = other.finished;
		}


		public SingleDimIterator(Group array, int start, int count) {
			this.array = array;
			this.start = start;
			// end is inclusive: start 2 with count 3 gives end 4 and visits 2, 3, 4; count 0 makes
			// end < start, so reset marks it finished at once.
			this.end = start + count - 1;
			reset();
		}


		private void checkState() {
			if (this.position < this.start) {
				throw new InvalidStateException("Enumeration has not started.");
			} else if (this.finished) {
				throw new InvalidStateException("Enumeration has already ended");
			}
		}

		@Override
		public Object get() {
			// Copies the full cursor state so the copy advances independently of this iterator.
			SingleDimIterator result = new SingleDimIterator(this);
			return result;
		}

		@Override
		public boolean hasNext() {
			if (this.finished) {
				return false;
			}

			// Advancing happens here rather than in next; calling next twice without hasNext
			// returns the same element.
			boolean finish = ++this.position > this.end;
			this.finished = finish;
			return !finish;
		}

		@Override
		public Object next() {
			checkState();
			return this.array.getRaw(this.position);
		}

		@Override
		public void remove() {
			throw new NotSupportedException("Collection was of a fixed size.");
		}

		@Override
		public void reset() {
			int pos = this.start;
			this.position = pos - 1;
			this.finished = this.start > this.end;
		}

		@Override
		public void setCurrent(Object value) {
			checkState();
			this.array.setRaw(value, this.position);
		}
	}

	/**
	 * Keeps a per-dimension index vector in step with the flat position, so reads and writes go
	 * straight through getAtIndices and setIndexed.
	 */
	static final class MultiDimIterator implements SettableIterator, ResettableIterator, ProxyBypass, Cloneable {

		private final Group array;
		private int end;
		private int position;
		private int start;
		private boolean finished;
		private int[] indices;


		private MultiDimIterator(MultiDimIterator other) {
			this.array = other.array;
			this.end = other.end;
			this.position = other.position;
			this.start = other.start;
			this.finished = other.finished;
			// The index vector is cloned, otherwise the copy and the original would move the same
			// cursor.
			this.indices = other.indices.clone();
		}


		MultiDimIterator(Group array, int start, int count) {
			this.array = array;
			this.start = start;
			this.end = start + count - 1;
			this.indices = new int[array.getRank()];
			reset();
		}


		private void checkState() {
			if (this.position < this.start) {
				throw new InvalidStateException("Enumeration has not started");
			} else if (this.finished) {
				throw new InvalidStateException("Enumeration has already ended");
			}
		}

		@Override
		public Object get() {
			MultiDimIterator result = new MultiDimIterator(this);
			return result;
		}

		@Override
		public boolean hasNext() {
			if (this.finished) {
				return false;
			}
			if (++this.position > this.end) {
				this.finished = true;
				return !this.finished;
			}

			int rank = this.array.getRank();
			int k = this.indices.length - 1;
			// Bumps the last dimension first; the loop below propagates overflow like an odometer.
			this.indices[this.indices.length - 1]++;

			// Carries overflowing indices into the next higher dimension.
			while (k >= 0) {
				// For lengths [3,4], (0,3) becomes (0,4); 4 exceeds upper bound 3, so dimensions
				// from k on reset to 0 and the outer one increments, giving (1,0).
				if (this.indices[k] > this.array.getUpperBound(k)) {
					// Overflow in the outermost dimension means every element has been visited.
					if (k == 0) {
						this.finished = true;
						this.indices[0] = this.array.getLowerBound(0);
						break;
					}

					for (int i = k; i < rank; ++i) {
						this.indices[i] = this.array.getLowerBound(i);
					}

					++this.indices[k - 1];
				}

				--k;
			}

			return !this.finished;
		}

		@Override
		public Object next() {
			checkState();
			return this.array.getAtIndices(this.indices);
		}

		@Override
		public void remove() {
			throw new NotSupportedException("Collection was of a fixed size.");
		}

		@Override
		public void reset() {
			this.position = this.start - 1;
			// One-element array so divRem can hand back the remainder, which feeds the next
			// dimension.
			int[] iStart = new int[] {this.start};
			int total = 1;

			for (int i = 0; i < this.array.getRank(); ++i) {
				total *= this.array.getLength(i);
			}

			// Each outer index is the quotient by its row stride, the product of the deeper lengths.
			int stride = total;
			for (int i = 0; total != 0 && i < this.array.getRank() - 1; ++i) {
				stride /= this.array.getLength(i);
				// For lengths [3,4] and start 5: stride 4, so the outer index is 1 and remainder 1
				// is left for the last dimension.
				this.indices[i] = MathUtil.divRem(iStart[0], stride, iStart);
			}

			int last = this.array.getLength(this.indices.length - 1);
			// Set one below the target because the first hasNext increments it; start 5 then lands
			// on (1,1).
			this.indices[this.indices.length - 1] = iStart[0] - 1;
			// Any zero-length dimension makes total zero, so the iterator starts finished.
			this.finished = total * last == 0 || this.start > this.end;
		}

		@Override
		public void setCurrent(Object value) {
			checkState();
			this.array.setIndexed(value, this.indices);
		}
	}

	/**
	 * Holds the raw array, its measured shape and the accessor for its element type; all three are
	 * fixed for the wrapper's lifetime.
	 */
	static abstract class WrappedArray extends Group {
		private final Object array;
		private final ArrayInfo info;
		private final ArrayAccessor accessor;


		WrappedArray(Object array, int rank, boolean trailing) {
			this(array, new ArrayInfo(array, rank, trailing));
		}

		private WrappedArray(Object array, ArrayInfo info) {
			this.array = array;
			this.info = info;
			this.accessor = ArrayAccessor.forType(info.elementType);
		}


		@Override
		protected final ArrayInfo getInfo() {
			return this.info;
		}

		@Override
		protected final ArrayAccessor getAccessor() {
			return this.accessor;
		}

		@Override
		protected final Object getData() {
			return this.array;
		}

		@Override
		public Iterator iterator() {
			return super.resettableIterator();
		}
	}

	static final class VectorArray extends WrappedArray {
		private VectorArray(Object array, boolean trailing) {
			super(array, 1, trailing);
		}

		@Override
		protected SettableIterator getEnumerator(int start, int count) {
			SingleDimIterator result = new SingleDimIterator(this, start, count);
			return result;
		}

		/**
		 * Reads directly at the first index; a rank-1 wrapper ignores any further indices.
		 */
		@Override
		protected final Object getAtIndices(int... indices) {
			int index = indices[0];
			return getElementAt(getAccessor(), getData(), index);
		}

		@Override
		protected final void setIndexed(Object value, int... indices) {
			int index = indices[0];
			Class<?> elementType = getInfo().elementType;
			// Null cannot be stored in a primitive slot, so it becomes that type's default value
			// instead.
			if (value == null && elementType.isPrimitive()) {
				value = ValueConverter.defaultValue(elementType);
			}

			// Only values headed for primitive or boxed element types are type-checked here;
			// mismatches for other reference types surface from the store itself.
			if (value != null && !TypeMatcher.isAssignableLoose(value.getClass(), elementType) && (elementType.isPrimitive() || TypeMatcher.toPrimitive(elementType) != null)) {
				throw new ArgumentRangeException("Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");
			}

			try {
				setElement(getAccessor(), getData(), index, value);
			} catch (ArgumentOutOfRangeException e) {
				throw e;
			} catch (Exception e) {
				throw new InvalidCastException("Cannot save value in this array");
			}
		}

		@Override
		protected final Object getRaw(int index) {
			return getAtIndices(index);
		}

		@Override
		protected final void setRaw(Object value, int index) {
			setIndexed(value, index);
		}
	}

	static final class MultiDimArray extends WrappedArray {
		private MultiDimArray(Object array, int rank, boolean trailing) {
			super(array, rank, trailing);
		}


		/**
		 * Row-major decoding, last dimension fastest: for lengths [3,4], flat 7 gives 7%4=3 and
		 * then 1%3=1, so [1,3].
		 */
		private int[] toIndices(int flat) {
			ArrayInfo info = getInfo();
			int[] indices = new int[info.rank];

			for (int i = info.rank - 1; i >= 0; --i) {
				int len = getLength(i);
				indices[i] = flat % len;
				flat /= len;
			}

			return indices;
		}

		@Override
		protected final SettableIterator getEnumerator(int start, int count) {
			MultiDimIterator result = new MultiDimIterator(this, start, count);
			return result;
		}

		@Override
		protected final Object getAtIndices(int... indices) {
			// Unlike the base version, this refuses index vectors whose length differs from the
			// rank.
			if (getInfo().rank != indices.length) {
				throw new ArgumentRangeException("Indices length does not match the array rank.");
			}

			Object current = getData();
			int i = 0;

			for (int count = indices.length; i < count; ++i) {
				// Every level but the last holds sub-arrays and is read as objects; only the
				// innermost level uses the element accessor.
				ArrayAccessor component = i == count - 1 ? getAccessor() : ArrayAccessor.getObjectAccessor();
				current = getElementAt(component, current, indices[i]);
			}

			return current;
		}

		@Override
		protected final Object getRaw(int index) {
			return getAtIndices(toIndices(index));
		}

		@Override
		protected final void setRaw(Object value, int index) {
			setIndexed(value, toIndices(index));
		}
	}


	private Group() {
	}


	// Swaps two elements through the generic accessors.
	static void swapElements(Group array, int first, int second) {
		// The second element is read with bounds checking before anything is overwritten, so a bad
		// index fails before the first slot changes.
		Object tmp = array.getRaw(first);
		array.setRaw(array.getWithLowerBound(second), first);
		array.setRaw(tmp, second);
	}

	// Swaps two elements directly in the backing object array.
	static void swapReferences(Group array, int first, int second) {
		// Works on the backing Object[] directly, bypassing the accessors and value conversion.
		Object o = getArray(array);
		Object[] items;
		if (o instanceof Object[]) {
			items = (Object[]) o;
		} else {
			items = null;
		}

		Object tmp = items[first];
		items[first] = items[second];
		items[second] = tmp;
	}


	/**
	 * Checks arguments in a fixed order (nulls, negative values, range fit, rank) before copying;
	 * both groups must have equal rank.
	 */
	public static void copy(Group src, int srcIndex, Group dst, int dstIndex, int length) {
		if (src == null) {
			throw new ArgumentNullException("sourceArray");
		} else if (dst == null) {
			throw new ArgumentNullException("destinationArray");
		} else if (length < 0) {
			throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
		} else if (srcIndex < 0) {
			throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
		} else if (dstIndex < 0) {
			throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
		} else if (srcIndex > src.getCount() - length) {
			throw new ArgumentRangeException("length");
		} else if (dstIndex > dst.getCount() - length) {
			String msg = StringUtil.concatStrings("Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds");
			throw new ArgumentRangeException(msg, StringUtil.EMPTY);
		} else if (src.getRank() != dst.getRank()) {
			throw new RankException("Arrays must be of same size.");
		} else {
			Class<?> srcObj = src.getInfo().elementType;
			Class<?> dstObj = dst.getInfo().elementType;

			// Elements implementing OrderedValue are never block-copied; each is replaced by its
			// produce() result during the copy.
			boolean isGroup = OrderedValue.class.isAssignableFrom(srcObj);
			if (isGroup || src.getRank() != 1 || !tryArrayCopy(src, srcIndex, dst, dstIndex, length)) {
				// Overlapping ranges of the same array go through a temporary copy.
				if (ObjectHelper.isSameReference(getArray(src), getArray(dst)) && overlaps(srcIndex, dstIndex, length)) {
					Group tmp = newArray(ValueConverter.getTypeInfo(srcObj), length);
					// produce() is applied only on the first pass, so each element is produced
					// once.
					copyElements(src, srcIndex, tmp, 0, length, isGroup);
					Group intermediate = tmp;
					copyElements(intermediate, 0, dst, dstIndex, length, false);
				} else {
					copyElements(src, srcIndex, dst, dstIndex, length, isGroup);
				}

			}
		}
	}

	private static boolean overlaps(int first, int second, int length) {
		// Equal indices count as no overlap, since copying a range onto itself forward is
		// harmless.
		return first < second && first + length > second || second < first && second + length > first;
	}

	private static boolean tryArrayCopy(Group src, int srcIndex, Group dst, int dstIndex, int length) {
		// System.arraycopy is used only when the element types are strictly assignable; otherwise
		// the caller falls back to element-wise copying.
		boolean ok = TypeMatcher.isAssignableStrict(src.getInfo().elementType, dst.getInfo().elementType);
		if (ok) {
			System.arraycopy(getArray(src), srcIndex, getArray(dst), dstIndex, length);
			return true;
		} else {
			return false;
		}
	}

	private static void copyElements(Group src, int srcIndex, Group dst, int dstIndex, int length, boolean values) {
		try {
			if (values) {
				for (int i = 0; i < length; ++i) {
					dst.setRaw(((OrderedValue)src.getRaw(srcIndex + i)).produce(), dstIndex + i);
				}
			} else {
				for (int i = 0; i < length; ++i) {
					dst.setRaw(src.getRaw(srcIndex + i), dstIndex + i);
				}
			}

		} catch (Exception e) {
			Class<?> srcType = src.getInfo().elementType;
			Class<?> dstType = dst.getInfo().elementType;
			if (srcType.equals(Object.class)) {
				throw new InvalidCastException();
			} else {
				RuntimeType srcObj = ValueConverter.getTypeInfo(srcType);
				RuntimeType dstObj = ValueConverter.getTypeInfo(dstType);
				throw new ArrayTypeException(StringUtil.formatString("sourceArray and destinationArray are of incompatible types (Types: source={0};  target={1})", srcObj.getFullName(), dstObj.getFullName()));
			}
		}
	}

	public static void copyAll(Group src, Group dst, int length) {
		if (src == null) {
			throw new ArgumentNullException("sourceArray");
		} else if (dst == null) {
			throw new ArgumentNullException("destinationArray");
		} else {
			// Starts both copies at the lower bound of dimension 0, which getLowerBound reports as
			// 0.
			copy(src, src.getLowerBound(0), dst, dst.getLowerBound(0), length);
		}
	}

	public static Group newArray(RuntimeType elementType, int length) {
		return createArray(elementType, length);
	}

	/**
	 * Read failures become IndexOutOfRangeException, while setElement turns the same fault into
	 * ArgumentOutOfRangeException.
	 */
	private static Object getElementAt(ArrayAccessor accessor, Object array, int index) {
		try {
			return accessor.get(array, index);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array", e);
		}
	}

	public static void clearRange(Group array, int index, int count) {
		if (array == null) {
			throw new ArgumentNullException("array");
		} else if (count < 0) {
			throw new IndexOutOfRangeException("Non-negative number required.");
		} else {
			int lower = array.getLowerBound(0);
			if (index < lower) {
				throw new IndexOutOfRangeException("index < lower bound");
			}

			// Converts the caller's index to zero-based before checking that index + count fits
			// within the total count.
			index -= lower;
			if (index > array.getCount() - count) {
				throw new IndexOutOfRangeException("index + length > size");
			}

			// Writes a freshly obtained default value into each slot of the range, using the
			// single- or multi-dimensional iterator as the group's rank dictates.
			SettableIterator iter = array.getEnumerator(index, count);
			Class<?> elementType = array.getInfo().elementType;

			while (iter.hasNext()) {
				iter.setCurrent(ValueConverter.defaultValue(elementType));
			}

		}
	}

	public static Group createArray(RuntimeType elementType, int... lengths) {
		if (elementType == null) {
			throw new ArgumentNullException("elementType");
		} else if (lengths == null) {
			throw new ArgumentNullException("lengths");
		} else if (lengths.length > 32) {
			throw new TypeLoadException("Array has too many dimensions.");
		} else if (elementType.isSameType(ValueConverter.getTypeInfo(Void.TYPE))) {
			throw new NotSupportedException("Array type can not be void");
		} else {
			return createArrayInternal(elementType, lengths, null);
		}
	}

	private static Group createArrayInternal(RuntimeType elementType, int[] lengths, int[] lowerBounds) {
		if (lowerBounds != null) {
			throw new NotImplementedException("Not implemented yet");
		} else if (lengths == null) {
			throw new ArgumentNullException("lengths");
		} else if (lengths.length <= 0) {
			throw new ArgumentRangeException("Arrays must contain >= 1 elements.");
		} else if (lengths.length > 32) {
			throw new TypeLoadException("Array has too many dimensions.");
		} else {
			int i = 0;

			while (true) {
				if (i >= lengths.length) {
					int arrayElementDepth = 0;

					// Counts how deeply the element type itself is an array type; a nonzero depth
					// means the wrapper must stop at the requested rank instead of descending into
					// element arrays.
					for (Class<?> current = elementType.getJavaClass().getComponentType(); current != null; current = current.getComponentType()) {
						++arrayElementDepth;
					}

					int length = lengths.length;
					Class<?> ec = elementType.getJavaClass();
					// For element type int[] and lengths [5], this builds an int[5][] whose
					// element type stays int[] because trailing is set.
					Object arr = length > 1 ? Array.newInstance(ec, lengths) : Array.newInstance(ec, lengths[0]);
					Group vector = wrapDimensional(arr, lengths.length, arrayElementDepth > 0);
					// New arrays of primitive elements already hold defaults, so this matters for
					// element types whose default is non-null.
					vector.fillDefaults();
					return vector;
				}

				if (lengths[i] < 0) {
					throw new ArgumentOutOfRangeException("lengths[" + i + "]", "Non-negative number required.");
				}

				++i;
			}
		}
	}

	public static void reverse(Group array, int index, int length) {
		if (array == null) {
			throw new ArgumentNullException("array");
		} else if (array.getRank() > 1) {
			throw new RankException("Only single dimension arrays are supported.");
		} else if (index >= array.getLowerBound(0) && length >= 0) {
			// The range must end within the array: index 3 with length 3 on five elements fails
			// because 3 > 4 + 1 - 3.
			if (index > array.getUpperBound(0) + 1 - length) {
				throw new ArgumentRangeException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
			} else {
				int end = length + index - 1;
				Object[] reference = null;
				Object o = getArray(array);
				if (o instanceof Object[]) {
					reference = (Object[])o;
				}

				Object tmp;
				if (reference != null) {
					// Swaps from both ends toward the middle: index 0 with length 5 swaps (0,4)
					// and (1,3), leaving slot 2 in place.
					while (index < end) {
						tmp = reference[index];
						reference[index] = reference[end];
						reference[end] = tmp;
						++index;
						--end;
					}

				} else {
					Object data = getArray(array);
					// Arrays that are not Object[] are reversed pair by pair through an
					// IndexSwapper.
					IndexSwapper swapper = data instanceof Object[] ? new EventForwarder(array) : new ChangeListener(array);

					while (index < end) {
						swapper.swap(index, end);
						++index;
						--end;
					}

				}
			}
		} else {
			String param = index < 0 ? "index" : "length";
			throw new ArgumentOutOfRangeException(param, "Non-negative number required.");
		}
	}

	public static <T> int indexOf(T[] array, T value) {
		if (array == null) {
			throw new ArgumentNullException("array");
		} else {
			Group wa = wrap((Object)array);
			return indexOfRange(array, value, 0, wa.getCount());
		}
	}

	public static <T> int indexOfRange(T[] array, T value, int startIndex, int count) {
		if (array == null) {
			throw new ArgumentNullException("array");
		} else {
			Group wa = wrap(array);
			// The last condition equals startIndex + count > length: five elements with start 3
			// and count 3 give 2 > 1 and fail.
			if (count < 0 || startIndex < wa.getLowerBound(0) || startIndex - 1 > wa.getUpperBound(0) - count) {
				String name = count < 0 ? "count" : "startIndex";
				String message = count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection." : "Index was out of range. Must be non-negative and less than the size of the collection.";
				throw new ArgumentOutOfRangeException(name, message);
			} else {
				int index = startIndex;
				int e = startIndex + count;

				// Compares with the default equivalence and returns the first match in the range,
				// or -1 if none.
				Equivalence equivalence = new Equivalence.DefaultEquivalence<>();
				while (index < e) {
					if (equivalence.areEqual(array[index], value)) {
						return index;
					}

					++index;
				}

				return -1;
			}
		}
	}

	public static Group wrap(Object array) {
		return wrapInternal(array, 1, false);
	}

	public static Group wrapRanked(Object array, int rank) {
		return wrapInternal(array, rank, false);
	}

	public static Group wrapDimensional(Object array, int rank, boolean trailing) {
		return wrapInternal(array, rank, trailing);
	}

	private static WrappedArray wrapInternal(Object array, int rank, boolean trailing) {
		// A null array yields null rather than an exception, so callers must check the result.
		if (array == null) {
			return null;
		} else if (rank <= 0) {
			throw new ArgumentRangeException("Incorrect dimension of array", "rank");
		} else if (rank == 1) {
			return new VectorArray(array, trailing);
		} else {
			return new MultiDimArray(array, rank, trailing);
		}
	}

	private static void setElement(ArrayAccessor accessor, Object array, int index, Object value) {
		try {
			// Array store failures become InvalidCastException; out-of-range indices become
			// ArgumentOutOfRangeException.
			accessor.set(array, index, value);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new ArgumentOutOfRangeException("index is outside the range of valid indexes for the current Array", e);
		} catch (ArrayStoreException e) {
			throw new InvalidCastException(e.getMessage());
		}
	}

	public static Object getArray(Group array) {
		if (array == null) {
			throw new ArgumentNullException("array is null");
		} else {
			return array.getData();
		}
	}

	public int getCount() {
		// The total was computed as an int product in ArrayInfo, so this cast loses nothing.
		return (int) getInfo().totalLength;
	}

	@Override
	public boolean isReadOnly() {
		return true;
	}

	@Override
	public int size() {
		return getCount();
	}

	@Override
	public void clear() {
		int lower = getLowerBound(0);
		Group.clearRange(this, lower, this.size());
	}

	@Override
	public Object getItem(int index) {
		// Bounds are zero-based, and the rank is checked only after the index passes.
		if (index < this.getCount() && index >= 0) {
			if (this.getRank() > 1) {
				throw new ArgumentRangeException("Only single dimension arrays are supported.");
			} else {
				return this.getRaw(index);
			}
		} else {
			throw new ArgumentOutOfRangeException("index");
		}
	}

	@Override
	public void set(int index, Object value) {
		if (index < this.getCount() && index >= 0) {
			if (this.getRank() > 1) {
				throw new ArgumentRangeException("Only single dimension arrays are supported.");
			} else {
				this.setRaw(value, index);
			}
		} else {
			throw new ArgumentOutOfRangeException("index");
		}
	}

	@Override
	public void removeAt(int index) {
		throw new NotSupportedException("Collection was of a fixed size.");
	}

	@Override
	public int add(Object value) {
		throw new NotSupportedException("Collection was of a fixed size.");
	}

	@Override
	public void remove3(Object value) {
		throw new NotSupportedException("Collection was of a fixed size.");
	}

	@Override
	public void copyTo(Group array, int destIndex) {
		if (array == null) {
			throw new ArgumentNullException("array");
		} else if (this.getRank() > 1) {
			throw new RankException("Only single dimension arrays are supported.");
		} else if (this.getLength(0) + destIndex > array.getLowerBound(0) + array.getLength(0)) {
			throw new ArgumentRangeException(StringUtil.concatStrings("Destination array was not long ", "enough. Check destIndex and length, and the array's ", "lower bounds."));
		} else if (array.getRank() > 1) {
			throw new RankException("Only single dimension arrays are supported.");
		} else if (destIndex < 0) {
			throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
		} else {
			copy(this, this.getLowerBound(0), array, destIndex, this.getLength(0));
		}
	}

	@Override
	public ResettableIterator resettableIterator() {
		// Spans every element; the concrete wrapper picks the single- or multi-dimensional
		// iterator.
		return getEnumerator(0, size());
	}

	protected abstract Object getData();

	protected abstract ArrayAccessor getAccessor();

	@Override
	public Iterator iterator() {
		return resettableIterator();
	}

	@Override
	public boolean contains(Object value) {
		if (this.getRank() > 1) {
			throw new RankException("Only single dimension arrays are supported.");
		} else {
			int i = 0;

			// Scans by flat index with null-safe equality and stops at the first match.
			for (int l = this.getCount(); i < l; ++i) {
				if (ObjectHelper.equalsNullSafe(this.getRaw(i), value)) {
					return true;
				}
			}

			return false;
		}
	}

	protected abstract ArrayInfo getInfo();

	protected abstract SettableIterator getEnumerator(int start, int count);

	protected Object getRaw(int index) {
		return getElementAt(this.getAccessor(), this.getData(), index);
	}

	@Override
	public void insert(int index, Object value) {
		throw new NotSupportedException("Collection was of a fixed size.");
	}

	public int getLowerBound(int dimension) {
		if (dimension < 0) {
			throw new IndexOutOfRangeException("dimension is less than zero");
		} else if (dimension >= this.getRank()) {
			throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
		} else {
			// Every dimension starts at 0; the dimension argument is only checked for range.
			return 0;
		}
	}

	public int getUpperBound(int dimension) {
		if (dimension < 0) {
			throw new IndexOutOfRangeException("dimension is less than zero");
		} else if (dimension >= this.getRank()) {
			throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
		} else {
			return this.getInfo().lengths[dimension];
		}
	}

	public int getLength(int dimension) {
		if (dimension < 0) {
			throw new IndexOutOfRangeException("dimension is less than zero");
		} else if (dimension >= this.getRank()) {
			throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
		} else {
			// A dimension left at -1 because an earlier dimension was empty reports length 0.
			return this.getInfo().lengths[dimension] + 1;
		}
	}

	/**
	 * Same nested walk as MultiDimArray.getAtIndices but without checking the index count against
	 * the rank.
	 */
	protected Object getAtIndices(int... indices) {
		Object current = getData();
		int last = indices.length - 1;

		for (int i = 0; i < last; ++i) {
			current = getElementAt(ArrayAccessor.getObjectAccessor(), current, indices[i]);
		}

		return getElementAt(getAccessor(), current, indices[last]);
	}

	public Object getWithLowerBound(int index) {
		if (getRank() != 1) {
			throw new ArgumentRangeException("Array was not a one-dimensional array.");
		} else if (index >= getLowerBound(0) && index <= getUpperBound(0)) {
			return this.getRaw(index);
		} else {
			throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array");
		}
	}

	public void setItem(Object item, int index) {
		if (getRank() != 1) {
			throw new ArgumentRangeException("Array was not a one-dimensional array.");
		} else if (index >= getLowerBound(0) && index <= getUpperBound(0)) {
			// Converts to a zero-based index before writing through setRaw.
			setRaw(item, index - getLowerBound(0));
		} else {
			throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array");
		}
	}

	@Override
	public Object get() {
		// Copies only rank-1 arrays: a new array of the same element type and length, filled
		// through copyTo.
		if (getRank() > 1) {
			throw new NotImplementedException();
		} else {
			ArrayInfo meta = getInfo();
			Class<?> type = meta.elementType;
			RuntimeType runtimeType = ValueConverter.getTypeInfo(type);
			int length = (int) meta.totalLength;
			Group array = newArray(runtimeType, length);
			copyTo(array, 0);
			return array;
		}
	}

	// Replaces null slots with the element type's default value.
	public void fillDefaults() {
		// Only null slots are replaced; when the element type's default is itself null, nothing is
		// written.
		SettableIterator iter = getEnumerator(0, getCount());
		Class<?> elementType = getInfo().elementType;
		Object first = ValueConverter.defaultValue(elementType);
		if (first != null) {
			// The first element reuses the default already fetched for the null test; each later
			// slot gets a freshly obtained default.
			if (iter.hasNext() && iter.next() == null) {
				iter.setCurrent(first);
			}

			while (iter.hasNext()) {
				Object value = ValueConverter.defaultValue(elementType);
				if (iter.next() == null) {
					iter.setCurrent(value);
				}
			}
		}
	}

	/**
	 * Rank-specific wrappers override this; the base version only throws.
	 */
	protected void setRaw(Object value, int index) {
		throw new InvalidStateException("Array was not a one-dimensional array.");
	}

	protected void setIndexed(Object value, int... indices) {
		Class<?> elementType = getInfo().elementType;
		// Applies the same null-to-default and widening rules as VectorArray.setIndexed, then
		// walks sub-arrays for all but the last index.
		if (value == null && elementType.isPrimitive()) {
			value = ValueConverter.defaultValue(elementType);
		}

		if (value != null && !TypeMatcher.isAssignableLoose(value.getClass(), elementType) && (elementType.isPrimitive() || TypeMatcher.toPrimitive(elementType) != null)) {
			throw new ArgumentRangeException("Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");
		}

		Object parent = getData();

		int i;
		for (i = 0; i < indices.length - 1; ++i) {
			parent = getElementAt(ArrayAccessor.getObjectAccessor(), parent, indices[i]);
		}

		try {
			setElement(getAccessor(), parent, indices[i], value);
		} catch (ArgumentOutOfRangeException e) {
			throw e;
		} catch (Exception e) {
			throw new InvalidCastException("Cannot save value in this array");
		}
	}

	@Override
	public Object self() {
		return this;
	}

	public int getRank() {
		return this.getInfo().rank;
	}

	/**
	 * Adds writing at the current position to a resettable iterator; valid only after hasNext has
	 * returned true.
	 */
	interface SettableIterator extends ResettableIterator, ProxyBypass, Cloneable {
		void setCurrent(Object value);
	}
}
