/*
 * Builds PDF stream filters from a filter object, which may be null, a name or an array, and
 * chains several filters into one. fromObject maps names to codes through FilterNames and codes to
 * concrete decoders through fromCode, recursing into arrays to make a CompositeFilter. decode
 * copies the source into the destination, then runs each stored filter in order, each reading the
 * previous output from a scratch buffer and writing back into the destination. getDecodeParams
 * returns the parameter dictionary for one filter position and never returns null.
 */
package pdf.filter;

import solvalin.lib.engine.model.factory.ObjectFactory;
import app.bytes.util.BaseException;
import app.bytes.util.NullReferenceException;
import app.codec.coder.FixedCodec;
import app.codec.method.BlockCodec;
import app.codec.ops.AltBlockCodec;
import pdf.engine.annotation.internal.table.BufferedCipherStream;
import app.file.stream.AsyncStream;
import app.file.stream.ByteAccumulator;
import app.io.stream.FontTableReader;
import ccitt.CcittFaxDecoder;
import app.doc.engine.pdf.encoding.NodeList2;
import pdf.signature.filter.Ascii85Decoder;
import pdf.signature.filter.RunLengthDecoder;
import config.node.ArrayNode;
import config.node.PdfDictionary;
import config.node.PdfObject;
import pdf.error.PdfRuntimeException;
import lzw.LzwDecoder;
import pdf.signature.filter.AsciiHexDecoder;

public class CompositeFilter implements PdfFilter {
    /**
     * Kept as passed in; getFilters returns this same array.
     */
    private PdfFilter[] filters;

    public CompositeFilter(PdfFilter... filters) {
        this.filters = filters;
    }

    public static PdfFilter fromObject(PdfObject value) {
        try {
            if (value == null) {
                // A missing filter object maps to code 0.
                return fromCode(0);
            } else if (value.toArray() != null) {
                ArrayNode array = value.toArray();
                PdfFilter[] filters = new PdfFilter[array.getCount()];
                for (int i = 0; i < array.getCount(); i++) {
                    // A nested array recurses and gives a nested composite.
                    filters[i] = fromObject(array.getAt(i));
                }

                return new CompositeFilter(filters);
            } else {
                return fromName(value.getValue().toString());
            }
        } catch (NullReferenceException e) {
            // Null dereferences while parsing are rewrapped as PdfRuntimeException.
            throw new PdfRuntimeException(new BaseException(e));
        }
    }

    static PdfFilter fromName(final String name) {
        try {
            return fromCode(FilterNames.codeOf(name));
        } catch (BaseException e) {
            throw new PdfRuntimeException(e);
        }
    }

    public static PdfFilter fromCode(int code) {
        switch (code) {
            case 0:
                return new FixedCodec(0);
            case 1:
                return new LzwDecoder();
            case 2:
                return new NodeList2();
            case 3:
                return new AsciiHexDecoder();
            case 4:
                return new Ascii85Decoder();
            case 5:
                return new CcittFaxDecoder();
            case 6:
                return new RunLengthDecoder();
            case 7:
                return new BufferedCipherStream();
            case 8:
                return new BlockCodec();
            case 9:
                return new AltBlockCodec();
            default:
                // Codes without a case, including 10 and 11 from FilterNames, fall through to a
                // FixedCodec carrying that code.
                return new FixedCodec(code);
        }
    }

    public static PdfDictionary getDecodeParams(PdfDictionary dic, int number) {
        PdfDictionary result = null;
        if (dic.containsKey("DecodeParms")) {
            PdfObject obj = dic.lookup("DecodeParms");
            if (obj.isParentNode()) {
                obj = obj.asParent().getDocument();
            }

            if (obj.isDictionary()) {
                result = dic.lookup("DecodeParms").asDictionary();
            } else if (obj.isArray()) {
                ArrayNode array = obj.toArray();
                if (array.getCount() > 0) {
                    // With an array, number selects the entry; for example, number 1 picks element
                    // 1, and an entry that is not a dictionary leaves result null.
                    obj = array.getAt(number);
                    if (obj.isDictionary()) {
                        result = obj.asDictionary();
                    }
                }
            }
        }

        if (result == null) {
            // Missing or unusable parameters fall back to an empty dictionary.
            result = ObjectFactory.createEmptyDictionary(dic);
        }

        return result;
    }

    @Override
    public final int getCode() {
        // Code 11 matches the Composite entry in FilterNames.
        return 11;
    }

    @Override
    public final void decode(AsyncStream source, AsyncStream destination,
            int number, Object... args) {
        // Both streams are rewound so the copy starts at the beginning.
        source.seek(0L, 0);
        destination.seek(0L, 0);
        FontTableReader.transfer(source, destination);

        // each filter reads the previous output and writes its result back into destination
        ByteAccumulator buffer = new ByteAccumulator();
        for (int i = 0; i < filters.length; i++) {
            // Cleared on each pass so the buffer holds only the previous filter's output.
            buffer.setLength(0L);
            FontTableReader.transfer(destination, buffer);
            // Emptied before the filter writes, so bytes left from a longer earlier output cannot
            // remain at the end.
            destination.setLength(0L);
            // The loop index, not the caller's number, is passed as this filter's position.
            filters[i].decode(buffer, destination, i, args);
        }
        // Both streams are left rewound for the caller.
        source.seek(0L, 0);
        destination.seek(0L, 0);
    }

    public final PdfFilter[] getFilters() {
        return filters;
    }
}
