package kg;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import noblesession.NobleSession;

/**
 * The entry sub-scene that the membership purchase reports: the one the page was opened with, or
 * else the one the noble centre holds for this visit.
 */
public class ChannelManager {

    private static final ChannelManager INSTANCE = new ChannelManager();

    private String channel;

    public static ChannelManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        String subScene = null;
        if (context instanceof Activity && ((Activity) context).getIntent() != null) {
            subScene = ((Activity) context).getIntent().getStringExtra("key_sub_scene");
        }
        channel = TextUtils.isEmpty(subScene) ? NobleSession.getInstance().getSubScene() : subScene;
    }

    public String getChannel() {
        return channel;
    }
}
