package video;

import android.view.Surface;

/**
 * Surface 生命周期回调
 */
public interface SurfaceListener {

    /**
     * Surface创建回调
     * @param surface 当前Surface实例
     */
    void onSurfaceCreated(Surface surface);
    
    /**
     * Surface尺寸变化回调
     * @param surface 当前Surface实例
     * @param width Surface新宽度
     * @param height Surface新高度
     */
    void onSurfaceChanged(Surface surface,int width,int height);
    
    /**
     * Surface销毁回调
     * @param surface 当前Surface实例
     */
    void onSurfaceDestroyed(Surface surface);

    /**
     * Validity is decided here per Surface, since the create, change and destroy callbacks carry
     * no such flag.
     */
    boolean isSurfaceValid(Surface surface);
}
