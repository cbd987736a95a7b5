package font.parse;

/**
 * How the font-folder scan treats a file that does not parse: kind 1 skips it and goes on with
 * the other files of the folder.
 */
final class Platform {
    private static final Platform INSTANCE = new Platform();

    private Platform() {
    }

    static Platform getInstance() {
        return INSTANCE;
    }

    int getKind() {
        return 1;
    }
}
