/*
 * Describes one push notification topic. Gson fills the id, title, subtitle and active flag from
 * JSON, and the two-argument constructor builds the reduced form that is sent back with a
 * subscription change. The flag is kept as a byte so it maps to 0 or 1 in both JSON and Parcel
 * form.
 */
package lu.elletec.newmedia.rtl.ui.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushTopic implements Parcelable {

    @SerializedName("id")
    private final String topicId;

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    /**
     * Holds 1 when the topic is chosen and 0 otherwise. isActive tests only for 1, so any other
     * number read from JSON counts as inactive.
     */
    @SerializedName("active")
    private final byte active;

    /** A topic as sent back in a subscriptions update: its id and whether it is chosen. */
    public PushTopic(final String topicId, final boolean active) {
        this.topicId = topicId;
        this.active = (byte) (active ? 1 : 0);
    }

    // region Parcel

    public PushTopic(final Parcel in) {
        // Parcel fields carry no names, so the read order (topicId, title, subtitle, active) must
        // stay identical to the write order in writeToParcel.
        topicId = in.readString();
        title = in.readString();
        subtitle = in.readString();
        active = in.readByte();
    }

    public String getTopicId() {
        return topicId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActive() {
        return active == 1;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(topicId);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeByte(active);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushTopic> CREATOR = new Creator<PushTopic>() {
        @Override
        public PushTopic createFromParcel(final Parcel in) {
            return new PushTopic(in);
        }

        @Override
        public PushTopic[] newArray(final int size) {
            return new PushTopic[size];
        }
    };

    // endregion Parcel
}
