/*
 * Tasks run on a cached thread pool: idle threads are reused, new ones are made when none are
 * free, and the number of threads has no upper bound.
 */
package app.ads.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The SDK's shared background threads.
 */
public final class BackgroundExecutor implements Executor {
    private final Executor pool = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable task) {
        pool.execute(task);
    }
}
