package app.ads.internal;

import java.util.concurrent.CompletableFuture;

/**
 * A result that completes later.
 */
public class AsyncResult extends CompletableFuture<Object> {
}
