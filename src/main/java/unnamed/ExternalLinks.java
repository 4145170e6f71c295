/*
 * Holds the list of Link values given to the constructor in the public items field.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

public class ExternalLinks {
    public static class Link {
        public Link(String title, String description, Uri url, String type) {
            /* Empty */
        }
    }

    public ExternalLinks(Uri uri, List<Link> items, Uri uri2) {
        this.items = items;
    }

    public List<Link> items;

}
