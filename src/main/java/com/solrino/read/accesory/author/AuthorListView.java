package com.solrino.read.accesory.author;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.read.DataAuthor;

import java.util.ArrayList;

import oj.e_2;

public interface AuthorListView extends PageStateView {

    /**
     * Shows the given authors; isFollowStatus is passed together with the list.
     */
    void showAuthors(@e_2 ArrayList<DataAuthor> dataList, boolean isFollowStatus);
}
