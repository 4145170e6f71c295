/*
 * Parcelable list of menu items, each with a title and a link. writeToParcel writes the item count
 * and then each title and link, and the Parcel constructor reads them back in that same order.
 */
package lu.elletec.newmedia.rtl.data.startup;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** The drawer menu: entries with a title and the link a tap routes. */
public class MenuData implements Parcelable {
    public List<Item> items = new ArrayList<>();

    public static class Item {
        public String title;
        public String link;
    }

    public MenuData() {
    }

    /**
     * Must mirror writeToParcel exactly. Reading a field out of order or skipping the count would
     * shift every later string.
     */
    protected MenuData(Parcel in) {
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            Item item = new Item();
            item.title = in.readString();
            item.link = in.readString();
            items.add(item);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The count goes first so the reader knows how many title-link pairs follow; an empty list
        // writes only 0.
        dest.writeInt(items.size());
        for (Item item : items) {
            dest.writeString(item.title);
            dest.writeString(item.link);
        }
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to create typed arrays.
     */
    public static final Creator<MenuData> CREATOR = new Creator<MenuData>() {
        @Override
        public MenuData createFromParcel(Parcel in) {
            return new MenuData(in);
        }

        @Override
        public MenuData[] newArray(int size) {
            return new MenuData[size];
        }
    };
}
