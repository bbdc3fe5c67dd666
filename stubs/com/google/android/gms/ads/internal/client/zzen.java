// Stand-in for the Google Mobile Ads SDK's internal lite SDK version parcel (not served).
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzen implements Parcelable {
    public final int version;

    public zzen(int version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(version);
    }

    public static final Creator<zzen> CREATOR = new Creator<zzen>() {
        @Override
        public zzen createFromParcel(Parcel in) {
            return new zzen(in.readInt());
        }

        @Override
        public zzen[] newArray(int size) {
            return new zzen[size];
        }
    };
}
