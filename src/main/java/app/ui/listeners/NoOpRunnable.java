/*
 * Runnable that does nothing, shared through one static instance.
 */
package app.ui.listeners;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable instance = new NoOpRunnable();

    @Override
    public final void run() {

    }

}
