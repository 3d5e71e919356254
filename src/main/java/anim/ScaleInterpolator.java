package anim;

import android.view.animation.Interpolator;

/**
 * Spring interpolator for scale-in animations: overshoots the end value and settles back on it.
 */
public class ScaleInterpolator implements Interpolator {

    private final float factor;

    public ScaleInterpolator() {
        this(0.4f);
    }

    public ScaleInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
