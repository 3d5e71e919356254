package com.solrino.data.person;

import com.solrino.base.network.BaseData;
import com.solrino.data.avatarframe.DataAvatarFrame;

import java.util.List;

/**
 * The avatar frames a user has on after saving a choice.
 */
public class DataSaveAvatarDecor implements BaseData {
    private List<DataAvatarFrame> selectList;

    public List<DataAvatarFrame> getSelectList() {
        return selectList;
    }
}
