/*
 * Declares the callbacks a presenter uses to drive a radio drama view: a loading toggle, the drama
 * data to show, and a refresh signal.
 */
package view.contract;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.radio.DataRadioDrama;

import org.jetbrains.annotations.Nullable;
/**
 * 广播剧View接口.
 */
public interface RadioDramaView extends BaseView {

    /**
     * 展示加载状态
     *
     * @param loading loading状态
     */
    void showLoading(boolean loading);

    /**
     * 展示广播剧信息
     *
     * @param dramaInfo 广播剧信息
     */
    void showRadioDrama(@Nullable DataRadioDrama dramaInfo);

    void onRadioDramaRefresh();
}
