package unnamed;

/**
 * Form-type Dispatcher holding a list of items.
 *
 */
public class FormScreen extends Dispatcher {

	public FormScreen(String title, ValueSink style) {
		this(title, null, style);
	}

	/**
	 * The items argument is not used.
	 */
	private FormScreen(String title, ItemEvent[] items, ValueSink style) {
		super(title, style, true);
	}

	/**
	 * Append an item to the screen and return its index.  When {@code style} is
	 * non-null the style is applied immediately via {@link ItemEvent#applyStyle}.
	 */
	public final int addItem(ItemEvent item, ValueSink style) {
		// The parent is set before the item is added or styled.
		item.parent = this;
		items.add(item);
		if (style != null) {
			item.applyStyle(style);
		}
		// Relayout runs only when needsLayout is set.
		if (needsLayout) {
			relayout();
		}
		return items.size() - 1;
	}

	public final int addText(String text, ValueSink style) {
		// The style goes to the label's constructor, not to addItem, so applyStyle is not called
		// here.
		return addItem(new MarqueeLabel(null, text, style), null);
	}

	protected final String getTypeName() {
		return "form";
	}
}
