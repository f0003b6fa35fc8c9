/*
 * Writes fields into an Android Parcel in a tagged layout. Each field begins with an int whose low
 * 16 bits hold the field id and whose high 16 bits hold the payload size. Fixed-size values put
 * the size (4 or 8) straight into that header. Variable-size values set the high bits to 0xFFFF,
 * write a placeholder int, write the payload, then backpatch the placeholder with its byte length.
 * A whole object is framed the same way: the position returned by beginHeader must be passed to
 * finishHeader after all fields are written. A null writes a zero-size header when nullable is
 * true and nothing otherwise.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParcelWriter {

    public static int beginHeader(Parcel parcel) {
        // Frames the whole object as a variable-size field with the fixed id 20293; the returned
        // position is where its fields begin.
        return beginObjectHeader(parcel, 20293);
    }

    public static void finishHeader(Parcel parcel, int headerStart) {
        finishObjectHeader(parcel, headerStart);
    }

    public static void writeBoolean(Parcel parcel, int fid, boolean value) {
        // A boolean takes a full 4-byte int, 1 or 0, so its header carries size 4.
        writeHeader(parcel, fid, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeBooleanObject(Parcel parcel, int fid, Boolean value, boolean nullable) {
        // A zero-size header marks an explicit null; with nullable false the field is left out
        // entirely, so the two cases stay distinguishable.
        if (value == null) {
            if (nullable) {
                writeHeader(parcel, fid, 0);
            }
            return;
        }

        writeHeader(parcel, fid, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeBundle(Parcel parcel, int fid, Bundle value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                writeHeader(parcel, fid, 0);
            }
            return;
        }

        // The Bundle's encoded size is only known after writing it, so its length is backpatched.
        int header = beginObjectHeader(parcel, fid);
        parcel.writeBundle(value);
        finishObjectHeader(parcel, header);
    }

    public static void writeByteArray(Parcel parcel, int fid, byte[] b, boolean nullable) {
        if (b == null) {
            if (nullable) {
                writeHeader(parcel, fid, 0);
            }
            return;
        }

        int header = beginObjectHeader(parcel, fid);
        parcel.writeByteArray(b);
        finishObjectHeader(parcel, header);
    }

    public static void writeDoubleObject(Parcel parcel, int fid, Double value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                writeHeader(parcel, fid, 0);
            }
            return;
        }

        // A double takes 8 bytes, so its header carries size 8.
        writeHeader(parcel, fid, 8);
        parcel.writeDouble(value);
    }

    public static void writeFloat(Parcel parcel, int fid, float value) {
        writeHeader(parcel, fid, 4);
        parcel.writeFloat(value);
    }

    public static void writeFloatObject(Parcel parcel, int fid, Float value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                writeHeader(parcel, fid, 0);
            }
            return;
        }

        writeHeader(parcel, fid, 4);
        parcel.writeFloat(value);
    }

    public static void writeBinder(Parcel parcel, int fid, IBinder binder, boolean nullable) {
        if (binder == null) {
            if (nullable) {
                writeHeader(parcel, fid, 0);
            }
            return;
        }

        int header = beginObjectHeader(parcel, fid);
        parcel.writeStrongBinder(binder);
        finishObjectHeader(parcel, header);
    }

    public static void writeInt(Parcel parcel, int fid, int value) {
        writeHeader(parcel, fid, 4);
        parcel.writeInt(value);
    }

    public static void writeIntArray(Parcel parcel, int fid, int[] array, boolean nullable) {
        if (array == null) {
            if (nullable) {
                writeHeader(parcel, fid, 0);
            }
            return;
        }

        int header = beginObjectHeader(parcel, fid);
        parcel.writeIntArray(array);
        finishObjectHeader(parcel, header);
    }

    public static void writeIntList(Parcel parcel, int fid, List<Integer> list, boolean nullable) {
        if (list == null) {
            if (nullable) {
                writeHeader(parcel, fid, 0);
            }
            return;
        }

        int header = beginObjectHeader(parcel, fid);
        // Written by hand as a count followed by each value. Every element must be non-null, since
        // each is unboxed to int.
        final int N = list.size();
        parcel.writeInt(N);
        for (int i = 0; i < N; i++) {
            parcel.writeInt(list.get(i));
        }
        finishObjectHeader(parcel, header);
    }

    public static void writeLong(Parcel parcel, int fid, long value) {
        writeHeader(parcel, fid, 8);
        parcel.writeLong(value);
    }

    public static void writeLongObject(Parcel parcel, int fid, Long value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                writeHeader(parcel, fid, 0);
            }
            return;
        }

        writeHeader(parcel, fid, 8);
        parcel.writeLong(value);
    }

    public static void writeParcelable(Parcel parcel, int fid, Parcelable parcelable,
                                       int parcelableFlags, boolean nullable) {
        if (parcelable == null) {
            if (nullable) {
                writeHeader(parcel, fid, 0);
            }
            return;
        }

        int header = beginObjectHeader(parcel, fid);
        // The parcelable writes itself straight after the header with no null marker of its own;
        // finishObjectHeader backpatches the length.
        parcelable.writeToParcel(parcel, parcelableFlags);
        finishObjectHeader(parcel, header);
    }

    public static void writeString(Parcel parcel, int fid, String value, boolean nullable) {
        if (value == null) {
            if (nullable) {
                writeHeader(parcel, fid, 0);
            }
            return;
        }

        int header = beginObjectHeader(parcel, fid);
        parcel.writeString(value);
        finishObjectHeader(parcel, header);
    }

    public static void writeStringArray(Parcel parcel, int fid, String[] array, boolean nullable) {
        if (array == null) {
            if (nullable) {
                writeHeader(parcel, fid, 0);
            }
            return;
        }

        int header = beginObjectHeader(parcel, fid);
        parcel.writeStringArray(array);
        finishObjectHeader(parcel, header);
    }

    public static void writeStringList(Parcel parcel, int fid, List<String> list, boolean nullable) {
        if (list == null) {
            if (nullable) {
                writeHeader(parcel, fid, 0);
            }
            return;
        }

        int header = beginObjectHeader(parcel, fid);
        parcel.writeStringList(list);
        finishObjectHeader(parcel, header);
    }

    public static <T extends Parcelable> void writeParcelableArray(
            Parcel parcel, int fid, T[] array, int parcelableFlags, boolean nullable) {
        if (array == null) {
            if (nullable) {
                writeHeader(parcel, fid, 0);
            }
            return;
        }

        int header = beginObjectHeader(parcel, fid);
        final int N = array.length;
        // Layout: the count, then for each element either int 0 for null or a length-prefixed
        // record from writeSizedParcelable.
        parcel.writeInt(N);
        for (int i = 0; i < N; i++) {
            T item = array[i];
            if (item == null) {
                parcel.writeInt(0);
            } else {
                writeSizedParcelable(parcel, item, parcelableFlags);
            }
        }
        finishObjectHeader(parcel, header);
    }

    private static int beginObjectHeader(Parcel parcel, int fid) {
        // The high half is always 0xFFFF, so fid must fit in the low 16 bits: bits above that are
        // lost in the OR. For example, fid 3 gives 0xFFFF0003, followed by a 0 placeholder for the
        // length.
        parcel.writeInt(0xFFFF0000 | fid);
        parcel.writeInt(0);
        // Returns the position just past the placeholder, which is where the payload starts.
        return parcel.dataPosition();
    }

    private static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder's position. For example, a payload from 108 to 140 writes
        // 32 there, then the position returns to 140 for the next field.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    private static void writeHeader(Parcel parcel, int fid, int dataSize) {
        // The size goes in the high 16 bits: size 4 with fid 2 gives 0x00040002. Both values must
        // fit in 16 bits.
        parcel.writeInt((dataSize << 16) | fid);
    }

    private static void writeSizedParcelable(Parcel parcel, Parcelable parcelable, int parcelableFlags) {
        int start = parcel.dataPosition();
        // The 1 is a placeholder that is later overwritten with the content length. Unlike object
        // headers, this slot has no field id and covers only the bytes after it.
        parcel.writeInt(1);
        int contentStart = parcel.dataPosition();
        parcelable.writeToParcel(parcel, parcelableFlags);
        int end = parcel.dataPosition();
        // Example: with start 200, content runs from 204 to 236, so 32 is written at 200 and
        // writing resumes at 236.
        parcel.setDataPosition(start);
        parcel.writeInt(end - contentStart);
        parcel.setDataPosition(end);
    }
}
