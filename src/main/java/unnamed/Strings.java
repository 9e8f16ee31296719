package unnamed;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Localized string catalog, lazily loaded from a binary resource file
 * (extension ".loc") whose filename is derived from the device locale.
 *
 * <p>The class follows an "optimistic caching with degraded fallback" 
 * strategy: once {@link #getString} has been called successfully, every
 * subsequent call returns from the in-memory {@code strings} array without
 * touching I/O.
 *
 * <p>If no suitable locale file can be found, {@link #loadFailed} is set to
 * {@code true} and {@link #getString} silently returns the empty string "".
 *
 */
public final class Strings {

	/** Cached translated strings, indexed by key. */
	private static String[] strings;

	/** True once a catalog has been successfully parsed (initial state is false). */
	private static boolean loaded;

	/** True if a previous load attempt failed; causes {@link #getString} to return "". */
	private static boolean loadFailed;

	/**
	 * Return the translated string assigned to {@code key}.
	 *
	 * <p>On the first call, this method lazily locates and parses a ".loc"
	 * file matching the device's microedition.locale (falling back to the
	 * two-letter language and then to "/en.loc") and populates the static
	 * caches. Subsequent calls return the cached value directly.
	 *
	 */
	public static final String getString(int key) {
		if (!loaded) {
			try {
				InputStream inputStream = null;
				String locale;
				// Lookup order is the full locale, then its first two letters if it is longer than
				// two, then /en.loc. A null locale goes straight to /en.loc.
				if ((locale = System.getProperty("microedition.locale")) != null &&
						(inputStream = ("/" + locale + ".loc").getClass().getResourceAsStream("/" + locale + ".loc")) == null &&
						locale.length() > 2) {
					inputStream = ("/" + locale.substring(0, 2) + ".loc").getClass().getResourceAsStream("/" + locale.substring(0, 2) + ".loc");
				}
				if (inputStream == null) {
					inputStream = "/en.loc".getClass().getResourceAsStream("/en.loc");
				}
				if (inputStream != null) {
					try {
						readStrings(new DataInputStream(inputStream));
					} finally {
						inputStream.close();
					}
					loaded = true;
					loadFailed = false;
				} else {
					loadFailed = true;
				}
			} catch (Exception exception) {
				loadFailed = true;
			}
			// loaded stays false, so every later call retries the whole lookup.
			if (loadFailed) {
				return "";
			}
		}

		// A key outside the catalog throws ArrayIndexOutOfBoundsException.
		return strings[key];
	}

	/**
	 * Load the translation catalog from a specific ".loc" resource path.
	 * After this call, {@link #getString} reads from the loaded strings.
	 */
	public static void load(String path) throws IOException {
		InputStream inputStream;
		// A missing resource throws an IOException with no message and leaves the cache unchanged.
		if ((inputStream = path.getClass().getResourceAsStream(path)) == null) {
			throw new IOException();
		}
		try {
			readStrings(new DataInputStream(inputStream));
		} finally {
			inputStream.close();
		}
	}

	/**
	 * Internal parser for the .loc binary format. Reads the string table,
	 * a list of string pairs, groups of strings with byte codes and a set of
	 * trailing fields; only the string table is kept.
	 * Throws {@link IOException} on format errors.
	 */
	private static void readStrings(DataInput dataInput) throws IOException {
		try {
			int count;
			String[] table = new String[count = dataInput.readInt()];
			for (int i = 0; i < count; i++) {
				table[i] = dataInput.readUTF();
			}
			// The table is published before the rest is parsed, so a failure later in the file
			// leaves strings set while loaded stays false.
			strings = table;

			int pairCount;
			String[] pairKeys = new String[pairCount = dataInput.readInt()];
			String[] pairValues = new String[pairCount];
			for (int i = 0; i < pairCount; i++) {
				pairKeys[i] = dataInput.readUTF();
				pairValues[i] = dataInput.readUTF();
			}

			int groupCount;
			String[][] groups = new String[groupCount = dataInput.readInt()][];
			short[][] groupCodes = new short[groupCount][];
			for (int i = 0; i < groupCount; i++) {
				int size;
				// Group size is an unsigned byte, 0 to 255. Each group needs at least one string:
				// size 0 asks for a code array of length -1 and the parse fails as an IOException.
				String[] group = new String[size = dataInput.readUnsignedByte()];
				for (int j = 0; j < size; j++) {
					group[j] = dataInput.readUTF();
				}
				// There is one code byte fewer than strings: 3 strings are followed by 2 codes.
				short[] codes = new short[size - 1];
				for (int j = 0; j < size - 1; j++) {
					codes[j] = (short) dataInput.readUnsignedByte();
				}
				groups[i] = group;
				groupCodes[i] = codes;
			}
			// The remaining fields are read only to advance through the file; their values are
			// dropped.
			dataInput.readUTF();
			dataInput.readUTF();
			dataInput.readChar();
			dataInput.readChar();
			dataInput.readChar();
			dataInput.readChar();
			dataInput.readChar();
			dataInput.readChar();
			dataInput.readChar();
			dataInput.readUTF();
			// A non-empty string here means three more strings follow.
			if (dataInput.readUTF().length() > 0) {
				dataInput.readUTF();
				dataInput.readUTF();
				dataInput.readUTF();
			}
			loaded = true;
			loadFailed = false;
		} catch (IOException ioException) {
			// IOExceptions pass through unchanged; any other exception is wrapped, so callers only
			// ever see IOException.
			throw ioException;
		} catch (Exception exception) {
			throw new IOException(exception.toString());
		}
	}
}
