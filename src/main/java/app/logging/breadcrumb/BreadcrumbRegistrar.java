package app.logging.breadcrumb;

/**
 * 面包屑事件注册接口
 */
public interface BreadcrumbRegistrar {
    /**
     * 注册面包屑处理器
     */
    void registerHandler(BreadcrumbHandler listener);
}
