/*
 * Wraps one push registration token so that Gson sends it under the JSON key "push_token" and
 * Android components can pass it as a Parcel.
 */
package lu.elletec.newmedia.rtl.ui.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushPost implements Parcelable {

    @SerializedName("push_token")
    private String pushToken;

    /**
     * The given registration id is stored unchanged as the token, and since it is the only field,
     * the Parcel form holds a single string.
     */
    public PushPost(final String regId) {
        this.pushToken = regId;
    }

    // region Parcel

    public PushPost(final Parcel in) {
        pushToken = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(pushToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushPost> CREATOR = new Creator<PushPost>() {
        @Override
        public PushPost createFromParcel(final Parcel in) {
            return new PushPost(in);
        }

        @Override
        public PushPost[] newArray(final int size) {
            return new PushPost[size];
        }
    };

    // endregion Parcel
}
