package app.file.stream;

import app.bytes.util.Node2;

final class FileModeMap extends Node2.EnumConverter {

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
        addValue( "CreateNew", 1L );
        addValue( "Create",    2L );
        addValue( "Open",      3L );
        addValue( "OpenOrCreate", 4L );
        addValue( "Truncate",  5L );
        addValue( "Append",    6L );
    }
}
