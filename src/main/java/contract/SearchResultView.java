package contract;

import com.solrino.collect.search.com.CommonListUI;

import java.util.HashMap;

/**
 * A single-type search result page as its presenter sees it: the word and query type searched, the
 * page's analytics fields, and the loading skeleton.
 */
public interface SearchResultView extends CommonListUI {

    String getSearchWord();

    String getSearchQueryType();

    String getSourcePage();

    HashMap<String, String> getAnalyticsParams();

    void showSkeleton(boolean show);
}
