package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

/**
 * Stand-in for android-gif-drawable's GifDrawable: Maven Central serves the library, but its decoder
 * is a native Android library that the tests' JVM can't load. It shows the GIF file's first frame
 * (as BitmapFactory decodes it) and keeps the loop count it is given.
 */
public class GifDrawable extends BitmapDrawable {
    private int loopCount;

    public GifDrawable(String filePath) throws IOException {
        super(Resources.getSystem(), decode(filePath));
    }

    private static Bitmap decode(String filePath) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            throw new IOException("cannot decode " + filePath);
        }
        return bitmap;
    }

    /**
     * Sets how often the animation loops.
     */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }
}
