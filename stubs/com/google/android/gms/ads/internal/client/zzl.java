// Stand-in for the Google Mobile Ads SDK's internal ad request parcel (not served); it carries
// nothing here.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzl implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No CREATOR is declared, so unlike the SDK's request parcel, this one cannot be read back
     * from a Parcel.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
