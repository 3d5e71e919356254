/*
 * Tags an item as an ad or an ordinary entry through one int type code, and carries the view that
 * shows the ad. isAd and setIsAd default to DefaultImpls, which map the boolean to TYPE_AD or
 * TYPE_NORMAL through getAdType and setAdType. An implementer therefore only has to store the code
 * and the view.
 */
package com.solrino.data.adv;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IAdBean {

    /**普通类型*/
    int TYPE_NORMAL = 0;
    /**广告类型*/
    int TYPE_AD = 1;

    /**
     * True stores TYPE_AD and false stores TYPE_NORMAL, replacing whatever code was held before.
     */
    default void setIsAd(boolean ad) {
        DefaultImpls.setIsAd(this, ad);
    }

    /**
     * 是否是广告
     */
    default boolean isAd() {
        // Any code other than TYPE_AD, including values outside the two constants, reads as false.
        return DefaultImpls.isAd(this);
    }

    // 简单名称会指向本字段自身，故用限定名取 Companion 类的实例
    @NotNull
    static final Companion Companion = IAdBean.Companion.INSTANCE;

    /**
     * @return type 详见 Companion
     */
    int getAdType();

    /**
     * 详见 {@link Companion}
     */
    void setAdType(int adType);

    /**
     * 返回展示广告用的view
     */
    @Nullable
    View getAdView();

    /**
     * 传入展示广告用的view
     */
    void setAdView(@Nullable View adView);

    public final static class Companion {
        /**普通类型*/
        public final static int TYPE_NORMAL = 0;
        /**广告类型*/
        public final static int TYPE_AD = 1;

        static final Companion INSTANCE;

        private Companion() {
        }

        static {
            Companion companion = new Companion();
            INSTANCE = companion;
        }
    }

    /**
     * isAd 与 setIsAd 的默认实现
     */
    final class DefaultImpls {
        public static boolean isAd(@NotNull IAdBean bean) {
            return bean.getAdType() == TYPE_AD;
        }

        public static void setIsAd(@NotNull IAdBean bean, boolean ad) {
            bean.setAdType(ad ? TYPE_AD : TYPE_NORMAL);
        }
    }
}
