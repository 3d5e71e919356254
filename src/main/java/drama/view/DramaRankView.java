/*
 * View callbacks for a drama ranking page: error text, empty state, loading and retry state, and
 * the loaded rank list.
 */
package drama.view;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.collect.rank.data.DataDramaRankList;

public interface DramaRankView extends PageStateView {
    void showDramaError(String str);

    void showEmptyRank();

    /**
     * Both overrides restate PageStateView signatures, so implementers gain no new obligation from
     * them.
     */
    @Override // com.solrino.base.baseclass.PageStateView
    void setLoadingVisible(boolean isShowRefresh);

    @Override // com.solrino.base.baseclass.PageStateView
    void setRetryEnabled(boolean isRetrying);

    void showRankList(DataDramaRankList dataDramaRankList);
}
