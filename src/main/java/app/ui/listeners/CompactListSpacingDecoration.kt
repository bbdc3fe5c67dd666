/*
 * Gives every RecyclerView item the same inset on all four sides. Each offset query converts 15 dp
 * horizontal and 6 dp vertical to pixels with the view's display metrics.
 */
package app.ui.listeners

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CompactListSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Need to interact with the UI, to get pixel density
        val resources = view.resources
        // At density 2.0, 15 dp becomes 30 px. toInt truncates rather than rounds, so at density
        // 1.5, 15 dp gives 22 px.
        val horizontalSpacingInPixels =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15f,
                resources.displayMetrics
            )
                .toInt()
        val verticalSpacingInPixels =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 6f,
                resources.displayMetrics
            )
                .toInt()
        // Each item gets its own top and bottom inset, so stacked items sit 12 dp apart.
        outRect.set(
            horizontalSpacingInPixels,
            verticalSpacingInPixels,
            horizontalSpacingInPixels,
            verticalSpacingInPixels
        )
    }
}
