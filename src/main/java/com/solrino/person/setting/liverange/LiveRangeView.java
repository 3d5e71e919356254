/*
 * Callbacks that LiveRangePresenter uses to push loaded range data and a successful save back to
 * the screen.
 */
package com.solrino.person.setting.liverange;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.live.DataLiveRangeResult;

public interface LiveRangeView extends BaseView {
    // 显示直播可见范围数据
    void showLiveRange(DataLiveRangeResult data);
    // 设置成功回调
    void onSaveSuccess();
}
