/*
 * Holds one request's settings in package-visible fields that ImageLoader2.requestOptions and into
 * read directly. Size, corner radius, blur, resize mode, process step and watermark setters also
 * feed a private OSS url builder, whose output getProcessedUrl returns. Most setters are aliases
 * that forward to a single core setter, so each field is written in few places. Every factory
 * method returns a new object, and build returns the same one, so an instance is mutable and its
 * changes reach every request it is passed to. Some setters only return this and change nothing.
 */
package com.solrino.base.imageloader;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.solrino.base.utils.DensityUtils;

/**
 * How ImageLoader2 loads one image: placeholder and error drawables, target size, corner or
 * circle crop, scale type, whether the result is a bitmap, a gif or a file, where a download is
 * saved, and the listener told of the result. Sizes and radii given without "Px" are in dp. Every
 * setter returns this options object, so calls chain.
 */
public class ImageOptions {

    /**
     * Values for type. into maps TYPE_GIF and TYPE_BITMAP to their Glide types and everything
     * else, TYPE_FILE included, to drawables.
     */
    public static final int TYPE_DRAWABLE = 0;
    public static final int TYPE_BITMAP = 1;
    public static final int TYPE_GIF = 2;
    public static final int TYPE_FILE = 3;

    /**
     * A value of 0 means unset for this and the other resource fields, because requestOptions
     * skips zero ids.
     */
    int placeholderRes;
    int errorRes;
    int placeholderColorRes;
    boolean noDefaultImage;
    /**
     * The target size in px. Both sides must be positive for requestOptions to set an override.
     */
    int widthPx;
    int heightPx;
    /**
     * When true, this wins over widthPx and heightPx in requestOptions.
     */
    boolean originalSize;
    /**
     * Ignored by requestOptions when circle is set.
     */
    int cornerRadiusPx;
    boolean circle;
    boolean centerCrop;
    boolean fitWidth;
    int type = TYPE_DRAWABLE;
    boolean blur;
    boolean skipMemoryCache;
    boolean noAnimation;
    /**
     * The cross-fade length, used only for drawable loads when noAnimation is not set.
     */
    int fadeDurationMs;
    /**
     * Only RGB_565 has an effect in requestOptions; lowRamMode sets it.
     */
    Bitmap.Config decodeFormat;
    /**
     * Read only by ImageLoader2.download.
     */
    String savePath;
    @SuppressWarnings("rawtypes")
    ImageLoadListener listener;
    ImageProcessStep processStep;
    String url;
    /**
     * Each options object owns its own builder, so setters here change only this instance's
     * processed url.
     */
    private final OssImageUrlBuilder ossBuilder = new OssImageUrlBuilder();

    public static ImageOptions create() {
        return new ImageOptions();
    }

    public static ImageOptions builder() {
        return new ImageOptions();
    }

    public static ImageOptions defaults() {
        return new ImageOptions();
    }

    public static ImageOptions getDefault() {
        return new ImageOptions();
    }

    public static ImageOptions getInstance() {
        return new ImageOptions();
    }

    public static ImageOptions newOptions() {
        return new ImageOptions();
    }

    public static ImageOptions obtain() {
        return new ImageOptions();
    }

    public ImageOptions build() {
        return this;
    }

    private static int dp(int dp) {
        return DensityUtils.dp2px(dp);
    }

    // ---- placeholder and error

    public ImageOptions placeholder(int res) {
        this.placeholderRes = res;
        return this;
    }

    public ImageOptions placeHolder(int res) {
        return placeholder(res);
    }

    public ImageOptions setPlaceholder(int res) {
        return placeholder(res);
    }

    public ImageOptions setPlaceholderImageRes(int res) {
        return placeholder(res);
    }

    public ImageOptions placeholderImageId(int res) {
        return placeholder(res);
    }

    public ImageOptions defaultImage(int res) {
        return placeHolderAndError(res);
    }

    /**
     * Sets both ids, so requestOptions uses the same drawable while loading, for a null model and
     * on failure.
     */
    public ImageOptions placeHolderAndError(int res) {
        this.placeholderRes = res;
        this.errorRes = res;
        return this;
    }

    public ImageOptions error(int res) {
        this.errorRes = res;
        return this;
    }

