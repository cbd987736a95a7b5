// Stand-in for ValueSetBuilder of the Pangle (CSJ) ad SDK's plugin bridge
// (bridge.proto.value.builder.common.impl): fills the numbered slots of a bridge call; also holds
// the empty value set and the bridge that ignores every call.
package bridge.proto.value.builder.common.impl;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.HashMap;
import java.util.Map;

public class ValueSetBuilder {

    public static final ValueSet EMPTY_VALUES = new Values(new HashMap<Integer, Object>());

    public static final Bridge EMPTY_BRIDGE = new Bridge() {
        @Override
        public <T> T call(int methodId, ValueSet valueSet, Class<T> returnType) {
            return null;
        }

        @Override
        public ValueSet values() {
            return EMPTY_VALUES;
        }
    };

    private final Map<Integer, Object> slots;

    private ValueSetBuilder(int capacity) {
        slots = new HashMap<>(Math.max(capacity, 1));
    }

    public static ValueSetBuilder create(int capacity) {
        return new ValueSetBuilder(capacity);
    }

    public ValueSetBuilder putBoolean(int key, boolean value) {
        slots.put(key, value);
        return this;
    }

    public ValueSetBuilder putInt(int key, int value) {
        slots.put(key, value);
        return this;
    }

    public ValueSetBuilder putString(int key, String value) {
        slots.put(key, value);
        return this;
    }

    public ValueSetBuilder putObject(int key, Object value) {
        slots.put(key, value);
        return this;
    }

    public ValueSet build() {
        return new Values(new HashMap<>(slots));
    }

    private static final class Values implements ValueSet {
        private final Map<Integer, Object> slots;

        Values(Map<Integer, Object> slots) {
            this.slots = slots;
        }

        @Override
        public boolean booleanValue(int key) {
            Object value = slots.get(key);
            return value instanceof Boolean && (Boolean) value;
        }

        @Override
        public int intValue(int key) {
            Object value = slots.get(key);
            return value instanceof Number ? ((Number) value).intValue() : 0;
        }

        @Override
        public <T> T objectValue(int key, Class<T> type) {
            Object value = slots.get(key);
            return type.isInstance(value) ? type.cast(value) : null;
        }

        @Override
        public boolean isEmpty() {
            return slots.isEmpty();
        }
    }
}
