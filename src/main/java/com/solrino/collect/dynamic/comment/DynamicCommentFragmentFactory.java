/*
 * Packs a comment page's ids, types and title into a Bundle, then turns that Bundle into the
 * fragment that CommentActivity hosts; the detail page's presenter reads the post back from the
 * rootId and rootType keys.
 */
package com.solrino.collect.dynamic.comment;

import android.os.Bundle;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.collect.dynamic.ui.ImgTxtDetailFragment;

import page.source.CommentFragmentFactory;

/**
 * The community's comment pages that CommentActivity hosts: a post's detail page with its
 * comments.
 */
public class DynamicCommentFragmentFactory implements CommentFragmentFactory {

    @Override
    public Bundle buildArguments(long rootId, long authorUid, int rootType, long parentId, int parentType, int type, String title) {
        // The key names must match what SuitMallDetailPresenter.restoreState reads.
        Bundle bundle = new Bundle();
        bundle.putLong("rootId", rootId);
        bundle.putLong("authorUid", authorUid);
        bundle.putInt("rootType", rootType);
        bundle.putLong("parentId", parentId);
        bundle.putInt("parentType", parentType);
        bundle.putInt("type", type);
        bundle.putString("title", title);
        return bundle;
    }

    @Override
    public BaseFragment createFragment(int pageType, Bundle arguments) {
        // Every pageType gets the image-and-text detail page, and the arguments reach it through
        // setData rather than setArguments.
        ImgTxtDetailFragment fragment = new ImgTxtDetailFragment();
        fragment.setData(arguments);
        return fragment;
    }
}
