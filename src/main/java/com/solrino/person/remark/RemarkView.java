/*
 * Adds to the base view the single callback that ends the remark page and returns its text.
 */
package com.solrino.person.remark;

import com.solrino.base.baseclass.BaseView;

/**
 * 备注页面view层
 */
public interface RemarkView extends BaseView {

    void finishWithResult();

}
