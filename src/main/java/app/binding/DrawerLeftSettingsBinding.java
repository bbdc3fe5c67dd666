/*
 * Gives typed access to the drawer_left_settings layout, whose root is a DrawerContent. bind looks
 * up five views whose IDs carry a menu_ prefix that the field names drop; for example, menu_about
 * becomes about. All five are kept, and any absent ID ends binding with a NullPointerException
 * naming it, while inflate builds the layout and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanletec.free.ganesa.R;
import com.lanletec.free.ganesa.common.widget.DrawerContent;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DrawerLeftSettingsBinding implements ViewBinding {
    /**
     * Typed as DrawerContent, so bind casts the root to that class after all five children are
     * found, and a root of another class throws ClassCastException.
     */
    @NonNull
    public final DrawerContent rootView;

    @NonNull
    public final TextView about;

    /**
     * close is the only ImageView here; the other four entries are TextViews.
     */
    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView feedback;

    @NonNull
    public final TextView policy;

    @NonNull
    public final TextView share;

    public DrawerLeftSettingsBinding(@NonNull DrawerContent rootView, @NonNull TextView about,
        @NonNull ImageView close, @NonNull TextView feedback, @NonNull TextView policy,
        @NonNull TextView share) {
        this.rootView = rootView;
        this.about = about;
        this.close = close;
        this.feedback = feedback;
        this.policy = policy;
        this.share = share;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Lookups run menu_about, menu_close, menu_feedback, menu_policy, then menu_share; since id is
     * set before each, the error names the first of these that is missing.
     */
    public static DrawerLeftSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.menu_about;
            TextView about = ViewBindings.findChildViewById(rootView, id);
            if (about == null) {
                break missingId;
            }

            id = R.id.menu_close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.menu_feedback;
            TextView feedback = ViewBindings.findChildViewById(rootView, id);
            if (feedback == null) {
                break missingId;
            }

            id = R.id.menu_policy;
            TextView policy = ViewBindings.findChildViewById(rootView, id);
            if (policy == null) {
                break missingId;
            }

            id = R.id.menu_share;
            TextView share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            // Four of the five arguments are TextViews, so their order against the constructor
            // must be kept by hand; a swap would compile and wire the wrong entry.
            return new DrawerLeftSettingsBinding((DrawerContent) rootView, about, close, feedback,
                policy, share);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DrawerLeftSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerLeftSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the root that bind casts, then
        // attaches it if asked.
        View root = inflater.inflate(R.layout.drawer_left_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
