/*
 * Declares how OCR verification is started from an Activity, how a callback is registered, and how
 * a captured Bitmap is read back.
 */
package app.ocr;

import android.app.Activity;
import android.graphics.Bitmap;

import app.effect.EffectIconAdapter;
import app.effect.EffectPagerAdapter;

/**
 * OCR 捕获器：封装图片采集与回调注册
 */
public interface OcrCapturer {

    void startVerify(Activity activity, EffectIconAdapter listener);

    void setCallback(EffectPagerAdapter callback);

    Bitmap captureBitmap();
}
