/*
 * Holds a width and a height that are set once by the constructor and only read afterwards through
 * getters.
 */
package pdf.annotation;

public final class PageSize {
    private double width;
    private double height;

    public PageSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public final double getWidth() {
        return this.width;
    }

    public final double getHeight() {
        return this.height;
    }
}
