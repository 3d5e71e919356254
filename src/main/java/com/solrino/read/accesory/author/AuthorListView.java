/*
 * Page-state view that receives a list of authors, possibly null, together with a follow-status
 * flag.
 */
package com.solrino.read.accesory.author;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.read.DataAuthor;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public interface AuthorListView extends PageStateView {

    void showAuthors(@Nullable ArrayList<DataAuthor> dataList, boolean isFollowStatus);
}
