package unnamed;

import javax.microedition.lcdui.Command;

/**
 * Command that keeps its own copies of label, long label, type and priority
 * and returns them from the getters.
 *
 */
public final class ExtCommand extends Command {

	public ExtCommand(String label, int type, int priority) {
		// The long label defaults to the short label.
		this(label, label, type, priority, null);
	}

	/**
	 * target is not stored; listener always starts null.
	 */
	private ExtCommand(String label, String longLabel, int type, int priority, ValueSink target) {
		super(label, longLabel, type, priority);
		this.label = label;
		this.longLabel = longLabel;
		this.commandType = type;
		this.priority = priority;
		listener = null;
	}

	/**
	 * Return the short label of this command as set at construction.
	 */
	public final String getLabel() {
		return this.label;
	}

	/**
	 * Return the long label of this command as set at construction.
	 */
	public final String getLongLabel() {
		return this.longLabel;
	}

	/**
	 * Return the command type code.
	 */
	public final int getCommandType() {
		return this.commandType;
	}

	/**
	 * Return the command priority.
	 */
	public final int getPriority() {
		return this.priority;
	}

	/**
	 * Equality by label + type + priority.  The {@code longLabel} is not
	 * part of identity.
	 */
	public final boolean equals(Object o) {
		// Only ExtCommand instances can be equal; a plain Command never is.
		if (!(o instanceof ExtCommand)) {
			return false;
		}
		ExtCommand extCommand = (ExtCommand) o;
		if (extCommand.priority == this.priority &&
			 extCommand.commandType == this.commandType &&
			 extCommand.label.equals(this.label)) {
			return true;
		}
		return false;
	}

	/**
	 * Hash code combining label hash, priority, and type, mirroring the
	 * scheme in {@link #equals}.
	 */
	public final int hashCode() {
		// Uses only the fields equals compares, so equal commands hash alike. OR-ing lets
		// different values collide: priority 1 and type 1 give the label hash | 9.
		return this.label.hashCode() | this.priority | this.commandType << 3;
	}

	private int priority;
	private int commandType;
	ValueSink listener;
	private String longLabel;
	private String label;
}
