/*
 * Gives typed access to the dialog_common_one layout, whose root is a ConstraintLayout. inflate
 * builds that layout and passes its root to bind, which finds btn, btn_no, close, desc and
 * image_info in that order. A NullPointerException naming the first absent ID ends binding, and
 * all five views are kept as fields, so every view bind requires is also reachable through this
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanletec.free.ganesa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCommonOneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * btnNo is bound to the ID btn_no; field names are the camel-case forms of the IDs, so btn and
     * btnNo map to distinct views.
     */
    @NonNull
    public final AppCompatButton btn;

    @NonNull
    public final AppCompatButton btnNo;

    /**
     * close and imageInfo are typed AppCompatImageView, so the layout must supply that type or a
     * subclass under these IDs.
     */
    @NonNull
    public final AppCompatImageView close;

    @NonNull
    public final TextView desc;

    @NonNull
    public final AppCompatImageView imageInfo;

    public DialogCommonOneBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btn,
        @NonNull AppCompatButton btnNo, @NonNull AppCompatImageView close, @NonNull TextView desc,
        @NonNull AppCompatImageView imageInfo) {
        this.rootView = rootView;
        this.btn = btn;
        this.btnNo = btnNo;
        this.close = close;
        this.desc = desc;
        this.imageInfo = imageInfo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Lookup order decides which ID is reported when several are missing. The root is cast to
     * ConstraintLayout only after all five are found.
     */
    public static DialogCommonOneBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn;
            AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.btn_no;
            AppCompatButton btnNo = ViewBindings.findChildViewById(rootView, id);
            if (btnNo == null) {
                break missingId;
            }

            id = R.id.close;
            AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.image_info;
            AppCompatImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
            if (imageInfo == null) {
                break missingId;
            }

            return new DialogCommonOneBinding((ConstraintLayout) rootView, btn, btnNo, close, desc,
                imageInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCommonOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonOneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the returned view is this layout's root, adds it
        // to parent only when asked, then binds.
        View root = inflater.inflate(R.layout.dialog_common_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
