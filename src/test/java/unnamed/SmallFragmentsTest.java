/*
 * Checks three small helpers under Robolectric: a converter that writes a SparseArray into a
 * Parcel and reads it back, a singleton comparator that orders values in reverse, and a base class
 * whose map field keeps its keys sorted. Each test builds its own objects and shares no state with
 * the others.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;
import android.util.SparseArray;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmallFragmentsTest {

    @Test
    public void aSparseArrayGoesThroughAParcelAndBack() {
        ParcelableSparseArrayConverter<String> converter = new ParcelableSparseArrayConverter<String>() { };
        SparseArray<String> array = new SparseArray<>();
        array.put(7, "seven");
        array.put(2, "two");
        Parcel parcel = Parcel.obtain();

        converter.toParcel(array, parcel);
        // Two records go into the parcel back to back, the array and then a null. The first read
        // must consume exactly the first record, so that the second read starts at the null.
        converter.toParcel(null, parcel);
        // Rewinding to position 0 makes the reads start at the first record; without it, reading
        // would begin past everything written.
        parcel.setDataPosition(0);
        SparseArray<?> back = (SparseArray<?>) converter.fromParcel(parcel);

        // The keys were put as 7 then 2, but each value is looked up by its key, so the order in
        // which entries come back does not matter.
        assertEquals(2, back.size());
        assertEquals("two", back.get(2));
        assertEquals("seven", back.get(7));
        // The second read returns null, so a null array is written as a record of its own and read
        // back as null.
        assertNull(converter.fromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void theComparatorsSortDescendingAndReversedAscending() {
        List<Integer> values = new ArrayList<>(Arrays.asList(1, 3, 2));

        // On [1, 3, 2] the comparator gives [3, 2, 1], and reversing it in the next step gives
        // ascending order again.
        values.sort(ReverseOrderComparator.INSTANCE);
        assertEquals(Arrays.asList(3, 2, 1), values);
        values.sort((java.util.Comparator) ReverseOrderComparator.INSTANCE.reversed());
        assertEquals(Arrays.asList(1, 2, 3), values);
        // A null argument is not tolerated: comparing null with 1 throws rather than ordering
        // nulls first or last.
        assertThrows(NullPointerException.class, () -> ReverseOrderComparator.INSTANCE.compare(null, 1));
    }

    @Test
    public void theSortedMapBaseKeepsItsKeysInOrder() {
        // The map field is taken from an empty anonymous subclass; putting "b" before "a" and
        // reading ["a", "b"] shows key order rather than insertion order.
        Map<String, Integer> map = new SortedMapBase<String, Integer>() { }.map;

        map.put("b", 2);
        map.put("a", 1);

        assertEquals(Arrays.asList("a", "b"), new ArrayList<>(map.keySet()));
        assertThrows(NullPointerException.class, () -> map.put(null, 0));
    }
}
