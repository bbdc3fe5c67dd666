package app.logging.breadcrumb;

import android.util.Log;

/**
 * 不注册面包屑处理器，仅输出调试日志说明无法注册。
 */
public class LoggingBreadcrumbRegistrar implements BreadcrumbRegistrar {

    @Override
    public void registerHandler(final BreadcrumbHandler listener) {
        // Level 3 is Log.DEBUG. The handler passed in is neither stored nor called.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
        }
    }
}
