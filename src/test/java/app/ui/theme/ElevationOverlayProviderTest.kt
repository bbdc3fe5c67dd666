/*
 * Checks that ElevationOverlayProvider lightens only the theme's surface colour, lightens it more
 * at higher elevations, and keeps its alpha.
 */
package app.ui.theme

import android.graphics.Color
import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ElevationOverlayProviderTest {
    // the dark Material theme turns the overlay on: white over a #121212 surface
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents
    )

    @Test
    fun lightensOnlyTheSurfaceColourByElevation() {
        val provider = ElevationOverlayProvider(context)
        val surface = provider.surfaceColor
        // Elevation is given in pixels, so 8 dp is scaled by the display density.
        val raised = provider.compositeOverlay(surface, 8f * provider.displayDensity)

        // 8 dp gives a (4.5 ln 9 + 2) % ≈ 12 % overlay
        assertEquals(Color.red(surface) + (255 - Color.red(surface)) * 0.1189f, Color.red(raised).toFloat(), 2f)
        assertTrue(provider.compositeOverlay(surface, 16f * provider.displayDensity) > raised)
        // the surface's alpha is kept; other colours and no elevation stay as they are
        assertEquals(0x80, Color.alpha(provider.compositeOverlay(surface and 0x80FFFFFF.toInt(), 8f)))
        assertEquals(Color.RED, provider.compositeOverlay(Color.RED, 8f))
        assertEquals(surface, provider.compositeOverlay(surface, 0f))
    }
}
