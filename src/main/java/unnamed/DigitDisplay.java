/*
 * Lays out and draws a time readout as five full-height digit sprites and two smaller hundredths
 * sprites, with a colon element and a markers element between them, all sized as fixed fractions
 * of the given width and height. The constructor computes the piece sizes and fetches or renders
 * the digit strips through the shared DrawStyle cache. It then positions the sprites, builds the
 * colon and markers, calls setTime(-1) and only afterwards sets ready, which paint checks before
 * drawing. setTime maps a millisecond count onto sprite frames and stores the blink flag that
 * paint hands to the colon. The static writeObject and readObject pair encode values, arrays and
 * collections as tagged records on Data streams, recursing for nested containers. Both send every
 * failure through rethrow as an unchecked throw.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Stack;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
* Displays a time value as a row of digit sprites and other elements.
**/
public class DigitDisplay
{
	/**
	 * Colors are only read in the constructor, where they go to SevenSegmentRenderer.renderStrip
	 * and, except background, to the colon and markers.
	 */
	private int background;
	private int foreground;
	private int inactive;
	/**
	 * Top-left corner of the display; digit1 starts here and every other element is placed
	 * relative to it.
	 */
	private int x;
	private int y;
	/**
	 * Size the pieces were last computed for; since fields start at zero, passing zero for both
	 * width and height skips all setup and leaves ready false.
	 */
	private int width;
	private int height;
	/**
	 * Derived from width and height in the constructor, then nudged by the totalWidth checks.
	 */
	private int digitWidth;
	private int digitHeight;
	private int hundredthsWidth;
	private int hundredthsHeight;
	private int gapWide;
	private int gapNarrow;
	private int gapTiny;
	/**
	 * Set only after every sprite, the colon and the markers exist and setTime has chosen frames.
	 */
	private boolean ready = false;
	/**
	 * digit1 to digit5 use the full-height strip; digit6 and digit7 use the smaller hundredths
	 * strip.
	 */
	private Sprite digit1;
	private Sprite digit2;
	private Sprite digit3;
	private Sprite digit4;
	private Sprite digit5;
	private Sprite digit6;
	private Sprite digit7;
	/**
	 * Placed over the wide gap right after digit1, gapWide wide and full digit height; setTime
	 * sets its valid flag and paint passes it the blink flag.
	 */
	private GridLayout colon;
	/**
	 * Built from the right edges of digit3 and digit5; setTime switches its color between litColor
	 * and dimColor.
	 */
	private ButtonLayout markers;
	/**
	 * Shared between displays: keeps rendered strips so later displays reuse them, and receives
	 * gapTiny in compact mode.
	 */
	private DrawStyle cache;
	/**
	 * Chooses which pair of cached strips in the DrawStyle is read or filled.
	 */
	private boolean compact;
	/**
	 * Last blink flag given to setTime; paint passes it to the colon.
	 */
	private boolean blink = false;

