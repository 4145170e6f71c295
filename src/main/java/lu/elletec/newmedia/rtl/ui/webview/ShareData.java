package lu.elletec.newmedia.rtl.ui.webview;

import unnamed.qd;

/**
 * Read-only share details. imageUrl carries the tag "thumbnail" rather than one matching its name.
 */
public class ShareData {

    @qd("header")
    private String header;

    @qd("thumbnail")
    private String imageUrl;

    @qd("share_url")
    private String shareUrl;

    @qd("title")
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
