/*
 * Callback pair for being started and stopped.
 */
package app.ads.internal;

public interface LifecycleListener {
    void onStart();

    void onStop();
}
