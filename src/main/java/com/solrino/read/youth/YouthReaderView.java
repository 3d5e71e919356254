package com.solrino.read.youth;

import com.solrino.base.baseclass.BaseView;
import com.solrino.read.page.entities.data.BookChapter;

import oj.d_2;
import oj.e_2;

/**
 * Screen callbacks for the reader: loading state, load result and chapter display.
 */
public interface YouthReaderView extends BaseView {
    void showLoading();

    void onLoadResult(boolean isSuccess, @e_2 String msg);

    void showChapter(@d_2 BookChapter bookChapter);

    void dismissLoading();
}
