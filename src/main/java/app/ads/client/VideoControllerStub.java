/*
 * Server side of IVideoController. asInterface resolves a binder to a local VideoController or a
 * VideoControllerProxy, and dispatchTransaction maps codes 1 through 13 onto the subclass's video
 * methods. Commands (play, pause, setMute, setting callbacks, reset) reply with only the
 * no-exception header, while queries write that header followed by one value. Booleans travel as
 * ints, with 1 for true and 0 for false, and the codes that take arguments finish reading data
 * before acting. Unknown codes return false.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.ads.internal.BinderStub;
import app.ads.internal.ParcelUtils;

public abstract class VideoControllerStub extends BinderStub implements VideoController {

    public VideoControllerStub() {
        super("com.google.android.gms.ads.internal.client.IVideoController");
    }

    /**
     * A null binder gives null. An in-process VideoController is reused, and otherwise calls go
     * through a new proxy.
     */
    public static VideoController asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface i = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
            return (VideoController) (i instanceof VideoController ? i : new VideoControllerProxy(binder));
        }
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1: {
                this.play();
                reply.writeNoException();
                break;
            }
            case 2: {
                this.pause();
                reply.writeNoException();
                break;
            }
            case 3: {
                // Any nonzero int means mute, so 2 mutes just as 1 does.
                boolean mute = data.readInt() != 0;
                ParcelUtils.finishReading(data);
                this.setMute(mute);
                reply.writeNoException();
                break;
            }
            case 4: {
                // The reply is 1 when muted and 0 otherwise, and codes 10 and 12 encode their
                // booleans the same way.
                int muted = this.isMuted() ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(muted);
                break;
            }
            case 5: {
                int playbackState = this.getPlaybackState();
                reply.writeNoException();
                reply.writeInt(playbackState);
                break;
            }
            case 6: {
                // Aspect ratio, current time and duration (codes 6, 7 and 9) are sent as raw
                // floats with no conversion.
                float aspectRatio = this.getAspectRatio();
                reply.writeNoException();
                reply.writeFloat(aspectRatio);
                break;
            }
            case 7: {
                float currentTime = this.getCurrentTime();
                reply.writeNoException();
                reply.writeFloat(currentTime);
                break;
            }
            case 8: {
                VideoLifecycleCallbacks callbacks;
                // The labeled block lets a local VideoLifecycleCallbacks skip creating a proxy,
                // while both paths still reach finishReading below.
                resolved:
                {
                    IBinder binder = data.readStrongBinder();
                    // A null binder passes null to setVideoLifecycleCallbacks.
                    if (binder == null) {
                        callbacks = null;
                    } else {
                        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                        // Only an in-process object that implements VideoLifecycleCallbacks is
                        // used directly; any other binder is wrapped in a
                        // VideoLifecycleCallbacksProxy.
                        if (local instanceof VideoLifecycleCallbacks) {
                            callbacks = (VideoLifecycleCallbacks) local;
                            break resolved;
                        }

                        callbacks = new VideoLifecycleCallbacksProxy(binder);
                    }
                }

                // This runs after the binder has been read in every branch, including the null
                // one.
                ParcelUtils.finishReading(data);
                this.setVideoLifecycleCallbacks(callbacks);
                reply.writeNoException();
                break;
            }
            case 9: {
                float duration = this.getDuration();
                reply.writeNoException();
                reply.writeFloat(duration);
                break;
            }
            case 10: {
                int customControlsEnabled = this.isCustomControlsEnabled() ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(customControlsEnabled);
                break;
            }
            case 11: {
                VideoLifecycleCallbacks callbacks = this.getVideoLifecycleCallbacks();
                reply.writeNoException();
                // The callbacks go back as a strong interface, which mirrors how code 8 reads them
                // as a strong binder.
                ParcelUtils.writeStrongInterface(reply, callbacks);
                break;
            }
            case 12: {
                int clickToExpandEnabled = this.isClickToExpandEnabled() ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(clickToExpandEnabled);
                break;
            }
            case 13: {
                // reset takes no arguments and returns nothing, so only the header is written.
                this.reset();
                reply.writeNoException();
                break;
            }
            default: {
                return false;
            }
        }

        return true;
    }
}
