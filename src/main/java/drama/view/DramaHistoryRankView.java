package drama.view;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.collect.rank.data.DataDramaHistoryRankList;

/**
 * Rank errors arrive as a message string, separate from the data callback.
 */
public interface DramaHistoryRankView extends PageStateView {
    void showRankError(String message);

    void showHistoryRank(DataDramaHistoryRankList dataDramaHistoryRankList);
}
