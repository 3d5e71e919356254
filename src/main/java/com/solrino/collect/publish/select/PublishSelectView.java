/*
 * View contract through which a tag picker reports the chosen tag, which may be null.
 */
package com.solrino.collect.publish.select;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.home.tag.DataTag;

import org.jetbrains.annotations.Nullable;

public interface PublishSelectView extends BaseView {

    void onTagSelected(@Nullable DataTag entity);

}
