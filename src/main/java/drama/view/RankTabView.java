/*
 * View callbacks for rank tabs: a retry hook and the tab list with an extra string.
 */
package drama.view;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.rank.DataRankTabResp;

import java.util.List;

public interface RankTabView extends BaseView {
    void onRetry();

    void showRankTabs(List<DataRankTabResp> list, String str);
}
