/*
 * Converts a list of image infos into preview entries and opens the image preview screen at the
 * given position.
 */
package com.solrino.sharedbox.dynamic;

import android.view.View;

import com.solrino.data.publish.ImgInfo;
import com.solrino.router.jump.extra.ImagePreviewData;

import java.util.ArrayList;
import java.util.List;

import app.jump.JumpServiceHub;

/**
 * 动态详情点击图片预览。
 */
public class ImagePreviewHelper {


    public void showImagePreview(View v, int position, List<ImgInfo> data, String requestPage) {
        if (null == data) {
            return;
        }
        // Entries keep the source order, so position points at the same image in both lists; an
        // empty list still opens the preview.
        ArrayList<ImagePreviewData> imageList = new ArrayList<>();
        for (int i = 0, length = data.size(); i < length; i++) {
            ImgInfo imgInfo = data.get(i);
            imageList.add(new ImagePreviewData(imgInfo.getUrl(), imgInfo.getWidth(), imgInfo.getHeight()));
        }
        JumpServiceHub.getInstance().getAppJumpService().jumpToImagePreview(v.getContext(), imageList, position, requestPage);
    }

}
