/*
 * Routes image requests through one shared loader. The many display and load aliases reduce to
 * into for an ImageView, load and preload for a Bitmap callback, and downloadTo for a file. Each
 * path first calls manager, which refuses a finishing or destroyed activity. Then model turns an
 * http string into the url rewritten by the options, and requestOptions maps the options' fields
 * onto Glide RequestOptions. Null options are replaced with a fresh ImageOptions.create(), so the
 * helpers never see null. Results reach callers through the options' listener; the file path may
 * first copy Glide's file to a save path.
 */
package com.solrino.base.imageloader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.solrino.base.utils.DensityUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads images with Glide: into an ImageView (the placeholder shows while loading, and also where
 * the image is missing or fails), as a Bitmap for a listener, or as a downloaded file. A listener
 * that returns true from onResourceReady takes the result over, and the view is left as it is.
 */
public class ImageLoader2 {

    /**
     * The single shared instance, which getInstance, get and instance all return. Its only state
     * is the encryptEnabled flag, so every caller shares that flag.
     */
    private static final ImageLoader2 INSTANCE = new ImageLoader2();

    public static ImageLoader2 getInstance() {
        return INSTANCE;
    }

    /** Whether locally cached images are stored encrypted (LocalResourceEncryptSwitch keeps this in step). */
    private volatile boolean encryptEnabled;

    /**
     * The field is volatile, so a value set on one thread is seen by later reads on any other
     * thread.
     */
    public void setEncryptEnabled(boolean encryptEnabled) {
        this.encryptEnabled = encryptEnabled;
    }

    public static ImageLoader2 get() {
        return INSTANCE;
    }

    public static ImageLoader2 instance() {
        return INSTANCE;
    }

    /**
     * Whether OSS urls ask for webp decoded on the device; off, so urls keep their format.
     */
    public boolean isLocalDecodeEnabled() {
        return false;
    }

    // ---- into an ImageView

    public void display(ImageView view, String url, ImageOptions options) {
        into(view, url, options);
    }

    public void display(ImageView view, String url) {
        into(view, url, null);
    }

    /**
     * sized treats widthDp and heightDp as dp, and ImageOptions.size converts them through
     * DensityUtils.dp2px before they reach Glide's override.
     */
    public void display(ImageView view, String url, int placeholderRes, int widthDp, int heightDp) {
        into(view, url, sized(placeholderRes, widthDp, heightDp));
    }

    public void displayImage(ImageView view, String url, ImageOptions options) {
        into(view, url, options);
    }

    public void displayImage(ImageView view, String url, int widthDp, int heightDp) {
        // Gives a size but no placeholder. requestOptions then sets neither placeholder nor
        // fallback, and an error drawable only if errorRes is set.
        into(view, url, ImageOptions.create().size(widthDp, heightDp));
    }

    public void displayImage(ImageView view, String url, int placeholderRes, int widthDp, int heightDp) {
        into(view, url, sized(placeholderRes, widthDp, heightDp));
    }

    public void displayImageWithPlaceholder(ImageView view, String url, int placeholderRes, int widthDp, int heightDp) {
        into(view, url, sized(placeholderRes, widthDp, heightDp));
    }

    public void displayWithPlaceholder(ImageView view, String url, int placeholderRes, int widthDp, int heightDp) {
        into(view, url, sized(placeholderRes, widthDp, heightDp));
    }

    public void displayWithSize(ImageView view, String url, int placeholderRes, int widthDp, int heightDp) {
        into(view, url, sized(placeholderRes, widthDp, heightDp));
    }

    public void displayImageWithSize(ImageView view, String url, int placeholderRes, int widthDp, int heightDp) {
        into(view, url, sized(placeholderRes, widthDp, heightDp));
    }

    public void load(ImageView view, String url, ImageOptions options) {
        into(view, url, options);
    }

    public void load(ImageView view, String url) {
        into(view, url, null);
    }

    public void load(ImageView view, String url, int placeholderRes, int widthDp, int heightDp) {
        into(view, url, sized(placeholderRes, widthDp, heightDp));
    }

    public void loadImage(ImageView view, String url, ImageOptions options) {
        into(view, url, options);
    }

