/*
 * Handles one of two clicks, chosen by the kind set in the constructor: the privacy agreement
 * button on the open screen, or the confirm button of an update dialog. The two untyped fields
 * hold the matching pair of objects and are cast back in onClick, so kind and field types must
 * agree.
 */
package app.ui.listeners;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import analytics.EventLogger;

import dialog.UpdateDialog;
import app.function.Block;
import app.transition.OpenTransitionListener;

import com.lanletec.free.ganesa.ext.ApplicationKt;
import com.lanletec.free.ganesa.ui.activity.OpenActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public OpenActivityClickListener(Block yesBlock, UpdateDialog updateDialog) {
        kind = 1;
        first = yesBlock;
        second = updateDialog;
    }

    public OpenActivityClickListener(MotionLayout motionLayout, OpenActivity openActivity) {
        kind = 0;
        first = motionLayout;
        second = openActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MotionLayout motionLayout = (MotionLayout) first;
                OpenActivity openActivity = (OpenActivity) second;
                Intrinsics.checkNotNullParameter(motionLayout, "$motionLayout");
                Intrinsics.checkNotNullParameter(openActivity, "this$0");
                // If the USER_SOURCE flag in MMKV is unset or false, the choice is logged as priva
                // 2 and the process ends; System.exit does not return, so the throw after it runs
                // only if it somehow does.
                if (!ApplicationKt.getMmkv().decodeBool("USER_SOURCE", false)) {
                    EventLogger.shared.putParam("priva", 2);
                    System.exit(0);
                    throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
                }
                // Otherwise agreement is stored and logged as priva 1 before the layout runs to
                // its end state with the transition listener attached.
                ApplicationKt.getMmkv().encode("PRIVACY_AGREE", true);
                EventLogger.shared.putParam("priva", 1);
                OpenTransitionListener listener = new OpenTransitionListener(openActivity, motionLayout);
                motionLayout.transitionToEnd();
                motionLayout.setTransitionListener(listener);
                break;
            default:
                Block yesBlock = (Block) first;
                UpdateDialog updateDialog = (UpdateDialog) second;
                Intrinsics.checkNotNullParameter(yesBlock, "$yesBlock");
                Intrinsics.checkNotNullParameter(updateDialog, "this$0");
                // The block runs before the dialog is dismissed.
                yesBlock.invoke();
                updateDialog.dismiss();
                break;
        }
    }
}
