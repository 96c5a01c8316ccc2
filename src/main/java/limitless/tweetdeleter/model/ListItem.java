/*
 * Holds a single mutable enabled flag, set at construction.
 */
package limitless.tweetdeleter.model;

public class ListItem {

	public boolean enabled;
	
	public ListItem(boolean enabled) {
		this.enabled = enabled;
	}

	
}
