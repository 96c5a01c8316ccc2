package limitless.tweetdeleter.model;

public class FilterWord {
	public int id;
	public String text;

	/**
	 * Leaves id at 0 and text null until set.
	 */
	public FilterWord() {
	}
	public FilterWord(int id, String text) {
		this.id = id;
		this.text = text;
	}
}
