/*
 * Runs a stopwatch with a stored list of timed entries, drawn on a canvas whose layout depends on
 * the screen size. The constructor binds to the TimeRecord and StatRecordList held in
 * Main.instance.savings. rebuildLayout builds every drawn component and hit region, called from
 * sizeChanged or lazily from the first paint, and layoutReady keeps onTick and paintContent idle
 * until it finishes. keyPressed maps number keys to start/stop, entries, reset and the menu, and
 * maps UP and DOWN to moving the list's topIndex.
 */
package unnamed;

import de.vcbasic.professionalstopwatch.Main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// Main stopwatch screen
public final class StopwatchScreen extends AnimatedScreen {
    /**
     * The captions are looked up once, when the class is initialized, and every later instance
     * reuses those same strings.
     */
    private static final String resetLabel = Strings.getString(52);
    private static final String runLabel = Strings.getString(53);
    private static final String lapLabel = Strings.getString(51);
    private static final String splitLabel = Strings.getString(47);
    private static final String barLabelOne = Strings.getString(49);
    private static final String barLabelTwo = Strings.getString(48);
    private static final String barLabelThree = Strings.getString(50);

    /**
     * While timerState.running, onTick shows now minus startTime; while stopped it shows endTime
     * minus startTime.
     */
    private TimeRecord timerState;
    /**
     * Same object as Main.instance.savings.statsList: records fill from index 0 up to count, and
     * topIndex is moved by addLap and by the UP and DOWN keys.
     */
    private StatRecordList lapList;
    /**
     * Fixed order set by rebuildLayout: 0 to 2 are the button bar's parts, 3 is start, 4 is lap, 5
     * is split, and 6 and 7 are the list's left and right halves.
     */
    private LayoutRegion[] hitAreas;
    private DrawStyle drawStyle;
    private DigitDisplay clockDisplay;
    private LevelMeterLayout lapListView;

    private TitledBar startButton;
    private Panel topPanel;
    private Panel middlePanel;
    private Panel bottomPanel;
    private Panel sidePanel;
    private TitledBar lapButton;
    private TitledBar splitButton;
    private ButtonBar buttonBar;

    /**
     * layoutReady is true only after a full rebuild, and layoutPending is true while one runs, so
     * paintContent doesn't start a second rebuild meanwhile.
     */
    private boolean layoutReady;
    private boolean layoutPending;

    public StopwatchScreen() {
        layoutReady = false;
        layoutPending = false;
        Main app = Main.instance;

        drawStyle = new DrawStyle();

        // Reusing the saved record lets a new instance continue a running or paused timer, and a
        // fresh record is stored back so the next instance finds it.
        if (app.savings.timer != null) {
            timerState = app.savings.timer;
        } else {
            timerState = new TimeRecord();
            app.savings.timer = timerState;
        }

        if (app.savings.statsList != null) {
            lapList = app.savings.statsList;
        } else {
            lapList = new StatRecordList();
            app.savings.statsList = lapList;
        }

        hitAreas = new LayoutRegion[8];
    }

