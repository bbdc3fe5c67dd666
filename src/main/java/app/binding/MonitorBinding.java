/*
 * Binds the monitor screen, a ConstraintLayout with a toolbar and an included content section that
 * ContentMonitorBinding binds. The inflate methods build R.layout.activity_monitor and call bind.
 * bind binds the content section first and finds the toolbar second, then returns the root, the
 * nested binding and the toolbar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanletec.free.ganesa.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MonitorBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ContentMonitorBinding content;
    public final Toolbar toolbar;

    public MonitorBinding( ConstraintLayout root, ContentMonitorBinding content,
        Toolbar toolbar) {
        this.root = root;
        this.content = content;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static MonitorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MonitorBinding inflate(
        LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The fully qualified R here refers to the same class as the imported R, so the layout id
        // is the same either way.
        View root = inflater.inflate(com.lanletec.free.ganesa.R.layout.activity_monitor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MonitorBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Lookups stop at the first missing view. The content section is checked before the
        // toolbar.
        missingId: {
            id = R.id.content;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // ContentMonitorBinding.bind throws on its own if one of its ids is absent. The
            // toolbar lookup below never runs in that case.
            ContentMonitorBinding binding = ContentMonitorBinding.bind(content);

            id = com.lanletec.free.ganesa.R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root element must be a ConstraintLayout for this cast to succeed.
            return new MonitorBinding((ConstraintLayout) rootView, binding, toolbar);
        }
        // id still holds R.id.content or the toolbar id, whichever lookup returned null, so the
        // message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
