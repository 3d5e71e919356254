/*
 * Implements ModuleProvider, where createWidget and getTaskProvider return null and
 * getCommentFragmentFactory is the only method that builds an object.
 */
package app.live.stub;

import android.content.Context;

import app.core.ModuleProvider;
import org.jetbrains.annotations.Nullable;
import com.solrino.collect.dynamic.comment.DynamicCommentFragmentFactory;

import page.source.CommentFragmentFactory;
import page.source.EffectPagerAdapter;
import page.source.GenericRecyclerHolder;

public final class DefaultViewFactory implements ModuleProvider {

    @Nullable
    @Override
    public GenericRecyclerHolder<?> createWidget(@Nullable Context context, int viewType) {
        return null;
    }

    @Nullable
    @Override
    public EffectPagerAdapter getTaskProvider() {
        return null;
    }

    /** The post detail page that the feed opens (CommentActivity). */
    @Override
    public CommentFragmentFactory getCommentFragmentFactory() {
        // Creates a new DynamicCommentFragmentFactory on each call, so callers never share one
        // factory instance.
        return new DynamicCommentFragmentFactory();
    }
}
