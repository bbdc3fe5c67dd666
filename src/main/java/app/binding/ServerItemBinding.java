/*
 * Binds the server_item layout: a choose button image, delay time and faster text views, a flag
 * image and a server name text, all under a ConstraintLayout root. inflate produces the tree, and
 * bind checks the five children in the order choose_btn, delay_time, faster, flag, server_name. It
 * constructs the binding only when each one is present; otherwise it throws a NullPointerException
 * that names the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanletec.free.ganesa.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ServerItemBinding implements ViewBinding {
    public final AppCompatImageView chooseButton;
    public final TextView delayTime;
    public final TextView faster;
    public final ImageView flag;
    public final ConstraintLayout rootView;
    public final TextView serverName;

    /**
     * Parameter order matches bind's lookups, and the three TextViews are delay time, faster and
     * server name in that sequence. Reordering them would still compile but would swap the fields.
     */
    public ServerItemBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, TextView textView, TextView textView2, ImageView imageView, TextView textView3) {
        this.rootView = constraintLayout;
        this.chooseButton = appCompatImageView;
        this.delayTime = textView;
        this.faster = textView2;
        this.flag = imageView;
        this.serverName = textView3;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Same as inflate(layoutInflater, null, false): the root is returned unattached, and the
     * caller must add getRoot to a parent.
     */
    public static ServerItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ServerItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.server_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The lookups use findChildViewById on the given view, so bind also works on a tree inflated
     * elsewhere, as long as its root is a ConstraintLayout holding these ids.
     */
    public static ServerItemBinding bind(View view) {
        int i = R.id.choose_btn;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.choose_btn);
        if (appCompatImageView != null) {
            i = R.id.delay_time;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.delay_time);
            if (textView != null) {
                i = R.id.faster;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.faster);
                if (textView2 != null) {
                    i = R.id.flag;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.flag);
                    if (imageView != null) {
                        i = R.id.server_name;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.server_name);
                        if (textView3 != null) {
                            return new ServerItemBinding((ConstraintLayout) view, appCompatImageView, textView, textView2, imageView, textView3);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id stored in i into its package-qualified name, for
        // example one ending in :id/faster when faster was the first lookup to return null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
