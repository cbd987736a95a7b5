/*
 * Holds a named operand value and turns it into a number, text or written output when asked. The
 * constructor rejects a null key but accepts a null value, and asDouble and toString fall back to
 * 0 and an empty string for null. writeTo chooses an encoding by the value's runtime type.
 * getEntries and getItems return list instances created with each object.
 */
package app.pdf.content.operator;

import static app.pdf.signature.util.CryptoUtils.joinObjects;
import static app.util.hash.ValueConverter.checkedCast;

import ILil.IL1Iii.IL1Iii.io.stream.PdfWriter;
import config.node.PdfObject;
import solvalin.lib.engine.model.factory.ObjectFactory;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.DoubleHelper;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;
import app.util.hash.ItemList;

public final class KeyValue implements Operand {

    ReplayReaderBase block;

    public final ItemList<ReplayReaderBase> blockList = new ItemList<ReplayReaderBase>() {
        {
            block = new ReplayReaderBase() {
            };
        }
    };

    @Override
    public final Object getValue() {
        return value;
    }

    private String name;
    private Object value;

    BaseOperator leaf;
    public final ItemList<BaseOperator> leafList = new ItemList<BaseOperator>() {
        {
            leaf = new BaseOperator() {
            };
        }
    };

    /**
     * Throws ArgumentNullException only for a null key; obj, even null, is stored in both value
     * and originalValue.
     */
    public KeyValue(String key, Object obj) {
        if (key == null) {
            throw new ArgumentNullException("name");
        }
        name = key;
        value = obj;
        originalValue = obj;
    }

    private Object originalValue;

    /**
     * Checks for a Double, then for a numeric PdfObject, then parses toString(), so a non-numeric
     * PdfObject is parsed from its text; null or unparsable text gives 0.
     */
    @Override
    public final double asDouble() {
        if (getValue() instanceof Double)
            return (double) getValue();

        if (getValue() instanceof PdfObject && ((PdfObject) getValue()).isNumber() == true) {
            return ((PdfObject) getValue()).asNumber().doubleValue();
        }
        if (getValue() == null) {
            return 0d;
        }
        // tryParseDouble leaves its result in this one-element array and returns whether parsing
        // worked.
        double[] parsed = new double[]{0d};
        boolean parsingSuccessful = DoubleHelper.tryParseDouble(getValue().toString(), 511, ConfigSource.getDefault(), parsed);
        double result = parsed[0];
        if (parsingSuccessful) {
            return result;
        } else {
            return 0d;
        }
    }

    /**
     * A PdfObject is encoded and then followed by a space, a byte array is written raw and then
     * followed by a newline, and any other value is passed to joinObjects between two newline
     * characters.
     */
    @Override
    public final void writeTo(PdfWriter writer) {

        if (getValue() instanceof PdfObject) {
            ObjectFactory.createDefaultPageTree().encodeHeader(writer, checkedCast(getValue(),
                    PdfObject.class));

            writer.writeChar(' ');
        } else if (getValue() instanceof byte[]) {
            writer.write(checkedCast(getValue(), byte[].class));

            writer.writeChar('\n');
        } else {
            writer.writeString(joinObjects("", '\n', getValue(), '\n'));
        }
    }

    @Override
    public final String toString() {
        if (getValue() instanceof String)
            return (String) getValue();
        else if (getValue() == null)
            return "";
        return getValue().toString();
    }

    @Override
    public final ItemList<BaseOperator> getEntries() {
        return leafList;
    }

    @Override
    public final ItemList<ReplayReaderBase> getItems() {
        return blockList;
    }
}
