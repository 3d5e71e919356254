/*
 * View contract the presenter uses to close the input screen and return the typed text.
 */
package com.solrino.collect.input;

import com.solrino.base.baseclass.BaseView;

public interface CommonInputView extends BaseView {
    void finishWithResult();
}
