package app.query;

/**
 * Told the query info generated for an ad request, or its error.
 */
public abstract class QueryInfoCallback {
}
