/*
 * Pairs a package name with the withUserProperties flag. ServiceClient.getAppInfo builds one from
 * the host's package name.
 */
package app.measurement;

/**
 * The app a measurement call is made for.
 */
public final class AppInfo {
    public final String packageName;
    public final boolean withUserProperties;

    public AppInfo(String packageName, boolean withUserProperties) {
        this.packageName = packageName;
        this.withUserProperties = withUserProperties;
    }
}
