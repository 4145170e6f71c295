/*
 * Serializes a SparseArray into a Parcel as its size followed by key and Parceler-wrapped value
 * pairs, and fromParcel reads them back in that same order, so the two methods must change
 * together.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseArray;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

public abstract class ParcelableSparseArrayConverter<T> implements ParcelConverter {
    @Override
    public Object fromParcel(Parcel parcel) {
        int size = parcel.readInt();
        // a negative size marks a null array
        SparseArray sparseArray = size < 0 ? null : new SparseArray(size);
        for (int i = 0; i < size; i++) {
            // Keys come back in the order written, which keyAt gave in ascending order, so append
            // keeps the array sorted; each value is unwrapped after loading with Parceler's class
            // loader.
            sparseArray.append(parcel.readInt(), Parcels.unwrap(parcel.readParcelable(Parcels.class.getClassLoader())));
        }
        return sparseArray;
    }

    @Override
    public void toParcel(Object value, Parcel parcel) {
        SparseArray sparseArray = (SparseArray) value;
        if (sparseArray == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(sparseArray.size());
        for (int i = 0; i < sparseArray.size(); i++) {
            parcel.writeInt(sparseArray.keyAt(i));
            // Each value goes through Parcels.wrap, so its type must be one Parceler can wrap.
            parcel.writeParcelable(Parcels.wrap(sparseArray.valueAt(i)), 0);
        }
    }
}
