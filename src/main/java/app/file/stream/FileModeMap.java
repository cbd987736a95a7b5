package app.file.stream;

import app.bytes.util.EnumConverter;

final class FileModeMap extends EnumConverter {

    /**
     * Registers the file mode names with their numeric values.
     *
     * @param enumType   the enum class
     * @param numberType a numeric class
     */
    FileModeMap(Class enumType, Class numberType)
    {
        super(enumType, numberType);

        // Values run from 1 to 6, and no name is registered for 0. Each name must stay paired with
        // its number.
        mapBits( "CreateNew", 1L );
        mapBits( "Create",    2L );
        mapBits( "Open",      3L );
        mapBits( "OpenOrCreate", 4L );
        mapBits( "Truncate",  5L );
        mapBits( "Append",    6L );
    }
}
