/*
 * Callbacks the presenter uses to close the dialog or report a saved style.
 */
package com.solrino.collect.prinolia.awake;

import com.solrino.base.baseclass.BaseView;

public interface AwakeStyleView extends BaseView {

    void closeDialog();

    void onSubmitSuccess(int selectedStyle);
}
