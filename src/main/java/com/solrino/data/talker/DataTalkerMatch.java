/*
 * Carries the result of a user match: the matched users, a text to show after matching, an unread
 * message count, a user count and hongdouPic. Each is exposed through plain accessors.
 */
package com.solrino.data.talker;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;


public class DataTalkerMatch implements BaseData {

    //匹配的用户信息
    private List<DataLogin> userResps;

    private String desc;// 匹配用户后显示的文字

    //未读消息数目
    private int newCount;

    private int userCount;

    private String hongdouPic;

    public String getDesc() {
        return desc;
    }

    public String getHongdouPic() {
        return hongdouPic;
    }

    public int getNewCount() {
        return newCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public List<DataLogin> getUserResps() {
        return userResps;
    }

    //是否匹配到用户
    public boolean hasMatched() {
        // The match is judged by userCount alone, not by userResps. A positive count with a null
        // or empty list still gives true, while zero or a negative count gives false.
        if (userCount > 0) {
            return true;
        }
        return false;
    }


    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHongdouPic(String hongdouPic) {
        this.hongdouPic = hongdouPic;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setUserResps(List<DataLogin> userResps) {
        this.userResps = userResps;
    }
}
