// Stand-in for the Google Mobile Ads SDK's internal error parcel (not served): code, message and
// domain, read back as the public LoadAdError (v) or AdError (t).
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

public final class zze implements Parcelable {
    public final int code;
    public final String message;
    public final String domain;

    public zze(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public AdError t() {
        return new AdError(code, message, domain);
    }

    public LoadAdError v() {
        return new LoadAdError(code, message, domain);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The fields are written as a bare int and two strings. The SDK's parcel uses the
        // SafeParcelable header-and-field-id layout, so neither can read the other's data.
        out.writeInt(code);
        out.writeString(message);
        out.writeString(domain);
    }

    public static final Creator<zze> CREATOR = new Creator<zze>() {
        @Override
        public zze createFromParcel(Parcel in) {
            return new zze(in.readInt(), in.readString(), in.readString());
        }

        @Override
        public zze[] newArray(int size) {
            return new zze[size];
        }
    };
}