    /**
     * Discards the previous components and builds new ones for the current content height and
     * screen width, then reapplies the running state to the buttons.
     */
    private void rebuildLayout() {
        layoutPending = true;
        layoutReady = false;

        // Dropping the cached images and every component before System.gc() leaves the old objects
        // unreachable when collection is requested, before the new ones are allocated.
        drawStyle.compactDigitImage = null;
        drawStyle.compactHundredthsImage = null;
        drawStyle.hundredthsImage = null;
        drawStyle.digitImage = null;
        drawStyle.cachedImage = null;
        clockDisplay = null;
        lapListView = null;
        startButton = null;
        lapButton = null;
        splitButton = null;
        topPanel = null;
        middlePanel = null;
        bottomPanel = null;
        sidePanel = null;
        buttonBar = null;
        System.gc();

        // A content area lower than the screen is wide takes this two-column branch: 240 high by
        // 320 wide lands here, while 300 high by 240 wide goes to the else branch.
        if (getContentHeight() < DisplayCanvas.getScreenWidth()) {
            int canvasW = DisplayCanvas.getScreenWidth();
            int canvasH = getContentHeight();
            // The margin is 1% of the height but at least 3, so a height of 240 gives 2, which is
            // raised to 3.
            int margin = (int) (canvasH * 0.01);
            if (margin < 3) { margin = 3; }

            // Two equal columns fit between three margins: (320 - 9) / 2 = 155.
            int halfWidth = (canvasW - margin - margin - margin) / 2;
            int halfMargin = margin / 2;
            // The bar height is about 5/24 of the column width, so 155 gives 32, and iconSize 16
            // sizes the button bar at the top.
            int barH = (int) (halfWidth * 0.208333333333333);
            int iconSize = barH / 2;

            topPanel = new Panel(margin, margin + iconSize + margin,
                halfWidth + halfWidth + margin, halfMargin, 0x00DB272D);

            int clockH = barH;
            // Components stack downwards with margin gaps, counting halfMargin for each divider:
            // clockY = 3 + 16 + 3 + 1 + 3 = 26.
            int clockY = margin + iconSize + margin + halfMargin + margin;
            clockDisplay = new DigitDisplay(drawStyle, margin, clockY,
                halfWidth, clockH, 0, 0x00007AFF, 0x52, false);

            int middleY = clockY + clockH + margin;
            middlePanel = new Panel(margin, middleY, halfWidth, halfMargin, 0x00007AFF);

            int buttonBarW = canvasW - margin - margin;
            buttonBar = new ButtonBar(margin, margin, buttonBarW, iconSize, margin,
                barLabelOne, barLabelTwo, barLabelThree,
                0, 0x00DB272D, 0x00380000, halfMargin, 0x00FF575D, 0x00683030);

            // Start and the two bottom buttons are three quarters of the clock height, so 32 gives
            // 24, with start placed at y = 26 + 32 + 3 + 1 + 3 = 65.
            int bottomH = (int) (clockH * 0.75);
            int bottomY = clockY + clockH + margin + halfMargin + margin;
            startButton = new TitledBar(margin, bottomY,
                halfWidth, bottomH, resetLabel, "0",
                0, 0x00007AFF, 0x52, halfMargin, 0x0030AAFF, 0x00303082);
            startButton.setPressed(true);

            int startBottomY = bottomY + bottomH + margin;
            bottomPanel = new Panel(margin, startBottomY,
                halfWidth, halfMargin, 0x00007AFF);

            int actionRow = bottomH;
            int actionW = halfWidth;
            int leftX = margin;
            // The action buttons sit on the bottom row, with the right one flush to the right
            // margin: x = 320 - 3 - 155 = 162 and y = 240 - 3 - 24 = 213.
            int rightX = canvasW - margin - actionW;
            int bottomRowY = canvasH - margin - actionRow;
            lapButton = new TitledBar(leftX, bottomRowY, actionW, actionRow,
                lapLabel, "1", 0, 0x00DB272D, 0x00380000, halfMargin, 0x00FF575D, 0x00683030);
            splitButton = new TitledBar(rightX, bottomRowY, actionW, actionRow,
                splitLabel, "3", 0, 0x00DB272D, 0x00380000, halfMargin, 0x00FF575D, 0x00683030);

            int sidePanelY = bottomRowY - margin - halfMargin;
            sidePanel = new Panel(margin, sidePanelY,
                halfWidth + halfWidth + margin, halfMargin, 0x00DB272D);

            // In landscape the lap list sits to the right of the clock column
            int listX = margin + halfWidth + margin;
            int listY = margin + iconSize + margin + halfMargin + margin;
            int listW = halfWidth;
            // The list fills the space from below the top divider to above the side divider: 213 -
            // 3 - 1 - 3 - 26 = 180.
            int listH = bottomRowY - margin - halfMargin - margin - listY;
            lapListView = new LevelMeterLayout(listX, listY, listW, listH, margin,
                drawStyle, 0, 0x00DB272D, 0x00380000, lapList);
            lapListView.refresh();

            hitAreas[0] = buttonBar.getFirstBounds();
            hitAreas[1] = buttonBar.getSecondBounds();
            hitAreas[2] = buttonBar.getThirdBounds();
            hitAreas[3] = startButton.getBounds();
            hitAreas[4] = lapButton.getBounds();
            hitAreas[5] = splitButton.getBounds();
            hitAreas[6] = lapListView.leftHalf();
            hitAreas[7] = lapListView.rightHalf();
        } else {
            // Portrait
            int canvasW = DisplayCanvas.getScreenWidth();
            int canvasH = getContentHeight();
            // Here the margin is 2% of the width, at least 3, so a width of 240 gives 4 and fullW
            // becomes 232.
            int margin = (int) (canvasW * 0.02);
            if (margin < 3) { margin = 3; }

            int fullW = canvasW - margin - margin;
            int halfMargin = margin / 2;
            // A full width of 232 gives a bar height of 48 and an icon row of 24.
            int barH = (int) (fullW * 0.208333333333333);
            int iconSize = barH / 2;

            topPanel = new Panel(margin, margin + iconSize + margin,
                fullW, halfMargin, 0x00007AFF);

            int clockH = barH;
            int clockY = margin + iconSize + margin + halfMargin + margin;
            clockDisplay = new DigitDisplay(drawStyle, margin, clockY,
                fullW, clockH, 0, 0x00007AFF, 0x52, false);

            int middleY = clockY + clockH + margin;
            middlePanel = new Panel(margin, middleY, fullW, halfMargin, 0x00007AFF);

            int buttonBarW = canvasW - margin - margin;
            buttonBar = new ButtonBar(margin, margin, buttonBarW, iconSize, margin,
                barLabelOne, barLabelTwo, barLabelThree,
                0, 0x00DB272D, 0x00380000, halfMargin, 0x00FF575D, 0x00683030);

            int bottomH = (int) (clockH * 0.75);
            int bottomY = clockY + clockH + margin + halfMargin + margin;
            startButton = new TitledBar(margin, bottomY,
                fullW, bottomH, resetLabel, "0",
                0, 0x00007AFF, 0x52, halfMargin, 0x0030AAFF, 0x00303082);
            startButton.setPressed(true);

            int startBottomY = bottomY + bottomH + margin;
            bottomPanel = new Panel(margin, startBottomY,
                fullW, halfMargin, 0x00007AFF);

            int actionRow = bottomH;
            // Two buttons share the width with one margin between them: (232 - 4) / 2 = 114, and
            // the right one sits at x = 240 - 4 - 114 = 122.
            int actionW = (fullW - margin) / 2;
            int leftX = margin;
            int rightX = canvasW - margin - actionW;
            int bottomRowY = canvasH - margin - actionRow;
            lapButton = new TitledBar(leftX, bottomRowY, actionW, actionRow,
                lapLabel, "1", 0, 0x00DB272D, 0x00380000, halfMargin, 0x00FF575D, 0x00683030);
            splitButton = new TitledBar(rightX, bottomRowY, actionW, actionRow,
                splitLabel, "3", 0, 0x00DB272D, 0x00380000, halfMargin, 0x00FF575D, 0x00683030);

            int sidePanelY = bottomRowY - margin - halfMargin;
            sidePanel = new Panel(margin, sidePanelY, fullW, halfMargin, 0x00DB272D);

            int listX = margin;
            // The list sits below start and its divider at 96 + 36 + 4 + 2 + 4 = 142, and with the
            // bottom row at 260 its height is 260 - 4 - 2 - 4 - 142 = 108.
            int listY = bottomY + bottomH + margin + halfMargin + margin;
            int listW = fullW;
            int listH = bottomRowY - margin - halfMargin - margin - listY;
            lapListView = new LevelMeterLayout(listX, listY, listW, listH, margin,
                drawStyle, 0, 0x00DB272D, 0x00380000, lapList);
            lapListView.refresh();

            hitAreas[0] = buttonBar.getFirstBounds();
            hitAreas[1] = buttonBar.getSecondBounds();
            hitAreas[2] = buttonBar.getThirdBounds();
            hitAreas[3] = startButton.getBounds();
            hitAreas[4] = lapButton.getBounds();
            hitAreas[5] = splitButton.getBounds();
            hitAreas[6] = lapListView.leftHalf();
            hitAreas[7] = lapListView.rightHalf();
        }

        // After a rebuild while running, the start label, lap and split return to the state that the
        // start key sets.
        if (timerState != null && timerState.running & lapButton != null & splitButton != null) {
            startButton.setText(runLabel);
            lapButton.setPressed(true);
            splitButton.setPressed(true);
        }

        // Set last, so onTick and paintContent use the new components only once all of them exist.
        layoutReady = true;
        layoutPending = false;
    }

