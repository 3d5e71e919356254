/*
 * Scales and shifts a bitmap with an image matrix so that one edge of it stays in view, using a
 * crop type read from XML or set in code. The constructor reads the type. After that,
 * setImageBitmap, setCropType and onSizeChanged each rebuild the matrix from the current bitmap,
 * the type and the padded view size. Without a bitmap, the view falls back from MATRIX to
 * CENTER_CROP.
 */
package com.solrino.ui.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import res.AppR;

public class CropImageView extends AppCompatImageView {

    public static enum CropType {
        LEFT_CROP, RIGHT_CROP, TOP_CROP, BOTTOM_CROP
    }

    private CropType cropType;
    private Bitmap bitmap;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        applyCropType();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppR.StyleableRes.CropImageView);
        // A value of -1 marks a missing attribute. It and any value outside 0 to 3 leave cropType
        // null, so applyCropType skips the first matrix build.
        int cropType = typedArray.getInt(AppR.StyleableRes.CropImageView_cropType, -1);
        if (cropType == 0) {
            this.cropType = CropType.LEFT_CROP;
        } else if (cropType == 1) {
            this.cropType = CropType.RIGHT_CROP;
        } else if (cropType == 2) {
            this.cropType = CropType.TOP_CROP;
        } else if (cropType == 3) {
            this.cropType = CropType.BOTTOM_CROP;
        }
        typedArray.recycle();
    }

    private void applyCropType() {
        if (cropType != null) {
            updateImageMatrix();
        }
    }

    /**
     * Only setImageBitmap assigns the bitmap field, so images set as drawables or resources do not
     * change what this method sees.
     */
    private void updateImageMatrix() {
        if (bitmap == null) {
            if (getScaleType() == ScaleType.MATRIX) {
                setScaleType(ScaleType.CENTER_CROP);
            }
            return;
        }
        setScaleType(ScaleType.MATRIX);

        Matrix matrix = new Matrix();

        // Despite the names, totalWidth holds the padded content height and totalHeight holds the
        // padded content width.
        final int totalWidth = getHeight() - getPaddingTop() - getPaddingBottom();
        final int totalHeight = getWidth() - getPaddingLeft() - getPaddingRight();

        final int sourceWidth = bitmap.getWidth();
        final int sourceHeight = bitmap.getHeight();

        float scale;
        float dx = 0.0f, dy = 0.0f;
        if (cropType == CropType.LEFT_CROP) {
            scale = (float) totalWidth / (float) sourceHeight;
        } else if (cropType == CropType.RIGHT_CROP) {
            scale = (float) totalWidth / (float) sourceHeight;
            // Example: content 200 wide and 100 high with an 800x200 bitmap gives scale 100/200 =
            // 0.5 and a scaled width of 400. Then dx = 200 - 400 = -200, so the bitmap's right
            // edge meets the content's right edge.
            dx = totalHeight - sourceWidth * scale;
        } else if (cropType == CropType.TOP_CROP) {
            scale = (float) totalHeight / (float) sourceWidth;
        } else if (cropType == CropType.BOTTOM_CROP) {
            scale = (float) totalHeight / (float) sourceWidth;
            dy = totalWidth - sourceHeight * scale;
        } else {
            // A null crop type draws the bitmap at its own size from the top-left corner.
            scale = 1.0f;
        }

        matrix.setScale(scale, scale);
        matrix.postTranslate(Math.round(dx), Math.round(dy));
        setImageMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        updateImageMatrix();
    }

    public void setCropType(CropType cropType) {
        this.cropType = cropType;
        updateImageMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        this.bitmap = bm;
        updateImageMatrix();
    }
}
