/*
 * Router for opening or previewing a DataSingleVirtualModel. Unlike the other routers, it does not
 * extend UriHandler.
 */
package app.jump;

import android.content.Context;

import com.solrino.data.common.DataSingleVirtualModel;

public interface VirtualModelJumpRouter {
    void jumpToVirtualModel(Context context, DataSingleVirtualModel model);

    void jumpToVirtualPreview(Context context, DataSingleVirtualModel model);
}
