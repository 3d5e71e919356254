/*
 * A one-method callback whose implementer returns the position as a boxed Integer.
 */
package com.solrino.read.homepage.recommend;

/**
 * 宿主页面提供当前推荐位，点击统计时读取
 */
public interface IGetLabelIdCallBack {
    Integer getRecommendPosition();
}