	/**
	* Creates a digit display with the specified parameters.
	**/
	public DigitDisplay(DrawStyle cache, int x, int y, int width, int height,
		int background, int foreground, int inactive, boolean compact)
	{
		this.cache = cache;
		this.compact = compact;
		this.background = background;
		this.foreground = foreground;
		this.inactive = inactive;
		this.x = x;
		this.y = y;
		// Only update component sizes if width or height actually changed
		if (this.width != width | this.height != height)
		{
			// Cleared first so paint draws nothing until the rebuild below has finished.
			ready = false;
			this.width = width;
			this.height = height;
			// Calculate piece sizes
			digitWidth = (int)(this.width * 0.126016260162602);
			digitHeight = this.height;
			hundredthsWidth = (int)(this.width * 0.0813008130081301);
			hundredthsHeight = (int)(this.height * 0.645161290322581);
			gapWide = (int)(this.width * 0.0528455284552846);
			// Gaps are clamped to at least one pixel; digit and hundredths widths are not clamped.
			gapWide = (gapWide > 0) ? gapWide : 1;
			gapNarrow = (int)(this.width * 0.0203252032520325);
			gapNarrow = (gapNarrow > 0) ? gapNarrow : 1;
			gapTiny = (int)(this.width * 0.0121951219512195);
			gapTiny = (gapTiny > 0) ? gapTiny : 1;
			if (compact == true)
			{
				// Publishes the tiny gap to the shared DrawStyle; only compact displays write it.
				cache.gapTiny = gapTiny;
			}
			// Tests for oversized elements
			if (totalWidth() > this.width)
			{
				// Each test recomputes totalWidth with the earlier adjustments applied, so their
				// order matters. One less digitWidth removes five pixels, since five digits share
				// it.
				digitWidth--;
			}
			if (totalWidth() <= (this.width - 3))
			{
				// Adds three pixels because three wide gaps use it, hence the margin of 3; for
				// width 123, 118 <= 120, so gapWide goes from 6 to 7 and the total to 121.
				gapWide++;
			}
			if (totalWidth() <= (this.width - 2))
			{
				// Adds two pixels for the two hundredths digits; in the same example 121 <= 121,
				// so hundredthsWidth becomes 11 and the total is exactly 123.
				hundredthsWidth++;
			}
			// Initialize sprites
			Image digitImage = null;
			Image hundredthsImage = null;
			// Do not create compact-style digits in non-compact mode
			if (this.compact == true)
			{
				// Use cached images if available
				if (this.cache.compactDigitImage != null)
				{
					// A cached strip is reused at whatever size it was rendered, so the first
					// display built on this DrawStyle in each mode sets the strip size for later
					// ones.
					digitImage = this.cache.compactDigitImage;
				}
				else
				{
					digitImage = SevenSegmentRenderer.renderStrip(digitWidth,
						digitHeight, this.background, this.foreground,
						this.inactive);
					this.cache.compactDigitImage = digitImage;
				}
				// Use cached images if available
				if (this.cache.compactHundredthsImage != null)
				{
					hundredthsImage = this.cache.compactHundredthsImage;
				}
				else
				{
					hundredthsImage = SevenSegmentRenderer.renderStrip(hundredthsWidth,
						hundredthsHeight, this.background, this.foreground,
						this.inactive);
					this.cache.compactHundredthsImage = hundredthsImage;
				}
			}
			else
			{
				// Use cached images if available
				if (this.cache.digitImage != null)
				{
					digitImage = this.cache.digitImage;
				}
				else
				{
					digitImage = SevenSegmentRenderer.renderStrip(digitWidth,
						digitHeight, this.background, this.foreground,
						this.inactive);
					this.cache.digitImage = digitImage;
				}
				// Use cached images if available
				if (this.cache.hundredthsImage != null)
				{
					hundredthsImage = this.cache.hundredthsImage;
				}
				else
				{
					hundredthsImage = SevenSegmentRenderer.renderStrip(hundredthsWidth,
						hundredthsHeight, this.background, this.foreground,
						this.inactive);
					this.cache.hundredthsImage = hundredthsImage;
				}
			}
			// The strip holds 11 frames of equal width: 0 to 9, plus frame 10, which setTime
			// shows for a negative time.
			this.digit1 = new Sprite(digitImage, digitImage.getWidth() / 11,
				digitImage.getHeight());
			this.digit2 = new Sprite(digitImage, digitImage.getWidth() /
				11, digitImage.getHeight());
			this.digit3 = new Sprite(digitImage, digitImage.getWidth() /
				11, digitImage.getHeight());
			this.digit4 = new Sprite(digitImage, digitImage.getWidth() /
				11, digitImage.getHeight());
			this.digit5 = new Sprite(digitImage, digitImage.getWidth() /
				11, digitImage.getHeight());
			this.digit6 = new Sprite(hundredthsImage, hundredthsImage.getWidth() /
				11, hundredthsImage.getHeight());
			this.digit7 = new Sprite(hundredthsImage, hundredthsImage.getWidth() /
				11, hundredthsImage.getHeight());
			// Move sprites to initial positions
			int tempX = this.x;
			// Each step adds one digit and the gap after it: wide after digit1, digit3 and digit5,
			// narrow after digit2 and digit4, as in totalWidth. For the width 123 example at x 0,
			// digits start at 0, 22, 39, 61 and 78, and the hundredths at 100 and 112, ending at
			// 123.
			this.digit1.setPosition(tempX, this.y);
			tempX += (this.digitWidth + this.gapWide);
			this.digit2.setPosition(tempX, this.y);
			tempX += (this.digitWidth + this.gapNarrow);
			this.digit3.setPosition(tempX, this.y);
			tempX += (this.digitWidth + this.gapWide);
			this.digit4.setPosition(tempX, this.y);
			tempX += (this.digitWidth + this.gapNarrow);
			this.digit5.setPosition(tempX, this.y);
			tempX += (this.digitWidth + this.gapWide);
			// Hundredths sprites are hundredthsHeight tall and bottom-aligned with the digits; with
			// height 40, hundredthsHeight is 25 and they start 15 pixels down.
			this.digit6.setPosition(tempX, (this.height -
				this.hundredthsHeight) + this.y);
			// The tiny gap only separates the two hundredths digits.
			tempX += (this.hundredthsWidth + this.gapTiny);
			this.digit7.setPosition(tempX, (this.height -
				this.hundredthsHeight) + this.y);
			// Create GridLayout and ButtonLayout elements
			this.colon = new GridLayout(this.x + this.digitWidth, this.y,
				this.gapWide, this.digitHeight, this.foreground, this.inactive);
			// Colon and markers must exist before the setTime call below, which writes their
			// fields.
			this.markers = new ButtonLayout(this.digit3.getX() +
				this.digit3.getWidth(), this.digit5.getX() +
				this.digit5.getWidth(), this.y, this.digitWidth,
				this.digitHeight, this.foreground, this.inactive);
			// Initialize sprites and draw objects
			this.setTime(-1, false);
			// Ready to draw on the next paint()
			this.ready = true;
		}
	}

