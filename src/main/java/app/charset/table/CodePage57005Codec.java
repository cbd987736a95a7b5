package app.charset.table;

/**
 * Code page 57005 (x-iscii-te): ISCII for Telugu, as SingleByteVariantB.
 */
public class CodePage57005Codec extends SingleByteVariantB {
}
