/**
 * Regular expressions. RegexUtil, the compiled pattern, is written under pending/text-xml/ (see
 * the README there) and joins this package when app.dictionary.GenericList compiles.
 */
package regex.match;
