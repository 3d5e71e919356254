package com.solrino.person.personal.homepage;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.person.network.data.DataPropResp;

import java.util.List;

/**
 * View of the backpack page (MyPropsActivity), driven by MyPropsPresenter.
 */
public interface MyPropsView extends PageStateView {

    void showProps(List<DataPropResp> props);
}
