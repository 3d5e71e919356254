/*
 * Callbacks reporting how an encrypted profile export request ended.
 */
package com.solrino.person.edit;

import com.solrino.base.baseclass.BaseView;

public interface ExportUserInfoView extends BaseView {
    void onExportSuccess();

    void onExportFailed(String msg);
}
