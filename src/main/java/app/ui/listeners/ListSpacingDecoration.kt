/*
 * Gives each RecyclerView item an inset of 15 dp left and right and 7 dp top and bottom. The
 * insets are converted to pixels through the view's display metrics on every call.
 */
package app.ui.listeners

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Decorates the vertical and horizontal spacing between list items.
 */
class ListSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Need to interact with the UI, to get pixel density
        val resources = view.resources
        // At density 3.0, 15 dp gives 45 px and 7 dp gives 21 px. toInt drops any fraction instead
        // of rounding.
        val horizontalSpacingInPixels =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15f,
                resources.displayMetrics
            )
                .toInt()
        val verticalSpacingInPixels =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 7f,
                resources.displayMetrics
            )
                .toInt()
        // Every item adds its own inset on each side, so vertically stacked neighbours end up 14
        // dp apart, and each item has 15 dp of room on its left and right.
        outRect.set(
            horizontalSpacingInPixels,
            verticalSpacingInPixels,
            horizontalSpacingInPixels,
            verticalSpacingInPixels
        )
    }
}
