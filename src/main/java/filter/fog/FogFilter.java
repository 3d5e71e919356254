/*
 * Adapts FogHandle to the BaseFilter lifecycle. The constructor creates the fog filter from the
 * given URL, and init, size changes, drawing and release are forwarded to the handle.
 */
package filter.fog;

import com.kila.filterlib.filter.base.BaseFilter;
import com.kila.filterlib.filter.fog.FogHandle;

/**
 * 梦幻迷雾滤镜
 */
public class FogFilter extends BaseFilter {
    private FogHandle fogHandle;

    public FogFilter(String fogUrl) {
        fogHandle = new FogHandle();
        fogHandle.createFilter(fogUrl);
    }

    @Override
    public void release() {
        fogHandle.release();
    }

    @Override
    public int onDraw(int mTextureId) {
        fogHandle.drawFrame(mTextureId);
        // Returns 0 whatever the handle drew.
        return 0;
    }

    @Override
    public void init() {
        fogHandle.init();
    }

    @Override
    public void onInputSizeChanged(final int width, final int height) {
        fogHandle.onInputSizeChanged(width, height);
    }
}
