package app.logging.breadcrumb;

/**
 * 面包屑事件处理器（registerHandler 的参数；无成员被调用）
 */
public interface BreadcrumbHandler {
}
