// Stand-in for the Google Mobile Ads SDK's ResponseInfo (not served): the response of a loaded
// ad, read through its binder interface.
package com.google.android.gms.ads;

import android.os.IInterface;

public final class ResponseInfo {
    private final IInterface info;

    /**
     * The binder is kept but never read, so nothing about the response can be queried here,
     * whereas the SDK's ResponseInfo exposes the response id and adapter details.
     */
    public ResponseInfo(IInterface info) {
        this.info = info;
    }
}
