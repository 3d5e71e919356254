/*
 * View contract for a child page of search results. Its presenter pushes either search results or
 * party results, each with a nullable has-next-page flag, and can also clear the list, show an
 * empty state, switch the load-more indicator and end loading.
 */
package com.solrino.collect.publish.search.result.child;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.data.party.DataPartyInfo;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface ResultChildView extends BaseView {

    void showSearchResults(@Nullable List<? extends DataSearchResp> data, @Nullable Boolean hasNextPage);

    void showPartyResults(@Nullable List<? extends DataPartyInfo> data, @Nullable Boolean hasNextPage);

    void clearResults();

    void showEmpty();

    void setLoadingMore(boolean isLoadingMore);

    void hideLoading();

}
