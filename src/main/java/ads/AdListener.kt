/*
 * Only onFail and onSuccess must be implemented; click and close default to doing nothing.
 */
package ads

/**
 * What the app's ad wrappers report: a load failed or succeeded, the ad was clicked or closed.
 */
interface AdListener {
    fun onFail(code: Int?, msg: String?)

    fun onSuccess(adObj: Any?)

    fun onClick() {}

    fun onClosed() {}
}
