package com.solrino.collect.search.item.post;

/**
 * Told when a picture of a found post is tapped (PersonSearchPostImageLaneView).
 */
public interface PostItemCallback {
    void onImageClick();
}
