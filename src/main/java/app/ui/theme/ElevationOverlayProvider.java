/*
 * Tints a surface colour toward the theme's overlay colour in proportion to elevation, using theme
 * values and screen density read once in the constructor.
 */
package app.ui.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;
import com.lanletec.free.ganesa.R;

/**
 * 按高度在表面颜色上叠加覆盖色
 */
public class ElevationOverlayProvider {

    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int surfaceColor;
    public final float displayDensity;

    public ElevationOverlayProvider(Context context) {
        this.overlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }

    /**
     * 根据高度计算叠加色的透明度比例
     */
    private float calculateOverlayAlphaFraction(float elevation) {
        if (displayDensity <= 0 || elevation <= 0) {
            return 0.0f;
        }

        // Pixels become dp, then a percent that grows with the log of dp. Example: density 2,
        // elevation 8 gives 4 dp; ln 5 ≈ 1.609, 4.5 × 1.609 + 2 ≈ 9.24, so 0.0924.
        float dp = elevation / displayDensity;
        float alphaFraction = ((4.5f * (float) Math.log1p(dp)) + 2.0f) / 100.0f;
        return Math.min(alphaFraction, 1.0f);
    }

    /// 计算叠加色
    public int compositeOverlay(int backgroundColor, float elevation) {
        // Only colours equal to the surface colour once made opaque are tinted; others, or a
        // disabled overlay, come back unchanged.
        if (!overlayEnabled || ColorUtils.setAlphaComponent(backgroundColor, 255) != surfaceColor) {
            return backgroundColor;
        }

        float alphaFraction = calculateOverlayAlphaFraction(elevation);
        int originAlpha = Color.alpha(backgroundColor);

        // Layering uses the opaque colour and the original alpha is restored afterwards, so a
        // half-transparent surface stays half transparent.
        backgroundColor = ColorUtils.setAlphaComponent(backgroundColor, 255);
        backgroundColor = MaterialColors.layer(backgroundColor, overlayColor, alphaFraction);
        return ColorUtils.setAlphaComponent(backgroundColor, originAlpha);
    }
}
