/*
 * View contract for the purchase page host: it switches edit mode and receives a nullable list of
 * navigation bars.
 */
package com.solrino.person.my.purchase;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataNvgBarResp;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 我的购买
 */
public interface PurchaseView extends BaseView {
    void setEditMode(boolean isEditMode);

    void showNavBars(@Nullable List<DataNvgBarResp> navBars);
}