	/**
	* Renders the display.
	**/
	public final void paint(Graphics graphics)
	{
		// Do not paint the object until it is fully initialized
		if (this.ready == true)
		{
			// Sprite positions were fixed in the constructor; between calls only their frames
			// change.
			digit1.paint(graphics);
			digit2.paint(graphics);
			digit3.paint(graphics);
			digit4.paint(graphics);
			digit5.paint(graphics);
			digit6.paint(graphics);
			digit7.paint(graphics);
			// The colon gets the blink flag stored by the last setTime call.
			this.colon.paint(graphics, this.blink);
			this.markers.paint(graphics);
		}
	}

	/**
	* Sets the time and formatting of the display.
	**/
	public final void setTime(long time, boolean blink)
	{
		// Test if time has become invalid
		if (time < 0)
		{
			// Invalid state: markers dimmed, colon marked invalid and every digit on frame 10;
			// blink is still stored so paint uses the caller's value.
			this.markers.color = this.markers.dimColor;
			this.colon.valid = false;
			digit1.setFrame(10);
			digit2.setFrame(10);
			digit3.setFrame(10);
			digit4.setFrame(10);
			digit5.setFrame(10);
			digit6.setFrame(10);
			digit7.setFrame(10);
			this.blink = blink;
			return;
		}
		// Not invalid
		this.markers.color = this.markers.litColor;
		this.colon.valid = true;
		// Split the time into H:MM'SS"hh
		time /= 10;
		// time now counts hundredths; for example, 3723456 ms becomes 372345 and shows
		// 1:02'03"45. Hours past 9 show only their last digit.
		int frame1 = (int)(time / 360000 % 10);
		int frame2 = (int)(time / 60000 % 6);
		int frame3 = (int)(time / 6000 % 10);
		int frame4 = (int)(time / 1000 % 6);
		int frame5 = (int)(time / 100 % 10);
		int frame6 = (int)(time / 10 % 10);
		int frame7 = (int)(time % 10);
		// Convert time to sprite frames
		digit1.setFrame(frame1);
		digit2.setFrame(frame2);
		digit3.setFrame(frame3);
		digit4.setFrame(frame4);
		digit5.setFrame(frame5);
		digit6.setFrame(frame6);
		digit7.setFrame(frame7);
		this.blink = blink;
	}
	/**
	* Measures total display width.
	**/
	private int totalWidth()
	{
		// Must match the layout built in the constructor: five digits, three wide gaps, two narrow
		// gaps, two hundredths digits and one tiny gap.
		return this.digitWidth + this.gapWide + this.digitWidth +
			this.gapNarrow + this.digitWidth + this.gapWide +
			this.digitWidth + this.gapNarrow + this.digitWidth +
			this.gapWide + this.hundredthsWidth + this.gapTiny +
			this.hundredthsWidth;
	}
	/**
	 * Leaves every field at its default, so ready is false and paint draws nothing for such an
	 * instance.
	 */
	private DigitDisplay(){}
	/**
	 * Writes a marker byte, a null flag and, for non-null values, a type tag followed by the
	 * payload; readObject consumes them in the same order. The instanceof chain is ordered so the
	 * more specific tag wins: Persistable before Persistable[] before Object[], and Stack before
	 * Vector.
	 */
	public static void writeObject(Object obj, DataOutputStream ds) {
try{
// readObject reads this byte and ignores its value.
ds.writeByte(1);
boolean isNull = (obj == null);
ds.writeBoolean(isNull);
if (!isNull) {
// Tag 0: class name, then the object's own writeTo payload; readObject rebuilds it through the
// class's no-argument constructor.
if (obj instanceof Persistable) {
ds.writeByte(0);
ds.writeUTF(obj.getClass().getName());
Persistable p = (Persistable)obj;
p.writeTo(ds);
return;
} else if (obj instanceof Persistable[]) {
ds.writeByte(1);
String type = obj.getClass().getName();
int i = type.lastIndexOf('[');
// Array class names look like [Lpkg.Item;, so skipping the '[' and 'L' and dropping the trailing
// ';' leaves pkg.Item.
ds.writeUTF(type.substring(i+2, type.length()-1));
Persistable[] ps = (Persistable[])obj;
ds.writeInt(ps.length);
// Elements get class ids: 0 plus the class name on first sight, which assigns the next id from 1;
// later elements write just that id. For elements of classes A, A, B, A the stream holds 0 and A,
// then 1, then 0 and B, then 1.
Hashtable classByte = new Hashtable();
Class lastClass = null;
byte classCount = 0;
byte lastid = 0;
for (i=0; i<ps.length; i++) {
Persistable p = ps[i];
Class clazz = p.getClass();
// Shortcut for a run of one class, skipping the table lookup.
if (clazz == lastClass) {
ds.writeByte(lastid);
} else {
Byte id = (Byte)classByte.get(clazz);
if (id != null) {
ds.writeByte(id.byteValue());
} else {
ds.writeByte(0);
ds.writeUTF(clazz.getName());
lastClass = clazz;
lastid = ++classCount;
classByte.put(clazz, new Byte(lastid));
}
}
p.writeTo(ds);
}
return;
} else if (obj instanceof Object[] && !(obj instanceof String[])) {
ds.writeByte(2);
Object[] objs = (Object[])obj;
ds.writeInt(objs.length);
for (int i=0; i<objs.length; i++) {
// Each element is a full record with its own marker, null flag and tag, so mixed types and nulls
// round-trip.
writeObject(objs[i], ds);
}
return;
} else if (obj instanceof Byte) {
ds.writeByte(3);
ds.writeByte(((Byte)obj).byteValue());
return;
} else if (obj instanceof Short) {
ds.writeByte(4);
ds.writeShort(((Short)obj).shortValue());
return;
} else if (obj instanceof Integer) {
ds.writeByte(5);
ds.writeInt(((Integer)obj).intValue());
return;
} else if (obj instanceof Long) {
ds.writeByte(6);
ds.writeLong(((Long)obj).longValue());
return;
} else if (obj instanceof Float) {
ds.writeByte(7);
ds.writeFloat(((Float)obj).floatValue());
return;
} else if (obj instanceof Double) {
ds.writeByte(8);
ds.writeDouble(((Double)obj).doubleValue());
return;
} else if (obj instanceof String) {
ds.writeByte(9);
ds.writeUTF((String)obj);
return;
} else if (obj instanceof StringBuffer) {
ds.writeByte(10);
ds.writeUTF(((StringBuffer)obj).toString());
return;
} else if (obj instanceof Character) {
ds.writeByte(11);
ds.writeChar(((Character)obj).charValue());
return;
} else if (obj instanceof Boolean) {
ds.writeByte(12);
ds.writeBoolean(((Boolean)obj).booleanValue());
return;
} else if (obj instanceof Date) {
ds.writeByte(13);
ds.writeLong(((Date)obj).getTime());
return;
} else if (obj instanceof Calendar) {
// Only the instant is stored; readObject builds Calendar.getInstance() and sets that time, so time
// zone and other settings come from the reading side.
ds.writeByte(14);
ds.writeLong(((Calendar)obj).getTime().getTime());
return;
} else if (obj instanceof Random) {
// Only the tag is written; readObject returns a new Random, so seed and sequence position are not
// carried over.
ds.writeByte(15);
return;
} else if (obj instanceof Hashtable) {
ds.writeByte(16);
Hashtable map = (Hashtable)obj;
ds.writeInt(map.size());
// Keys and values alternate as full records after the size; two entries give key, value, key,
// value.
Enumeration keys = map.keys();
while (keys.hasMoreElements()) {
Object key = keys.nextElement();
writeObject(key, ds);
Object val = map.get(key);
writeObject(val, ds);
}
return;
} else if (obj instanceof Vector) {
// Stack extends Vector, so it is tested first to keep its own tag.
if (obj instanceof Stack) {
ds.writeByte(17);
} else {
ds.writeByte(18);
}
Vector list = (Vector)obj;
int s = list.size();
ds.writeInt(s);
for (int i=0; i<s; i++) {
writeObject(list.elementAt(i), ds);
}
return;
} else if (obj instanceof Image) {
ds.writeByte(19);
Image img = (Image)obj;
// Sub-format 0: width, height, then w*h ARGB ints row by row; a 2x3 image takes 8 bytes of size
// plus 24 bytes of pixels.
ds.writeByte(0);
int w = img.getWidth();
int h = img.getHeight();
ds.writeInt(w);
ds.writeInt(h);
int[] rgb = new int[w*h];
img.getRGB(rgb, 0, w, 0, 0, w, h);
for (int i=0; i<rgb.length; i++) {
ds.writeInt(rgb[i]);
}
return;
} else if (obj instanceof Font) {
ds.writeByte(20);
Font f = (Font)obj;
// Face, style and size are written in the order Font.getFont takes them.
ds.writeInt(f.getFace());
ds.writeInt(f.getStyle());
ds.writeInt(f.getSize());
return;
} else if (obj instanceof ExtCommand) {
ds.writeByte(21);
ExtCommand cmd = (ExtCommand)obj;
// Type and priority come before the label; readObject reads them in that order and then passes the
// label first to the ExtCommand constructor.
ds.writeInt(cmd.getCommandType());
ds.writeInt(cmd.getPriority());
ds.writeUTF(cmd.getLabel());
return;
} else if (obj instanceof byte[]) {
ds.writeByte(22);
byte[] arr = (byte[])obj;
ds.writeInt(arr.length);
// Written as one block; the matching read uses readFully to get exactly that many bytes.
ds.write(arr, 0, arr.length);
return;
} else if (obj instanceof short[]) {
ds.writeByte(23);
short[] arr = (short[])obj;
ds.writeInt(arr.length);
for (int i=0; i<arr.length; i++) {
ds.writeShort(arr[i]);
}
return;
} else if (obj instanceof int[]) {
ds.writeByte(24);
int[] arr = (int[])obj;
ds.writeInt(arr.length);
for (int i=0; i<arr.length; i++) {
ds.writeInt(arr[i]);
}
return;
} else if (obj instanceof long[]) {
ds.writeByte(25);
long[] arr = (long[])obj;
ds.writeInt(arr.length);
for (int i=0; i<arr.length; i++) {
ds.writeLong(arr[i]);
}
return;
} else if (obj instanceof float[]) {
ds.writeByte(26);
float[] arr = (float[])obj;
ds.writeInt(arr.length);
for (int i=0; i<arr.length; i++) {
ds.writeFloat(arr[i]);
}
return;
} else if (obj instanceof double[]) {
ds.writeByte(27);
double[] arr = (double[])obj;
ds.writeInt(arr.length);
for (int i=0; i<arr.length; i++) {
ds.writeDouble(arr[i]);
}
return;
} else if (obj instanceof char[]) {
ds.writeByte(28);
char[] arr = (char[])obj;
ds.writeInt(arr.length);
for (int i=0; i<arr.length; i++) {
ds.writeChar(arr[i]);
}
return;
} else if (obj instanceof boolean[]) {
ds.writeByte(29);
boolean[] arr = (boolean[])obj;
ds.writeInt(arr.length);
for (int i=0; i<arr.length; i++) {
ds.writeBoolean(arr[i]);
}
return;
} else if (obj instanceof String[]) {
ds.writeByte(30);
String[] arr = (String[])obj;
ds.writeInt(arr.length);
for (int i=0; i<arr.length; i++) {
ds.writeUTF(arr[i]);
}
return;
} else {
// Reached for any type not listed above; rethrow passes this IOException on unchecked.
throw new IOException("Cannot serialize " + obj.getClass().getName());
}
}
}catch(Throwable t){throw rethrow(t);}
}
/**
 * Returns null when the null flag is set; otherwise dispatches on the tag and recurses for nested
 * containers. Any failure, including end of stream and unknown tags, leaves through rethrow.
 */
public static Object readObject(DataInputStream ds) {
try{
// Marker byte from writeObject; its value is not checked.
ds.readByte();
boolean isNull = ds.readBoolean();
if (!isNull) {
byte type = ds.readByte();
switch (type) {
case 0: {
String s = ds.readUTF();
Persistable p;
Class clazz;
try {
// Class.forName and newInstance need the class present with an accessible no-argument constructor;
// otherwise the error is turned into an IOException.
clazz = Class.forName(s);
} catch (ClassNotFoundException e) {throw new IOException(e.toString());}
// Rejects classes that do not implement Persistable before any instance is created.
if (!Persistable.class.isAssignableFrom(clazz)) {
throw new IOException("Not persistable: " + s);
}
try {
p = (Persistable)clazz.newInstance();
} catch (Exception e) {throw new IOException(e.toString());}
p.readFrom(ds);
return p;
}
case 1: {
// The element type name is read to keep the stream aligned but not used; the result is always a
// plain Persistable[].
String s = ds.readUTF();
Persistable[] ps = new Persistable[ds.readInt()];
// classes[k-1] holds the class with id k; it starts with up to 7 slots and grows by 7 when a new
// class arrives while it is full.
Class[] classes = new Class[Math.min(ps.length, 7)];
byte count = 0;
for (int i=0; i<ps.length; i++) {
Class clazz;
byte classId = ds.readByte();
if (classId == 0) {
s = ds.readUTF();
try {
clazz = Class.forName(s);
} catch (ClassNotFoundException e) {throw new IOException(e.toString());}
if (!Persistable.class.isAssignableFrom(clazz)) {
throw new IOException("Not persistable: " + s);
}
if (count >= classes.length) {
Class[] copy = new Class[classes.length + 7];
System.arraycopy(classes, 0, copy, 0, classes.length);
classes = copy;
}
classes[count++] = clazz;
} else {
// An id must refer to a class already announced with 0 earlier in this array, matching how
// writeObject assigns them.
if (classId < 1 || classId > count) {
throw new IOException("Unknown class id: " + classId);
}
clazz = classes[classId-1];
}
try {
Persistable p = (Persistable)clazz.newInstance();
p.readFrom(ds);
ps[i] = p;
} catch (Exception e) {throw new IOException(e.toString());}
}
return ps;
}
case 2: {
Object[] objs = new Object[ds.readInt()];
for (int i=0; i<objs.length; i++) {
objs[i] = readObject(ds);
}
return objs;
}
case 3: return new Byte(ds.readByte());
case 4: return new Short(ds.readShort());
case 5: return new Integer(ds.readInt());
case 6: return new Long(ds.readLong());
case 7: return new Float(ds.readFloat());
case 8: return new Double(ds.readDouble());
case 9: return ds.readUTF();
case 10: return new StringBuffer(ds.readUTF());
case 11: return new Character(ds.readChar());
case 12: return new Boolean(ds.readBoolean());
case 13: return new Date(ds.readLong());
case 14: {
Calendar c = Calendar.getInstance();
c.setTime(new Date(ds.readLong()));
return c;
}
case 15: return new Random();
case 16: {
int size = ds.readInt();
Hashtable map = new Hashtable(size);
for (int i=0; i<size; i++) {
Object key = readObject(ds);
Object val = readObject(ds);
map.put(key, val);
}
return map;
}
case 17:
case 18: {
Vector v;
int l = ds.readInt();
// Tag 17 rebuilds a Stack; 18 a Vector presized to the element count.
if (type == 17) v = new Stack();
else v = new Vector(l);
for (int i=0; i<l; i++) {
v.addElement(readObject(ds));
}
return v;
}
case 19: {
byte b = ds.readByte();
// writeObject only writes sub-format 0; any other value is read as length-prefixed encoded image
// data for Image.createImage.
if (b == 0) {
int i;
int w = ds.readInt();
int h = ds.readInt();
int[] rgb = new int[w*h];
for (i=0; i<rgb.length; i++) {
rgb[i] = ds.readInt();
}
// true tells createRGBImage the ints carry alpha.
return Image.createRGBImage(rgb, w, h, true);
} else {
int l = ds.readInt();
byte[] data = new byte[l];
ds.readFully(data);
return Image.createImage(data, 0, l);
}
}
// Arguments are evaluated left to right, so the three ints land as face, style and size.
case 20: return Font.getFont(ds.readInt(), ds.readInt(),
ds.readInt());
case 21: {
int cmdType = ds.readInt();
int priority = ds.readInt();
String label = ds.readUTF();
return new ExtCommand(label, cmdType, priority);
}
case 22: {
byte[] arr = new byte[ds.readInt()];
ds.readFully(arr);
return arr;
}
case 23: {
short[] arr = new short[ds.readInt()];
for (int i=0; i<arr.length; i++) {
arr[i] = ds.readShort();
}
return arr;
}
case 24: {
int[] arr = new int[ds.readInt()];
for (int i=0; i<arr.length; i++) {
arr[i] = ds.readInt();
}
return arr;
}
case 25: {
long[] arr = new long[ds.readInt()];
for (int i=0; i<arr.length; i++) {
arr[i] = ds.readLong();
}
return arr;
}
case 26: {
float[] arr = new float[ds.readInt()];
for (int i=0; i<arr.length; i++) {
arr[i] = ds.readFloat();
}
return arr;
}
case 27: {
double[] arr = new double[ds.readInt()];
for (int i=0; i<arr.length; i++) {
arr[i] = ds.readDouble();
}
return arr;
}
case 28: {
char[] arr = new char[ds.readInt()];
for (int i=0; i<arr.length; i++) {
arr[i] = ds.readChar();
}
return arr;
}
case 29: {
boolean[] arr = new boolean[ds.readInt()];
for (int i=0; i<arr.length; i++) {
arr[i] = ds.readBoolean();
}
return arr;
}
case 30: {
String[] arr = new String[ds.readInt()];
for (int i=0; i<arr.length; i++) {
arr[i] = ds.readUTF();
}
return arr;
}
default: throw new IOException("Unknown type: " + type);
}
}
// Null flag was set: nothing more is read for this value.
return null;
}catch(Throwable t){throw rethrow(t);}
}
// Rethrows any exception unchecked, so callers need not declare IOException
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
// The cast to T is unchecked and erased, so checked throwables such as IOException pass through
// without a throws clause. The RuntimeException return type only lets callers write throw
// rethrow(t); the method never returns.
throw (T) thrown;
}}
