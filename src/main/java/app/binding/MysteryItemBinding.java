/*
 * Wraps the mystery_item layout and exposes its root, an icon image and a media text as fields.
 * Callers either inflate the layout through one of the two inflate methods, which both end in
 * bind, or call bind on a view that is already inflated. bind looks up each child by id and fails
 * with a NullPointerException that names the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanletec.free.ganesa.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MysteryItemBinding implements ViewBinding {
    public final ImageView icon;
    public final TextView media;
    public final ConstraintLayout rootView;

    public MysteryItemBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView) {
        this.rootView = constraintLayout;
        this.icon = imageView;
        this.media = textView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static MysteryItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is passed to the inflater so the root gets layout params from it, but
     * attachToRoot stays false. When z is true the view is added here by addView instead, so a
     * null parent with z true fails on that call.
     */
    public static MysteryItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(com.lanletec.free.ganesa.R.layout.mystery_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The checks run icon first, then media, and i is updated before each lookup, so the error
     * message names the id whose lookup returned null. The root must be a ConstraintLayout or the
     * cast throws.
     */
    public static MysteryItemBinding bind(View view) {
        int i = R.id.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (imageView != null) {
            i = com.lanletec.free.ganesa.R.id.media;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, com.lanletec.free.ganesa.R.id.media);
            if (textView != null) {
                return new MysteryItemBinding((ConstraintLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
