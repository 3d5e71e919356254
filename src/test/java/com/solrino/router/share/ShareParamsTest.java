package com.solrino.router.share;

import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The share params that callers build and read back. */
public class ShareParamsTest {

    @Test
    public void aTextShareIsToldFromAnImageShare() {
        ShareParams params = ShareParams.ShareParamsBuilder.create().setShareType(ShareParams.TYPE_TEXT).build();
        assertNotEquals(ShareParams.TYPE_IMAGE, params.getShareType());
    }
}
