/*
 * Exposes the font features through the IFontService interface, registered under the router path
 * /collect/font, and forwards each call to the FontManager singleton.
 */
package com.solrino.collect.font;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solrino.sharedbox.route.font.IFontService;

import org.jetbrains.annotations.Nullable;

import app.shared.AppContextHolder;

@Route(path = "/collect/font")
public final class FontService implements IFontService {

    @Override
    public void applyFont(@Nullable Context context, @Nullable TextView textView, @Nullable String fontName) {
        FontManager.getInstance().applyFont(context, textView, fontName);
    }

    @Nullable
    @Override
    public Typeface loadTypeface(@Nullable Context context, @Nullable String fontName) {
        // Loads from app assets, not from the stored font paths that loadTypefaceSafe uses.
        return FontManager.getInstance().getFontFromAsset(context,fontName);
    }

    @Override
    public void clearFont(@Nullable String fontName) {
        FontManager.getInstance().clearTempFont(fontName);
    }

    @Nullable
    @Override
    public Typeface loadTypefaceSafe(@Nullable Context context, @Nullable String fontName) {
        return FontManager.getInstance().loadFontByName(context,fontName);
    }

    @Override
    public void preloadFont(@Nullable String fontName) {
        // Uses the application context and discards the result, leaving the font in the
        // FontManager cache for later calls.
        FontManager.getInstance().loadFontByName(AppContextHolder.getInstance().getContext(), fontName);
    }

    @Override
    public void init(@Nullable Context context) {

    }
}