    public void loadImage(ImageView view, String url, int widthDp, int heightDp) {
        into(view, url, ImageOptions.create().size(widthDp, heightDp));
    }

    public void loadImage(ImageView view, String url, int placeholderRes, int widthDp, int heightDp) {
        into(view, url, sized(placeholderRes, widthDp, heightDp));
    }

    public void loadImage(ImageView view, String url) {
        into(view, url, null);
    }

    /**
     * The size is in px.
     */
    public void loadImageWithSize(ImageView view, String url, int widthPx, int heightPx) {
        // resize stores the values without dp conversion. If either value is 0 or less,
        // requestOptions sets no override at all.
        into(view, url, ImageOptions.create().resize(widthPx, heightPx));
    }

    public void loadImageWithPlaceholder(ImageView view, String url, int placeholderRes, int widthDp, int heightDp) {
        into(view, url, sized(placeholderRes, widthDp, heightDp));
    }

    public void loadWithPlaceholder(ImageView view, String url, int placeholderRes, int widthDp, int heightDp) {
        into(view, url, sized(placeholderRes, widthDp, heightDp));
    }

    public void loadImageWithError(ImageView view, String url, int errorRes, int widthDp, int heightDp) {
        // Only errorRes is set, so nothing shows while loading, and the error resource appears
        // only after a failed load.
        into(view, url, ImageOptions.create().error(errorRes).size(widthDp, heightDp));
    }

    public void loadInto(ImageView view, String url, ImageOptions options) {
        into(view, url, options);
    }

    public void displayFile(ImageView view, String path) {
        // A null or empty path becomes a null model rather than new File(""), so Glide's
        // null-model handling runs instead of a failed file read.
        into(view, TextUtils.isEmpty(path) ? null : new File(path), null);
    }

    public void displayLocalImage(ImageView view, String path) {
        displayFile(view, path);
    }

    public void loadFile(ImageView view, String path) {
        displayFile(view, path);
    }

    public void loadLocalImage(ImageView view, String path) {
        displayFile(view, path);
    }

    public void displayResource(ImageView view, int resId) {
        // The int id reaches model boxed as an Integer, and model passes it through unchanged
        // because only Strings are rewritten.
        into(view, resId, null);
    }

    public void loadResource(ImageView view, int resId) {
        into(view, resId, null);
    }

    // ---- for a listener

