/*
 * Request body that pairs a push token with a list of topics and their chosen state, serialized by
 * Gson under "push_token" and "categories". As a Parcel it writes the token first, then the list
 * through PushTopic's own Parcel code. The Parcel constructor reads both back in that order into a
 * fresh list.
 */
package lu.elletec.newmedia.rtl.ui.settings;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PushTopicPost implements Parcelable {

    @SerializedName("push_token")
    private final String pushToken;

    @SerializedName("categories")
    private final ArrayList<PushTopic> categories;

    public PushTopicPost(final String pushToken, final ArrayList<PushTopic> categories) {
        this.pushToken = pushToken;
        // The list is stored by reference, not copied, so later changes the caller makes to it
        // show up in what is sent.
        this.categories = categories;
    }

    // region Parcel

    public PushTopicPost(final Parcel in) {
        pushToken = in.readString();
        categories = new ArrayList<PushTopic>();
        in.readTypedList(categories, PushTopic.CREATOR);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(pushToken);
        dest.writeTypedList(categories);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushTopicPost> CREATOR = new Creator<PushTopicPost>() {
        @Override
        public PushTopicPost createFromParcel(final Parcel in) {
            return new PushTopicPost(in);
        }

        @Override
        public PushTopicPost[] newArray(final int size) {
            return new PushTopicPost[size];
        }
    };

    // endregion Parcel
}
