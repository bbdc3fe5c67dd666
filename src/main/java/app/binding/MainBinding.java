/*
 * Binds the main screen, a DrawerLayout holding two included sections with the ids left_menu and
 * right_content. bind binds each included section through its own binding class, in that order,
 * and returns them with the drawer. The drawer is exposed under two names, root and drawerLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.lanletec.free.ganesa.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MainBinding implements ViewBinding {
    public final DrawerLayout root;
    public final DrawerLayout drawerLayout;
    public final DrawerLeftSettingsBinding leftMenu;
    public final DrawerRightContentBinding rightContent;

    /**
     * Stores root twice so that callers can reach the same DrawerLayout as either root or
     * drawerLayout.
     */
    public MainBinding(
        DrawerLayout root,
        DrawerLeftSettingsBinding leftMenu,
        DrawerRightContentBinding rightContent) {
        this.root = root;
        this.drawerLayout = root;
        this.leftMenu = leftMenu;
        this.rightContent = rightContent;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the drawer stays detached until the explicit addView call
        // below, which happens only on request.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.left_menu;
            View leftMenu = ViewBindings.findChildViewById(rootView, id);
            if (leftMenu == null) {
                break missingId;
            }
            // DrawerLeftSettingsBinding.bind may throw for an id inside the left menu. It does so
            // before right_content is looked up at all.
            DrawerLeftSettingsBinding binding = DrawerLeftSettingsBinding.bind(leftMenu);

            id = R.id.right_content;
            View rightContent = ViewBindings.findChildViewById(rootView, id);
            if (rightContent == null) {
                break missingId;
            }
            // Runs only after the left menu has bound fully. A failure here can come from
            // right_content being missing or from the right section's own bind.
            DrawerRightContentBinding binding1 = DrawerRightContentBinding.bind(rightContent);

            // The root element of activity_main must be a DrawerLayout, or this cast throws a
            // ClassCastException.
            return new MainBinding((DrawerLayout) rootView, binding, binding1);
        }
        // The message names left_menu or right_content, because only those two ids are checked in
        // this method.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
