package limitless.tweetdeleter.model;

public class FilterUser {
	public int favoriteCount;
	public String text;
	public String screenName;
	public long createdAt;

	/**
	 * Leaves favoriteCount and createdAt at 0 and both strings null.
	 */
	public FilterUser() {
	}
	public FilterUser(int favoriteCount, String text, String screenName, long createdAt) {
		this.favoriteCount = favoriteCount;
		this.text = text;
		this.screenName = screenName;
		this.createdAt = createdAt;
	}
}
