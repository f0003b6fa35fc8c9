/*
 * Writes a header, six fields and the closing size through ParcelWriter, then reads the parcel
 * back one int at a time to check the layout each write produces.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParcelWriterTest {

    @Test
    public void headersAndSizesReadBack() {
        Parcel parcel = Parcel.obtain();
        int start = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 2, 7);
        ParcelWriter.writeString(parcel, 3, "hi", false);
        ParcelWriter.writeString(parcel, 4, null, true);
        ParcelWriter.writeString(parcel, 5, null, false);
        ParcelWriter.writeIntList(parcel, 6, List.of(8, 9), false);
        ParcelWriter.writeParcelableArray(parcel, 7, new Bundle[]{null}, 0, false);
        ParcelWriter.finishHeader(parcel, start);
        int end = parcel.dataPosition();

        parcel.setDataPosition(0);
        // The opening int has 20293 in the low 16 bits and all ones above; the next int is the
        // length of everything after these two ints.
        assertEquals(0xFFFF0000 | 20293, parcel.readInt());
        assertEquals(end - 8, parcel.readInt());
        // An int field packs its size 4 into the high 16 bits and id 2 into the low ones, with no
        // separate size int.
        assertEquals((4 << 16) | 2, parcel.readInt());
        assertEquals(7, parcel.readInt());
        // A string uses the long form, all ones in the high half then an explicit size, which must
        // match the bytes readString consumes.
        assertEquals(0xFFFF0000 | 3, parcel.readInt());
        int size = parcel.readInt();
        int content = parcel.dataPosition();
        assertEquals("hi", parcel.readString());
        assertEquals(size, parcel.dataPosition() - content);
        // Null with the flag set writes field 4 with size 0, just the int 4; null without the flag
        // writes nothing, so field 5 never appears.
        assertEquals(4, parcel.readInt());
        assertEquals(0xFFFF0000 | 6, parcel.readInt());
        // The list of 8 and 9 takes 12 bytes: a count of 2, then the two values.
        assertEquals(12, parcel.readInt());
        assertEquals(2, parcel.readInt());
        assertEquals(8, parcel.readInt());
        assertEquals(9, parcel.readInt());
        assertEquals(0xFFFF0000 | 7, parcel.readInt());
        // The one-element array takes 8 bytes: a length of 1, then 0 for the null entry.
        assertEquals(8, parcel.readInt());
        assertEquals(1, parcel.readInt());
        assertEquals(0, parcel.readInt());
        // Reading ends exactly where writing did, so nothing was left unread.
        assertEquals(end, parcel.dataPosition());
        parcel.recycle();
    }
}
