package app.bytes.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the enumeration types: each type registers, when its class is first initialized, a
 * converter that names its values. The converters map names and numbers both ways.
 */
public abstract class EnumHelper {

    private static final HashMap<Class<?>, EnumConverter> converters = new HashMap<Class<?>, EnumConverter>();

    protected EnumHelper() {
    }

    /** Names the values of one enumeration type, in the order they are added. */
    public abstract static class EnumConverter {
        private final Class<?> enumType;
        private final Class<?> valueType;
        private final LinkedHashMap<String, Long> values = new LinkedHashMap<String, Long>();

        protected EnumConverter(Class<?> enumType, Class<?> valueType) {
            this.enumType = enumType;
            this.valueType = valueType;
        }

        protected final void addValue(String name, long value) {
            this.values.put(name, value);
        }

        public final Class<?> getEnumType() {
            return this.enumType;
        }

        public final Class<?> getValueType() {
            return this.valueType;
        }

        /** Whether some name has exactly this value. */
        public boolean contains(long value) {
            return this.values.containsValue(value);
        }

        /** The name of the value, or its number when no name has it. */
        public String nameOf(long value) {
            for (Map.Entry<String, Long> entry : this.values.entrySet()) {
                if (entry.getValue() == value) {
                    return entry.getKey();
                }
            }
            return Long.toString(value);
        }

        final Map<String, Long> getValues() {
            return this.values;
        }
    }

    /**
     * Names the values of a flags type: a value with no name of its own is named by the names of
     * its bits, joined by ", ".
     */
    public abstract static class FlagsConverter extends EnumConverter {
        protected FlagsConverter(Class<?> enumType, Class<?> valueType) {
            super(enumType, valueType);
        }

        @Override
        public String nameOf(long value) {
            List<String> names = new ArrayList<String>();
            long rest = value;
            for (Map.Entry<String, Long> entry : getValues().entrySet()) {
                long bits = entry.getValue();
                if (bits == value) {
                    return entry.getKey();
                }
                if (bits != 0 && (rest & bits) == bits) {
                    names.add(entry.getKey());
                    rest &= ~bits;
                }
            }
            if (rest != 0 || names.isEmpty()) {
                return Long.toString(value);
            }
            return String.join(", ", names);
        }
    }

    public static void register(EnumConverter converter) {
        synchronized (converters) {
            converters.put(converter.getEnumType(), converter);
        }
    }

    private static EnumConverter converterOf(Class<?> type) {
        synchronized (converters) {
            EnumConverter converter = converters.get(type);
            if (converter != null) {
                return converter;
            }
        }
        try {
            // The type registers its converter when its class is initialized.
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new ArgumentRangeException("Type provided must be an Enum.", "enumType");
        }
        synchronized (converters) {
            EnumConverter converter = converters.get(type);
            if (converter == null) {
                throw new ArgumentRangeException("Type provided must be an Enum.", "enumType");
            }
            return converter;
        }
    }

    /** The name of a value of an enumeration type, or its number when no name has it. */
    public static String nameOf(Class<?> type, long value) {
        return converterOf(type).nameOf(value);
    }

    /** Whether the enumeration type names exactly this value. */
    public static boolean containsRawValue(Class<?> type, long value) {
        return converterOf(type).contains(value);
    }
}