    protected final void onTick(long now) {
        // Ticks arriving before the first layout, or during a rebuild, are ignored.
        if (layoutReady) {
            if (clockDisplay != null) {
                clockDisplay.setTime(timerState.running ? now - timerState.startTime : timerState.endTime - timerState.startTime, timerState.running);
            }
        }
    }

    public final void sizeChanged(int w, int h) {
        super.sizeChanged(w, h);
        // Every size change rebuilds from scratch, since all coordinates derive from the screen
        // width and content height.
        rebuildLayout();
    }

    protected final void paintContent(Graphics g) {
        if (layoutReady) {
            long now = System.currentTimeMillis();
            int w = DisplayCanvas.getScreenWidth();
            int h = getContentHeight();

            g.fillRect(0, 0, w, h);
            g.setColor(0x00007AFF);

            // Drawing order sets the overlap: the clock and button bar first, then the list rows,
            // then the three buttons, and the dividers last, on top.
            if (clockDisplay != null) { clockDisplay.paint(g); }
            if (buttonBar != null) { buttonBar.paint(g, now); }

            if (lapListView != null) {
                for (int i = 0; i < lapListView.bars.length; i++) {
                    MenuLayout row = lapListView.bars[i];
                    if (row.laidOut) {
                        row.topBar.paint(g);
                        if (row.middleBar.built) {
                            row.middleBar.sprite.paint(g);
                        }
                        TwoDigitDisplay digits = row.bottomItem;
                        if (digits.tensSprite != null) {
                            digits.tensSprite.paint(g);
                        }
                        if (digits.onesSprite != null) {
                            digits.onesSprite.paint(g);
                        }
                    }
                }
            }

            if (startButton != null) { startButton.paint(g, now); }
            if (lapButton != null) { lapButton.paint(g, now); }
            if (splitButton != null) { splitButton.paint(g, now); }
            if (topPanel != null) { topPanel.paint(g); }
            if (middlePanel != null) { middlePanel.paint(g); }
            if (bottomPanel != null) { bottomPanel.paint(g); }
            if (sidePanel != null) { sidePanel.paint(g); }
        } else {
            // Until a layout exists, a paint call builds it instead of drawing, unless a rebuild
            // is already under way.
            if (!layoutPending) { rebuildLayout(); }
        }
    }

