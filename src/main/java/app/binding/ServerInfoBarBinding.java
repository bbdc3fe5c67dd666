/*
 * Binds the main_server_info_bar layout to fields for a country text, a flag image, the root
 * ConstraintLayout and a container. inflate creates the tree and calls bind. bind requires
 * country, flag and the to image, checked in that order, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanletec.free.ganesa.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ServerInfoBarBinding implements ViewBinding {
    public final TextView country;
    public final AppCompatImageView flag;
    public final ConstraintLayout rootView;
    /**
     * When built by bind, this is the same object as rootView, since bind passes the root, cast to
     * ConstraintLayout, as both arguments.
     */
    public final ConstraintLayout container;

    public ServerInfoBarBinding(ConstraintLayout constraintLayout, TextView textView, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView2) {
        this.rootView = constraintLayout;
        this.country = textView;
        this.flag = appCompatImageView;
        this.container = constraintLayout2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static ServerInfoBarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ServerInfoBarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.main_server_info_bar, viewGroup, false);
        // Setting z to true needs a non-null viewGroup, because addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ServerInfoBarBinding bind(View view) {
        int i = R.id.country;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.country);
        if (textView != null) {
            i = R.id.flag;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.flag);
            if (appCompatImageView != null) {
                // The root is cast before the lookup of to, so a root that is not a
                // ConstraintLayout throws ClassCastException even when to is missing.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.to;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.to);
                if (appCompatImageView2 != null) {
                    return new ServerInfoBarBinding(constraintLayout, textView, appCompatImageView, constraintLayout, appCompatImageView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
