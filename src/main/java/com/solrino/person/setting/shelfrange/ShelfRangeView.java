/*
 * Callbacks for a screen that loads a shelf range: showShelfRange receives the result, which may
 * be null, and showLoadFailure reports a failed load.
 */
package com.solrino.person.setting.shelfrange;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataShelfRange;

import org.jetbrains.annotations.Nullable;

public interface ShelfRangeView extends BaseView {

    /**
     * 上架范围成功
     *
     * @param shelfRange 上架范围
     */
    void showShelfRange(@Nullable DataShelfRange shelfRange);

    /**
     * 加载失败
     */
    void showLoadFailure();
}
