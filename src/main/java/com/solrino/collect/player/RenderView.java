/*
 * The contract for a view that video is drawn into. Callers register RenderCallback objects to
 * hear when a surface is created, changed or destroyed. Each callback gets a RenderSurfaceHolder
 * that exposes the surface and can bind an IMediaPlayer to it. The setters pass the video size,
 * rotation, sample aspect ratio and one of the ASPECT_MODE codes that the view uses for layout.
 */
package com.solrino.collect.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.danmaku.uxijk.media.player.IMediaPlayer;

public interface RenderView {

    /**
     * Plain int codes accepted by setAspectRatio, from 0 to 5.
     */
    int ASPECT_MODE_0 = 0;
    int ASPECT_MODE_1 = 1;
    int ASPECT_MODE_2 = 2;
    int ASPECT_MODE_3 = 3;
    int ASPECT_MODE_4 = 4;
    int ASPECT_MODE_5 = 5;

    View getView();

    boolean isRenderReady();

    void addRenderCallback(@NonNull RenderCallback callback);

    void removeRenderCallback(@NonNull RenderCallback callback);

    interface RenderSurfaceHolder {
        @Nullable
        Surface getSurface();

        /**
         * Connects the player to this holder's surface; an implementation picks how, for example
         * by sharing a texture or setting a Surface.
         */
        void bindPlayer(IMediaPlayer mp);

        @NonNull
        RenderView getRenderView();

        @Nullable
        SurfaceHolder getNativeSurfaceHolder();

        @Nullable
        SurfaceTexture getSurfaceTexture();
    }

    interface RenderCallback {

        void onSurfaceCreated(@NonNull RenderSurfaceHolder holder, int width, int height);

        void onSurfaceChanged(@NonNull RenderSurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(@NonNull RenderSurfaceHolder holder);
    }

    void setAspectRatio(int aspectRatio);

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoRotation(int degree);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);
}
