package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * <p>An item of a form screen.</p>
 * <p>The item is laid out and painted from its style: padding, background, border and alignment
 * here, font and colour in the subclasses. A subclass measures its content in layoutText and draws
 * it in paint.</p>
 */
public abstract class ItemEvent {

    /** size of the content, set by layoutText */
    protected int contentWidth;
    protected int contentHeight;
    /** width of the whole item, paddings included */
    protected int itemWidth;
    /** height of the whole item, paddings included */
    int itemHeight;
    protected int paddingLeft;
    protected int paddingRight;
    protected int paddingTop;
    protected int paddingBottom;
    /** pixels between two lines of text */
    protected int lineSpacing;
    /** height available to the content at the last layout */
    protected int layoutHeight;
    protected ValueSink style;
    /** the screen the item was added to */
    protected Dispatcher parent;
    /** layout bits: Graphics.TOP, Graphics.BOTTOM, both or none centred */
    protected int anchor;
    /** true iff the item takes the whole width of its screen */
    protected boolean fullWidth = true;
    protected int horizontalGap = 2;
    protected int verticalGap = 2;
    /** true once the screen has laid the item out, until it hides */
    protected boolean attached;
    /** true iff the style sets an alignment; centered and rightAligned say which */
    protected boolean aligned;
    protected boolean centered;
    protected boolean rightAligned;
    protected int itemType;

    /** offset of the item from the top of its screen's content */
    int top;
    /** where the item was painted last */
    private int x;
    private int y;
    private boolean laidOut;
    private Drawable background;
    private Drawable border;
    private ExtCommand command;
    private ButtonListener buttonListener;

    /**
     * The style is kept and applied when the screen first lays the item out.
     */
    public ItemEvent(String label, int anchor, int itemType, ValueSink style) {
        this.anchor = anchor;
        this.itemType = itemType;
        this.style = style;
    }

    /**
     * Measures the content: the first line may use firstLineWidth, the others lineWidth.
     */
    protected abstract void layoutText(int firstLineWidth, int lineWidth, int availableHeight);

    /**
     * Draws the content with its top left corner at x, y, between the left and right borders.
     */
    public abstract void paint(int x, int y, int leftBorder, int rightBorder, Graphics g);

    /**
     * Lays the item out in the given width.
     */
    final void layout(int width, int availableHeight) {
        if (!attached) {
            attached = true;
            if (style != null) {
                applyStyle(style);
            }
        }
        int available = width - paddingLeft - paddingRight;
        layoutHeight = availableHeight;
        layoutText(available, available, availableHeight);
        laidOut = true;
        itemWidth = fullWidth ? width : contentWidth + paddingLeft + paddingRight;
        itemHeight = contentHeight + paddingTop + paddingBottom;
        if (fullWidth) {
            onWidthChanged(available);
        }
    }

    final void paintItem(Graphics g, int x, int y) {
        this.x = x;
        this.y = y;
        if (background != null) {
            background.paint(x, y, itemWidth, itemHeight, g);
        }
        if (border != null) {
            border.paint(x, y, itemWidth, itemHeight, g);
        }
        int left = x + paddingLeft;
        paint(left, y + paddingTop, left, x + itemWidth - paddingRight, g);
    }

    /**
     * Adds a rectangle of the content, relative to its top left corner, to the region to repaint.
     */
    protected final void repaint(Message m, int x, int y, int width, int height) {
        m.add(this.x + paddingLeft + x, this.y + paddingTop + y, width, height);
    }

    public final boolean hasLayout() {
        return laidOut;
    }

    /**
     * Lays out the screen again, if it is shown.
     */
    public final void relayout() {
        if (parent != null && parent.needsLayout) {
            parent.relayout();
        }
    }

    /**
     * Repaints the screen the item is on.
     */
    public final void refresh() {
        if (parent != null) {
            parent.repaint();
        }
    }

    protected final void invalidateSize() {
        invalidateLayout(true);
    }

    /**
     * Lays the screen out again; with sizeChanged, the item's measures are dropped first.
     */
    protected final void invalidateLayout(boolean sizeChanged) {
        if (sizeChanged) {
            onInvalidate();
        }
        relayout();
    }

    protected void onInvalidate() {
        laidOut = false;
    }

    protected void onDetach() {
        attached = false;
    }

    protected void onWidthChanged(int availableWidth) {
    }

    protected void onStyleChanged(ValueSink newStyle) {
    }

    public void onTick(long now, Message m) {
    }

    public void applyStyle(ValueSink style) {
        this.style = style;
        applyStyle(style, true);
        onStyleChanged(style);
        invalidateSize();
    }

    /**
     * Reads the box of the item from the style.
     */
    public void applyStyle(ValueSink style, boolean forChild) {
        Integer padding = style.getInteger(ValueSink.PADDING);
        paddingLeft = paddingRight = paddingTop = paddingBottom = padding == null ? 0 : padding.intValue();
        background = (Drawable) style.getObject(ValueSink.BACKGROUND);
        border = (Drawable) style.getObject(ValueSink.BORDER);
        setAlignment(style.alignment);
    }

    public final void setStyle(ValueSink style) {
        this.style = style;
    }

    public final void setAlignment(int alignment) {
        aligned = alignment != 0;
        centered = (alignment & 3) == 3;
        rightAligned = (alignment & 3) == 2;
    }

    /**
     * An item with a command takes the focus, and FIRE runs the command.
     */
    public final void setCommand(ExtCommand command) {
        this.command = command;
    }

    public final void setButtonListener(ButtonListener listener) {
        buttonListener = listener;
    }

    final boolean isFocusable() {
        return command != null;
    }

    /**
     * Returns true iff the key was used: FIRE on an item with a command tells its ButtonListener.
     */
    protected boolean handleKey(int keyCode, int gameAction) {
        if (gameAction == Canvas.FIRE && command != null && buttonListener != null) {
            buttonListener.onSelect(command, this);
            return true;
        }
        return false;
    }
}
