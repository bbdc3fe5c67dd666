/*
 * onEvent carries a numeric event code, while the other five methods each stand for one playback
 * step.
 */
package app.ads.listener;

/**
 * The events of an ad's playback.
 */
public interface AdEventListener {
    void onEvent(int event);

    void onStarted();

    void onPaused();

    void onResumed();

    void onStopped();

    void onFinished();
}
