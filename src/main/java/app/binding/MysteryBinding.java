/*
 * Binds the mystery screen, a MotionLayout with a loading overlay, a Lottie animation with its
 * caption, a RecyclerView and a toolbar. The inflate methods build R.layout.activity_mystery and
 * pass its root to bind. bind binds the included loading view through LoadingViewBinding and then
 * finds four more ids in order. Any missing id ends the search with a NullPointerException that
 * names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanletec.free.ganesa.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MysteryBinding implements ViewBinding {
    public final MotionLayout root;
    /**
     * Holds the binding of the included loading layout rather than its root view, so its inner
     * views are reachable through this object.
     */
    public final LoadingViewBinding loading;
    public final LottieAnimationView lottie;
    public final TextView lottieText;
    public final RecyclerView recycler;
    public final Toolbar toolbar;

    /**
     * bind passes the views in this parameter order, which matches the order in which it looked
     * them up.
     */
    public MysteryBinding( MotionLayout root, LoadingViewBinding loading,
        LottieAnimationView lottie, TextView lottieText, RecyclerView recycler, Toolbar toolbar) {
        this.root = root;
        this.loading = loading;
        this.lottie = lottie;
        this.lottieText = lottieText;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static MysteryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MysteryBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params at this point. The view is added to it below, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_mystery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MysteryBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The labeled block sends every failed lookup to one throw statement. This keeps the
        // success path a straight sequence that ends in the return.
        missingId: {
            id = R.id.loading;
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // The nested bind checks the loading layout's own ids. If one is missing, it throws
            // before lottie, lottie_text, recycler or toolbar is searched.
            LoadingViewBinding binding = LoadingViewBinding.bind(loading);

            id = R.id.lottie;
            // The lottie view is checked before its caption, lottie_text. If both are missing, the
            // error names lottie.
            LottieAnimationView lottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottie == null) {
                break missingId;
            }

            id = R.id.lottie_text;
            TextView lottieText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lottieText == null) {
                break missingId;
            }

            id = R.id.recycler;
            // The cast requires the recycler id to belong to a RecyclerView. A view of another
            // type here causes a ClassCastException rather than the missing-id message.
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a MotionLayout. With all five lookups done, this is the last point
            // at which bind can fail.
            return new MysteryBinding((MotionLayout) rootView, binding, lottie, lottieText,
                recycler, toolbar);
        }
        // getResourceName turns the numeric id into a name such as package:id/recycler, so the
        // failing view is easy to find in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
