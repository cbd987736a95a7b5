package app.charset.table;

/**
 * The character sets an ISO-2022-JP escape sequence switches to.
 */
enum CharacterSet {
    ASCII,
    JIS_X_0201,
    JIS_X_0208
}
