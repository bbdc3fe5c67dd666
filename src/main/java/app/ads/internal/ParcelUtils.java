/*
 * Static helpers that keep a parcel's layout matched between writer and reader. readTyped undoes
 * writeParcelable, and writeStrongInterface sends an interface as its binder.
 */
package app.ads.internal;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel helpers of the binder stubs and proxies: a parcelable travels as a presence int (0 or 1)
 * followed by its fields.
 */
public final class ParcelUtils {
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    /**
     * Uses the same layout as writeParcelable, but passes PARCELABLE_WRITE_RETURN_VALUE, the flag
     * for a value written as the result of a call.
     */
    public static void writeReplyParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        }
    }

    public static Object readTyped(Parcel parcel, Parcelable.Creator creator) {
        // A 0 header gives null without calling the creator; any other int, such as 1, makes the
        // creator read the fields that follow.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    // Every argument must have been read.
    public static void finishReading(Parcel parcel) {
        // dataAvail counts the bytes left after the read position. For example, a 24-byte parcel
        // read up to byte 16 leaves 8 and throws.
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        // A null interface writes a null binder.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
