/*
 * Binds the rating_bar layout and exposes its root ConstraintLayout and the RatingView found under
 * score_view. inflate creates the view tree and passes it to bind. bind requires desc, score_view
 * and show_good to be present, checked in that order, before it constructs the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanletec.free.ganesa.R;
import com.lanletec.free.ganesa.common.widget.RatingView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RatingBarBinding implements ViewBinding {
    public final RatingView scoreView;
    public final ConstraintLayout rootView;

    public RatingBarBinding(ConstraintLayout constraintLayout, TextView textView, RatingView ratingView, ImageView imageView) {
        this.rootView = constraintLayout;
        this.scoreView = ratingView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static RatingBarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RatingBarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.rating_bar, viewGroup, false);
        // With z true, the view is added to viewGroup after inflation; with z false, the caller
        // must add getRoot to a parent itself.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * For example, if desc is found but score_view is not, i has already moved to score_view. The
     * message then names score_view, and show_good is never looked up.
     */
    public static RatingBarBinding bind(View view) {
        int i = R.id.desc;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.desc);
        if (textView != null) {
            i = R.id.score_view;
            RatingView ratingView = (RatingView) ViewBindings.findChildViewById(view, R.id.score_view);
            if (ratingView != null) {
                i = R.id.show_good;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.show_good);
                if (imageView != null) {
                    return new RatingBarBinding((ConstraintLayout) view, textView, ratingView, imageView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
