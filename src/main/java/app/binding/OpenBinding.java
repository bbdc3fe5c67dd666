/*
 * Binds the opening screen, a MotionLayout with an app name, an icon, two progress bars and an
 * included privacy section. The inflate methods build R.layout.activity_open and call bind. bind
 * finds five ids in a fixed order, binding privacy_frame further through PrivacyBinding, and it
 * stops at the first missing one. The resulting object exposes the two progress bars and the
 * privacy binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.lanletec.free.ganesa.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class OpenBinding implements ViewBinding {
    public final MotionLayout root;
    public final ProgressBar progressBar;
    /**
     * Comes from the id load_bar, a separate view from progressBar, which comes from progress_bar.
     * Both must be present for bind to succeed.
     */
    public final ProgressBar loadBar;
    public final PrivacyBinding privacyFrame;

    /**
     * The arguments follow the order of the lookups in bind, so both places must change together.
     */
    public OpenBinding(
         MotionLayout root, TextView appName, ImageView icon,
        ProgressBar loadBar, PrivacyBinding privacyFrame, ProgressBar progressBar) {
        this.root = root;
        this.loadBar = loadBar;
        this.privacyFrame = privacyFrame;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static OpenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OpenBinding inflate(
        LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added to parent only when attachToParent is true. The
        // parent still supplies layout params whenever it is non-null.
        View root = inflater.inflate(R.layout.activity_open, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OpenBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the view that was not
        // found.
        missingId: {
            // app_name and icon are checked first. If either one is missing, bind throws before
            // the progress bars are searched.
            id = R.id.app_name;
            TextView appName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.load_bar;
            ProgressBar loadBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadBar == null) {
                break missingId;
            }

            id = R.id.privacy_frame;
            View privacyFrame = ViewBindings.findChildViewById(rootView, id);
            if (privacyFrame == null) {
                break missingId;
            }
            // PrivacyBinding.bind applies its own id checks to the privacy section. Its exception
            // propagates out of bind unchanged and skips the progress_bar lookup.
            PrivacyBinding binding = PrivacyBinding.bind(privacyFrame);

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root element must be a MotionLayout for this cast to succeed.
            return new OpenBinding((MotionLayout) rootView, appName, icon, loadBar,
                binding, progressBar);
        }
        // Only the ids checked in this method can appear in this message. Failures inside the
        // privacy section report their own ids from PrivacyBinding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
