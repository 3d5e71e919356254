package app.live.stub;

import android.content.Context;

import app.core.ModuleProvider;
import oj.e_2;
import page.source.EffectPagerAdapter;
import page.source.GenericRecyclerHolder;

/**
 * Both methods return null: no widget holder for any viewType and no adapter.
 */
public final class DefaultViewFactory implements ModuleProvider {

    @e_2
    @Override
    public GenericRecyclerHolder<?> createWidget(@e_2 Context context, int viewType) {
        return null;
    }

    @e_2
    @Override
    public EffectPagerAdapter getTaskProvider() {
        return null;
    }
}
