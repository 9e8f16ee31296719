package unnamed;

/**
 * <p>Lays out a column of rows that show the latest entries of a StatRecordList.</p>
 */
public final class LevelMeterLayout {
    private final int left;
    private final int top;
    private final int barWidth;
    private final int height;
    private final StatRecordList history;
    final MenuLayout[] bars;

    public LevelMeterLayout(int left, int top, int width, int height, int gap,
                            DrawStyle digitStyle, int digitColor, int finishedDigitColor, int traceColor,
                            StatRecordList history) {
        this.left = left;
        this.top = top;
        this.barWidth = width;
        this.height = height;
        this.history = history;

        // Target row height is a fixed fraction of the width, about 0.1035: width 300 gives 31.
        int cellHeight = (int)(0.103464870067372 * width);
        // n rows need only n-1 gaps, so one extra gap is added before dividing. Example: height
        // 200, gap 4, cell 31 gives 204/35 = 5 rows. cellHeight + gap must not be 0. A height too
        // short for one row gives no rows.
        int barsPerColumn = Math.max(0, (height + gap) / (cellHeight + gap));

        // Leftover height goes into the rows: (200 - 4*4) / 5 = 36 per row in the example above.
        int barHeight = barsPerColumn == 0 ? 0 : (height - (barsPerColumn - 1) * gap) / barsPerColumn;
        bars = new MenuLayout[barsPerColumn];
        for(int i = 0; i < bars.length; i++) {
            bars[i] = new MenuLayout(digitStyle, left, top + i * (barHeight + gap),
                                     width, barHeight, digitColor, finishedDigitColor, traceColor);
        }
    }

    /**
     * Row i shows records[topIndex - i], so the newest record is on top. Rows past the oldest index
     * get placeholder values. Nothing changes while history is null.
     */
    public final void refresh() {
        if(history == null) return;
        for(int i = 0; i < bars.length; i++) {
            int newest = history.topIndex;
            StatRecord rec;
            if(newest - i < 0) {
                rec = null;
            } else {
                rec = history.records[newest - i];
            }
            MenuLayout row = bars[i];
            if(rec != null) {
                row.middleBar.setFrame(rec.level);
                row.bottomItem.setValue(rec.number);
                row.topBar.setTime(rec.elapsed, false);
            } else {
                //empty line
                row.middleBar.setFrame(2);
                row.bottomItem.setValue(-1);
                row.topBar.setTime(-1L, false);
            }
        }
    }

    public final LayoutRegion leftHalf() {
        // Both halves use height / 2, so for an odd height the last pixel row is in neither half:
        // height 101 gives two halves of 50.
        return new LayoutRegion(left, top, barWidth, height / 2);
    }

    public final LayoutRegion rightHalf() {
        return new LayoutRegion(left, top + height / 2, barWidth, height / 2);
    }
    
}
