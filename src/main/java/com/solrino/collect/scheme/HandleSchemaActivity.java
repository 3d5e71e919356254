package com.solrino.collect.scheme;

import android.net.Uri;
import android.os.Bundle;

import com.solrino.base.baseclass.BaseActivity;

import app.jump.JumpServiceHub;
import app.router.UxRouter;
import com.solrino.sharedbox.route.torberio.ITorbeRioService;
import share.UriHandler;

/**
 * Receives the app's deep links (chnovels://host?..., or one that the deep-link SDK hands on in its
 * link data) and hands the uri to the jump routers,
 * the first one that supports its host opens its page; the app's own router comes last.
 */
public class HandleSchemaActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent() != null ? getIntent().getData() : null;
        if (uri == null && getIntent() != null) {
            // a link that the deep-link SDK hands on carries its address in its link data
            ITorbeRioService torbeRio = (ITorbeRioService) UxRouter.getInstance().getProviderByPath("/collect/torberio");
            String link = torbeRio != null ? torbeRio.getDeepLinkData(getIntent()) : null;
            uri = link != null ? Uri.parse(link) : null;
        }
        if (uri != null) {
            JumpServiceHub hub = JumpServiceHub.getInstance();
            UriHandler[] handlers = {hub.getReaderJumpService(), hub.getNovelJumpService(),
                    hub.getPersonJumpService(), hub.getMallJumpService(), hub.getGiftJumpService(),
                    hub.getRadioJumpService(), hub.getVideoJumpService(), hub.getGroupJumpService(),
                    hub.getImJumpService(), hub.getLiveJumpService(), hub.getCommentJumpService(),
                    hub.getAppJumpService()};
            for (UriHandler handler : handlers) {
                try {
                    if (handler.isSchemeSupported(uri.getHost())
                            && handler.handleUri(uri, uri.getHost(), this, getChannel())) {
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        finish();
    }
}
