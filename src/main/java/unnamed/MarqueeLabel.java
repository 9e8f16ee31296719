/*
 * Lays out and draws text, either word-wrapped over several lines or, in marquee mode, as one line
 * that slides left and back when it is wider than the space given. layoutText turns the text into
 * the lines array and the content size, and caches them until the text, style or available width
 * changes. paint draws those lines with the font, or with a TextBase formatter taken from the
 * style. onTick moves the marquee offset one pixel per call and asks for a repaint. The applyStyle
 * overloads set color, font, formatter, alignment, marquee mode, line limit and extra leading, and
 * flag a relayout when a change affects the lines.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * <p>A text label.</p>
 * <p>The text is word wrapped to fit the available width.
 * In marquee mode the text is kept on one line and scrolls if it doesn't fit horizontally.</p>
 *
 */
public class MarqueeLabel extends ItemEvent {

    /** the unparsed text */
    private String text;
    /**
     * Lines produced by layoutText. It is null when there is no text, and then paint draws
     * nothing.
     */
    private String[] lines;
    private int color;
    protected Font font;
    /** true iff the text is shown on a single line */
    private boolean marquee;
    /** true iff the marquee effect is needed to reveal the entire text */
    private boolean scrolls;
    /** current horizontal draw offset (only required for marquee effect) */
    private int scrollOffset;
    /** measured length of the text */
    private int textWidth;
    /** set to "true" when scrolling back to the default position */
    private boolean scrollingBack;
    /**
     * Set from the style. When false, the marquee offset stays where it is.
     */
    private boolean scrollAllowed = true;

    /**
     * Width available in marquee mode. It is the clip width and the point where scrolling turns
     * round.
     */
    private int maxWidth;
    
    /**
     * When set, it measures and draws the text in place of the font.
     */
    private TextBase formatter;
    
    /**
     * Line limit passed to the wrapper. A style value of zero or less is stored as
     * Integer.MAX_VALUE.
     */
    private int maxLines = Integer.MAX_VALUE;
    
    private String ellipsis = "...";
    
    private int extraLeading = 0;
    
    /** alignment flags taken from the style */
    private int alignment;

    /**
     * Forces layoutText to recompute even when the width matches lastWidth.
     */
    private boolean needsRelayout;
    //cached from previous layout call
    private int lastWidth;
    //cached from previous layout call
    private int cachedWidth;
    //cached from previous layout call
    private int cachedHeight;

    public MarqueeLabel(String name, String text) {
        this(name, text, 0);
    }

    public MarqueeLabel(String name, String text, ValueSink style) {
        this(name, text, 0, style);
    }

    private MarqueeLabel(String name, String text, int itemType) {
        this(name, text, 0, null);
    }

    public MarqueeLabel(String name, String text, int itemType, ValueSink style) {
        super(name, 0, itemType, style);
        this.text = text;
    }

    public void onTick(long now, Message m) {
        super.onTick(now, m);
        // Example: a text 150 wide in 100 pixels starts at offset 0 and moves left one pixel per
        // tick until -51, where 150 - 51 < 100 turns it round. It then moves right back to 0 and
        // turns again.
        if (scrollAllowed && marquee && scrolls) {
            if (scrollingBack) {
                scrollOffset++;
                if (scrollOffset >= 0) {
                    scrollingBack = false;
                }
            } else {
                scrollOffset--;
                if (scrollOffset + textWidth < maxWidth) {
                    scrollingBack = true;
                }
            }
            repaint(m, 0, 0, contentWidth, contentHeight);
        }
        // The formatter is ticked on every call, whether or not the marquee moved.
        if(formatter != null) {
            formatter.animate(this, m);
        }
    }

    protected void onStyleChanged(ValueSink newStyle) {
        super.onStyleChanged(newStyle);
        //reset scroll offset when the style changes
        if (scrolls) {
            scrollOffset = 0;
        }
    }

    protected void onInvalidate() {
        super.onInvalidate();
    }

    protected final void onDetach() {
        super.onDetach();
    }

    /**
     * <p>Returns the raw, unwrapped text of this label.</p>
     *
     * @return the unwrapped text for this label.
     */
    public final String getText() {
        return text;
    }

    /**
     * <p>Sets the raw, unwrapped text of this label.</p>
     *
     * @param newText the new, unwrapped text for the widget.
     */
    public final void setText(String newText) {
        // The check compares references, so an equal but distinct string still triggers a
        // relayout.
        if (newText != text) {
            text = newText;
            if (newText == null) {
                lines = null;
            }
            needsRelayout = true;
            relayout();
        }
    }
    
