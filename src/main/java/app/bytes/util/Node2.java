/*
 * Keeps one registry, shared across the process and keyed by Java class, of converters that map
 * numeric values to symbol names, and answers lookups against it. Converters are added through
 * register. When getConverter finds no entry for a class, it loads that class by name, which gives
 * the class's static initializer a chance to register, and then throws IllegalStateException if
 * the class is still missing. nameOf, containsName, containsValueOf, hasValue and describe all
 * reach a converter through getConverter. EnumConverter names only exact matches, while
 * FlagsConverter breaks a value into the named bits it contains.
 */
package app.bytes.util;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import app.util.hash.ValueConverter;

/**
 * Base for enum-like value types. Keeps a registry of converters
 * that translate the numeric values of a registered class into
 * symbol names.
 */
public abstract class Node2
extends ResultProvider<Node2>
{
	public static final char[] DELIMITERS = {','};
	
	public static abstract class TypeConverter2
	{
	    private final Class<?> type;
	    private final Class<? extends Number> numberType;
	    /**
	     * A TreeMap keyed by value, so iteration runs in ascending signed order. FlagsConverter
	     * depends on this order when it peels bits off a value.
	     */
	    protected final ValueMap valueMap;
	
	    protected TypeConverter2(
	    	Class<?> cls, 
	    	Class<? extends Number> vt)
	    {
	        this.type = cls;
	        this.numberType = vt;
	        this.valueMap = new ValueMap();
	    }
	    
	    public final Class<?> getType()
	    {
	        return type;
	    }
	    
	    protected abstract String formatValue(long value);
	    
	    public final Class<? extends Number> getNumberType()
	    {
	        return numberType;
	    }
	
	    /**
	     * The map is keyed by the value, so registering a second name for the same value replaces
	     * the first.
	     */
	    protected final void addValue(String name, long value)
	    {
	        valueMap.put(value, name);
	    }

		@SuppressWarnings("serial")
		public static class ValueMap
		extends TreeMap<Long,String>
		{
			protected ValueMap()
			{
				super();
			};
		}
	}
	@SuppressWarnings("serial")
	public static class ConverterMap
		extends ConcurrentHashMap<Class<?>, TypeConverter2>
	{
		protected ConverterMap()
		{
			super();
		}
	}
	/**
	 * A concurrent map, so register calls made from class initializers on different threads can
	 * share it.
	 */
	private static transient volatile ConverterMap converters = new ConverterMap();
	private static TypeConverter2 getConverter(Class<?> cls)
	{
		// Class.forName initializes the class if it has not been initialized yet. That runs its
		// static initializer, where it may call register. Any failure is ignored here because the
		// check that follows reports it.
		if(!converters.containsKey(cls))
		{
			try
			{
				Class.forName(cls.getName());
			}
			catch(Exception e)
			{
				// no worries
			}
			// This is the second check, after the forced load. If the class still has no
			// converter, the lookup fails instead of returning null.
			if(!converters.containsKey(cls))
				throw new IllegalStateException();
		}
		return converters.get(cls);
	
	}
	public static void register(TypeConverter2 converter)
	{
		converters.put(
			converter.getType(),
			converter);
	}
	public static Class<? extends Number> getNumberType(Class<?> type)
	{
		return getConverter(type).getNumberType();
	}
	public static boolean containsName(RuntimeType type, String name)
	{
		return getValueMap(type.getJavaClass()).containsValue(name);
	}
	public static RuntimeType describe(RuntimeType type)
	{
		return ValueConverter.getTypeInfo(
			getNumberType(
				type.getJavaClass()));
		
	}
	private static TypeConverter2.ValueMap getValueMap(Class<?> type)
	{
		return getConverter(type).valueMap;
	}
	/**
	 * A String is checked as a symbol name. A Long, Integer, Short or Byte is widened to long and
	 * checked as a raw value. Any other type, and null, gives false.
	 */
	public static boolean containsValueOf(RuntimeType type, final Object value)
	{
		if(value instanceof String)
		{
			return containsName(type, (String)value);
		}
		else if(value instanceof Long)
		{
			return hasValue(type, (Long)value);
		}
		else if(value instanceof Integer)
		{
			return hasValue(type, (Integer)value);
		}
		else if(value instanceof Short)
		{
			return hasValue(type, (Short)value);
		}
		else if(value instanceof Byte)
		{
			return hasValue(type, (Byte)value);
		}
		return false;
	}
	@Deprecated
	public static boolean containsRawValue(Class<?> type, long value)
	{
		return getValueMap(type).containsKey(value);
	}
	public static String nameOf(Class<?> type, long value)
	{
		return getConverter(type).formatValue(value);
	}
	/**
	 * Looks up the raw value as a key in the class's value map, using the deprecated
	 * containsRawValue.
	 */
	public static boolean hasValue(RuntimeType type, long value)
	{
		return containsRawValue(type.getJavaClass(), value);
	}

	@Override
	public Node2 produce()
	{
		return this;
	}
	
	public static abstract class EnumConverter
	extends TypeConverter2
	{
		protected EnumConverter(
			Class<?> cls, 
			Class<? extends Number> vt)
		{
			super(cls, vt);
		}
		/**
		 * An exact key returns its name. Any other value is written as decimal digits, so 7 with
		 * no entry for 7 becomes "7".
		 */
		@Override
		protected final String formatValue(long value)
		{
		    if (valueMap.containsKey(value))
		    {
		        return valueMap.get(value);
		    }
		    else
		    {
		        // none of the specified values
		    	// are an exact match.
		    	// we cannot continue to guess.
		    	return Long.toString(value);
		    }
		}
	}
	public static abstract class FlagsConverter
	extends TypeConverter2
	{
		protected FlagsConverter(
			Class<?> cls, 
			Class<? extends Number> vt)
		{
			super(cls, vt);
		}
		@Override
		protected final String formatValue(long value)
		{
		    // Zero cannot be built from nonzero flags, so it is named only if it has its own
		    // entry. Otherwise it prints as "0".
		    if (value == 0)
		    {
		        if (valueMap.containsKey(value))
		        {
		            return valueMap.get(value);
		        }
		        else
		        {
		            // would not find anything.
		        	return Long.toString(value);
		        }
		    }
		    else
		    {
		        if (valueMap.containsKey(value))
		        {
		            return valueMap.get(value);

		        }
		        else
		        {
		            // A LinkedHashSet keeps names in the order they are found, which is ascending
		            // key order, and drops a repeated name.
		            HashSet<String> parts = new LinkedHashSet<String>();
		            for (Map.Entry<Long, String> pair : valueMap.entrySet())
		            {
		                Long enumValue = pair.getKey();
		                String name = pair.getValue();
		                // Skips any zero entry and takes each entry whose bits are all still set
		                // in the value. For example, with {1:"A", 2:"B", 4:"C"} and the value 7: A
		                // matches and leaves 6, B matches and leaves 4, C matches and leaves 0,
		                // giving "A, B, C".
		                if (enumValue != 0 && (enumValue & value) == enumValue)
		                {
		                    parts.add(name);
		                    // XOR clears the matched bits, which are known to be set. Because of
		                    // this, a later entry whose bits overlap can no longer match, and the
		                    // leftover value holds only bits that have no name.
		                    value ^= enumValue;
		                }
		            }
		            // Bits that no entry covers are added as decimal digits. For example, 9 with
		            // only {1:"A"} gives "A, 8".
		            if (value != 0)
		            {
		                parts.add(Long.toString(value));
		            }
		            StringBuilder sb = new StringBuilder();
		            
					// Joins the parts with ", " and puts no separator after the last part.
					for (Iterator<String> pi = parts.iterator(); pi.hasNext(); )
		            {
		                sb.append(pi.next());
		                if (pi.hasNext())
		                {
		                    sb.append(", ");
		                }
		            }
		            return sb.toString();
		        }
		    }
		}
	}
}
