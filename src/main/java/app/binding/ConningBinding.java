/*
 * Binds a ConstraintLayout screen made of an ad container and a Lottie animation view. The inflate
 * methods build R.layout.activity_conning and call bind. bind finds ad_container and then
 * animation_view, and it throws a NullPointerException naming the first id that is missing. The
 * binding exposes both views and the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lanletec.free.ganesa.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ConningBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    public final LottieAnimationView animationView;

    public ConningBinding(ConstraintLayout root, FrameLayout adContainer,
        LottieAnimationView animationView) {
        this.root = root;
        this.adContainer = adContainer;
        this.animationView = animationView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ConningBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConningBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Inflating with attachToRoot false keeps the new view detached. This lets bind run on the
        // same root whether or not it is later added to parent.
        View root = inflater.inflate(R.layout.activity_conning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConningBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // A missing ad_container stops the lookup at once, so animation_view is checked only after
        // the ad container has been found.
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.animation_view;
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            // Reaching this line means both lookups succeeded. The cast still requires the
            // layout's root element to be a ConstraintLayout.
            return new ConningBinding((ConstraintLayout) rootView, adContainer, animationView);
        }
        // Turns the numeric id of the failed lookup into its resource name, so the exception
        // message carries a readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
