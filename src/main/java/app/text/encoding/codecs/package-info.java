/**
 * Text encodings. The code-page encoding base class that the rest of the project calls
 * CodePageEncoding is DocType.java of this package; it becomes CodePageEncoding.java, together
 * with the classes it needs that are written under pending/text-xml/ (see the README there), as
 * soon as the base runtime classes it uses compile.
 */
package app.text.encoding.codecs;
