package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The styles of the form screens, and the form screen on show.
 */
public final class MenuStyle {

    /** background, text colour and hide animation of a whole screen */
    static ValueSink screenStyle;
    /** title texts, and the look of the title and menu bars */
    static ValueSink titleStyle;
    static ValueSink textStyle;
    static ValueSink noteStyle;
    static ValueSink imageStyle;
    /** items that can be chosen */
    static ValueSink selectorStyle;
    static ValueSink headingStyle;
    static ValueSink itemStyle;
    static ValueSink leftItemStyle;

    /** the form screen on show, null while another screen shows */
    static Dispatcher dispatcher;

    private MenuStyle() {
    }

    static void load() {
        Font plain = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        Font bold = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        Font small = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

        ValueSink style = new ValueSink(null);
        style.accept(ValueSink.BACKGROUND, new ColorFill(0x000000));
        style.accept(ValueSink.COLOR, new Integer(0xFFFFFF));
        style.accept(ValueSink.FONT, plain);
        style.accept(ValueSink.PADDING, new Integer(2));
        // Moves the title and menu bar out of view in the 300 ms before the next screen.
        style.animations = new Animation[] {
            new IntAnimation(ValueSink.HIDDEN, "hideMenuAndTitle", 0L, 300L, 2, 0, 100)
        };
        screenStyle = style;

        style = new ValueSink(screenStyle);
        style.alignment = 3;
        style.accept(ValueSink.BACKGROUND, new ColorFill(0xDB272D));
        style.accept(ValueSink.FONT, bold);
        style.accept(88, new ShadowTextItem());
        style.accept(89, new Integer(0x380000));
        titleStyle = style;

        textStyle = new ValueSink(screenStyle);

        style = new ValueSink(screenStyle);
        style.accept(ValueSink.COLOR, new Integer(0x007AFF));
        style.accept(ValueSink.FONT, small);
        noteStyle = style;

        style = new ValueSink(screenStyle);
        style.alignment = 3;
        imageStyle = style;

        style = new ValueSink(screenStyle);
        style.alignment = 3;
        style.accept(ValueSink.BACKGROUND, new ColorFill(0x380000));
        style.accept(ValueSink.BORDER, new SeparatorWidget(0, 0));
        style.accept(ValueSink.PADDING, new Integer(4));
        selectorStyle = style;

        style = new ValueSink(screenStyle);
        style.accept(ValueSink.COLOR, new Integer(0x007AFF));
        style.accept(ValueSink.FONT, bold);
        style.accept(ValueSink.BORDER, new SeparatorWidget(0, 0));
        style.accept(ValueSink.PADDING, new Integer(3));
        headingStyle = style;

        style = new ValueSink(screenStyle);
        style.accept(ValueSink.FONT, small);
        itemStyle = style;

        style = new ValueSink(screenStyle);
        style.accept(ValueSink.COLOR, new Integer(0xFF575D));
        style.accept(ValueSink.FONT, Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
        leftItemStyle = style;
    }
}