    /**
     * Loads the image as a Bitmap and hands it to the options' listener.
     */
    public void load(Context context, String url, ImageOptions options) {
        // Returns silently, with no listener callback, when the context is null or its activity is
        // finishing or destroyed.
        RequestManager manager = manager(context);
        if (manager == null) {
            return;
        }
        ImageOptions o = options != null ? options : ImageOptions.create();
        // The options' type is not read here: this path always asks Glide for a Bitmap. An empty
        // url gives a null model, which ends in onLoadFailed.
        manager.asBitmap().load(model(url, o)).apply(requestOptions(context, o))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Unlike into, this path ignores the listener's boolean result and never
                        // calls onImageLoaded.
                        if (o.listener != null) {
                            o.listener.onResourceReady(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (o.listener != null) {
                            // Glide's own exception is not passed on; the listener gets a new
                            // IOException that names the url.
                            o.listener.onLoadFailed(new IOException("load failed: " + url));
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    public void loadWithListener(Context context, String url, ImageOptions options) {
        load(context, url, options);
    }

    public void preload(Context context, String url, ImageOptions options) {
        RequestManager manager = manager(context);
        // Unlike load, an empty url returns here before reaching Glide, so no request is made for
        // it.
        if (manager == null || TextUtils.isEmpty(url)) {
            return;
        }
        ImageOptions o = options != null ? options : ImageOptions.create();
        // preload fetches and decodes into Glide's caches without a view, using the same model and
        // options that a later display with equal options would use.
        manager.load(model(url, o)).apply(requestOptions(context, o)).preload();
    }

    // ---- to a file

    /**
     * Downloads the image; the file (copied to the options' save path when one is set) goes to
     * the options' listener.
     */
    public void download(Context context, String url, ImageOptions options) {
        // Only savePath and listener are read from the options. Size, shape and url processing are
        // not applied, so the url is fetched as given.
        ImageOptions o = options != null ? options : ImageOptions.create();
        downloadTo(context, url, o.savePath, o.listener);
    }

    public void downloadImage(Context context, String url, ImageOptions options) {
        download(context, url, options);
    }

    public void downloadFile(Context context, String url, ImageOptions options) {
        download(context, url, options);
    }

    @SuppressWarnings("rawtypes")
    public void downloadImage(Context context, String url, String savePath, ImageLoadListener listener) {
        downloadTo(context, url, savePath, listener);
    }

    /**
     * The url goes straight to Glide's load, not through model, so an http url is not rewritten
     * and an empty url still reaches Glide and fails there.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void downloadTo(Context context, String url, String savePath, ImageLoadListener listener) {
        RequestManager manager = manager(context);
        if (manager == null) {
            return;
        }
        manager.asFile().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                File result = resource;
                // With no save path, the listener gets the file Glide returns itself, which lives
                // in Glide's disk cache rather than a caller-owned place.
                if (!TextUtils.isEmpty(savePath)) {
                    File target = new File(savePath);
                    try {
                        copy(resource, target);
                        result = target;
                    } catch (IOException e) {
                        if (listener != null) {
                            listener.onLoadFailed(e);
                        }
                        return;
                    }
                }
                if (listener != null) {
                    listener.onResourceReady(result);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (listener != null) {
                    // As in load, the listener gets a fresh IOException naming the url rather than
                    // Glide's error.
                    listener.onLoadFailed(new IOException("download failed: " + url));
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Creates any missing parent folders, then streams the bytes in 8192-byte chunks, overwriting
     * an existing target. If the folders cannot be made, opening the output stream throws an
     * IOException, which downloadTo hands to the listener.
     */
    private static void copy(File from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop. try-with-resources closes
            // both streams even when a read or write throws.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    // ---- common

    private static ImageOptions sized(int placeholderRes, int widthDp, int heightDp) {
        // A placeholderRes of 0 means no placeholder, because requestOptions skips zero resource
        // ids.
        return ImageOptions.create().placeholder(placeholderRes).size(widthDp, heightDp);
    }

    /**
     * Null where the context is gone: a finishing or destroyed activity takes no new loads.
     */
    @Nullable
    static RequestManager manager(Context context) {
        if (context == null) {
            return null;
        }
        Context c = context;
        // Unwraps ContextWrapper layers, such as a ContextThemeWrapper around an activity, until
        // an Activity or a non-wrapper is reached, so a wrapped activity is still checked.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity && (((Activity) c).isFinishing() || ((Activity) c).isDestroyed())) {
            return null;
        }
        // Glide.with is given the caller's context, not the unwrapped one. The unwrapping above
        // only serves the lifecycle check.
        return Glide.with(context);
    }

    static Object model(Object source, ImageOptions options) {
        if (source instanceof String) {
            String url = (String) source;
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            return url.startsWith("http") ? options.getProcessedUrl(url) : url;
        }
        return source;
    }

    /**
     * Maps the options onto a fresh RequestOptions. Each step reassigns ro and keeps the returned
     * object.
     */
    static RequestOptions requestOptions(Context context, ImageOptions o) {
        RequestOptions ro = new RequestOptions();
        Drawable placeholder = null;
        // A drawable resource wins over a colour resource; with neither set there is no
        // placeholder.
        if (o.placeholderRes != 0) {
            placeholder = ContextCompat.getDrawable(context, o.placeholderRes);
        } else if (o.placeholderColorRes != 0) {
            placeholder = new ColorDrawable(ContextCompat.getColor(context, o.placeholderColorRes));
        }
        if (placeholder != null) {
            // The same drawable also serves as fallback, which Glide shows for a null model, such
            // as an empty url.
            ro = ro.placeholder(placeholder).fallback(placeholder);
        }
        // errorRes wins. Without it, a failed load keeps showing the placeholder, if there is one.
        if (o.errorRes != 0) {
            ro = ro.error(o.errorRes);
        } else if (placeholder != null) {
            ro = ro.error(placeholder);
        }
        // originalSize wins over any px size. Otherwise both sides must be positive, so
        // autoWidth's width of 0 leaves the size to Glide and the view.
        if (o.originalSize) {
            ro = ro.override(Target.SIZE_ORIGINAL);
        } else if (o.widthPx > 0 && o.heightPx > 0) {
            ro = ro.override(o.widthPx, o.heightPx);
        }
        // Order matters: the centre crop runs first, then the circle or rounded corners apply to
        // the cropped bitmap. circle wins over a radius, so circle plus cornerRadius(8) adds only
        // CircleCrop.
        List<Transformation<Bitmap>> transforms = new ArrayList<>();
        if (o.centerCrop) {
            transforms.add(new CenterCrop());
        }
        if (o.circle) {
            transforms.add(new CircleCrop());
        } else if (o.cornerRadiusPx > 0) {
            transforms.add(new RoundedCorners(o.cornerRadiusPx));
        }
        // A single transformation is passed alone; two are passed as an array, which Glide applies
        // in list order. With none, transform is not called.
        if (transforms.size() == 1) {
            ro = ro.transform(transforms.get(0));
        } else if (transforms.size() > 1) {
            @SuppressWarnings("unchecked")
            Transformation<Bitmap>[] array = transforms.toArray(new Transformation[0]);
            ro = ro.transform(array);
        }
        if (o.skipMemoryCache) {
            ro = ro.skipMemoryCache(true);
        }
        // Only RGB_565 changes the format. Any other Config, or null, keeps Glide's default.
        if (o.decodeFormat == Bitmap.Config.RGB_565) {
            ro = ro.format(DecodeFormat.PREFER_RGB_565);
        }
        // dontAnimate suppresses the request's transition; into also skips adding the cross-fade
        // when noAnimation is set.
        if (o.noAnimation) {
            ro = ro.dontAnimate();
        }
        return ro;
    }

    /**
     * Chooses the Glide request type from the options: TYPE_GIF gives asGif, TYPE_BITMAP gives
     * asBitmap, and anything else (TYPE_DRAWABLE, TYPE_FILE or an unknown value) gives asDrawable.
     * asDrawable is the only branch that may add a cross-fade. The method then loads the model,
     * applies requestOptions, attaches the listener and starts the request with into(view).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void into(ImageView view, Object source, ImageOptions options) {
        // A null view, or a context whose activity is gone, returns without a request, and the
        // listener hears nothing.
        if (view == null) {
            return;
        }
        RequestManager manager = manager(view.getContext());
        if (manager == null) {
            return;
        }
        final ImageOptions o = options != null ? options : ImageOptions.create();
        RequestBuilder builder;
        if (o.type == ImageOptions.TYPE_GIF) {
            builder = manager.asGif();
        } else if (o.type == ImageOptions.TYPE_BITMAP) {
            builder = manager.asBitmap();
        } else {
            builder = manager.asDrawable();
            // A fadeDurationMs of 0 or less means no cross-fade.
            if (o.fadeDurationMs > 0 && !o.noAnimation) {
                builder = builder.transition(DrawableTransitionOptions.withCrossFade(o.fadeDurationMs));
            }
        }
        // Resources are read with the view's context, so the placeholder and error drawables are
        // resolved against that context's theme.
        builder = builder.load(model(source, o)).apply(requestOptions(view.getContext(), o));
        if (o.listener != null) {
            // The RequestListener is raw-typed because the builder's resource type depends on the
            // branch taken above.
            builder = builder.listener(new RequestListener<Object>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                    // The listener's result goes back to Glide: true stops Glide from notifying
                    // the view target, so the error drawable is not set.
                    return o.listener.onLoadFailed(e);
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                    // onImageLoaded always runs before onResourceReady, even when onResourceReady
                    // then takes the result over.
                    o.listener.onImageLoaded(UxinImageInfo.of(resource));
                    return o.listener.onResourceReady(resource);
                }
            });
        }
        // Glide's into(view) also cancels any earlier request on the same view, so a recycled view
        // ends up showing only its latest image.
        builder.into(view);
    }

    /**
     * A package-level dp-to-px helper that delegates to DensityUtils.dp2px.
     */
    static int dp(int dp) {
        return DensityUtils.dp2px(dp);
    }
}
