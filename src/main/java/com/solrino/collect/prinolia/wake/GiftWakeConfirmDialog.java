/*
 * A confirmation dialog built on CommonUseDialog with its own horizontal layout, a fixed title
 * colour and, when a font service provides it, a custom title typeface.
 */
package com.solrino.collect.prinolia.wake;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import app.config.AppResources;
import app.router.UxRouter;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.sharedbox.route.font.IFontService;

public class GiftWakeConfirmDialog extends CommonUseDialog {
    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public GiftWakeConfirmDialog(Context context) {
        // The title colour is set before the font lookup, because the constructor returns early
        // when no provider is registered at /collect/font; a null typeface also keeps the default
        // font.
        super(context, 0,AppResources.StyleRes.customDialog);
        getTvTitle().setTextColor(ContextCompat.getColor(getContext(), AppResources.Color.color_B77F47));
        IFontService fontService = (IFontService) UxRouter.getInstance().getProviderByPath("/collect/font");
        if (fontService == null) {
            return;
        }
        Typeface iconTypeface = fontService.loadTypefaceSafe(getContext(), "jiuzhouzhenshu");
        if (iconTypeface != null) {
           getTvTitle().setTypeface(iconTypeface);
        }

    }

    @Override
    protected int getHorizontalLayoutRes() {
        return AppResources.LayoutRes.layout_dialog_gift_wake_confirm;
    }
}
