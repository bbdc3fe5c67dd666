/*
 * Binds a ConstraintLayout screen holding an ad container and a Lottie animation view. The inflate
 * methods build R.layout.activity_speed and hand its root to bind. bind finds ad_container and
 * then animation_view, and it reports the first one missing through a NullPointerException. Its
 * steps match ConningBinding, though it uses a different layout.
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

public final class SpeedBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    public final LottieAnimationView animationView;

    public SpeedBinding( ConstraintLayout root, FrameLayout adContainer,
        LottieAnimationView animationView) {
        this.root = root;
        this.adContainer = adContainer;
        this.animationView = animationView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SpeedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SpeedBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the root stays detached, and it is attached below only if
        // attachToParent is set. The parent is still used for layout params.
        View root = inflater.inflate(R.layout.activity_speed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SpeedBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The labeled block lets each null result skip the return and jump to the single error
        // path below.
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.animation_view;
            // The cast requires animation_view to be a LottieAnimationView. A view of another type
            // fails with a ClassCastException, not the missing-id message.
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            // This return is reached only after both lookups succeed. The root element of
            // activity_speed must be a ConstraintLayout.
            return new SpeedBinding((ConstraintLayout) rootView, adContainer, animationView);
        }
        // Only a break leads here, so id names ad_container or animation_view, whichever was not
        // found first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
