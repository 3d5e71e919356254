/*
 * Checks that an HTTP fuse whose JSON config sets only block_time under httpfuse still lets a
 * first request through. The config field is assigned straight after construction, so shouldFuse
 * reads this parsed config.
 */
package com.solrino.imsdk.core.refactor.post.http;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpFuseConfigTest {

    /** A fuse object that sets only block_time keeps the default limit, so one request passes. */
    @Test
    public void omittedLimitKeepsDefaultAndFirstRequestPasses() throws Exception {
        HttpFuseImpl fuse = new HttpFuseImpl();
        fuse.config = new HttpFuseConfig(new JSONObject("{\"httpfuse\":{\"block_time\":1000}}"));
        assertFalse(fuse.shouldFuse("https://example.com/api/a?x=1"));
    }
}
