/*
 * Page visibility and refresh callbacks that a page implements.
 */
package page.source;

public interface LifecycleView {

    /**
     * 页面可见
     */
    void onShow();

    /**
     * 页面消失
     */
    void onHide();

    /**
     * 执行页面刷新
     */
    void onRefresh();
}
