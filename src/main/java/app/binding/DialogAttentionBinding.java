/*
 * Gives typed access to the dialog_attention layout, whose root is a ConstraintLayout. bind
 * requires the attention, content, ok and translate views to exist, in that order, but keeps only
 * the root and the ok button; inflate builds the layout and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanletec.free.ganesa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAttentionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton ok;

    /**
     * attention, content and translate are passed in so bind can hand over every lookup in one
     * call, but only ok is stored; callers can reach the others only by searching getRoot.
     */
    public DialogAttentionBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView attention, @NonNull TextView content, @NonNull AppCompatButton ok,
        @NonNull TextView translate) {
        this.rootView = rootView;
        this.ok = ok;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Since id is set before each search, a break leaves it on the first missing ID. For example,
     * a layout without content but with ok is reported as missing content, because content is
     * checked first.
     */
    public static DialogAttentionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.attention;
            TextView attention = ViewBindings.findChildViewById(rootView, id);
            if (attention == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.ok;
            AppCompatButton ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.translate;
            TextView translate = ViewBindings.findChildViewById(rootView, id);
            if (translate == null) {
                break missingId;
            }

            return new DialogAttentionBinding((ConstraintLayout) rootView, attention, content, ok,
                translate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogAttentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAttentionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the call returns this layout's root, attaches it by hand
        // only if asked, then binds.
        View root = inflater.inflate(R.layout.dialog_attention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
