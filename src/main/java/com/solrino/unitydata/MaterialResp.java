package com.solrino.unitydata;

import com.solrino.base.network.BaseData;

/** The music or sound material a short video uses: its title and, with its author, a display name. */
public class MaterialResp implements BaseData {

    private long id;
    private String title;
    private String nickname;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** "title - nickname", or the title alone when there is no nickname. */
    public String getTitleWithNickname() {
        if (nickname == null || nickname.isEmpty()) {
            return title;
        }
        return (title == null ? "" : title) + " - " + nickname;
    }
}
