/*
 * Holds the EventProcessor it reports through, in a final field set once.
 */
package app.measurement;

/**
 * Reports events through its processor.
 */
public final class EventReporter {
    public final EventProcessor processor;

    public EventReporter(EventProcessor processor) {
        this.processor = processor;
    }
}
