/*
 * shared starts true because instance is the default and may be seen by others. copyOnWrite clears
 * it after making a private copy, and build sets it again so the next change copies anew.
 */
package app.ads.internal;

/**
 * Builds a message: copyOnWrite before each change to instance, so a built or default message is
 * never changed afterwards.
 */
public class MessageBuilder {
    public Message instance;
    private boolean shared = true;

    public MessageBuilder(Message defaultInstance) {
        this.instance = defaultInstance;
    }

    public final void copyOnWrite() {
        if (shared) {
            instance = instance.copy();
            shared = false;
        }
    }

    public final Message build() {
        shared = true;
        return instance;
    }
}
