/*
 * Holds the right-hand text of an about page as three nullable strings, each set and read straight
 * through its own accessor with no checks or conversions.
 */
package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

import org.jetbrains.annotations.Nullable;

/**
 * @Description: 关于我们-右侧信息
 */
public final class DataAboutInfo implements BaseData {
    /**
     * 主体信息
     */
    @Nullable
    private String mainBody;

    /**
     *  app备案号
     *  跳转url
     */
    @Nullable
    private String personAppNo;
    /**
     * Paired with personAppNo by the comment above as the link to open; it stays null until
     * setBeiAnUrl is called.
     */
    @Nullable
    private String beiAnUrl;


    @Nullable
    public final String getBeiAnUrl() {
        return beiAnUrl;
    }

    @Nullable
    public final String getMainBody() {
        return mainBody;
    }

    @Nullable
    public final String getPersonAppNo() {
        return personAppNo;
    }

    public final void setBeiAnUrl(@Nullable String beiAnUrl) {
        this.beiAnUrl = beiAnUrl;
    }

    public final void setMainBody(@Nullable String mainBody) {
        this.mainBody = mainBody;
    }

    public final void setPersonAppNo(@Nullable String personAppNo) {
        this.personAppNo = personAppNo;
    }


}
