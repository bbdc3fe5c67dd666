/*
 * Wraps the loading_view layout, whose root is a FrameLayout, without looking up any child views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanletec.free.ganesa.R;

import androidx.viewbinding.ViewBinding;

public final class LoadingViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout loadViewGroup;

    /**
     * bind passes the same FrameLayout for both arguments, so rootView and loadViewGroup refer to
     * one object.
     */
    public LoadingViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout) {
        this.rootView = rootView;
        this.loadViewGroup = layout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public static LoadingViewBinding bind(@NonNull View rootView) {
        // With no child lookups there is no missing-ID path; a null root is rejected here by name
        // instead of yielding a binding whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the inflated root is not a FrameLayout.
        FrameLayout layout = (FrameLayout) rootView;

        return new LoadingViewBinding((FrameLayout) rootView, layout);
    }

    @NonNull
    public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.loading_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
