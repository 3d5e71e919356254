package drama.view;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.collect.rank.data.DataDramaHistoryRankList;

/**
 * The period a past ranking covers arrives as text, separate from the data callback.
 */
public interface DramaHistoryRankView extends PageStateView {
    void showRankTime(String rankTime);

    void showHistoryRank(DataDramaHistoryRankList dataDramaHistoryRankList);
}
