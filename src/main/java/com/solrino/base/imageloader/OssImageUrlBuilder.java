/*
 * Builds image URLs that carry an x-oss-process=image step chain, from options stored by chained
 * setters. buildUrl strips any earlier process parameter, then appends resize, circle,
 * rounded-corner, blur, crop, watermark, extra-step and cert-pin segments in that fixed order, and
 * finally picks a format suffix. The result goes to url (loadUrl) or to resultUrl (compress mode).
 * Inputs that do not start with http skip all processing. Options persist between builds, so they
 * must be set before loadUrl or buildUrl is called.
 */
package com.solrino.base.imageloader;

import android.text.TextUtils;

import com.solrino.base.utils.DensityUtils;

// 图片 OSS 地址拼接
class OssImageUrlBuilder {

    /**
     * Together these form ?x-oss-process=image or &x-oss-process=image, depending on whether the
     * URL already has a query.
     */
    private static final String QUERY_START = "?";
    private static final String OSS_PROCESS_PARAM = "x-oss-process=image";
    private static final String PARAM_SEPARATOR = "&";
    /**
     * appendResize picks one of these three by resizeMode: 1 gives lfit, 2 gives mfit, and any
     * other value, including the default 0, gives fill.
     */
    private static final String RESIZE_LFIT = "/resize,m_lfit";
    private static final String RESIZE_FILL = "/resize,m_fill";
    private static final String RESIZE_MFIT = "/resize,m_mfit";
    private static final String FORMAT_PNG = "/format,png";
    private static final String FORMAT_WEBP = "/format,webp";
    /**
     * Used both as the automatic suffix and as an end marker; buildUrl and getWebpUrlIgnoreError
     * append nothing when the string already ends with it.
     */
    private static final String FORMAT_WEBP_IGNORE_ERROR = "/format,webp/ignore-error,1";
    private static final String FORMAT_GIF = "/format,gif";
    private static final String IGNORE_ERROR = "/ignore-error,1";
    /**
     * 启用证书校验
     */
    public static final String CERT_PIN = ",ux_cert_pin";
    // 模糊处理
    private int blurRadius;
    /**
     * A blur segment is written when either value is above zero, and each of r_ and s_ appears
     * only when it is positive.
     */
    private int blurSigma;
    // 原图宽
    private int width;
    // 原图高
    private int height;
    // 缩略图地址专用参数 最大支持宽度
    private int maxWidth;
    // 缩略图地址专用参数 最大支持高度
    private int maxHeight;
    // 图片缩放模式
    public int resizeMode;
    private boolean noAutoFormat = false;
    // 圆角
    private int cornerRadius;
    // 圆形
    private int circleRadius;
    /**
     * Receives non-compress builds and local paths; the get*Url helpers read it, and
     * getWebpUrlIgnoreError may rewrite it.
     */
    private String url = "";
    /**
     * Written only by buildUrl with isCompressUrl true and an http input.
     */
    private String resultUrl = "";

    // 水印
    private boolean watermarkEnabled;
    private String watermarkText;
    /**
     * The watermark is emitted only when it is enabled, this size is above zero and the text is
     * non-empty.
     */
    private int watermarkSize;
    // 默认右下角
    private String watermarkGravity = GravityAnchor.SOUTH_EAST;

    // 裁剪
    private int cropHeight;
    /**
     * Crop values go into the URL as given, with no dp conversion.
     */
    private int cropWidth;

    // 启用证书校验
    private boolean certPinned = false;

    /**
     * 缩略图高度
     */
    private int thumbnailHeight;
    /**
     * 缩略图宽度
     */
    private int thumbnailWidth;

    /**
     * 是否按缩略图宽高生成压缩地址
     */
    private boolean useThumbnail;

    /**
     * 额外的处理参数
     */
    private ImageProcessStep extraProcess;

