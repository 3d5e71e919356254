/*
 * Caps how many flex lines a FlexboxLayoutManager keeps by trimming the list returned from
 * getFlexLinesInternal.
 */
package com.solrino.read.view;

import android.content.Context;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class FlexboxLayoutManagerCustom extends FlexboxLayoutManager {
    /**
     * Defaults to 0, which turns the cap off.
     */
    private int maxLineCount;

    public FlexboxLayoutManagerCustom(Context context) {
        super(context);
    }

    public FlexboxLayoutManagerCustom(Context context, int flexDirection) {
        super(context, flexDirection);
    }

    public void setMaxLineCount(int maxLineCount) {
        this.maxLineCount = maxLineCount;
    }

    public FlexboxLayoutManagerCustom(Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
    }

    @Override
    public List<FlexLine> getFlexLinesInternal() {
        List<FlexLine> list = super.getFlexLinesInternal();
        int count = list.size();
        if (maxLineCount > 0) {
            if (count > maxLineCount) {
                // subList().clear() mutates the returned list itself. With maxLineCount 2 and 5
                // lines, indices 2 to 4 are removed and 2 lines remain. A cap of zero or less
                // keeps every line.
                list.subList(maxLineCount, count).clear();
            }
        }
        return list;
    }

    @Override
    public int getMaxLine() {
        return super.getMaxLine();
    }
}
