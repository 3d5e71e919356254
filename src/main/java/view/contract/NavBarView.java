package view.contract;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataNvgBarResp;

import java.util.List;

import org.jetbrains.annotations.Nullable;
/**
 * 主页导航栏view接口.
 */
public interface NavBarView extends BaseView {

    /**
     * 显示导航tabs
     *
     * @param navBars 导航tabs
     */
    void showNavBars(@Nullable List<DataNvgBarResp> navBars);

    /**
     * 页面跳转到指定下标或id对应的tab
     *
     * @param index 下标
     * @param tabId tabId
     */
    void scrollToTab(int index, int tabId);

}
