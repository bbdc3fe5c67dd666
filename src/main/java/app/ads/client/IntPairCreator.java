/*
 * Rebuilds a zzff from a safe-parcel-encoded Parcel by walking tagged fields up to the end
 * position given in the object header. Fields 1 and 2 are read as ints into the constructor's
 * first and second arguments, and a field that is absent stays 0.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzff;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntPairCreator implements Parcelable.Creator<zzff> {

    @Override
    public final zzff createFromParcel(Parcel parcel) {
        // This is the absolute position where the object's fields end, and the loop below stops
        // once it is reached.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int first = 0;
        int second = 0;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    // Any other id is skipped with its header. A repeated id overwrites
                    // the earlier value.
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    second = SafeParcelReader.readInt(parcel, header);
                }
            } else {
                first = SafeParcelReader.readInt(parcel, header);
            }
        }

        // Throws if reading did not stop exactly at end, which keeps later reads from the same
        // parcel aligned.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzff(first, second);
    }

    @Override
    public final zzff[] newArray(int size) {
        // Required by Parcelable.Creator. Every slot in the new array starts out null.
        return new zzff[size];
    }
}
