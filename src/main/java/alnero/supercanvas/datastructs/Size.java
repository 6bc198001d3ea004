package alnero.supercanvas.datastructs;

/**
 * A width and height in whole pixels; the double constructor truncates toward zero.
 */
public class Size {
    public int width;
    public int height;

    public Size(int width, int height) {
        set(width, height);
    }

    public Size(double width, double height) {
        this((int) width, (int) height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void set(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
