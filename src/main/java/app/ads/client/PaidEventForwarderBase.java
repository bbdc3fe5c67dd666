/*
 * Subclasses receive each paid event's zzs value.
 */
package app.ads.client;

import com.google.android.gms.ads.internal.client.zzs;

/**
 * Told each paid event of an ad, with its value.
 */
public abstract class PaidEventForwarderBase {

    public abstract void onPaidEvent(zzs adValue);
}
