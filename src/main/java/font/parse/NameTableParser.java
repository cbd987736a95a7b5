/*
 * Reads a font's table directory, finds the name table and collects full names (name id 4) and
 * PostScript names (name id 6), keyed by language id, into a FontInfo. parse drives the walk, and
 * readNameRecord decodes one record's string by seeking into string storage and then restoring the
 * reader's position. The reader is disposed in a finally block. FontException passes through,
 * other runtime errors become FontDecodeException, and a truncated stream is tolerated only under
 * registry status 1.
 */
package font.parse;

import app.bytes.util.StringUtil;
import app.file.stream.EndOfStreamException;

import java.util.Iterator;

final class NameTableParser {
    private FontSource source;

    private FontInfo  font;

    public NameTableParser() {
    }

    /**
     * Returns the empty string without moving the reader unless the record's platform equals the
     * registry's platform id, so records for other platforms are dropped by the callers' non-empty
     * check.
     */
    private static String  readNameRecord (
            font.parse.FontDataReader  reader,
            long  tableOffset,
            int  platformId,
            int  encodingId,
            int  stringOffset,
            int  nameOffset,
            int  nameLength)
    {
        String  name = StringUtil.EMPTY;

        if ( (platformId & 0xFFFF) == PlatformRegistry.getInstance().getPlatformId() ) {
            long nameFileOffset;
            // Saving the position lets the seek back after reading leave the reader at the next
            // name record, ready for the caller's loop.
            long i = reader.getPosition();
            String  nameEncoding = "utf-16be";
            // Platforms 0 and 3 use UTF-16BE, platform 2 chooses by encoding id, and platform 1 or
            // any other falls back to ISO-8859-1.
            switch (platformId & 0xFFFF) {
                case 0: {
                    nameEncoding = "utf-16be";
                    break;
                }
                case 3: {
                    nameEncoding = "utf-16be";
                    break;
                }
                case 2: {
                    switch (encodingId & 0xFFFF) {
                        case 0: /*US-ASCII*/ {
                            nameEncoding = "us-ascii";
                            break;
                        }
                        case 1: {
                            nameEncoding = "ISO-10646-UCS-2";
                            break;
                        }
                        default: /* extended ASCII*/ {
                            nameEncoding = "ISO-8859-1";
                            break;
                        }
                    }
                    break;
                }
                case 1: /*extended ascii */ {
                    nameEncoding = "ISO-8859-1";
                    break;
                }
                default:
                  nameEncoding = "ISO-8859-1";
             break;
            }

            // table offset + string storage offset + record offset
            nameFileOffset = (tableOffset & 0xFFFFFFFFL) + (stringOffset &  0xFFFF) + nameOffset;

            reader.seek(nameFileOffset);

            // Passing true means a string cut short by the end of the stream is decoded from the
            // partly filled buffer instead of throwing.
            name = reader.readBytesAsString( (int) nameLength, nameEncoding, true);
            reader.seek(i);

        }
        return name;
    }
    public final FontInfo  parse(FontSource source) {
        try {
            this.source = source;
            final font.parse.FontDataReader reader = new font.parse.FontDataReader (source);
            try {
                final FontTableState state = FontTableState.create();


                // The directory is read at the source's offset, not at zero. Table offsets read
                // afterwards are used as seek positions as they are.
                reader.seek(source.getOffset());
                state.setDirectory(reader.readTableDirectory());
                app.dictionary.HashDictionary fullNames = new app.dictionary.HashDictionary<>();
                app.dictionary.HashDictionary postScriptNames = new app.dictionary.HashDictionary<>();

                // Each table record is 16 bytes (tag, checksum, offset and length), and only the
                // tag and offset are kept.
                for (int i = 0; i < (state.getDirectory().getNumTables() &  0xFFFF); i++) {
                    String tag = reader.readTag(4);
                    reader.readUInt(); // checksum
                    final long offset = reader.readUInt();
                    reader.readUInt(); // length

                    // Tags are lowercased and trimmed before the comparison, so an uppercase or
                    // padded NAME also matches.
                    tag = StringUtil.trim(StringUtil.toLower(tag));

                    if ("name".equals(tag)) {
                        int n;
                        long startOffset = offset & 0xFFFFFFFFL;
                        reader.seek(startOffset);
                        // Name table header: the format is skipped, then the record count and the
                        // string storage offset relative to the table start are read.
                        reader.readUShort(); // format

                        n = reader.readUShort();
                        int stringOffset = reader.readUShort();

                        for (i = 0  ; i < (n & 0xFFFF); i++)
                        {
                            // Each name record is six unsigned shorts, twelve bytes in all.
                            int platformId = reader.readUShort();
                            int encodingId = reader.readUShort();
                            int languageId = reader.readUShort();
                            int nameId = reader.readUShort();
                            int nameLength = reader.readUShort() & 0xFFFF;
                            int offset1 = reader.readUShort() & 0xFFFF;

                            if (nameId == 4)
                            {
                                String n1 = readNameRecord(reader, offset , platformId, encodingId, stringOffset, offset1, nameLength);
                                // The first non-empty name for each language id is kept, and later
                                // duplicates are ignored.
                                if (!StringUtil.sameValue(n1, StringUtil.EMPTY) && !fullNames.containsKey(languageId)) {
                                    fullNames.set(languageId, n1);
                                }
                            }
                            else if (nameId == 6) {
                                String postScript = readNameRecord(reader, offset, platformId, encodingId, stringOffset, offset1, nameLength);
                                if (!StringUtil.sameValue(postScript, StringUtil.EMPTY) && !postScriptNames.containsKey(languageId)) {
                                    postScriptNames.set(languageId, postScript);
                                }
                            }
                        }
                        // The directory walk ends after the first table tagged name.
                        break;
                    }
                }
                NameTable fullNames2 = new NameTable();
                NameTable  postScriptNames2 = new NameTable();


                // Language ids are copied into NameTable as unsigned 16-bit values. With no name
                // table, both tables stay empty.
                for (Iterator e1 = fullNames.getKeys().iterator(); e1.hasNext(); ) {
                    int  k = (Integer) e1.next();
                    fullNames2.addName((String) fullNames.get(k), k & 0xFFFF);
                }
                for (Iterator e2 = postScriptNames.getKeys().iterator(); e2.hasNext(); ) {
                    int  k = (Integer) e2.next();
                    postScriptNames2.addName((String) postScriptNames.get(k), k & 0xFFFF);
                }
                this.font = new FontInfo(
                         fullNames2,
                         postScriptNames2,
                        0, new FontEntry(this.source));
            }
            finally {
                reader.dispose();
            }
        }
        catch (EndOfStreamException ex) {
            // Under status 1 a truncated stream is not an error, and parse returns this.font,
            // which this call has not set.
            if (PlatformRegistry.getInstance().getStatus() != 1) {
                throw new FontDecodeException("Unexpected font parsing exception",ex);
            }
        }
        catch (FontException ex3) {
            throw ex3;
        }
        catch (RuntimeException ex2) {
            throw new FontDecodeException("Unexpected font parsing exception",ex2);
        }
        return this.font;
    }

}
