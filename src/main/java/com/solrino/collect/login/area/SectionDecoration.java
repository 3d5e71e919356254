/*
 * Draws the letter group headers for a vertical area-code RecyclerView: a header row above the
 * first item of each run of codes sharing the same initial, plus one header pinned at the top of
 * the list. getItemOffsets reserves headerHeight pixels above those items, and onDraw paints into
 * that reserved gap, so both methods must keep using the same test for what starts a group.
 * onDrawOver runs after the items are drawn and paints the pinned header over them, sliding it
 * upward as the next group arrives. The codes list is read on every pass, so the caller must have
 * it filled and each item's initial set, and any change must be followed by a redraw. applySkin
 * re-reads the skin colors into the existing paints.
 */
package com.solrino.collect.login.area;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;

import com.solrino.data.area.DataAreaCode;

import helper.SkinSupportable;

import java.util.List;

/**
 * 区号选择悬浮标题修饰
 */
public class SectionDecoration extends RecyclerView.ItemDecoration implements SkinSupportable {
    /**
     * 分组悬浮头部高度
     */
    private int headerHeight;
    /**
     * 悬浮标题文字大小
     */
    private int textSize;
    /**
     * 悬浮标题背景色
     */
    private int backgroundColor;
    /**
     * 悬浮标题是文字颜色
     */
    private int textColor;
    /**
     * 透明色
     */
    private int transparentColor;
    /**
     * 悬浮标题背景画笔
     */
    private Paint backgroundPaint;
    /**
     * 悬浮标题文字画笔
     */
    private TextPaint textPaint;
    /**
     * 悬浮标题文字约束矩形
     */
    private Rect textBounds;
    /**
     * 透明画笔
     */
    private Paint transparentPaint;
    /**
     * 区号数据集合
     */
    private List<DataAreaCode> codes;
    /**
     * 悬浮标题字母的左偏移
     */
    private int textLeftOffset;
    /**
     * 悬浮标题字母基线的偏移
     */
    private int textBaselineOffset;

    /**
     * Stores the given list reference, not a copy, so later changes the caller makes to that same
     * list show up here on the next layout and draw pass.
     */
    public SectionDecoration(Context context, List<DataAreaCode> data) {
        this.codes = data;
        transparentColor = context.getResources().getColor(AppResources.Color2.color_transparent);
        // Background and text colors come from the skin helper so applySkin can re-read them
        // later; the transparent color and both sizes come from plain resources and are read only
        // once, here.
        backgroundColor = skin.support.SkinResourceHelper.getColor(AppResources.Color2.color_background);
        headerHeight = context.getResources().getDimensionPixelSize(AppResources.DimenRes.item_decoration_title_height);
        textSize = context.getResources().getDimensionPixelSize(AppResources.DimenRes.item_decoration_title_size);
        textColor = skin.support.SkinResourceHelper.getColor(AppResources.Color2.color_text);
        transparentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        transparentPaint.setColor(transparentColor);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textBounds = new Rect();
    }

    /**
     * 修饰绘制
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Checks each attached child on its own; a child gets a header when it is position 0 with
        // a non-null initial, or when its initial differs from the item just before it.
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = params.getViewLayoutPosition();
            // Empty or null data means no headers are drawn, matching getItemOffsets, which then
            // reserves no space.
            if (codes == null || codes.isEmpty()) {
                continue;
            }
            // Positions outside the list are skipped, for example a child still on screen after
            // the list has shrunk.
            if (position > codes.size() - 1 || position <= -1) {
                //越界处理
                continue;
            } else if (position == 0 && codes.get(0).getInitial() != null) {
                //第一个item需要画出inital标签
                drawHeader(c, left, right, view, params, position);
            } else {
                // 其它item通过与前一个item的inital比较，来判断自己是不是inital的第一个item
                if (codes.get(position).getInitial() == null) {
                    // Items with no initial get no header. This also stops position 0 with a null
                    // initial here, so the position - 1 lookup below only runs for positions of 1
                    // or more.
                    continue;
                }
                // Compares initials with equals, so a group boundary is any change of string
                // between neighbours; codes with the same initial must sit next to each other in
                // the list, or that initial gets a second header.
                if (!codes.get(position).getInitial().equals(codes.get(position - 1).getInitial())) {
                    //当前item和前一个item的inital不同，说明当前item是一个新的inital的第一个item，
                    //需要画出inital的标签和下划线
                    drawHeader(c, left, right, view, params, position);
                }
            }
        }
    }

    /**
     * 画悬浮标题
     */
    private void drawHeader(Canvas c, int left, int right, View child, RecyclerView.LayoutParams
            params, int position) {
        //画头部的背景
        //RecyclerView的item的上边距区域高度就是SectionHeaderHeight
        c.drawRect(left, child.getTop() - params.topMargin - headerHeight, right, child.getTop()
                - params.topMargin, transparentPaint);
        //画头部文字
        textPaint.getTextBounds(codes.get(position).getInitial(), 0, codes.get(position).getInitial().length(),
                textBounds);
        // Centers the text in the gap above the child and then shifts it down by
        // textBaselineOffset. For example, with child top 100, topMargin 0, headerHeight 40, text
        // height 20 and offset 5, the baseline is 100 - (20 - 10) + 5 = 95, inside the rectangle
        // from 60 to 100.
        c.drawText(codes.get(position).getInitial(), textLeftOffset + child.getPaddingLeft(),
                child.getTop() - params.topMargin - (headerHeight / 2 - textBounds.height() /
                        2) + textBaselineOffset, textPaint);
    }

