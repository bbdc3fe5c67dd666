/*
 * Gives typed access to the dialog_common_three layout. bind finds desc, left_btn and right_btn
 * under a ConstraintLayout root, in that order, and keeps all three, while inflate builds the
 * layout and delegates to bind. A missing view ends binding with a NullPointerException naming its
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanletec.free.ganesa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCommonThreeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView desc;

    /**
     * leftBtn and rightBtn are typed as TextView, not as a button class, so bind accepts any
     * TextView or subclass under left_btn and right_btn.
     */
    @NonNull
    public final TextView leftBtn;

    @NonNull
    public final TextView rightBtn;

    public DialogCommonThreeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
        @NonNull TextView leftBtn, @NonNull TextView rightBtn) {
        this.rootView = rootView;
        this.desc = desc;
        this.leftBtn = leftBtn;
        this.rightBtn = rightBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * id always holds the ID being searched, so the error path names the first of desc, left_btn
     * and right_btn that is absent; with all three present it never runs.
     */
    public static DialogCommonThreeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.left_btn;
            TextView leftBtn = ViewBindings.findChildViewById(rootView, id);
            if (leftBtn == null) {
                break missingId;
            }

            id = R.id.right_btn;
            TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
            if (rightBtn == null) {
                break missingId;
            }

            return new DialogCommonThreeBinding((ConstraintLayout) rootView, desc, leftBtn,
                rightBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCommonThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonThreeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching gives the root layout params from parent, yet still
        // returns the root itself for bind.
        View root = inflater.inflate(R.layout.dialog_common_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