    protected final void keyPressed(int code) {
        // One timestamp serves every record and flash made by this key press.
        long now = System.currentTimeMillis();
        super.keyPressed(code);
        // The DOWN and UP game actions scroll the list.
        int action = DisplayCanvas.canvas.getGameAction(code);

        // The '0', '1' and '3' keys match the button captions.
        if (code == Canvas.KEY_NUM0) { // Start/Stop
            if (!timerState.running) {
                // Both times set means a paused run: with startTime 1000, endTime 5000 and now
                // 9000, the offset is 4000 and the new startTime 5000, so the clock resumes at
                // 4000.
                if (timerState.startTime > 0 & timerState.endTime > 0) {
                    // Resume: shift the start and the open laps by the paused time
                    long offset = now - timerState.endTime;
                    timerState.startTime = now - (timerState.endTime - timerState.startTime);
                    timerState.endTime = 0;
                    timerState.running = true;

                    // Only level-0 entries are shifted, so a later entry measured from the newest
                    // one's createdAt also leaves the pause out, while level-1 entries keep their
                    // times.
                    for (int i = lapList.count - 1; i >= 0; i--) {
                        StatRecord rec = lapList.records[i];
                        if (rec.level == 0) {
                            rec.startTime += offset;
                            rec.createdAt += offset;
                        }
                    }
                } else {
                    timerState.startTime = now;
                    timerState.endTime = 0;
                    timerState.running = true;
                }
                startButton.setText(runLabel);
                startButton.flash(now, 150);
                lapButton.setPressed(true);
                splitButton.setPressed(true);
            } else {
                if (timerState.running) {
                    timerState.endTime = now;
                    timerState.running = false;
                }
                startButton.setText(resetLabel);
                startButton.flash(now, 150);
                lapButton.setPressed(false);
                splitButton.setPressed(false);
            }
        } else if (code == Canvas.KEY_NUM1) { // Lap
            if (timerState.running) {
                lapButton.flash(now, 150);

                // A level-1 entry measures from the timer's start: startTime 1000 and now 4500
                // store elapsed 3500.
                StatRecord rec = new StatRecord();
                rec.startTime = timerState.startTime;
                rec.createdAt = now;
                rec.elapsed = rec.createdAt - rec.startTime;
                rec.level = 1;

                addLap(rec);
            }
        } else if (code == Canvas.KEY_NUM9) { // Reset
            buttonBar.flash(now, 150);

            // Reset works in any state and zeroes both times, so the next start takes the
            // fresh-start branch.
            timerState.running = false;
            timerState.startTime = 0;
            timerState.endTime = 0;

            for (int i = 0; i < lapList.records.length; i++) {
                lapList.count = 0;
                lapList.topIndex = 0;
                lapList.records[i] = null;
            }
            lapListView.refresh();
            startButton.setText(resetLabel);
            lapButton.setPressed(false);
            splitButton.setPressed(false);
        } else if (code == Canvas.KEY_NUM3) { // Split
            if (timerState.running) {
                splitButton.flash(now, 150);

                // Find the most recent lap (level 0)
                StatRecord lastLap = null;
                // Searching back from the newest entry skips level-1 entries, so entries made with
                // the '1' key don't restart this interval.
                for (int i = lapList.count - 1; i >= 0; i--) {
                    StatRecord rec = lapList.records[i];
                    if (rec.level == 0) {
                        lastLap = rec;
                        break;
                    }
                }

                // Determine the start time for this split:
                // - If there's a previous lap, start from that lap's createdAt
                // - If no previous lap, start from timer's startTime
                long splitStartTime;
                if (lastLap != null) {
                    splitStartTime = lastLap.createdAt;
                } else {
                    splitStartTime = timerState.startTime;
                }

                // With the newest level-0 entry created at 4000 and now at 6500, elapsed is 2500,
                // and with no such entry it counts from the timer's start.
                StatRecord rec = new StatRecord();
                rec.startTime = splitStartTime;
                rec.createdAt = now;
                rec.elapsed = rec.createdAt - rec.startTime;
                rec.level = 0;

                addLap(rec);
            }
        } else if (code == Canvas.KEY_NUM7) { // Menu
            Main.instance.setScreen(new MainMenuScreen());
        } else if (action == Canvas.DOWN) {
            if (lapListView != null) {
                // With 5 bars, topIndex 5 becomes 4 and then stays there, since 4 is below the bar
                // count.
                int visibleItems = lapListView.bars.length;
                // DOWN moves topIndex back one, but not below the number of visible bars.
                if (lapList.topIndex >= visibleItems) {
                    lapList.topIndex--;
                }
            }
            lapListView.refresh();
        } else if (action == Canvas.UP) {
            // UP moves topIndex forward, never past the last stored record.
            if (lapListView != null && lapList.topIndex + 1 < lapList.count) {
                // With 3 records, topIndex stops at 2, the last valid index.
                lapList.topIndex++;
            }
            lapListView.refresh();
        }
    }

    /**
     * Appends a record and points topIndex at its index so the list shows it.
     */
    private void addLap(StatRecord entry) {
        // A null entry is dropped without error, and so is a 100th one once count reaches 99.
        if (entry != null & lapList.count < 99) {
            // number holds the record's 0-based position in the list.
            entry.number = lapList.count;
            lapList.records[lapList.count] = entry;
            lapList.topIndex = lapList.count;
            lapList.count += 1;
        }
        lapListView.refresh();
    }
}
