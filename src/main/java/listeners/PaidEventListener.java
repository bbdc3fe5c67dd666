package listeners;

/**
 * A listener for the revenue an ad earns; PaidEventForwarder hands it each paid event.
 */
public interface PaidEventListener {
}
