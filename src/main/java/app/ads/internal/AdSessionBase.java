/*
 * Abstract base for ad sessions that passes zero to its parent constructor and requires subclasses
 * to supply callbacks, configuration, request holder and scheduler.
 */
package app.ads.internal;

public abstract class AdSessionBase extends AdComponentBase {
    public AdSessionBase() {
        super(0);
    }

    public abstract ListenerBroadcaster getCallbacks();

    public abstract com.google.android.gms.internal.ads.c2_2 getConfig();

    public abstract RequestHolder getRequestHolder();

    public abstract AdScheduler getScheduler();
}
