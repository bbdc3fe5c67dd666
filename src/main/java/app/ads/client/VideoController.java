/*
 * Play, pause and mute control playback. The getters report mute, playback state, aspect ratio,
 * current time, duration and the two control settings. Lifecycle callbacks can be set and read
 * back.
 */
package app.ads.client;

import android.os.IInterface;

/**
 * IVideoController; codes 1 to 13 as in VideoControllerStub.
 */
public interface VideoController extends IInterface {

    void play();

    void pause();

    void setMute(boolean mute);

    boolean isMuted();

    int getPlaybackState();

    float getAspectRatio();

    float getCurrentTime();

    void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    float getDuration();

    boolean isCustomControlsEnabled();

    VideoLifecycleCallbacks getVideoLifecycleCallbacks();

    boolean isClickToExpandEnabled();

    void reset();
}
