package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * <p>A form screen: a title bar, a column of items and a menu bar with up to two commands.</p>
 * <p>The items scroll when they are taller than the screen. UP and DOWN move the focus between
 * the items that have a command, FIRE runs the focused item's command, and the left and right soft
 * keys run the first and second command of the menu bar.</p>
 */
public class Dispatcher extends BaseScreen implements EventSink {

	/** space around and between the items */
	private static final int GAP = 3;

	protected final IdentityArrayList items = new IdentityArrayList();
	/** true while the screen is shown, so that changes lay the items out at once */
	protected boolean needsLayout = false;
	/** time of the last show or key press */
	long lastActive;

	private final String title;
	/** the screen's own style, whose parent is the style it was given */
	private final ValueSink style;
	private final IdentityArrayList commands = new IdentityArrayList();
	private final MenuListener menuBar = new Forwarder(this);
	private MenuListener menuListener;
	private ItemEvent focused;
	private int scrollY;
	private int itemsHeight;

	public Dispatcher(String title, ValueSink style, boolean fullScreen) {
		this.title = title;
		this.style = new ValueSink(style);
		setFullScreen(fullScreen);
	}

	public final void addCommand(ExtCommand command) {
		commands.add(command);
	}

	public final void setMenuListener(MenuListener listener) {
		menuListener = listener;
	}

	/**
	 * Runs a command of the menu bar through the screen's MenuListener.
	 */
	public final void dispatchCommand(ExtCommand command) {
		if (menuListener != null) {
			menuListener.onClick(command);
		}
	}

	/**
	 * Gives the item the focus; with scroll, the screen scrolls it into view.
	 */
	public final void setItemSelected(ItemEvent item, boolean scroll) {
		focused = item;
		if (scroll) {
			scrollTo(item);
		}
	}

	/**
	 * Sends the event to EventBus with this screen as its source.
	 */
	public final void postEvent(String name, Object data) {
		EventBus.dispatch(name, this, data);
	}

	private int barHeight() {
		return MenuStyle.titleStyle.getFont().getHeight() + GAP + GAP;
	}

	private int areaHeight() {
		return getContentHeight() - barHeight() - barHeight();
	}

	public void relayout() {
		// Items that change while being laid out do not start another layout.
		needsLayout = false;
		int width = DisplayCanvas.getScreenWidth() - GAP - GAP;
		int y = GAP;
		for (int i = 0; i < items.size; i++) {
			ItemEvent item = (ItemEvent) items.items[i];
			item.layout(width, areaHeight());
			item.top = y;
			y += item.itemHeight + GAP;
			if (focused == null && item.isFocusable()) {
				focused = item;
			}
		}
		itemsHeight = y;
		needsLayout = true;
		if (focused != null) {
			scrollTo(focused);
		}
		scrollBy(0);
		repaint();
	}

	private void scrollTo(ItemEvent item) {
		if (item.top + item.itemHeight + GAP > scrollY + areaHeight()) {
			scrollY = item.top + item.itemHeight + GAP - areaHeight();
		}
		if (item.top - GAP < scrollY) {
			scrollY = item.top - GAP;
		}
	}

	private void scrollBy(int delta) {
		scrollY += delta;
		if (scrollY > itemsHeight - areaHeight()) {
			scrollY = itemsHeight - areaHeight();
		}
		if (scrollY < 0) {
			scrollY = 0;
		}
	}

	/**
	 * Moves the focus to the next item with a command in the direction when it is in view, and
	 * scrolls half the height otherwise.
	 */
	private void move(int direction) {
		int index = focused == null ? (direction > 0 ? -1 : items.size) : items.indexOf(focused);
		for (int i = index + direction; i >= 0 && i < items.size; i += direction) {
			ItemEvent item = (ItemEvent) items.items[i];
			if (item.isFocusable()) {
				if (item.top < scrollY + areaHeight() && item.top + item.itemHeight > scrollY) {
					focused = item;
					scrollTo(item);
					return;
				}
				break;
			}
		}
		scrollBy(direction * areaHeight() / 2);
	}

