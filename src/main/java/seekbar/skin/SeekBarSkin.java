package seekbar.skin;

import android.graphics.drawable.Drawable;

/**
 * A progress bar skin: its id, the thumbs for the tracking and resting states, and the colours
 * (as colour strings) of the bar's base and progress.
 */
public class SeekBarSkin {
    private long id;
    private Drawable trackingThumb;
    private Drawable normalThumb;
    private String baseColor;
    private String progressColor;

    public long getId() {
        return id;
    }

    public Drawable getTrackingThumb() {
        return trackingThumb;
    }

    public Drawable getNormalThumb() {
        return normalThumb;
    }

    public String getBaseColor() {
        return baseColor;
    }

    public String getProgressColor() {
        return progressColor;
    }
}
