package com.solrino.data.rank;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataRankTabResp implements BaseData {
    private long bannerId;
    private String bannerLink;
    private String desc;
    private int id;
    private boolean rankTypeLiveRoom;
    private String name;
    private String pic;
    private String stealthSwitcher;
    private List<DataRankTabResp> subList;
    private int uiType;

    public long getBannerId() {
        return bannerId;
    }

    public void setBannerId(long bannerId) {
        this.bannerId = bannerId;
    }

    public String getBannerLink() {
        return bannerLink;
    }

    public void setBannerLink(String bannerLink) {
        this.bannerLink = bannerLink;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isRankTypeLiveRoom() {
        return rankTypeLiveRoom;
    }

    public void setRankTypeLiveRoom(boolean rankTypeLiveRoom) {
        this.rankTypeLiveRoom = rankTypeLiveRoom;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getStealthSwitcher() {
        return stealthSwitcher;
    }

    public void setStealthSwitcher(String stealthSwitcher) {
        this.stealthSwitcher = stealthSwitcher;
    }

    public List<DataRankTabResp> getSubList() {
        return subList;
    }

    public void setSubList(List<DataRankTabResp> subList) {
        this.subList = subList;
    }

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }
}
