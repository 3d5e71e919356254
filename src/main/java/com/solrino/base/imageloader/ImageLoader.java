package com.solrino.base.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;

/**
 * ImageLoader2 under the name some callers use, with its static helpers and a fluent request:
 * load(url).into(view).overrideWidth(..).overrideHeight(..).fadeDuration(..).start().
 */
public class ImageLoader extends ImageLoader2 {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Told of the bitmap that loadBitmap loads, or of its failure.
     */
    public interface Callback {
        void onSuccess(Bitmap bitmap);

        void onError(Exception e);
    }

    /**
     * Shows a drawable as it is, or loads a url, file or resource into the view.
     */
    public static void display(ImageView view, Object picture) {
        if (view == null) {
            return;
        }
        if (picture instanceof Drawable) {
            view.setImageDrawable((Drawable) picture);
        } else {
            INSTANCE.into(view, picture, null);
        }
    }

    /**
     * Loads the url kept in the options (see ImageOptions.buildUrl) as a bitmap of the given px size.
     */
    public static void loadBitmap(Context context, ImageOptions options, int widthPx, int heightPx, Callback callback) {
        RequestManager manager = manager(context);
        if (manager == null || options == null) {
            return;
        }
        options.resize(widthPx, heightPx);
        manager.asBitmap().load(model(options.getUrl(), options)).apply(requestOptions(context, options))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.onSuccess(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (callback != null) {
                            callback.onError(new IOException("load failed: " + options.getUrl()));
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    public Request load(String url) {
        return new Request(url);
    }

    /**
     * One load, started by start(); the size is in px.
     */
    public class Request {
        private final String url;
        private ImageView view;
        private int widthPx;
        private int heightPx;
        private int fadeMs;

        Request(String url) {
            this.url = url;
        }

        public Request into(ImageView view) {
            this.view = view;
            return this;
        }

        public Request overrideWidth(int widthPx) {
            this.widthPx = widthPx;
            return this;
        }

        public Request overrideHeight(int heightPx) {
            this.heightPx = heightPx;
            return this;
        }

        public Request fadeDuration(int fadeMs) {
            this.fadeMs = fadeMs;
            return this;
        }

        public void start() {
            ImageOptions options = ImageOptions.create().resize(widthPx, heightPx).fadeDuration(fadeMs);
            ImageLoader.this.into(view, url, options);
        }
    }
}
