/*
 * Rebuilds a zzfh from safe-parcel data, keeping one string from field 15 and skipping everything
 * else up to the end position given in the header.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzfh;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringHolderCreator implements Parcelable.Creator<zzfh> {

    @Override
    public final zzfh createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // This stays null when field 15 is absent, and the zzfh is then built with null.
        String value = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only field id 15 is kept, and a repeated 15 keeps the last value. Every other id
            // is skipped with its header.
            if (SafeParcelReader.getFieldId(header) != 15) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                value = SafeParcelReader.createString(parcel, header);
            }
        }

        // Throws if reading did not stop exactly at end, so a malformed object cannot shift later
        // reads from the parcel.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzfh(value);
    }

    @Override
    public final zzfh[] newArray(int size) {
        // Every slot in the new array starts out null.
        return new zzfh[size];
    }
}
