/*
 * Gives typed access to the drawer_right_content layout, whose root is a DrawerContent. bind finds
 * the app_bar_content view and wraps it in a nested AppBarContentBinding, then finds the
 * reflection image, keeping both plus the root. A missing ID ends binding with a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanletec.free.ganesa.R;
import com.lanletec.free.ganesa.common.widget.DrawerContent;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DrawerRightContentBinding implements ViewBinding {
    @NonNull
    public final DrawerContent rootView;

    /**
     * A nested binding built from the child view found under app_bar_content, not the view itself.
     */
    @NonNull
    public final AppBarContentBinding appBarContent;

    @NonNull
    public final ImageView reflection;

    public DrawerRightContentBinding(@NonNull DrawerContent rootView,
        @NonNull AppBarContentBinding appBarContent, @NonNull ImageView reflection) {
        this.rootView = rootView;
        this.appBarContent = appBarContent;
        this.reflection = reflection;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public static DrawerRightContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar_content;
            View appBarContent = ViewBindings.findChildViewById(rootView, id);
            if (appBarContent == null) {
                break missingId;
            }
            // The nested binding is created as soon as its root is found, before reflection is
            // checked, so it is built even when bind later fails on a missing reflection view.
            AppBarContentBinding binding_appBarContent = AppBarContentBinding.bind(appBarContent);

            id = R.id.reflection;
            ImageView reflection = ViewBindings.findChildViewById(rootView, id);
            if (reflection == null) {
                break missingId;
            }

            return new DrawerRightContentBinding((DrawerContent) rootView, binding_appBarContent,
                reflection);
        }
        // id still holds R.id.reflection here if that lookup failed, or R.id.app_bar_content if
        // the first one did.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DrawerRightContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerRightContentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so bind receives the layout root, then adds it to parent only on
        // request.
        View root = inflater.inflate(R.layout.drawer_right_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
