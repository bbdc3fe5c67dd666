/*
 * Binds the app-bar layout, a RoundCoordinatorLayout that holds a toolbar and an included
 * main-content section. bind finds main_content and passes it to ContentMainBinding.bind, so the
 * nested views are checked before the toolbar. The result exposes the root, the nested binding as
 * mainContent, and the toolbar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.lanletec.free.ganesa.R;
import com.lanletec.free.ganesa.common.widget.RoundCoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class AppBarContentBinding implements ViewBinding {
    public final RoundCoordinatorLayout root;
    public final ContentMainBinding mainContent;
    public final Toolbar toolbar;

    /**
     * The root and coordinatorLayout arguments receive the same object from bind. The root
     * argument becomes both the root field and the view that getRoot returns.
     */
    public AppBarContentBinding(RoundCoordinatorLayout root, RoundCoordinatorLayout coordinatorLayout,
        ContentMainBinding content, Toolbar toolbar) {
        this.mainContent = content;
        this.toolbar = toolbar;
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static AppBarContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppBarContentBinding inflate(
        LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. The view is attached afterwards, and
        // only when attachToParent asks for it.
        View root = inflater.inflate(R.layout.app_bar_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppBarContentBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            // Casts the root before any lookup, so a root of the wrong type fails with a
            // ClassCastException before any id is checked.
            RoundCoordinatorLayout root = (RoundCoordinatorLayout) rootView;
            id = R.id.main_content;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // If the nested layout lacks one of its own ids, ContentMainBinding.bind throws its
            // own NullPointerException from here. In that case the toolbar is never checked.
            ContentMainBinding content1 = ContentMainBinding.bind(content);

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new AppBarContentBinding(root, root, content1, toolbar);
        }
        // This code runs only after a break, so the message names main_content or toolbar,
        // whichever lookup returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
