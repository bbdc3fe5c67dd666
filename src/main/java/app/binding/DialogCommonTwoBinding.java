/*
 * Gives typed access to the dialog_common_two layout. bind requires desc, img, left_btn and
 * right_btn under a ConstraintLayout root, in that order, and throws a NullPointerException naming
 * the first one missing. Only the root and the two TextViews leftBtn and rightBtn are kept; desc
 * and img must exist but are not stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanletec.free.ganesa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCommonTwoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView leftBtn;

    @NonNull
    public final TextView rightBtn;

    /**
     * desc and img arrive from bind but are discarded, so callers that need them must look them up
     * from getRoot.
     */
    public DialogCommonTwoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
        @NonNull AppCompatImageView img, @NonNull TextView leftBtn, @NonNull TextView rightBtn) {
        this.rootView = rootView;
        this.leftBtn = leftBtn;
        this.rightBtn = rightBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A layout lacking both img and right_btn is reported as missing img, because img is searched
     * first and id still holds its value at the break.
     */
    public static DialogCommonTwoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.img;
            AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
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

            // Arguments follow the constructor order desc, img, leftBtn, rightBtn; swapping the
            // two TextViews would compile and reverse them.
            return new DialogCommonTwoBinding((ConstraintLayout) rootView, desc, img, leftBtn,
                rightBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCommonTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonTwoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached by hand only when attachToParent is true, and with false passed
        // here the inflate call returns the layout root itself.
        View root = inflater.inflate(R.layout.dialog_common_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
