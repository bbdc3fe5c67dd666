package app.logging.breadcrumb;

import android.util.Log;

/**
 * 不注册面包屑处理器，仅输出调试日志说明无法注册。
 */
public class LoggingBreadcrumbRegistrar implements BreadcrumbRegistrar {

    @Override
    public void registerHandler(final BreadcrumbHandler listener) {
        // The handler passed in is neither stored nor called.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
        }
    }
}
