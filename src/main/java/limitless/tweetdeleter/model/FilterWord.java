package limitless.tweetdeleter.model;

public class FilterWord {
	public int position;
	public String label;

	/**
	 * Leaves position at 0 and label null until set.
	 */
	public FilterWord() {
	}
	public FilterWord(int position, String label) {
		this.position = position;
		this.label = label;
	}
}
