/*
 * Callbacks the friend-intent presenter uses to fill tag options and close the dialog after a
 * successful save.
 */
package com.solrino.person.edit.make.friend;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.home.tag.DataTag;

import java.util.List;

public interface MakeFriendIntentView extends BaseView {
    void setTagOptions(List<DataTag> allTags);

    void dismissOnSuccess();
}
