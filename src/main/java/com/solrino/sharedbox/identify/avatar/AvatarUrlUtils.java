package com.solrino.sharedbox.identify.avatar;

/**
 * The avatar address that the views load for a user.
 */
class AvatarUrlUtils {

    /** The address that the user's data holds; the uid names whose avatar it is. */
    static String getAvatarUrl(long uid, String headPortraitUrl) {
        return headPortraitUrl;
    }
}
