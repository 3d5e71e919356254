package com.solrino.collect.shell.mall;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.collect.shell.network.data.DataShellConsumeRecord;

import java.util.List;

/**
 * 贝壳消费记录 View 接口
 */
public interface ShellConsumeRecordView extends PageStateView {

    /**
     * 记录列表加载完成
     */
    void onConsumeRecordsLoaded(List<DataShellConsumeRecord> datas);

    /**
     * 列表为空，展示空状态
     */
    void showEmpty();

    /**
     * 追加加载更多数据
     */
    void appendConsumeRecords(List<DataShellConsumeRecord> datas);

    /**
     * 设置是否处于加载更多状态
     */
    void setLoadingMore(boolean isLoadingMore);
}
