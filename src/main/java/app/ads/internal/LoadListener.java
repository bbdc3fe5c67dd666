/*
 * run completes the future with the future's own webView field, read at the moment run is called.
 */
package app.ads.internal;

/**
 * Run when a page has loaded: completes the future with its web view.
 */
public final class LoadListener implements Runnable {
    public final WebViewFuture future;
    public final int kind;

    public LoadListener(WebViewFuture future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public void run() {
        future.complete(future.webView);
    }
}
