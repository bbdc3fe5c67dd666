/*
 * Reads a Long once per process through reflection and writes it into the long field of a shared
 * signal message builder on each run.
 */
package app.ads.internal;

import java.lang.reflect.InvocationTargetException;

public final class AdvertisingIdTask extends ReflectiveTask {
    public static volatile Long cachedValue;
    public static final Object lock = new Object();

    public AdvertisingIdTask(TaskConfig config, TaskCallback callback, int kind) {
        super(config, "IGEgHKB/MIXVrIwjsdJywrnrloRmyYIq/vBgAhtfd4dogeVW5FuA76GSnZhGb7Ph", "q1ESzGxy3mMibo5bvVHy9HD4wURWKxH/5T27mG6V0M4=", callback, kind, 44);
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        // The reflected value is resolved once and shared by all instances.
        if (cachedValue == null) {
            synchronized (lock) {
                // The second check inside the lock stops threads that waited on it from invoking
                // again, and because cachedValue is volatile the stored Long is visible to every
                // thread.
                if (cachedValue == null) {
                    // Passing null as the receiver requires the reflected method to be static, and
                    // its result must be a Long or the cast throws.
                    cachedValue = (Long) method.invoke(null);
                }
            }
        }
        // Locking the shared builder keeps other tasks that use it from interleaving their
        // copyOnWrite and set steps with these.
        synchronized (this.builder) {
            MessageBuilder messageBuilder = this.builder;
            long longValue = cachedValue.longValue();
            messageBuilder.copyOnWrite();
            SignalMessage.setLongValue((SignalMessage) messageBuilder.instance, longValue);
        }
    }
}
