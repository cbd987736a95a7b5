package font.parse;

/**
 * Settings of the name-table reader: which platform's name records it reads (3, Windows, whose
 * names are UTF-16BE and present in nearly every font) and how it treats a table cut short
 * (status 1: the names read so far are kept).
 */
final class PlatformRegistry {
    private static final PlatformRegistry INSTANCE = new PlatformRegistry();

    private PlatformRegistry() {
    }

    static PlatformRegistry getInstance() {
        return INSTANCE;
    }

    int getPlatformId() {
        return 3;
    }

    int getStatus() {
        return 1;
    }
}
