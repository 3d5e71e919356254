package app.core;

import android.content.Context;

import page.source.EffectPagerAdapter;
import page.source.GenericRecyclerHolder;

/**
 * 模块组件接口
 */
public interface ModuleProvider {
    GenericRecyclerHolder createWidget(Context ctx, int position);

    /**
     * getTaskProvider returns an EffectPagerAdapter, not a separate provider type.
     */
    EffectPagerAdapter getTaskProvider();
}
