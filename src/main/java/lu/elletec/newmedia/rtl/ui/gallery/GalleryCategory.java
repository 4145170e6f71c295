/*
 * Holds a gallery category deserialized by Gson from the keys named in @SerializedName, and passes
 * it between components as a Parcelable. writeToParcel and the private constructor must keep the
 * same field order: four strings, the item class names, the item array, then shareUrl. Each item's
 * class name travels with it, so the reader casts each item back to its recorded class.
 */
package lu.elletec.newmedia.rtl.ui.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("FieldCanBeLocal")
public class GalleryCategory implements Parcelable {

  @SerializedName("id")
  private String id;

  @SerializedName("title")
  private String title;

  @SerializedName("description")
  private String description;

  @SerializedName("link")
  private String link;

  @SerializedName("items")
  private GalleryCategoryItem[] items;

  @SerializedName("share_url")
  private String shareUrl;

  private GalleryCategory(Parcel in) {
    id = in.readString();
    title = in.readString();
    description = in.readString();
    link = in.readString();
    String[] itemNames = in.createStringArray();
    // Read with this class's loader. Each element is then cast to the class named at the same
    // index, and an unknown class leaves that slot null.
    Parcelable[] itemsParcelable = in.readParcelableArray(GalleryCategory.class.getClassLoader());
    if (itemNames != null && itemsParcelable != null) {
      items = new GalleryCategoryItem[itemsParcelable.length];
      for (int i = 0; i < itemsParcelable.length; i++) {
        try {
          items[i] = (GalleryCategoryItem) Class.forName(itemNames[i]).cast(itemsParcelable[i]);
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        }
      }
      // Read only when both arrays came back non-null. writeToParcel always writes both arrays.
      shareUrl = in.readString();
    }
  }

  public String getDescription() {
    return description == null ? "" : description;
  }

  public String getId() {
    return id;
  }

  public GalleryCategoryItem getItem(int position) {
    // Expects 0 ≤ position < getItemCount().
    return items[position];
  }

  public int getItemCount() {
    return items == null ? 0 : items.length;
  }

  public GalleryCategoryItem[] getItems() {
    return items;
  }

  public String getShareUrl() {
    return shareUrl;
  }

  public String getTitle() {
    return title == null ? "" : title;
  }

  @Override
  public int describeContents() {
    // 0 means the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(title);
    dest.writeString(description);
    dest.writeString(link);
    // A category without items is written with empty arrays, as getItemCount() counts it as 0.
    GalleryCategoryItem[] items = this.items == null ? new GalleryCategoryItem[0] : this.items;
    String[] itemNames = new String[items.length];
    for (int i = 0; i < items.length; i++) {
      itemNames[i] = items[i].getClass().getName();
    }
    dest.writeStringArray(itemNames);
    dest.writeParcelableArray(items, flags);
    dest.writeString(shareUrl);
  }

  /**
   * Rebuilds categories through the private constructor. A category written with null items comes
   * back with a zero-length array.
   */
  public static final Creator<GalleryCategory> CREATOR = new Creator<GalleryCategory>() {
    @Override
    public GalleryCategory createFromParcel(Parcel in) {
      return new GalleryCategory(in);
    }

    @Override
    public GalleryCategory[] newArray(int size) {
      return new GalleryCategory[size];
    }
  };
}