	protected void paint(Graphics g) {
		int width = DisplayCanvas.getScreenWidth();
		int height = getContentHeight();
		int bar = barHeight();
		Drawable background = (Drawable) style.getObject(ValueSink.BACKGROUND);
		if (background != null) {
			background.paint(0, 0, width, height, g);
		}

		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();
		g.clipRect(0, bar, width, height - bar - bar);
		for (int i = 0; i < items.size; i++) {
			ItemEvent item = (ItemEvent) items.items[i];
			int y = bar + item.top - scrollY;
			if (y < height - bar && y + item.itemHeight > bar) {
				item.paintItem(g, GAP, y);
				if (item == focused) {
					g.setColor(style.getColor());
					g.drawRect(GAP - 1, y - 1, item.itemWidth + 1, item.itemHeight + 1);
				}
			}
		}
		g.setClip(clipX, clipY, clipWidth, clipHeight);

		// The hide animation moves both bars out of view by the same share.
		Integer hidden = style.get(ValueSink.HIDDEN);
		int shift = hidden == null ? 0 : bar * hidden.intValue() / 100;
		paintBar(g, -shift, width, bar, null, title, null);
		paintBar(g, height - bar + shift, width, bar, commandLabel(0), null, commandLabel(1));
	}

	private String commandLabel(int index) {
		return index < commands.size ? ((ExtCommand) commands.items[index]).getLabel() : null;
	}

	private void paintBar(Graphics g, int y, int width, int height, String left, String center, String right) {
		ValueSink bar = MenuStyle.titleStyle;
		((Drawable) bar.getObject(ValueSink.BACKGROUND)).paint(0, y, width, height, g);
		Font font = bar.getFont();
		g.setFont(font);
		g.setColor(bar.getColor());
		if (center != null) {
			g.drawString(center, width / 2, y + GAP, Graphics.TOP | Graphics.HCENTER);
		}
		if (left != null) {
			g.drawString(left, GAP, y + GAP, Graphics.TOP | Graphics.LEFT);
		}
		if (right != null) {
			g.drawString(right, width - GAP, y + GAP, Graphics.TOP | Graphics.RIGHT);
		}
	}

	public void keyPressed(int keyCode) {
		lastActive = System.currentTimeMillis();
		onKeyPressed(keyCode);
	}

	public void keyReleased(int keyCode) {
		onKeyReleased(keyCode);
	}

	public void keyRepeated(int keyCode) {
		onKeyRepeated(keyCode);
	}

	public void onKeyPressed(int keyCode) {
		// The left soft key runs the first command, the right one the second.
		if (keyCode == -6 || keyCode == -7) {
			int index = keyCode == -6 ? 0 : 1;
			if (index < commands.size) {
				menuBar.onClick((ExtCommand) commands.items[index]);
			}
			return;
		}
		int action = DisplayCanvas.canvas.getGameAction(keyCode);
		if (focused != null && focused.handleKey(keyCode, action)) {
			repaint();
			return;
		}
		if (action == Canvas.UP || action == Canvas.DOWN) {
			move(action == Canvas.UP ? -1 : 1);
			repaint();
			return;
		}
		for (int i = 0; i < items.size; i++) {
			ItemEvent item = (ItemEvent) items.items[i];
			if (item != focused && item.handleKey(keyCode, action)) {
				repaint();
				return;
			}
		}
	}

	public void onKeyReleased(int keyCode) {
	}

	/**
	 * A held UP or DOWN keeps moving.
	 */
	public void onKeyRepeated(int keyCode) {
		if (keyCode != -6 && keyCode != -7) {
			int action = DisplayCanvas.canvas.getGameAction(keyCode);
			if (action == Canvas.UP || action == Canvas.DOWN) {
				move(action == Canvas.UP ? -1 : 1);
				repaint();
			}
		}
	}

	protected void onSizeChanged(int width, int height) {
		if (needsLayout) {
			relayout();
		}
	}

	public void onShow() {
		MenuStyle.dispatcher = this;
		lastActive = System.currentTimeMillis();
		relayout();
	}

	protected void onHide() {
		needsLayout = false;
		if (MenuStyle.dispatcher == this) {
			MenuStyle.dispatcher = null;
		}
		for (int i = 0; i < items.size; i++) {
			((ItemEvent) items.items[i]).onDetach();
		}
	}

	/**
	 * Ticks the items; what they change is added to the message.
	 */
	public void onTick(long now, Message msg) {
		for (int i = 0; i < items.size; i++) {
			((ItemEvent) items.items[i]).onTick(now, msg);
		}
	}

	public void onRepaint(int x, int y, int width, int height) {
		DisplayCanvas.canvas.repaint(x, y, width, height);
	}

	public ValueSink getTarget() {
		return style;
	}

	/**
	 * An animation changed the style: the whole screen is repainted on this frame.
	 */
	public void handleMessage(Message msg) {
		msg.add(0, 0, DisplayCanvas.getScreenWidth(), getContentHeight());
	}

	public void notifyChange(ValueSink target, boolean allowQuiet) {
		if (!allowQuiet) {
			repaint();
		}
	}
}
