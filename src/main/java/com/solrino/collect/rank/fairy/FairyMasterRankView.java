/*
 * Declares the page-state view a rank screen implements: replacing or appending the rank list,
 * showing an error with a code and message, and showing share info.
 */
package com.solrino.collect.rank.fairy;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.rank.DataAnchorsRank;

import java.util.List;

public interface FairyMasterRankView extends PageStateView {



    void showRankList(List<DataAnchorsRank> data);

    void appendRankList(List<DataAnchorsRank> data);

    void showError(int rankTypeForGirl, String sexMessage);

    void showShareInfo(int shareId, String title, String description, String shareLink);
}
