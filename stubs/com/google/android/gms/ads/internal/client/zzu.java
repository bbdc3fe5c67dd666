// Stand-in for the Google Mobile Ads SDK's internal adapter response parcel (not served): the
// adapter's class name.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzu implements Parcelable {
    public final String adapterClassName;

    public zzu(String adapterClassName) {
        this.adapterClassName = adapterClassName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(adapterClassName);
    }

    public static final Creator<zzu> CREATOR = new Creator<zzu>() {
        @Override
        public zzu createFromParcel(Parcel in) {
            return new zzu(in.readString());
        }

        @Override
        public zzu[] newArray(int size) {
            return new zzu[size];
        }
    };
}
