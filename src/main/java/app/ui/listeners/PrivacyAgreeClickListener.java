/*
 * Records privacy agreement when clicked: it stores PRIVACY_AGREE as true in MMKV, logs priva 1,
 * then runs the motion layout to its end with a PrivacyTransitionListener attached. Unlike the
 * kind 0 path in OpenActivityClickListener, it never checks USER_SOURCE and never exits.
 */
package app.ui.listeners;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import analytics.EventLogger;

import app.motion.PrivacyTransitionListener;

import com.lanletec.free.ganesa.ext.ApplicationKt;
import com.lanletec.free.ganesa.ui.activity.OpenActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyAgreeClickListener implements View.OnClickListener {
    public final MotionLayout motionLayout;
    public final OpenActivity activity;

    public PrivacyAgreeClickListener(MotionLayout motionLayout, OpenActivity openActivity) {
        this.motionLayout = motionLayout;
        activity = openActivity;
    }

    @Override
    public final void onClick(View it) {
        MotionLayout motionLayout = this.motionLayout;
        OpenActivity openActivity = activity;
        // Both checks throw if the layout or activity given to the constructor was null, before
        // any state is written.
        Intrinsics.checkNotNullParameter(motionLayout, "$motionLayout");
        Intrinsics.checkNotNullParameter(openActivity, "this$0");

        ApplicationKt.getMmkv().encode("PRIVACY_AGREE", true);
        EventLogger.shared.putParam("priva", 1);
        PrivacyTransitionListener listener = new PrivacyTransitionListener(openActivity, motionLayout);
        motionLayout.transitionToEnd();
        motionLayout.setTransitionListener(listener);
    }

}
