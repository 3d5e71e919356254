/*
 * A TextureView that implements RenderView. It sizes itself through a MeasureHelper and forwards
 * SurfaceTexture events to registered RenderCallbacks. One SurfaceListener per view serves as both
 * the TextureView listener and the ISurfaceTextureHost given to players. It keeps the latest
 * texture and size, replays them to callbacks that register late, and wraps the state in a new
 * SurfaceHolderImpl on each event. destroyOnRelease decides whether the TextureView or the host
 * releases the texture, and the detach flags set around onDetachedFromWindow pick which branch of
 * releaseSurfaceTexture runs.
 */
package com.solrino.collect.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import logging.Logger2;
import tv.danmaku.uxijk.media.player.IMediaPlayer;
import tv.danmaku.uxijk.media.player.ISurfaceTextureHolder;
import tv.danmaku.uxijk.media.player.ISurfaceTextureHost;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class TextureRenderView extends TextureView implements RenderView {
    private static final String TAG = "TextureRenderView";
    private MeasureHelper measureHelper;
    private SurfaceListener surfaceListener;

    public TextureRenderView(Context context) {
        super(context);
        initView(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TextureRenderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Every constructor ends here, so the listener is installed before any callback is added or
     * any surface exists.
     */
    private void initView(Context context) {
        this.measureHelper = new MeasureHelper(this);
        surfaceListener = new SurfaceListener(this);
        setSurfaceTextureListener(surfaceListener);
    }

    @Override
    public void addRenderCallback(RenderCallback callback) {
        // A callback added after the surface already exists is told about it at once; see
        // SurfaceListener.addCallback.
        surfaceListener.addCallback(callback);
    }

    @Override
    public boolean isRenderReady() {
        return false;
    }

    @Override
    public void removeRenderCallback(RenderCallback callback) {
        surfaceListener.removeCallback(callback);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * isCaptureRequested is polled on every frame update. While it returns true, onBitmapCaptured
     * gets the view's bitmap once per frame.
     */
    public static interface ScreenshotCallback {
        boolean isCaptureRequested();

        void onBitmapCaptured(Bitmap bitmap);
    }

    /**
     * A snapshot of the view, texture and host taken at one event. It does not follow later
     * texture changes, and getSurface builds a new Surface on each call.
     */
    private static final class SurfaceHolderImpl implements RenderSurfaceHolder {
        private TextureRenderView renderView;
        private SurfaceTexture surfaceTexture;
        private ISurfaceTextureHost host;

        public SurfaceHolderImpl(@NonNull TextureRenderView renderView,
                                 @Nullable SurfaceTexture surfaceTexture,
                                 @NonNull ISurfaceTextureHost host) {
            this.renderView = renderView;
            this.surfaceTexture = surfaceTexture;
            this.host = host;
        }


        @Nullable
        @Override
        public Surface getSurface() {
            // The texture is null until one is available, for example when getSurfaceHolder is
            // called early.
            if (surfaceTexture == null) {
                return null;
            }
            return new Surface(surfaceTexture);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void bindPlayer(IMediaPlayer mp) {
            if (mp == null)
                return;

            if (mp instanceof ISurfaceTextureHolder) {
                ISurfaceTextureHolder textureHolder = (ISurfaceTextureHolder) mp;
                SurfaceListener listener = getSurfaceListener(renderView);
                // Cleared first, so that on destroy this view tells TextureView not to release a
                // texture that the player may still be using.
                listener.setDestroyOnRelease(false);
                SurfaceTexture surfaceTexture = textureHolder.getSurfaceTexture();
                // If the player already holds a texture, this view is switched to display it.
                // Otherwise the player gets this view's texture, with this listener as its host,
                // so the player gives the texture back through releaseSurfaceTexture.
                if (surfaceTexture != null) {
                    renderView.setSurfaceTexture(surfaceTexture);
                } else {
                    textureHolder.setSurfaceTexture(this.surfaceTexture);
                    textureHolder.setSurfaceTextureHost(getSurfaceListener(renderView));
                }
            } else {
                // Players without texture support get a new Surface over the current texture, or
                // null when there is no texture yet.
                mp.setSurface(getSurface());
            }
        }

        @NonNull
        @Override
        public RenderView getRenderView() {
            return renderView;
        }

        @Nullable
        @Override
        public SurfaceHolder getNativeSurfaceHolder() {
            return null;
        }

        @Nullable
        @Override
        public SurfaceTexture getSurfaceTexture() {
            return surfaceTexture;
        }
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        // A layout pass is requested so that onMeasure runs again with the new mode.
        measureHelper.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override
    public void setVideoRotation(int degree) {
        // The angle goes both to MeasureHelper for sizing and to the view itself through
        // setRotation.
        measureHelper.setVideoRotation(degree);
        setRotation(degree);
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        // The ratio is applied only when both parts are positive; for example, 0:1 leaves the
        // previous values in place and triggers no layout pass.
        if (videoSarNum > 0 && videoSarDen > 0) {
            measureHelper.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
            requestLayout();
        }
    }

    public void setVideoShotListener(ScreenshotCallback callback) {
        if (surfaceListener != null){
            surfaceListener.setScreenshotCallback(callback);
        }
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // A zero or negative dimension is ignored and no layout pass happens.
        if (videoWidth > 0 && videoHeight > 0) {
            measureHelper.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // willDetach is set before the superclass detaches, so a releaseSurfaceTexture call made
        // during that detach takes the will-detach branch. didDetach is set afterwards and covers
        // releases that come later.
        surfaceListener.markWillDetach();
        super.onDetachedFromWindow();
        surfaceListener.markDetached();
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(TextureRenderView.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(TextureRenderView.class.getName());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size comes only from MeasureHelper, which holds the values given by the
        // setters above; the incoming specs are passed through to it.
        measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureHelper.getMeasuredWidth(), measureHelper.getMeasuredHeight());
    }

    private static final class SurfaceListener
            implements SurfaceTextureListener, ISurfaceTextureHost {
        /**
         * The latest texture from any event. It is kept even after destroy, so
         * releaseSurfaceTexture can compare a returned texture with it by identity.
         */
        private SurfaceTexture surfaceTexture;
        /**
         * Set only by a size change and cleared on available and on destroy. Together with the
         * stored width and height, it lets addCallback replay onSurfaceChanged.
         */
        private boolean sizeChanged;
        private int surfaceWidth;
        private int surfaceHeight;
        private ScreenshotCallback screenshotCallback;
        /**
         * Returned from onSurfaceTextureDestroyed: true lets TextureView release the texture
         * itself. bindPlayer sets it to false when a player shares the texture.
         * releaseSurfaceTexture sets it back to true when that texture is returned before the view
         * has fully detached.
         */
        private boolean destroyOnRelease = true;
        /**
         * Both detach flags are set once by onDetachedFromWindow and never reset in this class.
         */
        private boolean willDetach = false;
        private boolean didDetach = false;
        /**
         * A concurrent map used as a set, with each key mapped to itself. Callbacks can be added
         * or removed while an event loops over keySet without throwing.
         */
        private Map<RenderCallback, Object> callbacks;
        /**
         * Held weakly so the listener does not keep the view alive; get() may return null once the
         * view is collected.
         */
        private WeakReference<TextureRenderView> renderViewRef;

        public SurfaceListener(@NonNull TextureRenderView renderView) {
            callbacks = new ConcurrentHashMap<>();
            renderViewRef = new WeakReference<>(renderView);
        }

        public void addCallback(@NonNull RenderCallback callback) {
            // Late callbacks get the current state replayed. Before any size change, a new
            // callback gets only onSurfaceCreated(holder, 0, 0). After a change to 1080x1920, it
            // gets onSurfaceCreated(holder, 1080, 1920) and then onSurfaceChanged(holder, 0, 1080,
            // 1920).
            callbacks.put(callback, callback);
            SurfaceHolderImpl holder = null;
            if (surfaceTexture != null) {
                TextureRenderView renderView = renderViewRef.get();
                holder = new SurfaceHolderImpl(renderView, surfaceTexture, this);
                callback.onSurfaceCreated(holder, surfaceWidth, surfaceHeight);
            }
            if (sizeChanged) {
                if (holder == null) {
                    holder = new SurfaceHolderImpl(renderViewRef.get(), surfaceTexture, this);
                }
                callback.onSurfaceChanged(holder, 0, surfaceWidth, surfaceHeight);
            }
        }

        public void markDetached() {
            Log.d(TAG, "didDetachFromWindow()");
            didDetach = true;
        }

        public ScreenshotCallback getScreenshotCallback() {
            return screenshotCallback;
        }

        public void removeCallback(@NonNull RenderCallback callback) {
            callbacks.remove(callback);
        }

        public void setDestroyOnRelease(boolean destroyOnRelease) {
            this.destroyOnRelease = destroyOnRelease;
        }

        public void setScreenshotCallback(ScreenshotCallback screenshotCallback) {
            this.screenshotCallback = screenshotCallback;
        }

        public void markWillDetach() {
            Log.d(TAG, "willDetachFromWindow()");
            willDetach = true;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            surfaceTexture = surface;
            // The width and height given here are not stored, and callbacks are told 0x0. The real
            // size reaches them only through onSurfaceTextureSizeChanged.
            sizeChanged = false;
            surfaceWidth = 0;
            surfaceHeight = 0;
            SurfaceHolderImpl holder = new SurfaceHolderImpl(renderViewRef.get(), surfaceTexture, this);
            // Each event builds one new holder and shares it across all callbacks in that round.
            for (RenderCallback callback : callbacks.keySet()) {
                callback.onSurfaceCreated(holder, 0, 0);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            surfaceTexture = surface;
            // Storing the size here is what lets addCallback replay it to callbacks registered
            // later.
            sizeChanged = true;
            surfaceWidth = width;
            surfaceHeight = height;
            SurfaceHolderImpl holder = new SurfaceHolderImpl(renderViewRef.get(), surfaceTexture, this);
            for (RenderCallback callback : callbacks.keySet()) {
                callback.onSurfaceChanged(holder, 0, width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The destroyed texture stays in the field, so a later releaseSurfaceTexture for it
            // matches the same-texture branches. Callbacks run before the return, while the
            // texture is still intact.
            surfaceTexture = surface;
            sizeChanged = false;
            surfaceWidth = 0;
            surfaceHeight = 0;
            SurfaceHolderImpl holder = new SurfaceHolderImpl(renderViewRef.get(), surfaceTexture, this);
            for (RenderCallback callback : callbacks.keySet()) {
                callback.onSurfaceDestroyed(holder);
            }
            Log.d(TAG, "onSurfaceTextureDestroyed: destroy: " + destroyOnRelease);
            // True lets TextureView release the texture now; false leaves it alive for the player
            // that holds it.
            return destroyOnRelease;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            // Runs on every frame, so a pending request is served by the next frame with the
            // view's current content.
            if (screenshotCallback != null && screenshotCallback.isCaptureRequested()) {
                Bitmap doBitmap = renderViewRef.get().getBitmap();
                screenshotCallback.onBitmapCaptured(doBitmap);
                Logger2.print("screenshot", "onSurfaceTextureUpdated,and got the bitmap");
            }
        }

        @Override
        public void releaseSurfaceTexture(SurfaceTexture surfaceTexture) {
            // A null texture is only logged and ignored.
            if (surfaceTexture == null) {
                Log.d(TAG, "releaseSurfaceTexture: null");
                return;
            }
            // Every texture other than the current one is released here, whatever the detach
            // state. For the current texture after detach, a false flag means TextureView kept it,
            // so it is released here; a true flag means TextureView already did.
            if (didDetach) {
                if (surfaceTexture != this.surfaceTexture) {
                    Log.d(TAG, "releaseSurfaceTexture: didDetachFromWindow(): release different SurfaceTexture");
                    surfaceTexture.release();
                } else if (!destroyOnRelease) {
                    Log.d(TAG,"releaseSurfaceTexture: didDetachFromWindow(): release detached SurfaceTexture");
                    surfaceTexture.release();
                } else {
                    Log.d(TAG, "releaseSurfaceTexture: didDetachFromWindow(): already released by TextureView");
                }
            } else if (willDetach) {
                if (surfaceTexture != this.surfaceTexture) {
                    Log.d(TAG, "releaseSurfaceTexture: willDetachFromWindow(): release different SurfaceTexture");
                    surfaceTexture.release();
                } else if (!destroyOnRelease) {
                    Log.d(TAG, "releaseSurfaceTexture: willDetachFromWindow(): re-attach SurfaceTexture to TextureView");
                    setDestroyOnRelease(true);
                } else {
                    Log.d(TAG, "releaseSurfaceTexture: willDetachFromWindow(): will released by TextureView");
                }
            } else {
                if (surfaceTexture != this.surfaceTexture) {
                    Log.d(TAG, "releaseSurfaceTexture: alive: release different SurfaceTexture");
                    surfaceTexture.release();
                } else if (!destroyOnRelease) {
                    Log.d(TAG, "releaseSurfaceTexture: alive: re-attach SurfaceTexture to TextureView");
                    setDestroyOnRelease(true);
                } else {
                    Log.d(TAG, "releaseSurfaceTexture: alive: will released by TextureView");
                }
            }
        }
    }

    public RenderSurfaceHolder getSurfaceHolder() {
        // A new holder over whatever texture the listener holds right now, which may be null.
        return new SurfaceHolderImpl(this, surfaceListener.surfaceTexture,surfaceListener);
    }

    /**
     * Lets the static nested SurfaceHolderImpl reach the listener of the view it wraps.
     */
    private static SurfaceListener getSurfaceListener(TextureRenderView view){
        return view.surfaceListener;
    }
}