    /**
     * Stored without dp conversion, unlike setCornerRadius; buildUrl scales it by the same factor
     * as the corner radius.
     */
    public OssImageUrlBuilder setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
        return this;
    }

    public OssImageUrlBuilder disableAutoFormat() {
        this.noAutoFormat = true;
        return this;
    }

    public OssImageUrlBuilder setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
        return this;
    }

    /**
     * Read only in compress mode, where the thumbnail size replaces width and height.
     */
    public OssImageUrlBuilder setUseThumbnail(boolean useThumbnail) {
        this.useThumbnail = useThumbnail;
        return this;
    }

    public OssImageUrlBuilder setExtraProcess(ImageProcessStep extraProcess) {
        this.extraProcess = extraProcess;
        return this;
    }

    /**
     * Leaves watermarkGravity as it was, which is south-east unless it was set before.
     */
    public OssImageUrlBuilder setWatermark(boolean enable, int size, String text) {
        this.watermarkEnabled = enable;
        this.watermarkSize = size;
        this.watermarkText = text;
        return this;
    }

    public OssImageUrlBuilder setWatermarkWithGravity(boolean watermarkEnabled, int watermarkSize, String watermarkText, String gravity) {
        this.watermarkEnabled = watermarkEnabled;
        this.watermarkSize = watermarkSize;
        this.watermarkText = watermarkText;
        this.watermarkGravity = gravity;
        return this;
    }

    /**
     * Converts dp to pixels; the setExact* variants store pixels as given.
     */
    public OssImageUrlBuilder setWidth(int width) {
        this.width = ImageLoaderUtil.dpToPx(width);
        return this;
    }

    public OssImageUrlBuilder setSize(int width, int height) {
        this.width = ImageLoaderUtil.dpToPx(width);
        this.height = ImageLoaderUtil.dpToPx(height);
        return this;
    }

    public OssImageUrlBuilder setExactSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    @SuppressWarnings("unused")
    public OssImageUrlBuilder setExactWidth(int width) {
        this.width = width;
        return this;
    }

    public OssImageUrlBuilder setBlur(int blurRadius, int blurSigma) {
        this.blurRadius = blurRadius;
        this.blurSigma = blurSigma;
        return this;
    }

    /**
     * There is no setter that turns pinning back off.
     */
    public OssImageUrlBuilder enableCertPin() {
        this.certPinned = true;
        return this;
    }

    public OssImageUrlBuilder setCornerRadius(int cornerRadius) {
        this.cornerRadius = ImageLoaderUtil.dpToPx(cornerRadius);
        return this;
    }

    @SuppressWarnings("unused")
    public OssImageUrlBuilder setExactCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public OssImageUrlBuilder setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
        return this;
    }

    public OssImageUrlBuilder setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
        return this;
    }

    /**
     * Returns a new string without changing url. Plain URLs without the process parameter are
     * returned as they are.
     */
    public String getGifUrl() {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains(OSS_PROCESS_PARAM) && !url.endsWith(FORMAT_GIF)) {
            return url + FORMAT_GIF;
        } else {
            return url;
        }
    }

    /**
     * Non-compress build; the result is read with getUrl.
     */
    public OssImageUrlBuilder loadUrl(String url) {
        return buildUrl(url, false);
    }

    /**
     * 设置缩略图宽高，启用 useThumbnail 时生成压缩地址使用
     *
     * @return OssImageUrlBuilder
     */
    public OssImageUrlBuilder setThumbnailSize(int width, int height) {
        this.thumbnailWidth = width;
        this.thumbnailHeight = height;
        return this;
    }

    public OssImageUrlBuilder buildUrl(String url, boolean isCompressUrl) {
        // 本地解码开关，关闭自动格式时不启用
        boolean localDecode = ImageLoader2.getInstance().isLocalDecodeEnabled() && !noAutoFormat;

        // Empty or null input clears url and returns early.
        if (TextUtils.isEmpty(url)) {
            this.url = "";
            return this;
        }

        if (!url.startsWith("http")) {
            if (url.startsWith("/storage") && localDecode) {
                this.url =  "file://" + url;
            } else {
                this.url =  url;
            }
            return this;
        }
        // 去除已加过的oss参数
        int ossProcessIndex = url.indexOf(OSS_PROCESS_PARAM);
        if (ossProcessIndex > 0) {
            url = url.substring(0, ossProcessIndex - 1);
        }
        // The separator is chosen from the stripped URL: ? when it has no query, & otherwise.
        StringBuilder sb = new StringBuilder(url);

        // 拼接参数
        if (url.indexOf(QUERY_START) == -1) {
            sb.append(QUERY_START);
        } else {
            sb.append(PARAM_SEPARATOR);
        }
        sb.append(OSS_PROCESS_PARAM);

        float multipleScale = 1.0f;
        // The screen size is read again on every build, and it caps only the compress-mode resize
        // in appendResize.
        maxWidth = DensityUtils.getScreenWidth();
        maxHeight = DensityUtils.getScreenHeight();
        // In compress mode nothing is resized when both chosen dimensions are zero, and
        // multipleScale stays 1.
        if (isCompressUrl) {
            if (this.useThumbnail) {
                boolean setSizeFlag = thumbnailWidth > 0 || thumbnailHeight > 0;
                if (setSizeFlag) {
                    appendResize(sb, thumbnailWidth, thumbnailHeight);
                }
            } else {
                boolean setSizeFlag = width > 0 || height > 0;
                if (setSizeFlag) {
                    appendResize(sb, width, height);
                }
            }

        } else {
            // The bucketed width returned here sets the radius scale. For example, width 300 and a
            // returned 450 give 1.5, so cornerRadius 20 becomes r_30.
            int newWidth = appendAspectResize(sb, this.width, this.height);
            // 圆形、圆角半径按新宽度与原宽度的比例缩放
            if (newWidth > 0 && width > 0) {
                multipleScale = newWidth * 1.0f / width;
            }
        }

        // 圆形
        if (circleRadius > 0) {
            // The int cast truncates: 25 × 1.5 = 37.5 gives r_37.
            sb.append("/circle,r_").append((int) (circleRadius * multipleScale));
        }

        // 圆角
        if (cornerRadius > 0) {
            sb.append("/rounded-corners,r_").append((int) (cornerRadius * multipleScale));
        }

        // 模糊处理
        if (blurRadius > 0 || blurSigma > 0) {
            sb.append("/blur");
            if (blurRadius > 0) {
                sb.append(",r_").append(blurRadius);
            }
            if (blurSigma > 0) {
                sb.append(",s_").append(blurSigma);
            }
        }

        // 裁剪
        if (cropWidth > 0 || cropHeight > 0) {
            sb.append("/crop");
            if (cropWidth > 0) {
                sb.append(",w_").append(cropWidth);
            }
            if (cropHeight > 0) {
                sb.append(",h_").append(cropHeight);
            }
        }

        // 文字水印参数
        if (watermarkEnabled && watermarkSize > 0 && !TextUtils.isEmpty(watermarkText)) {
            sb.append("/watermark");
            sb.append(",text_").append(watermarkText);
            sb.append(",type_ZmFuZ3poZW5naGVpdGk");
            sb.append(",size_").append(watermarkSize);
            // The fallback is also written back to the field, so later builds use it too.
            if (TextUtils.isEmpty(watermarkGravity)) watermarkGravity = GravityAnchor.SOUTH_EAST;
            sb.append(",color_FFFFFF,shadow_60,t_70,g_").append(watermarkGravity).append(",x_20,y_20");
        }

        if (extraProcess != null) {
            // Appended through its toString().
            sb.append(extraProcess);
        }

        // 证书校验
        if (certPinned) {
            // Comes after every step and before the format suffix; its leading comma attaches it
            // to the last segment.
            sb.append(CERT_PIN);
        }

        String splices = sb.toString();

        // With localDecode on, and for URLs that are neither GIF nor inner resources, webp with
        // ignore-error is appended unless the chain already ends with it, for example from an
        // extra step.
        if (!DensityUtils.isGifUrl(url) && !DensityUtils.isInnerResourceUrl(url) && localDecode) {
            if (!splices.endsWith(OSS_PROCESS_PARAM) && splices.endsWith(FORMAT_WEBP_IGNORE_ERROR)) {
                url = splices;
            } else {
                url = sb.append(FORMAT_WEBP_IGNORE_ERROR).toString();
            }
        } else {
            // If no step followed the process parameter, url is not reassigned, so the result is
            // the stripped input with no process query at all.
            if (!splices.endsWith(OSS_PROCESS_PARAM)) {
                // Circle, corner or blur steps get a PNG output segment before ignore-error.
                if (circleRadius > 0 || cornerRadius > 0 || blurRadius > 0 || blurSigma > 0) {
                    // 圆角、圆形、模糊时拼接 png
                    url = sb.append(FORMAT_PNG).append(IGNORE_ERROR).toString();
                } else {
                    url = sb.append(IGNORE_ERROR).toString();
                }
            }
        }
        // Compress builds leave url untouched, so the get*Url helpers still see the previous
        // non-compress result.
        if (isCompressUrl) {
            resultUrl = url;
        } else {
            this.url = url;
        }
        return this;
    }

    /**
     * 按缩放模式拼接 resize 参数，宽高不超过屏幕尺寸
     */
    private void appendResize(StringBuilder stringBuilder, int width, int height) {
        // For example, width 2000 on a 1080-pixel-wide screen becomes w_1080. A maximum of zero or
        // less leaves the value unclamped.
        width = maxWidth > 0 ? Math.min(width, maxWidth) : width;
        height = maxHeight > 0 ? Math.min(height, maxHeight) : height;
        if (this.resizeMode == 1) {
            stringBuilder.append(RESIZE_LFIT);
        } else if (this.resizeMode == 2) {
            stringBuilder.append(RESIZE_MFIT);
        } else {
            stringBuilder.append(RESIZE_FILL);
        }
        // A dimension that is not positive is left out, so the resize keeps only the other one.
        if (width > 0) {
            stringBuilder.append(",w_").append(width);
        }
        if (height > 0) {
            stringBuilder.append(",h_").append(height);
        }
    }


    /**
     * 按宽高比归档尺寸后拼接 resize 参数，返回调整后的宽度
     */
    private int appendAspectResize(StringBuilder stringBuilder, int width, int height) {
        // A null builder appends nothing and yields 0, which keeps multipleScale at 1.
        if (stringBuilder == null) {
            return 0;
        }
        if (width > 0 && height > 0) {
            double aspectRatio = ImageLoaderUtil.aspectRatio(width, height);
            // Ratios near 1, near 16:9 and between 0.7 and 0.8 snap to exactly 1, 16/9 and 3/4.
            // Height is then recomputed from the bucketed width, so similar sizes produce
            // identical URLs.
            if (aspectRatio >= 0.9 && aspectRatio <= 1.1) {
                width = ImageLoaderUtil.sizeBucket(width);
                height = ImageLoaderUtil.divideByRatio(width, 1);
            } else if (aspectRatio >= 1.65 && aspectRatio <= 1.85) {
                width = ImageLoaderUtil.sizeBucket(width);
                height = ImageLoaderUtil.divideByRatio(width, 16 / 9.0);
            } else if (aspectRatio >= 0.7 && aspectRatio <= 0.8) {
                width = ImageLoaderUtil.sizeBucket(width);
                height = ImageLoaderUtil.divideByRatio(width, 3 / 4f);
            } else {
                width = ImageLoaderUtil.sizeBucket(width);
                height = ImageLoaderUtil.divideByRatio(width, aspectRatio);
            }
        } else {
            // With only one dimension set, that dimension is bucketed on its own.
            if (width > 0) {
                width = ImageLoaderUtil.sizeBucket(width);
            }
            if (height > 0) {
                height = ImageLoaderUtil.sizeBucket(height);
            }
        }
        if (width > 0 || height > 0) {
            // Fill is used only when both dimensions are known; with one dimension, mfit is used.
            if (width != 0 && height != 0) {
                stringBuilder.append(RESIZE_FILL);
            } else {
                stringBuilder.append(RESIZE_MFIT);
            }
            if (width > 0) {
                stringBuilder.append(",w_").append(width);
            }
            if (height > 0) {
                stringBuilder.append(",h_").append(height);
            }
        }
        // The width that was not positive on input comes back unchanged.
        return width;
    }

    /**
     * 获取图片png格式的地址
     */
    public String getPngUrl() {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains(OSS_PROCESS_PARAM) && !url.endsWith(FORMAT_PNG)) {
            return url + FORMAT_PNG;
        } else {
            return url;
        }
    }

    /**
     * 获取图片webp格式的地址
     */
    public String getWebpUrl() {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains(OSS_PROCESS_PARAM) && !url.endsWith(FORMAT_WEBP)) {
            return url + FORMAT_WEBP;
        } else {
            return url;
        }
    }

    /**
     * 获取图片webp格式的地址，并且忽略错误
     */
    public String getWebpUrlIgnoreError() {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Unlike the other format helpers, this one stores the suffixed URL back into url.
        if (url.contains(OSS_PROCESS_PARAM) && !url.endsWith(FORMAT_WEBP_IGNORE_ERROR)) {
            url = url + FORMAT_WEBP_IGNORE_ERROR;
        }
        return url;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getHeight() {
        return height;
    }

    public String getResultUrl() {
        return this.resultUrl;
    }

    public String getUrl() {
        return this.url;
    }

    public int getCircleRadius() {
        return circleRadius;
    }

    public int getWidth() {
        return width;
    }

    public OssImageUrlBuilder setHeight(int height) {
        this.height = ImageLoaderUtil.dpToPx(height);
        return this;
    }

    public OssImageUrlBuilder setExactHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * Gives the same flag as hasNoAutoFormat.
     */
    public boolean isNoAutoFormat() {
        return noAutoFormat;
    }
    public boolean hasNoAutoFormat() {
        return noAutoFormat;
    }

}
