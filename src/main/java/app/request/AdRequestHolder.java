/*
 * Carries the zzl form of an ad request in a final field set by the constructor.
 */
package app.request;

import com.google.android.gms.ads.internal.client.zzl;

/**
 * An ad request with the SDK's internal form of it.
 */
public final class AdRequestHolder {
    public final zzl internalRequest;

    public AdRequestHolder(zzl internalRequest) {
        this.internalRequest = internalRequest;
    }
}
