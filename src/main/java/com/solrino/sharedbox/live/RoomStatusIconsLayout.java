/*
 * Shows a horizontal strip of room status icons that shrinks to fit. setData rebuilds one
 * ImageView per icon, records each icon's width plus its right margin in iconPositions, and sums
 * these with the padding into totalWidth. onMeasure then reports that total, dropping whole icons
 * from the end when it exceeds the offered width.
 */
package com.solrino.sharedbox.live;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import res.R;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.live.DataRoomCoverIcon;

import java.util.ArrayList;
import java.util.List;

public class RoomStatusIconsLayout extends LinearLayout {
    private int totalWidth;
    /**
     * Only x, an icon's width plus its right margin in pixels, is read when fitting; y holds the
     * icon's height.
     */
    private List<PointF> iconPositions = new ArrayList<>();

    public RoomStatusIconsLayout(Context context) {
        this(context, null);
    }

    public RoomStatusIconsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomStatusIconsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 从末尾依次减去图标所占宽度，直到不超过可用宽度
     */
    private int fitWidth(int totalWidth, int w) {
        // A width of 0 is treated as no limit.
        if (w == 0) {
            return totalWidth;
        }
        if (totalWidth < w) {
            return totalWidth;
        }
        int count = iconPositions.size();
        if (count == 0) {
            return totalWidth;
        }
        int index = count - 1;
        // Removes trailing entries until the total fits: with totalWidth 300 and entries of 100,
        // 100 and 94, a width of 250 removes 94 and reports 206.
        while (totalWidth > w && index >= 0) {
            PointF position = iconPositions.get(index);
            totalWidth -= position.x;
            --index;
        }
        return totalWidth;
    }

    private View createIconView(DataRoomCoverIcon icon, int width, int height) {
        ImageView imageView = new ImageView(getContext());
        ImageLoader2.getInstance().displayImageWithSize(imageView, icon.getIconUrl(), R.color.color_f4f4f4, width, height);
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // LinearLayout measures the children first; only this view's own size is then replaced,
        // with the height taken straight from the spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int fitWidth = fitWidth(totalWidth, widthSize);
        setMeasuredDimension(fitWidth, heightSize);
    }

    public void setData(List<DataRoomCoverIcon> iconResps) {
        // Empty data hides the strip but leaves the previous icons and totals in place.
        if (iconResps == null || iconResps.size() <= 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        setBackgroundResource(R.drawable.rect_80000000_c4);
        int margin = DensityUtils.dp2px(getContext(), 5);
        int padding = DensityUtils.dp2px(getContext(), 1);
        // Left padding is margin plus padding (6dp) and right padding is 1dp; the same amounts
        // start and end totalWidth.
        setPadding(margin + padding, 0, padding, 0);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        removeAllViews();

        iconPositions.clear();
        totalWidth = margin + padding;

        for (DataRoomCoverIcon icon : iconResps) {
            LayoutParams params = generateDefaultLayoutParams();
            params.rightMargin = margin;
            // Reported sizes are divided by three with integer division and used as dp: a 60 by 45
            // icon becomes 20 by 15 dp.
            int width = icon.getWidth() / 3;
            int height = icon.getHeight() / 3;
            params.width = DensityUtils.dp2px(getContext(), width);
            params.height = DensityUtils.dp2px(getContext(), height);

            iconPositions.add(new PointF(params.width + margin, params.height));
            totalWidth = totalWidth + params.width + margin;

            // The image load receives these dp numbers, not the pixel sizes set on the params.
            View view = createIconView(icon, width, height);
            addView(view, params);
        }
        totalWidth += padding;
    }
}
