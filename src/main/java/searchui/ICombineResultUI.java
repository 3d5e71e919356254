package searchui;

import com.solrino.collect.search.com.CommonListUI;

/**
 * The combined search result page as its presenter sees it: the word and type searched, the header
 * space over a special module's background, the divider, the IP subscription's answers, and the
 * loading skeleton.
 */
public interface ICombineResultUI extends CommonListUI {

    String getSearchWord();

    String getSearchType();

    void addHeaderSpace();

    void removeHeaderSpace();

    void hideDivider();

    void onSubscribeIpSuccess();

    void onUnsubscribeIpSuccess();

    void showSkeleton(boolean show);
}
