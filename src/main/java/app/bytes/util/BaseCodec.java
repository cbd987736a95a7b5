package app.bytes.util;

/**
 * Declares nothing itself; all behavior comes from NameTable.
 */
public abstract class BaseCodec extends NameTable {
}
