package com.solrino.person.down;

import com.solrino.base.baseclass.BaseView;

/**
 * View of the download list page (MyDownloadFragment), driven by DownloadPresenter.
 */
public interface DownloadView extends BaseView {
}