    /**
     * Takes the style's font if it has one, else the default font, and stores it in the field so
     * later calls return it at once.
     */
    private Font resolveFont() {
        if(font == null) {
            if (style != null) {
                font = style.getFont();
            }
            if(font == null) {
                font = Font.getDefaultFont();
            }
        }
        return font;
    }
    
    public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g) {
        if (lines == null) {
            return;
        }
        int origClipX = 0;
        int origClipY = 0;
        int origClipH = 0;
        int origClipW = 0;

        // The clip is narrowed to the label so the shifted text stays inside it, and the original
        // clip is restored after drawing.
        if (marquee && scrolls) {
            origClipX = g.getClipX();
            origClipY = g.getClipY();
            origClipW = g.getClipWidth();
            origClipH = g.getClipHeight();
            g.clipRect(x, y, maxWidth, contentHeight);
        }

        g.setFont(font);
        g.setColor(color);

        // Line step is the font or formatter height plus lineSpacing.
        int h = measureHeight() + lineSpacing;

        if(formatter != null) {
            if (marquee && scrolls) {
                x = x + scrollOffset;
            }

            //the formatter draws each line with the anchor chosen here
            int flags = alignment & ~(Graphics.TOP | Graphics.BOTTOM) | Graphics.TOP;
            boolean alignRight = false;
            boolean alignCenter = false;
            int centerX = 0;
            // The low two bits of alignment pick the mode: 3 centers, 2 right-aligns and anything
            // else left-aligns.
            if ((flags & 3) == 3) {
                alignCenter = true;
                // centerX is the midpoint of the borders: 10 and 110 give 60.
                centerX = leftBorder + (rightBorder - leftBorder) / 2;
            } else if ((flags & 3) == 2) {
                alignRight = true;
            }
            int lineX = x;
            int lineY = y;
            // Only the first line uses x, which includes the scroll offset in marquee mode.
            for (int i = 0; i < lines.length; i++) {
                int drawX = lineX;
                int anchor;
                if (alignRight) {
                    drawX = rightBorder;
                    anchor = Graphics.TOP | Graphics.RIGHT;
                } else if (alignCenter) {
                    drawX = centerX;
                    anchor = Graphics.TOP | Graphics.HCENTER;
                } else {
                    anchor = Graphics.TOP | Graphics.LEFT;
                }
                formatter.drawString(lines[i], color, drawX, lineY, anchor, g);
                //lines after the first one start at leftBorder
                lineX = leftBorder;
                lineY += h;
            }
        } else {
            boolean alignCenter = (alignment & 3) == 3;
            boolean alignRight = (alignment & 3) == 2;
            int centerX = 0;
            if (alignCenter) {
                centerX = leftBorder + (rightBorder - leftBorder) / 2;
            }
            int cx = x;
            int cy = y;
            int anchor;
            if (alignRight) {
                // This branch finds the right edge from x, itemWidth and both paddings rather than
                // from rightBorder.
                cx = x + itemWidth - paddingLeft - paddingRight;
                anchor = Graphics.RIGHT;
            } else if (alignCenter) {
                cx = centerX;
                anchor = Graphics.HCENTER;
            } else {
                anchor = Graphics.LEFT;
            }
            // Scrolling text ignores alignment and is drawn left-anchored at x plus the offset.
            if (scrolls) {
                anchor = Graphics.LEFT;
                cx = x + scrollOffset;
            }
            anchor |= Graphics.TOP;


            for (int i = 0; i < lines.length; i++) {
                g.drawString(lines[i], cx, cy, anchor);
                cy += h;
            }
        }
        if (marquee && scrolls) {
            g.setClip(origClipX, origClipY, origClipW, origClipH);
        }
    }

    private int measureWidth(String str) {
        if(formatter != null) {
            return formatter.stringWidth(str);
        } else {
            return resolveFont().stringWidth(str);
        }
    }

    private int measureHeight() {
        if(formatter != null) {
            return formatter.getHeight();
        }
        return resolveFont().getHeight();
    }

    protected void layoutText(int firstLineWidth, int availableWidth, int availableHeight) {
        if (text != null && font == null) {
            font = Font.getDefaultFont();
        }

        String t = text;

        if (t == null) {
            contentWidth = 0;
            contentHeight = 0;
            lines = null;
            return;
        }

        
        // The cached size is used only when no change is pending and availableWidth equals
        // lastWidth. firstLineWidth and availableHeight are not part of this check.
        if (!needsRelayout && availableWidth == lastWidth) {
            //no changes; use cached values
            contentWidth = cachedWidth;
            contentHeight = cachedHeight;
            return;
        }

        needsRelayout = false;
        lastWidth = availableWidth;

        if (marquee) {
            maxWidth = availableWidth;
            int w = measureWidth(t);
            lines = new String[]{t};

            // Example: a text 150 wide with 100 available scrolls and reports width 100, while a
            // text 80 wide does not scroll and reports 80.
            if (w > availableWidth) {
                scrolls = true;
                textWidth = w;
                scrollingBack = false;
                contentWidth = availableWidth;
            } else {
                scrolls = false;
                contentWidth = w;
            }
            contentHeight = measureHeight();
        } else {
            String[] l = TitledBar.wrap(t, font, firstLineWidth, availableWidth, maxLines, ellipsis, extraLeading);
            int h = measureHeight();
            // Spacing goes only between lines: 3 lines of height 12 with spacing 2 give 3 * 14 - 2
            // = 40.
            contentHeight = l.length * (h + lineSpacing) - lineSpacing;
            
            int width = 0;
            if(formatter != null) {
                width = formatter.linesWidth(l);
            } else {
                for (int i = 0; i < l.length; i++) {
                    int w = measureWidth(l[i]);
                    if (w > width) {
                        width = w;
                    }
                }
            }
            contentWidth = width;
            lines = l;
        }
        
        cachedWidth = contentWidth;
        cachedHeight = contentHeight;
        
    }

    protected void onWidthChanged(int availableW) {
        // Only a width below the current content width forces a layout here, and that width is
        // used for the first line too.
        if (availableW < contentWidth) {
            layoutText(availableW, availableW, layoutHeight);
        }
        super.onWidthChanged(availableW);
    }

    public void applyStyle(ValueSink style) {
        {
            TextBase subSource = (TextBase) style.getObject(88);
            
            if(subSource != null) {
                // A new formatter is taken only when there is none or its class differs, and
                // otherwise the current one is kept and restyled. A perInstance source is replaced
                // by a new instance of its class so each label gets its own. If creating that
                // instance fails, the source from the style is used.
                if(formatter == null || formatter.getClass() != subSource.getClass()) {
                    if(subSource.perInstance) {
                        try {
                            subSource = (TextBase) subSource.getClass().newInstance();
                        } catch(Exception ex) {
                            //ignore
                        }
                    }
                    
                    formatter = subSource;
                } else {
                    //reuse existing formatter
                    subSource = formatter;
                }
                subSource.applyStyle(style);
                needsRelayout = true;
            } else if(formatter != null) {
                formatter = null;
                needsRelayout = true;
            }
        }
        
        //an explicit alignment attribute overrides the style's default alignment
        Integer newAlign = style.getInteger(388);
        // Key 388 overrides the style's alignment.
        if (newAlign != null) {
            alignment = newAlign;
        } else {
            alignment = style.alignment;
        }
        super.applyStyle(style);
    }

    public void applyStyle(ValueSink style, boolean forChild) {
        super.applyStyle(style, forChild);
        // Color and font come from the style only for a child style. A color source under key -17
        // overrides the color in both cases.
        if(forChild) {
            color = style.getColor();
            font = style.getFont();
        }
        {
            ColorSource obj;
            if ((obj = style.getColorSource(-17)) != null) {
                color = obj.getColor();
            }
        }

        {
            Boolean m = style.getBoolean(150);
            if (m != null) {
                if (m.booleanValue() != marquee) {
                    marquee = m.booleanValue();
                    needsRelayout = true;
                }
            } else if (forChild && marquee) {
                marquee = false;
                needsRelayout = true;
            }
        }

        {
            Boolean m = style.getBoolean(253);
            if (m != null) {
                scrollAllowed = m;
            }
        }
        
        Integer maxLines;
        // Only a changed limit triggers a relayout.
        if((maxLines = style.getInteger(369)) != null && maxLines.intValue() != this.maxLines) {
            this.maxLines = maxLines;
            if(this.maxLines <= 0) {
                //unlimited lines
                this.maxLines = Integer.MAX_VALUE;
            }
            needsRelayout = true;
        }
        
        Integer baseline;
        if((baseline = style.getInteger(412)) != null) {
            extraLeading = baseline;
        }
        
    }

    
    protected String getTagName() {
        return itemType == 2 ? "button" : (itemType == 1 ? "a" : "p");
    }
}
