package app.core;

import android.content.Context;

import page.source.CommentFragmentFactory;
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

    /** The comment pages that CommentActivity hosts; null when the module has none. */
    default CommentFragmentFactory getCommentFragmentFactory() {
        return null;
    }
}
