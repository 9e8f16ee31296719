/*
 * Draws a horizontal strip of seven-segment digits with one cell per row of SEGMENT_MAP: 0 to 9
 * and then a blank, so cell n starts at x = n * digitWidth. Every cell draws all seven segments
 * over a background fill, lit ones in the foreground color and unlit ones in the inactive color.
 * Each segment is a bar with pointed ends, made from a rectangle and two outlined triangles.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SevenSegmentRenderer {

    //0: top
    //1: top left
    //2: top right
    //3: middle
    //4: bottom left
    //5: bottom right
    //6: bottom

    private static final boolean[][] SEGMENT_MAP = new boolean[][] {
        /*0*/{true, true, true, false, true, true, true},
        /*1*/{false, false, true, false, false, true, false},
        /*2*/{true, false, true, true, true, false, true},
        /*3*/{true, false, true, true, false, true, true},
        /*4*/{false, true, true, true, false, true, false},
        /*5*/{true, true, false, true, false, true, true},
        /*6*/{true, true, false, true, true, true, true},
        /*7*/{true, false, true, false, false, true, false},
        /*8*/{true, true, true, true, true, true, true},
        /*9*/{true, true, true, true, false, true, true},
        /*blank*/{false, false, false, false, false, false, false}
    };

    /**
     * Render an image strip containing a seven-segment digit
     * for every value 0-9, followed by a blank digit.
     *
     * @return An image strip containing the seven-segment digits.
     */
    public static Image renderStrip(int digitWidth, int digitHeight, int background,
                                    int foreground, int inactive) {
        // The strip is 11 cells wide, one per row of SEGMENT_MAP.
        Image i = Image.createImage(digitWidth * SEGMENT_MAP.length, digitHeight);
        Graphics g = i.getGraphics();
        g.setColor(background);
        g.fillRect(0, 0, digitWidth * SEGMENT_MAP.length, digitHeight);

        for(int digit = 0; digit < SEGMENT_MAP.length; digit++) {
            int o = digit * digitWidth;

            int w = digitWidth;
            int h = digitHeight;

            // Segment thickness is a sixth of the width, made odd, and the margin m is a
            // fifteenth, at least 1. Example: width 30 gives s 5, m 2, hs 2 and bar length hw = 30
            // - 2 * 4 = 22.
            int s = w / 6;
            if(s % 2 == 0) s++;
            int m = w / 15;
            if(m <= 0) m = 1;

            int hs = s / 2;
            int hw = w - 2 * (hs + m);
            // The height left after caps and margins is split between the upper and lower vertical
            // bars, and hh2 takes the odd pixel. With the example above, height 50 leaves 38,
            // split into 19 and 19, while height 51 gives 19 and 20.
            int hh = (h - 2 * (hs + m + m)) / 2;
            int hh2 = h - 2 * (hs + m + m) - hh;

            drawHorizontalSegment(g, hs + m + o, 0, hw, s, SEGMENT_MAP[digit][0] ? foreground : inactive);//top
            drawVerticalSegment(g, o, hs + m, s, hh, SEGMENT_MAP[digit][1] ? foreground : inactive);//top left
            drawVerticalSegment(g, w - s + o, hs + m, s, hh, SEGMENT_MAP[digit][2] ? foreground : inactive);//top right
            //middle
            drawHorizontalSegment(g, hs + m + o, hh + m + m - 1, hw, s, SEGMENT_MAP[digit][3] ? foreground : inactive);
            //bottom left
            drawVerticalSegment(g, o + 0, hh + hs + m + m + m - 1, s, hh2 + 1, SEGMENT_MAP[digit][4] ? foreground : inactive);
            //bottom right
            drawVerticalSegment(g, w - s + o, hh + hs + m + m + m - 1, s, hh2 + 1, SEGMENT_MAP[digit][5] ? foreground : inactive);
            //bottom
            drawHorizontalSegment(g, hs + m + o, h - s, hw, s, SEGMENT_MAP[digit][6] ? foreground : inactive);
        }

        return i;
    }

    private static void drawVerticalSegment(Graphics frameGraph, int x, int y, int w, int h, int color) {
        frameGraph.setColor(color);

        // Width and height are cut by one so the corners are last-pixel coordinates. s is half the
        // width and is also the height of each pointed end, and the middle rectangle spans h - 2s
        // between them.
        w -= 1;
        h -= 1;

        int s = w / 2;
        fillTriangleSegment(frameGraph, 0 + x, s + y, s + x, 0 + y, w + x, s + y); //top

        fillSegment(frameGraph, 0 + x,     s + 1 + y, w + 1, h - (s + s)); //middle

        int bt = h - s;
        fillTriangleSegment(frameGraph, 0 + x, bt + y, s + x, h + y, w + x, bt + y); //bottom
    }

    private static void drawHorizontalSegment(Graphics frameGraph, int x, int y, int w, int h, int color) {
        frameGraph.setColor(color);

        // Same shape turned sideways: s is half the thickness and is the length of each pointed
        // end.
        h -= 1;
        w -= 1;

        int s = h / 2;

        fillTriangleSegment(frameGraph, 0 + x, s + y, s + x, 0 + y, s + x, h + y); //left end

        fillSegment(frameGraph, s + 1 + x, 0 + y, w - (s + s), h + 1); //middle

        int brx = w - s;
        fillTriangleSegment(frameGraph, brx + x, 0 + y, w + x, s + y, brx + x, h + y); //right end
    }

    private static void fillSegment(Graphics g, int x, int y, int w, int h) {
        g.fillRect(x, y, w, h);
    }

    /**
     * Fills a triangle and also draws its outline.
     */
    private static void fillTriangleSegment(Graphics g, int x1, int y1, int x2, int y2, int x3, int y3) {
        // The three edges are drawn after the fill, so the triangle's outline pixels are always
        // set.
        g.fillTriangle(x1, y1, x2, y2, x3, y3);
        g.drawLine(x1, y1, x2, y2);
        g.drawLine(x2, y2, x3, y3);
        g.drawLine(x3, y3, x1, y1);
    }
}