    public ImageOptions errorImage(int res) {
        return error(res);
    }

    /**
     * A colour resource shown while loading.
     */
    public ImageOptions placeholderColor(int colorRes) {
        // placeholderRes wins over this when both are set.
        this.placeholderColorRes = colorRes;
        return this;
    }

    /**
     * Clears both drawable ids, but a placeholder colour set earlier stays in force.
     */
    public ImageOptions setNoDefaultImage() {
        this.noDefaultImage = true;
        this.placeholderRes = 0;
        this.errorRes = 0;
        return this;
    }

    // ---- size in px

    public ImageOptions resize(int widthPx, int heightPx) {
        // The core size setter. Every px and dp size alias ends here, so the px fields and the OSS
        // builder stay in step. For example, if dp2px(50) returns 100, then size(50, 50) stores
        // 100 by 100 in both.
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        ossBuilder.setSize(widthPx, heightPx);
        return this;
    }

    public ImageOptions override(int widthPx, int heightPx) {
        return resize(widthPx, heightPx);
    }

    public ImageOptions overrideSize(int widthPx, int heightPx) {
        return resize(widthPx, heightPx);
    }

    public ImageOptions targetSize(int widthPx, int heightPx) {
        return resize(widthPx, heightPx);
    }

    public ImageOptions setTargetSize(int widthPx, int heightPx) {
        return resize(widthPx, heightPx);
    }

    public ImageOptions setDisplaySize(int widthPx, int heightPx) {
        return resize(widthPx, heightPx);
    }

    public ImageOptions sizePx(int widthPx, int heightPx) {
        return resize(widthPx, heightPx);
    }

    public ImageOptions setSizePx(int widthPx, int heightPx) {
        return resize(widthPx, heightPx);
    }

    public ImageOptions fixedSize(int widthPx, int heightPx) {
        return resize(widthPx, heightPx);
    }

    public ImageOptions setSizeFixed(int widthPx, int heightPx) {
        return resize(widthPx, heightPx);
    }

    /**
     * Changes only the width, in px, and keeps the current heightPx. With no height set yet,
     * heightPx is 0 and requestOptions sets no override.
     */
    public ImageOptions overrideWidth(int widthPx) {
        return resize(widthPx, heightPx);
    }

    public ImageOptions targetWidth(int widthPx) {
        return resize(widthPx, heightPx);
    }

    // ---- size in dp

    public ImageOptions size(int widthDp, int heightDp) {
        // Converts both sides through dp before resize.
        return resize(dp(widthDp), dp(heightDp));
    }

    public ImageOptions size(int sideDp) {
        return size(sideDp, sideDp);
    }

    public ImageOptions setSize(int widthDp, int heightDp) {
        return size(widthDp, heightDp);
    }

    public ImageOptions setSize(int sideDp) {
        return size(sideDp, sideDp);
    }

    public ImageOptions resizeDp(int widthDp, int heightDp) {
        return size(widthDp, heightDp);
    }

    public ImageOptions sizeDp(int widthDp, int heightDp) {
        return size(widthDp, heightDp);
    }

    public ImageOptions setSizeDp(int widthDp, int heightDp) {
        return size(widthDp, heightDp);
    }

    public ImageOptions widthAndHeight(int widthDp, int heightDp) {
        return size(widthDp, heightDp);
    }

    public ImageOptions setWidthHeight(int widthDp, int heightDp) {
        return size(widthDp, heightDp);
    }

    public ImageOptions defaultSize(int widthDp, int heightDp) {
        return size(widthDp, heightDp);
    }

    public ImageOptions squareSize(int sideDp) {
        return size(sideDp, sideDp);
    }

    public ImageOptions setSquareSize(int sideDp) {
        return size(sideDp, sideDp);
    }

    public ImageOptions avatarSize(int sideDp) {
        return size(sideDp, sideDp);
    }

    public ImageOptions scale(int sideDp) {
        return size(sideDp, sideDp);
    }

    /**
     * Converts only the width. The stored heightPx is already in px and passes through
     * unconverted, so height(30) then width(40) keeps dp(30) as the height.
     */
    public ImageOptions width(int widthDp) {
        return resize(dp(widthDp), heightPx);
    }

    public ImageOptions height(int heightDp) {
        return resize(widthPx, dp(heightDp));
    }

