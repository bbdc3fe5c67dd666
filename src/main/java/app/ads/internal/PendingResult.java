package app.ads.internal;

import java.util.concurrent.CompletableFuture;

/**
 * A result that arrives later.
 */
public class PendingResult extends CompletableFuture<Object> {
}
