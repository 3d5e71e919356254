/*
 * Collects watermark settings through setters and renders them in toString as url process
 * segments. An image-watermark part is written when watermarkUrl is set, followed by a
 * text-watermark part when watermarkText is set. Each value is Base64-encoded. With neither set,
 * the result is an empty string.
 */
package com.solrino.base.imageloader;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * An extra OSS processing step appended to an image url: a picture and/or text watermark.
 * toString gives the step, e.g. "/watermark,text_QGE,size_20,x_20,y_20,g_se".
 */
public class ImageProcessStep {
    /**
     * Stored and returned only; toString does not read it.
     */
    private Object transformation;
    private String watermarkUrl;
    private int watermarkScale;
    private int watermarkSize;
    private String watermarkText;
    private int textSize;
    private int marginLeft;
    private int marginBottom;

    public void setTransformation(Object transformation) {
        this.transformation = transformation;
    }

    public Object getTransformation() {
        return transformation;
    }

    public void setWatermarkUrl(String watermarkUrl) {
        this.watermarkUrl = watermarkUrl;
    }

    public void setWatermarkScale(int watermarkScale) {
        this.watermarkScale = watermarkScale;
    }

    public void setWatermarkSize(int watermarkSize) {
        this.watermarkSize = watermarkSize;
    }

    public void setWatermarkText(String watermarkText) {
        this.watermarkText = watermarkText;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    /**
     * URL_SAFE swaps + and / for - and _, NO_PADDING drops the trailing =, and NO_WRAP drops line
     * breaks, so the result can sit inside a url path.
     */
    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(watermarkUrl)) {
            sb.append("/watermark,image_").append(encode(watermarkUrl));
            // A scale of 0 or less leaves out the P_ parameter.
            if (watermarkScale > 0) {
                sb.append(",P_").append(watermarkScale);
            }
            // The margins and the gravity suffix are always written, so an unset margin appears as
            // x_0 or y_0.
            sb.append(",x_").append(marginLeft).append(",y_").append(marginBottom).append(",g_se");
        }
        if (!TextUtils.isEmpty(watermarkText)) {
            sb.append("/watermark,text_").append(encode(watermarkText));
            // A textSize of 0 or less leaves out the size parameter.
            if (textSize > 0) {
                sb.append(",size_").append(textSize);
            }
            // The text part uses the same marginLeft and marginBottom as the image part.
            sb.append(",x_").append(marginLeft).append(",y_").append(marginBottom).append(",g_se");
        }
        return sb.toString();
    }
}
