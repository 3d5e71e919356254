/*
 * Caps the number of flex lines a FlexboxLayoutManager keeps. setMaxLineLimit stores the limit,
 * and each getFlexLinesInternal call trims the base class's list down to that many lines.
 */
package com.solrino.collect.search.item.radio;

import android.content.Context;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class FlexboxLayoutManagerCustom extends FlexboxLayoutManager {

    private int maxLineLimit;

    public FlexboxLayoutManagerCustom(Context context) {
        super(context);
    }

    public FlexboxLayoutManagerCustom(Context context, int flexDirection) {
        super(context, flexDirection);
    }

    public FlexboxLayoutManagerCustom(Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
    }

    /**
     * 自定义设置标签最大的行数
     *
     * @param maxLineLimit 标签展示的最大行数 ，如果设置为{@link Integer#MAX_VALUE} 或者小于1 不作限制
     */
    public void setMaxLineLimit(int maxLineLimit) {
        this.maxLineLimit = maxLineLimit;
    }

    @Override
    public List<FlexLine> getFlexLinesInternal() {
        List<FlexLine> flexLines = super.getFlexLinesInternal();
        int size = flexLines.size();
        // A limit of zero (the default), a negative limit or Integer.MAX_VALUE never trims. For
        // example, with 3 lines and a limit of 1, subList(1, 3).clear() removes the last two lines
        // from the returned list itself.
        if (maxLineLimit > 0 && size > maxLineLimit) {
            flexLines.subList(maxLineLimit, size).clear();
        }
        return flexLines;
    }

    @Override
    public int getMaxLine() {
        return super.getMaxLine();
    }

}
