/*
 * A mutable pair of width and height of any type; both stay null until set.
 */
package im.dart.boot.common.data;

public class Size<T> {

    private T width;
    private T height;

    public T getWidth() {
        return width;
    }

    public void setWidth(T width) {
        this.width = width;
    }

    public T getHeight() {
        return height;
    }

    public void setHeight(T height) {
        this.height = height;
    }

}
