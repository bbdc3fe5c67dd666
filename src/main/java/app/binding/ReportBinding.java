/*
 * Binds the report screen, a ConstraintLayout that holds an ad container, a bar frame, three
 * included sections and a toolbar. bind finds the ids in a fixed order. It passes info_bar,
 * media_info_bar and rate_bar to ReportServerInfoBinding, ReportMediaInfoBinding and
 * RatingBarBinding in turn, then finds the toolbar. The result exposes the ad container, the three
 * nested bindings and the toolbar. The first missing view, at either level, ends binding with an
 * exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanletec.free.ganesa.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ReportBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    /**
     * Holds the binding for the info_bar section, built by ReportServerInfoBinding.
     */
    public final ReportServerInfoBinding infoBar;
    public final ReportMediaInfoBinding mediaInfoBar;
    public final RatingBarBinding rateBar;
    public final Toolbar toolbar;

    /**
     * bar_frame is passed in as the third argument, matching its place in the lookup order. The
     * constructor does not store it in any field.
     */
    public ReportBinding( ConstraintLayout root, FrameLayout adContainer,
        ConstraintLayout barFrame, ReportServerInfoBinding infoBar,
        ReportMediaInfoBinding mediaInfoBar, RatingBarBinding rateBar, Toolbar toolbar) {
        this.root = root;
        this.adContainer = adContainer;
        this.infoBar = infoBar;
        this.mediaInfoBar = mediaInfoBar;
        this.rateBar = rateBar;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReportBinding inflate(
        LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the root is added to parent only through the explicit addView
        // call below.
        View root = inflater.inflate(R.layout.activity_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReportBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Views are checked in this order: ad container, bar frame, the three sections, then the
        // toolbar. The first absent view decides the error.
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            // bar_frame has to exist and be a ConstraintLayout, or bind fails before any of the
            // nested sections are bound.
            id = R.id.bar_frame;
            ConstraintLayout barFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (barFrame == null) {
                break missingId;
            }

            id = R.id.info_bar;
            View infoBar = ViewBindings.findChildViewById(rootView, id);
            if (infoBar == null) {
                break missingId;
            }
            // ReportServerInfoBinding.bind may throw for a view inside info_bar, which stops the
            // binding of media_info_bar, rate_bar and the toolbar.
            ReportServerInfoBinding binding = ReportServerInfoBinding.bind(infoBar);

            id = R.id.media_info_bar;
            View mediaInfoBar = ViewBindings.findChildViewById(rootView, id);
            if (mediaInfoBar == null) {
                break missingId;
            }
            // Runs only after the info bar has bound fully. A failure here leaves rate_bar and the
            // toolbar unchecked.
            ReportMediaInfoBinding binding1 = ReportMediaInfoBinding.bind(mediaInfoBar);

            id = R.id.rate_bar;
            View rateBar = ViewBindings.findChildViewById(rootView, id);
            if (rateBar == null) {
                break missingId;
            }
            // The rating bar section is bound last of the three nested sections. Only the toolbar
            // is left to check after it.
            RatingBarBinding binding2 = RatingBarBinding.bind(rateBar);

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast needs the root element of activity_report to be a ConstraintLayout.
            return new ReportBinding((ConstraintLayout) rootView, adContainer, barFrame,
                binding, binding1, binding2, toolbar);
        }
        // The message names the id from this method whose lookup returned null. Errors inside
        // nested sections come from their own bind methods instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
