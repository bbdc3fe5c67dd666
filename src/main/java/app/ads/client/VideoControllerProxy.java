/*
 * Sends each video controller call across the binder under its own code: 1 play, 2 pause, 3
 * setMute, 4 isMuted, 5 playback state, 6 aspect ratio, 7 current time, 8 set callbacks, 9
 * duration, 10 custom controls, 11 get callbacks, 12 click-to-expand, 13 reset. Commands go
 * through transactForVoidReply. Queries read one value from the reply and then recycle it.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import app.ads.internal.BaseBinderProxy;
import app.ads.internal.ParcelUtils;

/**
 * Client side of IVideoController; codes and payloads as in VideoControllerStub.
 */
public final class VideoControllerProxy extends BaseBinderProxy implements VideoController {

    public VideoControllerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IVideoController", 0);
    }

    private void call(int code) {
        transactForVoidReply(code, obtainParcelWithToken());
    }

    private Parcel ask(int code) {
        return transactForReplyUnchecked(code, obtainParcelWithToken());
    }

    private boolean askBoolean(int code) {
        Parcel reply = ask(code);
        // Booleans travel as ints: any non-zero reply reads as true, and only 0 reads as false.
        boolean value = reply.readInt() != 0;
        reply.recycle();
        return value;
    }

    private float askFloat(int code) {
        Parcel reply = ask(code);
        float value = reply.readFloat();
        reply.recycle();
        return value;
    }

    @Override
    public void play() {
        call(1);
    }

    @Override
    public void pause() {
        call(2);
    }

    @Override
    public void setMute(boolean mute) {
        Parcel data = obtainParcelWithToken();
        // Mute is written as 1 or 0, the same encoding that askBoolean reads back.
        data.writeInt(mute ? 1 : 0);
        transactForVoidReply(3, data);
    }

    @Override
    public boolean isMuted() {
        return askBoolean(4);
    }

    @Override
    public int getPlaybackState() {
        Parcel reply = ask(5);
        int value = reply.readInt();
        reply.recycle();
        return value;
    }

    @Override
    public float getAspectRatio() {
        return askFloat(6);
    }

    @Override
    public float getCurrentTime() {
        return askFloat(7);
    }

    @Override
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        Parcel data = obtainParcelWithToken();
        ParcelUtils.writeStrongInterface(data, callbacks);
        transactForVoidReply(8, data);
    }

    @Override
    public float getDuration() {
        return askFloat(9);
    }

    @Override
    public boolean isCustomControlsEnabled() {
        return askBoolean(10);
    }

    @Override
    public VideoLifecycleCallbacks getVideoLifecycleCallbacks() {
        Parcel reply = ask(11);
        // A null binder means no callbacks are set, so null is returned. Otherwise each call wraps
        // the binder in a new proxy, so two calls give two distinct objects.
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder == null ? null : new VideoLifecycleCallbacksProxy(binder);
    }

    @Override
    public boolean isClickToExpandEnabled() {
        return askBoolean(12);
    }

    @Override
    public void reset() {
        call(13);
    }
}
