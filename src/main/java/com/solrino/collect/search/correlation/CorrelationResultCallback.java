package com.solrino.collect.search.correlation;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.search.DataSearchCorrelationResp;

import java.util.List;

/**
 * What the search suggestions' presenter tells its page: the suggestions of a keyword, or that
 * there are none to show.
 */
public interface CorrelationResultCallback extends BaseView {

    void showResults(List<DataSearchCorrelationResp> list);

    void clearResults();
}
