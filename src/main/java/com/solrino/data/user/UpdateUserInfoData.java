/*
 * Collects profile edits as nullable fields, each with a getter and a setter, so a caller sets
 * only the values it changes and leaves the rest null.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * The profile fields to change; those left null are not sent.
 */
public class UpdateUserInfoData implements BaseData {
    private String nickname;
    private String headPortraitUrl;
    private String introduction;
    private String backPic;
    /**
     * birthday is a plain String, and nothing here checks its format, so the caller decides what
     * it holds.
     */
    private String birthday;
    /**
     * gender is an Integer rather than an int so it can stay null when unchanged. An int would
     * default to 0, which could not be told apart from an explicit value.
     */
    private Integer gender;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }
}
