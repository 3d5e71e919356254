package com.belvazo.novels.homepage;

import com.solrino.base.baseclass.BaseView;

import oj.e_2;

public interface HomePageView extends BaseView {
    void showHomePage();
    void showMessage(@e_2 String msg);
}
