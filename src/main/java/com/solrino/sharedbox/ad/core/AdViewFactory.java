/*
 * Factory contract that turns a lifecycle owner, an optional activity context and a slot type into
 * an AdView for the given load mode, returning null when it produces no view.
 */
package com.solrino.sharedbox.ad.core;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.Nullable;
/**
 * 广告视图工厂，按广告位类型与加载模式创建 {@link AdView}。
 */
public interface AdViewFactory {

    /** @see #getLoadMode() 正常请求模式 */
    int LOAD_MODE = 0;
    /** @see #getLoadMode() 预加载模式 */
    int PRE_LOAD_MODE = 1;

    @org.jetbrains.annotations.NotNull
    Companion companion = Companion.companion;

    int getLoadMode();

    @Nullable AdView createAdView(@org.jetbrains.annotations.NotNull LifecycleOwner lifecycleOwner, @Nullable Context activityContext, @org.jetbrains.annotations.NotNull AdSlotType adSlotType, int loadMode);

    /** 伴生对象，包含加载模式常量 LOAD_MODE、PRE_LOAD_MODE。 */
    final class Companion {
        /**
         * These repeat the interface constants LOAD_MODE and PRE_LOAD_MODE, and they match the
         * ordinals of LoadMode.LOAD and LoadMode.PRE_LOAD.
         */
        public static final int LOAD_MODE = 0;
        public static final int PRE_LOAD_MODE = 1;

        static final Companion companion = new Companion();

        private Companion() {
        }
    }
}