    public ImageOptions setHeight(int heightDp) {
        return height(heightDp);
    }

    /**
     * Keeps the width free: only the given height bounds the image.
     */
    public ImageOptions autoWidth() {
        // A width of 0 fails requestOptions' both-positive test, so no Glide override is set; the
        // pair of 0 and heightPx still goes to the OSS builder.
        return resize(0, heightPx);
    }

    public ImageOptions fitWidth() {
        this.fitWidth = true;
        return this;
    }

    /**
     * Clears only centerCrop; any circle or corner radius set earlier stays.
     */
    public ImageOptions keepAspectRatio() {
        this.centerCrop = false;
        return this;
    }

    public ImageOptions wrapContent() {
        return sizeOriginal();
    }

    /**
     * Sets originalSize and zeroes the px size, so the OSS builder gets 0 by 0. No setter clears
     * originalSize, so a later resize still leaves requestOptions at SIZE_ORIGINAL.
     */
    public ImageOptions sizeOriginal() {
        this.originalSize = true;
        return resize(0, 0);
    }

    // ---- shape

    public ImageOptions cornerRadius(int radiusDp) {
        // Converts dp to px once and hands the px radius to both requestOptions and the OSS
        // builder.
        this.cornerRadiusPx = dp(radiusDp);
        ossBuilder.setCornerRadius(cornerRadiusPx);
        return this;
    }

    public ImageOptions radius(int radiusDp) {
        return cornerRadius(radiusDp);
    }

    public ImageOptions setRadius(int radiusDp) {
        return cornerRadius(radiusDp);
    }

    public ImageOptions setRadiusDp(int radiusDp) {
        return cornerRadius(radiusDp);
    }

    public ImageOptions setCornerRadius(int radiusDp) {
        return cornerRadius(radiusDp);
    }

    public ImageOptions corner(int radiusDp) {
        return cornerRadius(radiusDp);
    }

    public ImageOptions round(int radiusDp) {
        return cornerRadius(radiusDp);
    }

    public ImageOptions roundCorner(int radiusDp) {
        return cornerRadius(radiusDp);
    }

    public ImageOptions roundedCorners(int radiusDp) {
        return cornerRadius(radiusDp);
    }

    /**
     * Which corners are rounded; every corner is.
     */
    public ImageOptions cornerType(Object cornerType) {
        return this;
    }

    /**
     * Unlike cornerRadius, the radius here is taken as px and is not passed to the OSS builder, so
     * only Glide rounds the corners.
     */
    public ImageOptions withRounded(int placeholderRes, int radiusPx) {
        this.placeholderRes = placeholderRes;
        this.cornerRadiusPx = radiusPx;
        return this;
    }

    /**
     * In requestOptions this wins over any corner radius. Nothing is passed to the OSS builder.
     */
    public ImageOptions circle() {
        this.circle = true;
        return this;
    }

    public ImageOptions centerCrop() {
        this.centerCrop = true;
        return this;
    }

