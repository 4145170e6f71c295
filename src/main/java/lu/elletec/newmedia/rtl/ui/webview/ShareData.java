/*
 * Holds share details that Gson reads from the JSON keys header, thumbnail, share_url and title,
 * with thumbnail landing in imageUrl. There are no setters, so a missing key leaves its getter
 * returning null.
 */
package lu.elletec.newmedia.rtl.ui.webview;

import com.google.gson.annotations.SerializedName;

public class ShareData {

    @SerializedName("header")
    private String header;

    @SerializedName("thumbnail")
    private String imageUrl;

    @SerializedName("share_url")
    private String shareUrl;

    @SerializedName("title")
    private String title;

    public String getHeader() {
        return header;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }
}
