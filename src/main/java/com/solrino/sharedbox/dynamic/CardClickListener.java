package com.solrino.sharedbox.dynamic;

import com.solrino.unitydata.TimelineItemResp;

/**
 * Told when a feed card is clicked; the report methods let a card hand each click on its parts
 * (avatar, follow, share, more, like, comment) to the page's event reporting. A listener that
 * reports nothing leaves them as they are.
 */
public interface CardClickListener {
    void onCardClick();

    default void reportCardClick() {
    }

    default void reportUserClick(TimelineItemResp item, boolean nameClicked) {
    }

    default void reportFollowedClick() {
    }

    default void reportNotFollowedClick() {
    }

    default void reportShareClick() {
    }

    default void reportMoreClick() {
    }

    default void reportLikeClick() {
    }

    default void reportCommentClick() {
    }

    default void reportWonderfulCommentClick() {
    }

    /** The item whose clicks are reported. */
    default void bindItem(TimelineItemResp item) {
    }

    default void reportWonderfulMoreClick() {
    }
}
