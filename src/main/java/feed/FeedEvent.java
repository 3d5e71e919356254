/*
 * The fields are private and have no setters, so an event's values stay as they were built. The
 * constructor keeps each argument as given, nulls included, and imgList is the same list object
 * that the caller passed in, not a copy.
 */
package feed;

import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.publish.ImgInfo;
import com.solrino.data.radio.DataRadioDrama;

import java.util.List;

/**
 * Posted when a published dynamic has been edited: the feeds find the item by its id and take
 * the new title, text, pictures, bound drama and topic.
 */
public class FeedEvent {
    private long id;
    private String title;
    private String dynamicTitle;
    private String introduce;
    private List<ImgInfo> imgList;
    private DataRadioDrama bindDramaResp;
    private DataPartyInfo groupActivityResp;

    /**
     * Nothing here checks the values. A receiver gets back exactly what the poster supplied, so a
     * null title, text or image list reaches each feed as null.
     */
    public FeedEvent(long id, String title, String dynamicTitle, String introduce, List<ImgInfo> imgList,
                     DataRadioDrama bindDramaResp, DataPartyInfo groupActivityResp) {
        this.id = id;
        this.title = title;
        this.dynamicTitle = dynamicTitle;
        this.introduce = introduce;
        this.imgList = imgList;
        this.bindDramaResp = bindDramaResp;
        this.groupActivityResp = groupActivityResp;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public String getIntroduce() {
        return introduce;
    }

    public List<ImgInfo> getImgList() {
        return imgList;
    }

    public DataRadioDrama getBindDramaResp() {
        return bindDramaResp;
    }

    public DataPartyInfo getGroupActivityResp() {
        return groupActivityResp;
    }
}
