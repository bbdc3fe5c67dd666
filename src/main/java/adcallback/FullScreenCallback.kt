/*
 * Adapts the AdMob full-screen callback to four plain lambdas, so callers can react to dismiss,
 * show, show failure and click without subclassing. The AdError of a failure is dropped, so
 * showFailed can't tell why showing failed.
 */
package adcallback

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * A full-screen ad's events as four lambdas: dismissed, showed, failed to show, clicked.
 */
class FullScreenCallback(
    private val dismiss: () -> Unit,
    private val show: () -> Unit,
    private val showFailed: () -> Unit,
    private val click: () -> Unit
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() = dismiss()

    override fun onAdShowedFullScreenContent() = show()

    override fun onAdFailedToShowFullScreenContent(error: AdError) = showFailed()

    override fun onAdClicked() = click()
}
