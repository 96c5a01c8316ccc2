/*
 * Holds one signed-in account's profile fields, its consumer key and secret, its access token pair
 * and whether it is the active one. It moves them through a Parcel, as when MainActivity reads one
 * from the loginAccount extra.
 */
package limitless.tweetdeleter.Other.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A signed-in Twitter account. id is the Twitter user id, which is also the row id in AccountStore.
 */
public class Account implements Parcelable {
    public long id;
    public String name;
    public String screenName;
    public String profileImageUrl;
    public String bannerUrl;
    public String description;
    public String consumerKey;
    public String consumerSecret;
    public String accessToken;
    public String accessTokenSecret;
    public boolean active;

    public Account() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or reordering a
     * field must change both methods.
     */
    protected Account(Parcel in) {
        id = in.readLong();
        name = in.readString();
        screenName = in.readString();
        profileImageUrl = in.readString();
        bannerUrl = in.readString();
        description = in.readString();
        consumerKey = in.readString();
        consumerSecret = in.readString();
        accessToken = in.readString();
        accessTokenSecret = in.readString();
        // The flag travels as a byte, 1 for true and 0 for false.
        active = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(screenName);
        dest.writeString(profileImageUrl);
        dest.writeString(bannerUrl);
        dest.writeString(description);
        dest.writeString(consumerKey);
        dest.writeString(consumerSecret);
        dest.writeString(accessToken);
        dest.writeString(accessTokenSecret);
        dest.writeByte((byte) (active ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; getParcelableExtra uses it to rebuild an Account through the Parcel
     * constructor.
     */
    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
