/*
 * Base for drawable elements that keep integer bounds and can save or restore them through data
 * streams; subclasses supply painting and may add fields of their own.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * Abstract drawable element whose bounds can be read from and written to a stream.
 */

public abstract class Widget extends Drawable {

	public Widget(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public abstract void paint(int x, int y, int width, int height, Graphics g);

	protected int height;
	protected int x;
	protected int y;
	protected int width;

	public void update() {
	}

	public Widget() {
	}

	/**
	 * The order is height, x, y, width, matching writeState. A subclass calls super first, so its
	 * own fields follow these four.
	 */
	public void readState(DataInputStream stream) throws IOException {
		height = stream.readInt();
		x = stream.readInt();
		y = stream.readInt();
		width = stream.readInt();
	}

	public void writeState(DataOutputStream stream) throws IOException {
		stream.writeInt(height);
		stream.writeInt(x);
		stream.writeInt(y);
		stream.writeInt(width);
	}

}
