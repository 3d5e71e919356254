/*
 * Request body for publishing an image-and-text post, carrying the title, introduction, tag
 * string, image list and optional ids such as poiIdList, goodsIdList, lotteryId, groupActivityId
 * and bindDramaId. Some setters return this for chaining and others return void, so a chain must
 * end at the first void setter.
 */
package com.solrino.data.publish;

import com.solrino.base.network.BaseData;

import java.util.ArrayList;

/**
 * 图文发布的请求体
 */
public class ImgTxtBody implements BaseData{
	/**
	 * The id accessors come before the field declarations; Java allows this, because the order of
	 * members in a class does not affect access from methods.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	//标题
	private String title;
	//图文id
	private Long id;
	//简介
	private String introduce;
	//图文点来源
	private Integer source;

	//标签id列表
	private String tags;

	//图片列表
	private ArrayList<ImgInfo> imgList;

	/**
	 * Held as a single String, not as a list; nothing here checks the format of its contents.
	 */
	private String poiIdList;

	private String goodsIdList;

    private Long lotteryId;

    private Long groupActivityId;

	private Long bindDramaId;

	private Integer bindBizType;

	public String getTitle() {
		return title;
	}

	/**
	 * Returns this, as do setIntroduce, setTags, setImgList and setGroupActivityId, so for example
	 * new ImgTxtBody().setTitle(t).setTags(s) works.
	 */
	public ImgTxtBody setTitle(String title) {
		this.title = title;
		return this;
	}

	public String getIntroduce() {
		return introduce;
	}

	public ImgTxtBody setIntroduce(String introduce) {
		this.introduce = introduce;
		return this;
	}

	/**
	 * Unboxes the nullable source and returns 0 while it has never been set, so callers can't tell
	 * an unset source from an explicit 0.
	 */
	public int getSource() {
		return source == null ? 0 : source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public String getTags() {
		return tags;
	}

	public ImgTxtBody setTags(String tags) {
		this.tags = tags;
		return this;
	}

	public ArrayList<ImgInfo> getImgList() {
		return imgList;
	}

	public ImgTxtBody setImgList(ArrayList<ImgInfo> imgList) {
		this.imgList = imgList;
		return this;
	}

	public String getPoiIdList() {
		return poiIdList;
	}

	public void setPoiIdList(String poiIdList) {
		this.poiIdList = poiIdList;
	}

	public String getGoodsIdList() {
		return goodsIdList;
	}

	public void setGoodsIdList(String goodsIdLIst) {
		this.goodsIdList = goodsIdLIst;
	}

	public Long getGroupActivityId() {
		return groupActivityId;
	}

	public ImgTxtBody setGroupActivityId(Long groupActivityId) {
		this.groupActivityId = groupActivityId;
		return this;
	}

	public Long getLotteryId() {
		return lotteryId;
	}

	public void setLotteryId(Long lotteryId) {
		this.lotteryId = lotteryId;
	}

	public Long getBindDramaId() {
		return bindDramaId;
	}

	public void setBindDramaId(Long bindDramaId) {
		this.bindDramaId = bindDramaId;
	}

	public Integer getBindBizType() {
		return bindBizType;
	}

	public void setBindBizType(Integer bindBizType) {
		this.bindBizType = bindBizType;
	}
}
