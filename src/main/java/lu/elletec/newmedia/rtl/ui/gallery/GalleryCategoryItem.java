package lu.elletec.newmedia.rtl.ui.gallery;

import android.os.Parcelable;

/** An entry of a gallery category. */
public interface GalleryCategoryItem extends Parcelable {
}
