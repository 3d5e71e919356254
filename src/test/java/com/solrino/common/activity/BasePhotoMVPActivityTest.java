/*
 * Exercises BasePhotoMVPActivity through a small subclass, Avatar, which records every uri handed
 * to onImageReady. The tests reach that callback, or the upload state, by three routes. The first
 * is the chooser dialog, then the pick result, then the crop result, in sequence. The second is a
 * direct onActivityResult call that carries a crop rectangle over a generated GIF. The third sets
 * private fields and calls compressAndUpload through reflection. Results are replayed through the
 * activity's shadow, so no other app is involved.
 */
package com.solrino.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.common.view.LiveDialog;
import com.solrino.giflib.FrameSequence;
import com.solrino.giflib.GifEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.shared.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BasePhotoMVPActivityTest {

    /**
     * Supplies the factories the base asks for: an empty anonymous presenter, and the activity
     * itself as the view callback. The upload type is fixed at 1.
     */
    public static class Avatar extends BasePhotoMVPActivity<BaseMvpLifecycle<BaseView>> {
        /**
         * Holds each uri passed to onImageReady, in call order. Tests compare it with the expected
         * list.
         */
        final List<Uri> ready = new ArrayList<>();

        @Override protected BaseMvpLifecycle<BaseView> createPresenter() { return new BaseMvpLifecycle<BaseView>() { }; }
        @Override protected BaseView createViewCallback() { return this; }
        @Override public int getUploadType() { return 1; }
        @Override public void onImageReady(Uri croppedImageUri) { ready.add(croppedImageUri); }
        @Override public void onUploadResult(int result, String inUri, String outUrl, String outPath) { }
    }

    /** Picking from the gallery opens the crop page on the picked image, and the crop it writes comes back ready. */
    @Test
    public void galleryPickIsCroppedThenReady() throws Exception {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        Avatar page = Robolectric.buildActivity(Avatar.class).setup().get();
        ShadowActivity shadow = shadowOf(page);

        // chooseImage(true) shows a LiveDialog. The view with id 1 in its decor is the entry that
        // leads to the gallery pick, as the ACTION_PICK check confirms.
        page.chooseImage(true);
        LiveDialog chooser = (LiveDialog) ShadowDialog.getLatestDialog();
        chooser.getWindow().getDecorView().findViewById(1).performClick();
        // The effect of the click is posted, so the looper is idled before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File picked = File.createTempFile("picked", ".png");
        // The pick result carries a file uri. The page answers by starting a crop on exactly that
        // uri, with an output uri in EXTRA_OUTPUT for the crop to write.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(picked), crop.getData());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);
        // Nothing is ready until the crop result comes back.
        assertTrue(page.ready.isEmpty());

        // An empty file is created at the output path before the crop result is sent. That result
        // carries no data, yet the page reports the output uri as ready.
        new File(output.getPath()).createNewFile();
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(List.of(output), page.ready);
    }

    /** A GIF crop (result 205) cuts every frame of the source to the rectangle and hands the new GIF on as ready. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void gifCropComesBackReady() throws Exception {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        Avatar page = Robolectric.buildActivity(Avatar.class).setup().get();
        // The source GIF is built here: two frames of 40 by 30 pixels, the first red and the
        // second blue, each with a 100 ms delay.
        File source = File.createTempFile("source", ".gif");
        try (FileOutputStream out = new FileOutputStream(source)) {
            GifEncoder encoder = new GifEncoder();
            encoder.start(out);
            encoder.setDelay(100);
            for (int color : new int[]{Color.RED, Color.BLUE}) {
                Bitmap frame = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
                frame.eraseColor(color);
                encoder.addFrame(frame);
            }
            encoder.finish();
        }

        // The rectangle runs from left 10 to right 30 and from top 5 to bottom 25. Each cropped
        // frame is therefore 30-10=20 wide and 25-5=20 high. The source is passed as a uri extra
        // named uri.
        Intent result = new Intent().putExtra("left", 10).putExtra("right", 30).putExtra("top", 5).putExtra("bottom", 25)
                .putExtra("uri", Uri.fromFile(source));
        // Request code 203 with result code 205 is the GIF crop route into onActivityResult.
        page.onActivityResult(203, 205, result);
        // The crop completes asynchronously. The loop sleeps 50 ms and idles the looper at most
        // 100 times, about 5 seconds in all, and stops as soon as a uri is ready.
        for (int i = 0; i < 100 && page.ready.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, page.ready.size());
        // A frame count of 2 shows that every frame was cut. Decoding frame 1 into a 20 by 20
        // bitmap and finding blue at (5,5) shows the second frame kept its own colour.
        FrameSequence cropped = FrameSequence.decodeStream(new FileInputStream(page.ready.get(0).getPath()));
        assertEquals(20, cropped.getWidth());
        assertEquals(20, cropped.getHeight());
        assertEquals(2, cropped.getFrameCount());
        Bitmap second = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        cropped.createDecoder().decodeFrame(1, second, 0);
        assertEquals(Color.BLUE, second.getPixel(5, 5));
    }

    /** Credentials that come without upload data end the upload as failed, so the next upload is not refused. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uploadWithoutUploadDataFails() throws Exception {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        Avatar page = Robolectric.buildActivity(Avatar.class).setup().get();
        File picked = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Reflection sets private state: uploadInfo is cleared to null, which gives credentials
        // with no upload data. uploadState is set to STATE_COMPRESSING so the move to
        // STATE_FAILURE can be seen.
        Field info = BasePhotoMVPActivity.class.getDeclaredField("uploadInfo");
        info.setAccessible(true);
        info.set(page, null);
        Field state = BasePhotoMVPActivity.class.getDeclaredField("uploadState");
        state.setAccessible(true);
        state.setInt(page, BasePhotoMVPActivity.STATE_COMPRESSING);
        Method upload = BasePhotoMVPActivity.class.getDeclaredMethod("compressAndUpload", Uri.class);
        upload.setAccessible(true);
        // compressAndUpload is private and gets the uri of the picked PNG. getUploadState reports
        // STATE_FAILURE right after the call, so the failure is set before the call returns.
        upload.invoke(page, Uri.fromFile(picked));
        assertEquals(BasePhotoMVPActivity.STATE_FAILURE, page.getUploadState());
    }
}
