package limitless.tweetdeleter.model;

public class FilterUser {
	public int id;
	public String name;
	public String screenName;
	public long userId;

	/**
	 * Leaves id and userId at 0 and both strings null.
	 */
	public FilterUser() {
	}
	public FilterUser(int id, String name, String screenName, long userId) {
		this.id = id;
		this.name = name;
		this.screenName = screenName;
		this.userId = userId;
	}
}
