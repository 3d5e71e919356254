/*
 * Marker view type for the recommend presenter; it declares nothing beyond BaseView.
 */
package com.solrino.read.homepage.recommend;

import com.solrino.base.baseclass.BaseView;

public interface RecommendMvpView extends BaseView {
}
