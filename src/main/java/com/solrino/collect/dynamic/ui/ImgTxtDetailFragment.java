/*
 * Builds the post's type-specific view as a vertical column and fills it with one full-width image
 * for each picture of the loaded post. Its presenter queries dynamic/info/query with content type
 * 1.
 */
package com.solrino.collect.dynamic.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrino.base.baseclass.Presenter;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.publish.ImgInfo;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * The detail page of an image-and-text post: the card shows the post, and under its text a column
 * of the post's pictures.
 */
public class ImgTxtDetailFragment extends DynamicDetailFragment {

    private LinearLayout pictures;

    @Override
    protected Presenter createPresenter() {
        return new SuitMallDetailPresenter(1);
    }

    @Override
    protected View createDifferentTypeView() {
        // bindDynamicData uses this column, so it must be created before any bind.
        pictures = new LinearLayout(getContext());
        pictures.setOrientation(LinearLayout.VERTICAL);
        return pictures;
    }

    @Override
    protected void bindDynamicData(TimelineItemResp item) {
        // The column is cleared first so that a rebind replaces the pictures instead of adding to
        // them.
        pictures.removeAllViews();
        DataImgTxtResp imgTxt = item.getImgTxtResp();
        List<ImgInfo> images = imgTxt == null ? null : imgTxt.getImgList();
        // A post with no image-and-text part or no list leaves the column empty.
        if (images == null) {
            return;
        }
        for (ImgInfo image : images) {
            ImageView view = new ImageView(getContext());
            // With a wrap-content height, the view's height follows the picture's aspect ratio at
            // full width.
            view.setAdjustViewBounds(true);
            pictures.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            ImageLoader2.getInstance().displayImage(view, image.getUrl(), 0, 0);
        }
    }
}
