package view.contract;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataDownloadItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;
/**
 * 下载view接口.
 */
public interface DownloadView extends BaseView {
    /**
     * 设置刷新状态
     *
     * @param isRefreshing 是否为正在刷新
     */
    void setRefreshing(boolean isRefreshing);

    /**
     * 展示下载列表
     *
     * @param dataList 数据列表
     */
    void showDownloadItems(@Nullable List<DataDownloadItem> dataList);

    /**
     * 下载状态
     *
     * @param unreadCount 下载状态
     */
    void onDownloadStatus(int unreadCount);
}
