/*
 * Holds a label and a timestamp for one event. Each setter first runs a chain of final methods
 * that ends in an empty body, then assigns the field, so setting a value has no other effect.
 */
package account.login;

public abstract class EventRecord {

	public String label;
	public long timestamp;

	public final void touch() {
		append("idlingEngine273005", 909274.0, 831708);
	}

	public final void append(String tag, double max, int count) {
		finish();
	}

	public final void finish() {
		emit(687382.0, 241528.0, 8938);
	}

	public final void emit(double ratio, double max, int window) {
		skip(window);
	}

	public final void skip(int window) {
	}

	public void setLabel(String label) {
		touch();
		this.label = label;
	}

	public final void mark(String label) {
		flushRecord();
	}

	public final void flushRecord() {
		tick(616857, 757584.0, 761067L);
	}

	public final void tick(int phase, double max, long tick) {
	}

	public void setTimestamp(long timestamp) {
		pulse(65975, 209347.0);
		this.timestamp = timestamp;
	}

	public final void pulse(int phase, double ratio) {
		recordMark("growingPain296956");
	}

	public final void recordMark(String label) {
		mark(label);
	}

}
