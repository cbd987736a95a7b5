package pdf.annotation;

/**
 * The licence level of the engine: 2 is a licensed product, which lifts the evaluation limits of
 * DocumentBase (at most four pages and list items). No licence can be installed in this build, so
 * the level is always 0 and the limits stay in force.
 */
final class ProductState {

    private ProductState() {
    }

    static int getLevel() {
        return 0;
    }
}