    public ImageOptions centerCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
        return this;
    }

    public ImageOptions setCenterCrop() {
        return centerCrop();
    }

    public ImageOptions transform() {
        return this;
    }

    /**
     * The blur goes only to the OSS builder, with the fixed arguments 20 and 20. requestOptions
     * has no blur step, so the blur takes effect only through a processed http url.
     */
    public ImageOptions blur() {
        this.blur = true;
        ossBuilder.setBlur(20, 20);
        return this;
    }

    public ImageOptions blur(boolean blur) {
        // Passing false leaves an earlier blur() in place.
        return blur ? blur() : this;
    }

    // ---- result type

    public ImageOptions asBitmap() {
        this.type = TYPE_BITMAP;
        return this;
    }

    public ImageOptions asGif() {
        this.type = TYPE_GIF;
        return this;
    }

    public ImageOptions asFile() {
        this.type = TYPE_FILE;
        return this;
    }

    /**
     * Any int is stored. Values other than TYPE_GIF and TYPE_BITMAP load as drawables in into.
     */
    public ImageOptions type(int type) {
        this.type = type;
        return this;
    }

    public ImageOptions algorithmTypeImage(int type) {
        // Only forwards the mode to the OSS builder; the type field is left unchanged.
        ossBuilder.setResizeMode(type);
        return this;
    }

    public ImageOptions option(int flags) {
        return this;
    }

    public ImageOptions decodeFormat(Bitmap.Config config) {
        this.decodeFormat = config;
        return this;
    }

    // ---- caching and animation

    public ImageOptions skipMemoryCache(boolean skip) {
        this.skipMemoryCache = skip;
        return this;
    }

    public ImageOptions noAnimation() {
        this.noAnimation = true;
        return this;
    }

    public ImageOptions fadeDuration(int durationMs) {
        this.fadeDurationMs = durationMs;
        return this;
    }

    /**
     * Device facts that only tune quality: they are kept off the request.
     */
    public ImageOptions deviceLevel(int level) {
        return this;
    }

    public ImageOptions largeScreen(boolean largeScreen) {
        return this;
    }

    public ImageOptions lowRAMPhone(boolean lowRam) {
        return lowRamMode(lowRam);
    }

    public ImageOptions lowRamPhone(boolean lowRam) {
        return lowRamMode(lowRam);
    }

    public ImageOptions setLowRam(boolean lowRam) {
        return lowRamMode(lowRam);
    }

    public ImageOptions setLowRamMode(boolean lowRam) {
        return lowRamMode(lowRam);
    }

    /**
     * true sets RGB_565, so requestOptions asks Glide to prefer it. false leaves any earlier
     * decodeFormat as it is.
     */
    public ImageOptions lowRamMode(boolean lowRam) {
        if (lowRam) {
            this.decodeFormat = Bitmap.Config.RGB_565;
        }
        return this;
    }

    public ImageOptions setDarkMode(boolean darkMode) {
        return this;
    }

    public ImageOptions setFoldScreen(boolean foldScreen) {
        return this;
    }

    public ImageOptions setTablet(boolean tablet) {
        return this;
    }

    // ---- files and listener

    /**
     * Where download saves the image.
     */
    public ImageOptions cachePath(String path) {
        // Display and load ignore this value.
        this.savePath = path;
        return this;
    }

    public ImageOptions setCachePath(String path) {
        return cachePath(path);
    }

    public ImageOptions saveTo(String path) {
        return cachePath(path);
    }

    public ImageOptions setLocalPath(String path) {
        return cachePath(path);
    }

    public ImageOptions localFile(String path) {
        return cachePath(path);
    }

    /**
     * Only sets the save path, like cachePath; it does not start a load.
     */
    public ImageOptions load(String path) {
        return cachePath(path);
    }

    @SuppressWarnings("rawtypes")
    public ImageOptions listener(ImageLoadListener listener) {
        // Each options object holds one listener, and a later call replaces the earlier one.
        this.listener = listener;
        return this;
    }

    @SuppressWarnings("rawtypes")
    public ImageOptions setListener(ImageLoadListener listener) {
        return listener(listener);
    }

    @SuppressWarnings("rawtypes")
    public ImageOptions withListener(ImageLoadListener listener) {
        return listener(listener);
    }

    @SuppressWarnings("rawtypes")
    public ImageOptions addImageListener(ImageLoadListener listener) {
        return listener(listener);
    }

    // ---- url

    public ImageOptions processStep(ImageProcessStep step) {
        // The step is stored and also handed to the OSS builder.
        this.processStep = step;
        ossBuilder.setExtraProcess(step);
        return this;
    }

    public ImageOptions setWatermark(boolean enable, int size, String text) {
        // Goes only to the OSS builder; no field here records it.
        ossBuilder.setWatermark(enable, size, text);
        return this;
    }

    /**
     * Keeps the url that ImageLoader.loadBitmap loads.
     */
    public ImageOptions buildUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The url with the OSS processing steps these options ask for.
     */
    public String getProcessedUrl(String url) {
        // An empty or null url is returned as given, without touching the builder.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // ImageLoader2.model calls this only for urls that start with "http", so other sources
        // never reach the builder.
        return ossBuilder.buildUrl(url, false).getUrl();
    }

    public String resolveUrl(String url) {
        return getProcessedUrl(url);
    }

    public String buildWatermarkedUrl(String url) {
        return getProcessedUrl(url);
    }

    OssImageUrlBuilder getOssBuilder() {
        return ossBuilder;
    }
}
