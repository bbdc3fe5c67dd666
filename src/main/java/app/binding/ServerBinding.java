/*
 * Binds the server-list screen, a ConstraintLayout with an included loading overlay, a
 * RecyclerView and a toolbar. The inflate methods build R.layout.activity_server and call bind.
 * bind binds the loading section through LoadingViewBinding and then finds the recycler and the
 * toolbar. It throws a NullPointerException naming the first id whose lookup returns null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletec.free.ganesa.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ServerBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Holds the nested binding of the loading layout, so its views are reached through this object
     * and not through the root.
     */
    public final LoadingViewBinding loading;
    public final RecyclerView recycler;
    public final Toolbar toolbar;

    public ServerBinding( ConstraintLayout root, LoadingViewBinding loading,
        RecyclerView recycler, Toolbar toolbar) {
        this.root = root;
        this.loading = loading;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ServerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ServerBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached lets the parent supply layout params. addView then attaches the root
        // only when it is requested.
        View root = inflater.inflate(R.layout.activity_server, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ServerBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The order of the lookups is loading, recycler, toolbar. When several views are missing,
        // the first one in this order is the one reported.
        missingId: {
            id = R.id.loading;
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // A missing id inside the loading layout makes LoadingViewBinding.bind throw from
            // here, before the recycler is looked up.
            LoadingViewBinding binding = LoadingViewBinding.bind(loading);

            id = R.id.recycler;
            // The recycler id must refer to a RecyclerView. Another view type fails this cast with
            // a ClassCastException.
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root of activity_server must be a ConstraintLayout for this cast to succeed.
            return new ServerBinding((ConstraintLayout) rootView, binding, recycler, toolbar);
        }
        // id still holds the failed lookup, for example R.id.toolbar when only the toolbar is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
