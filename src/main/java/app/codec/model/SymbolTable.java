/*
 * Three int arrays, null until assigned, and a size field starting at zero.
 */
package app.codec.model;

final class SymbolTable {
    public int[] symbols;
    public int[] codes;
    public int[] lengths;
    public int size = 0;
}
