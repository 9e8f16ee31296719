/*
 * Holds a rectangle's position, size and colour, fixed at construction; paint sets that colour on
 * the Graphics and then fills the rectangle with it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// Filled rectangle
public final class Panel {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int color;

    public Panel(int x, int y, int width, int height, int color) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.color = color;
    }

    public final void paint(Graphics g) {
        g.setColor(color);
        g.fillRect(x, y, width, height);
    }
}
