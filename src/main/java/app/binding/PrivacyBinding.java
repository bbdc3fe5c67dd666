/*
 * Binds the privacy layout: a root ConstraintLayout holding an agree button, a close image, and
 * content and title text views. Inflation goes through the three-argument inflate, which hands the
 * new view to bind. bind checks four children in the order agree, close, content, title, and
 * builds the binding only when all of them are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanletec.free.ganesa.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PrivacyBinding implements ViewBinding {
    public final AppCompatButton agree;
    public final ImageView close;
    public final TextView content;
    public final ConstraintLayout rootView;

    public PrivacyBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.agree = appCompatButton;
        this.close = imageView;
        this.content = textView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Passes no parent and false, so the view is inflated detached and without layout params from
     * a parent.
     */
    public static PrivacyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PrivacyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.privacy, viewGroup, false);
        // Attaching is done here rather than by the inflater, so viewGroup must be non-null
        // whenever z is true.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * A missing child stops the chain at once, and i holds that child's id, so getResourceName can
     * turn it into a readable resource name for the thrown NullPointerException. The title view is
     * required too: if it is missing, bind throws just as it does for the others.
     */
    public static PrivacyBinding bind(View view) {
        int i = R.id.agree;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.agree);
        if (appCompatButton != null) {
            i = R.id.close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.close);
            if (imageView != null) {
                i = R.id.content;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.content);
                if (textView != null) {
                    i = R.id.title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (textView2 != null) {
                        return new PrivacyBinding((ConstraintLayout) view, appCompatButton, imageView, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
