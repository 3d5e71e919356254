/*
 * View contract for a decor home page: it supplies an optional request tag, and receives counts
 * per type id, page detail that may be null, and a decor's name.
 */
package com.solrino.collect.decor;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.decor.network.data.DataDecorHomePageDetail;

import org.jetbrains.annotations.Nullable;
import request.RequestTag;

public interface DecorHomePageView extends BaseView {

    @Nullable
    RequestTag getDecorParams();

    void updateCount(int count, int typeId);

    void showHomePageDetail(@Nullable DataDecorHomePageDetail result);

    void showDecorName(long decorId, @Nullable String name);
}
