/*
 * copy calls clone, which is a shallow field copy unless a subclass overrides it.
 */
package app.ads.internal;

/**
 * A message that a MessageBuilder copies before it changes it.
 */
public abstract class Message implements Cloneable {

    public final Message copy() {
        try {
            return (Message) clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this branch can only be reached if a subclass's
            // clone throws.
            throw new AssertionError(e);
        }
    }
}
