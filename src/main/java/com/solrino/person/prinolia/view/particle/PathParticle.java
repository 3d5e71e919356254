/*
 * Models one blurred white dot that moves along a single straight segment and restarts from its
 * start point when it reaches the end. The constructor picks a random alpha, radius and speed,
 * places the start on the bottom or right edge of a width-by-height area, builds the segment into
 * a Path and measures it. Each draw call then finds the point at the current distance with
 * PathMeasure, paints it and advances by speed pixels. mode decides where the segment ends and
 * whether points near the top and left edges are painted.
 */
package com.solrino.person.prinolia.view.particle;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.Random;

import app.shared.AppContextHolder;
import com.solrino.base.utils.DensityUtils;

/**
 * 沿直线路径循环运动的光点
 */
public class PathParticle {

    private int width;
    private int height;
    private Random random;
    private Paint paint;
    private float x;
    private float y;
    //光效的半径
    private float radius;
    //粒子运动的速度
    private float speed;
    //粒子运动的进度
    private float progress;
    //运动路径
    private Path path;
    //路径测量
    private PathMeasure pathMeasure;
    //路径的长度
    private float pathLength;
    //路径上当前点的坐标
    private float[] posTan = new float[2];
    //光效半径的随机范围
    private float maxRadius = DensityUtils.dpToPx(AppContextHolder.getInstance().getContext(), 1);
    //光效的最小半径
    private float minRadius = DensityUtils.dpToPx(AppContextHolder.getInstance().getContext(), 0.5f);
    //透明度的随机范围
    private int alphaRange = 178;
    //粒子速度的随机范围
    private float speedRange = DensityUtils.dpToPx(AppContextHolder.getInstance().getContext(), 0.67f);
    //粒子速度基数
    private float minSpeed = DensityUtils.dpToPx(AppContextHolder.getInstance().getContext(), 1);
    //距边缘的偏移
    private int edgeOffset = DensityUtils.dpToPx(AppContextHolder.getInstance().getContext(), 13.3f);
    //粒子模糊半径
    private static final float BLUR_RADIUS = DensityUtils.dpToPx(AppContextHolder.getInstance().getContext(), 1.5f);

    //粒子从左侧开始
    private static final int MODE_START_LEFT = 0;
    //粒子从右侧开始
    private static final int MODE_START_RIGHT = 1;
    //粒子模式
    private int mode;


    public PathParticle(int contentWidth, int contentHeight, int mode) {
        this.width = contentWidth;
        this.height = contentHeight;
        random = new Random();
        this.mode = mode;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setMaskFilter(new BlurMaskFilter(BLUR_RADIUS, BlurMaskFilter.Blur.SOLID));
        // Alpha falls between 76 and 253.
        int randomAlpha = random.nextInt(alphaRange) + 76;
        paint.setAlpha(randomAlpha > 255 ? 255 : randomAlpha);


        path = new Path();
        pathMeasure = new PathMeasure();

        //随机粒子的起始位置
        int len = width + height;
        // Values up to width start on the bottom edge and larger ones on the right edge, which
        // weights each edge by its length.
        int randomLine = random.nextInt(len);
        if (randomLine <= width) {
            x = randomLine;
            y = height - edgeOffset;
            // Bottom starts are pushed into the right half. With width 300 and a draw of 100, x
            // becomes 250 and y is height - edgeOffset.
            if (x < width / 2) {
                x += width / 2;
            }
            if (mode == MODE_START_RIGHT && x > width - edgeOffset) {
                x -= edgeOffset;
            }
        } else {
            // Right-edge starts get a y between 1 and height - 1 before the checks below move it
            // away from the top and bottom.
            y = len - randomLine;
            if (y < edgeOffset * 2) {
                y += edgeOffset * 2;
            }
            if (y > height - edgeOffset) {
                y -= edgeOffset;
            }

            if (mode == MODE_START_LEFT) {
                x = width;
            } else if (mode == MODE_START_RIGHT) {
                x = width - edgeOffset;
            }
        }

        //初始化运动路径
        path.reset();
        path.moveTo(x, y);
        // Each segment runs up and to the left toward the left or top edge. The middle branch is
        // reached only when height exceeds width.
        if (randomLine <= width) {
            if (mode == MODE_START_LEFT) {
                path.lineTo(edgeOffset, height - x);
            } else {
                path.lineTo(0, height - x - edgeOffset);
            }
        } else if (randomLine <= height) {
            if (mode == MODE_START_LEFT) {
                path.lineTo(edgeOffset, y - (width - edgeOffset));
            } else {
                path.lineTo(0, y - x);
            }
        } else {
            if (mode == MODE_START_LEFT) {
                path.lineTo(width - (y - edgeOffset), edgeOffset);
            } else {
                path.lineTo(x - y + edgeOffset, edgeOffset);
            }
        }

        //随机获取粒子的半径和速度的大小
        radius = random.nextFloat() * maxRadius + minRadius;
        speed = random.nextFloat() * speedRange + minSpeed;

        pathMeasure.setPath(path, false);
        pathLength = pathMeasure.getLength();
    }

    public void draw(Canvas canvas) {
        // Wrapping to zero restarts the dot at its start point, so the motion loops with no end.
        if (progress >= pathLength) {
            progress = 0;
        }
        pathMeasure.getPosTan(progress, posTan, null);
        x = posTan[0];
        y = posTan[1];
        // Left-start dots are hidden within edgeOffset of the left or top edge, right-start dots
        // are always painted, and any other mode value paints nothing. Progress advances in every
        // case, so hidden stretches still take time.
        if (mode == MODE_START_LEFT && x > edgeOffset && y > edgeOffset) {
            canvas.drawCircle(x, y, radius, paint);
            progress += speed;
            return;
        }

        if (mode == MODE_START_RIGHT) {
            canvas.drawCircle(x, y, radius, paint);
        }

        progress += speed;
    }
}
