package com.belvazo.novels.account.close;

import com.solrino.base.baseclass.BaseView;

public interface CloseAccountUI extends BaseView {

    /** The server has closed the signed-in account. */
    void closeAccountSuccess();
}
