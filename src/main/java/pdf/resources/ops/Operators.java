/*
 * Defines the operator tokens written into or matched against PDF content streams, one string
 * constant per operator. The colour, gray, CMYK and colour-space operator classes pass one of
 * these constants to their base constructor, so the operator a node emits depends on which
 * constant its class picks. Tokens are case-sensitive, and several differ only by case or by a
 * trailing star.
 */
package pdf.resources.ops;

public class Operators {
    public static String TEXT_MATRIX = "Tm";
    public static String MITER_LIMIT = "M";
    public static String LINE_JOIN = "j";
    /**
     * Lower-case tokens set non-stroking (fill) state and upper-case ones set stroking state, as
     * with cs/CS, sc/SC, scn/SCN, g/G, rg/RG and k/K.
     */
    public static String FILL_COLOR_SPACE = "cs";
    public static String CHAR_SPACING = "Tc";
    public static String FILL_PATH = "f";
    public static String CLOSE_FILL_STROKE = "b";
    public static String CLIP_NONZERO = "W";
    public static String FILL_COLOR = "sc";
    public static String FILL_PATH_LEGACY = "F";
    /**
     * The trailing star selects the even-odd rule instead of nonzero winding, as with f/f*, B/B*,
     * b/b*.
     */
    public static String CLIP_EVENODD = "W*";
    public static String STROKE_PATTERN = "SCN";
    public static String FILL_GRAY = "g";
    public static String NEXT_LINE = "T*";
    public static String CLOSE_PATH = "h";
    public static String STROKE_COLOR_SPACE = "CS";
    public static String STROKE_CMYK = "K";
    public static String CURVE_V = "v";
    /**
     * Inline image data sits between BEGIN_INLINE_IMAGE and END_INLINE_IMAGE, so BI, ID and EI
     * appear in that order.
     */
    public static String INLINE_IMAGE_DATA = "ID";
    public static String NEXT_LINE_SHOW = "'";
    public static String WORD_SPACING = "Tw";
    public static String SHADING = "sh";
    public static String LINE_TO = "l";
    public static String TYPE3_GLYPH_METRICS_COLOR = "d1";
    public static String END_INLINE_IMAGE = "EI";
    public static String CLOSE_FILL_STROKE_EVEN = "b*";
    public static String HORIZ_SCALE = "Tz";
    public static String TYPE3_GLYPH_METRICS = "d0";
    public static String BEGIN_COMPAT = "BX";
    public static String CURVE_Y = "y";
    public static String END_COMPAT = "EX";
    public static String END_TEXT = "ET";
    public static String STROKE_COLOR = "SC";
    public static String MARKED_POINT = "MP";
    public static String FILL_RGB = "rg";
    public static String LINE_WIDTH = "w";
    public static String CLOSE_STROKE = "s";
    public static String BEGIN_TEXT = "BT";
    public static String FILL_STROKE_EVEN = "B*";
    public static String EXT_GSTATE = "gs";
    public static String END_PATH = "n";
    public static String TEXT_RISE = "Ts";
    public static String FLATNESS = "i";
    public static String FILL_CMYK = "k";
    /**
     * "TD" moves the text position and also sets leading, unlike "Td", which only moves it.
     */
    public static String TEXT_LEADING_MOVE = "TD";
    public static String TEXT_MOVE = "Td";
    public static String STROKE = "S";
    public static String FONT = "Tf";
    public static String MOVE_TO = "m";
    public static String XOBJECT = "Do";
    public static String END_MARKED = "EMC";
    public static String SHOW_TEXT_ARRAY = "TJ";
    public static String TEXT_LEADING = "TL";
    public static String FILL_PATTERN = "scn";
    public static String BEGIN_INLINE_IMAGE = "BI";
    public static String DASH = "d";
    public static String SHOW_TEXT = "Tj";
    public static String MARKED_POINT_PROPS = "DP";
    public static String SAVE_STATE = "q";
    public static String CONCAT_MATRIX = "cm";
    public static String STROKE_GRAY = "G";
    public static String FILL_STROKE = "B";
    public static String FILL_PATH_EVEN = "f*";
    /**
     * The token is a single double-quote character, escaped in the Java literal.
     */
    public static String NEXT_LINE_SHOW_SPACING = "\"";
    public static String RENDER_MODE = "Tr";
    public static String CURVE_TO = "c";
    public static String STROKE_RGB = "RG";
    public static String LINE_CAP = "J";
    public static String RESTORE_STATE = "Q";
    public static String BEGIN_MARKED = "BMC";
    public static String BEGIN_MARKED_PROPS = "BDC";
    public static String RENDERING_INTENT = "ri";
    public static String RECT = "re";
}