    /**
     * 设置区号数据集
     * @param data 区号数据集
     */
    public void setAreaCodes(List<DataAreaCode> data) {
        // Only swaps the reference; the list does not redraw by itself, so the caller must refresh
        // the RecyclerView for the new data to show.
        this.codes = data;
    }

    /**
     * 设置悬浮标题字母的Left偏移量
     */
    public void setTextLeftOffset(int offset) {
        // Added to the child's left padding when placing the header text, both in the group
        // headers and in the pinned one.
        this.textLeftOffset = offset;
    }

    /**
     * 设置悬浮标题字母基线的偏移量
     */
    public void setTextBaselineOffset(int offset) {
        // Only the in-list headers in drawHeader use this shift; the pinned header in onDrawOver
        // does not.
        this.textBaselineOffset = offset;
    }

    /**
     * 设置RecyclerView的Item的偏移量
     */
    @Override
    public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State
            state) {
        // Sets a top inset of headerHeight under the same conditions onDraw uses, leaving the
        // space that drawHeader fills; every other item keeps the zero inset set by the base
        // class.
        super.getItemOffsets(outRect, child, parent, state);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int position = params.getViewLayoutPosition();
        if (codes == null || codes.isEmpty()) {
            return;
        }
        if (position > codes.size() - 1 || position <= -1) {
            //越界处理
        } else if (position == 0 && codes.get(0).getInitial() != null) {
            //添加headerView高度
            outRect.set(0, headerHeight, 0, 0);
        } else {
            if (codes.get(position).getInitial() == null) {
                return;
            }
            // Position 0 never reaches this comparison: either the branch above handles it or the
            // null check returns, so position - 1 is always a valid index here.
            if (!codes.get(position).getInitial().equals(codes.get(position - 1).getInitial())) {
                //添加headerView高度
                outRect.set(0, headerHeight, 0, 0);
            }
        }
    }

    /**
     * Re-reads the skin colors and pushes them into the existing paints, so the next draw pass
     * uses the new theme without building the decoration again.
     */
    @Override
    public void applySkin() {
        backgroundColor = skin.support.SkinResourceHelper.getColor(AppResources.Color2.color_background);
        textColor = skin.support.SkinResourceHelper.getColor(AppResources.Color2.color_text);
        if (backgroundPaint != null) {
            backgroundPaint.setColor(backgroundColor);
        }
        if (transparentPaint != null) {
            transparentPaint.setColor(backgroundColor);
        }
        if (textPaint != null) {
            textPaint.setColor(textColor);
        }
    }

    /**
     * 处理绘制悬浮标题
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Requires a LinearLayoutManager on the RecyclerView, because of the cast. The first
        // visible item decides which letter is pinned, and a negative position means nothing is
        // laid out yet.
        int firstPosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (firstPosition < 0) {
            return;
        }
        if (codes == null || codes.isEmpty()) {
            return;
        }
        // The pinned letter is the initial of the first visible item; when that initial is null,
        // no pinned header is drawn.
        String initial = codes.get(firstPosition).getInitial();
        if (initial == null) {
            return;
        }
        //找到当前列表第一个item，即当前的顶部item
        View child = parent.findViewHolderForLayoutPosition(firstPosition).itemView;
        // Tracks whether the canvas was saved, so that restore is called only when save was
        // called.
        boolean flag = false;
        int nextPosition = firstPosition + 1;

        // Pushes the pinned header up when the next item starts a new group and the first item's
        // visible bottom (top + height) is less than headerHeight. For example, height 80, top -50
        // and headerHeight 40 give a bottom of 30, so the canvas moves up by 30 - 40 = -10.
        if (nextPosition < codes.size() && initial != null
                && !initial.equals(codes.get(nextPosition).getInitial())
                && child.getHeight() + child.getTop() < headerHeight) {
            // 第一个item和第二个item属于不同的inital，且第一个item剩余空间不够画一个悬浮标题
            // 这里我们需要调用canvas.save()，在canvas进行位移变换操作前保存canvas的成员变量
            c.save();
            flag = true;
            //canvas画布向上偏移，偏移量是第一个item的剩余高度减去一个悬浮标题的高度
            c.translate(0, child.getHeight() + child.getTop() - headerHeight);
        }
        //画悬浮标题的背景矩形
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() +
                        headerHeight, backgroundPaint);
        //画悬浮标题的文字
        textPaint.getTextBounds(initial, 0, initial.length(), textBounds);
        // The text uses the same centering as drawHeader but has no baseline offset, and it is
        // measured from the RecyclerView's top padding rather than from a child.
        c.drawText(initial, textLeftOffset + child.getPaddingLeft(), parent.getPaddingTop() +
                headerHeight - (headerHeight / 2 - textBounds.height() / 2), textPaint);

        // Undoes the translate, so later decorations and the next frame draw from the normal
        // origin.
        if (flag) {
            // 这里我们需要调用canvas.restore()，把上面移动了的canvas给恢复到
            // 原始位置，以保证我们后面继续画其他的都是基于原始位置的
            c.restore();
        }
    }
}
