/*
 * An immutable pair of ad kind and host, usable wherever a PaidEventListener is expected.
 */
package tracking;

import listeners.PaidEventListener;

/**
 * Where an ad's revenue is reported: kind 1 is an interstitial, any other a native ad; host is the
 * server in use when the ad loaded.
 */
public final class AdTarget implements PaidEventListener {
    public final int kind;
    public final String host;

    public AdTarget(int kind, String host) {
        this.kind = kind;
        this.host = host;
    }
}
