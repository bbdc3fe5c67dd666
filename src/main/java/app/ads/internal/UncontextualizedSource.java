package app.ads.internal;

/**
 * Where uncontextualized ads come from.
 */
public class UncontextualizedSource {
}
