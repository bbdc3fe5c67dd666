/*
 * Binds the views of the about-screen layout to typed fields. The inflate methods build
 * R.layout.activity_about and pass its root to bind. bind looks up five child ids in a fixed order
 * and then either returns a binding whose root is the layout's MotionLayout or throws a
 * NullPointerException that names the first id it could not find. Callers take the screen's
 * content view from getRoot and use the email, toolbar and version fields directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.lanletec.free.ganesa.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class AboutBinding implements ViewBinding {
    public final MotionLayout root;
    public final TextView email;
    public final Toolbar toolbar;
    public final TextView version;

    /**
     * Takes every view that bind found, in the order bind looked them up, but keeps only those
     * that have a public field.
     */
    public AboutBinding(
         MotionLayout root, TextView appName, TextView email,
        AppCompatImageView logo, Toolbar toolbar, TextView version) {
        this.root = root;
        this.email = email;
        this.toolbar = toolbar;
        this.version = version;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Builds the layout with no parent, so the root gets no layout params from a container.
     */
    public static AboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AboutBinding inflate(
        LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater can use parent to build layout params without
        // adding the view to it. The view is then added by hand only when attachToParent is true,
        // so bind receives the same root view in both cases.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AboutBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each failed lookup breaks out of this labeled block to the shared error code below it.
        // Reaching the return therefore means that all five lookups returned non-null views.
        missingId: {
            id = R.id.app_name;
            TextView appName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.email;
            TextView email = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.logo;
            AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.version;
            TextView version = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a MotionLayout. Any other root
            // type throws a ClassCastException here instead of the missing-id error.
            return new AboutBinding((MotionLayout) rootView, appName, email, logo, toolbar, version);
        }
        // This code is reached only through a break, so id holds the first id whose lookup failed.
        // For example, if both email and version are absent, the message names email because email
        // is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
