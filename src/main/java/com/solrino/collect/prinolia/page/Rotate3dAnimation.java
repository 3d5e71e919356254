package com.solrino.collect.prinolia.page;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical axis, from one angle to another, around a centre point. The view
 * starts pushed back by depthZ (in dp) and comes forward as it turns; with reverse it starts in
 * front and goes back. Each frame's angle goes to the update listener, so the caller can swap the
 * card's faces.
 */
public class Rotate3dAnimation extends Animation {

    public interface UpdateListener {
        void onUpdate(float degree);
    }

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depthZ;
    private final boolean reverse;
    private final float density;
    private Camera camera;
    private UpdateListener updateListener;

    public Rotate3dAnimation(Context context, float fromDegrees, float toDegrees, float centerX, float centerY,
                             float depthZ, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.reverse = reverse;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        if (updateListener != null) {
            updateListener.onUpdate(degrees);
        }
        Matrix matrix = t.getMatrix();
        camera.save();
        float depth = depthZ * density;
        if (reverse) {
            camera.translate(0f, 0f, depth * interpolatedTime);
        } else {
            camera.translate(0f, 0f, depth * (1f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
