package com.solrino.share;

import android.content.Context;

/**
 * A share backend identified by the platform code from getPlatform. Results reach the caller
 * through ShareCallback, either the registered one or the one given to doResultIntent.
 */
public interface ShareProvider {
    public void doResultIntent(@oj.e_2 Object data, @oj.e_2 ShareCallback shareCallback);

    public int getPlatform();

    public void init(@oj.e_2 Context context) ;

    public void registerCallBack(@oj.e_2 ShareCallback shareCallback);

    public void release();

    public void shareImage(@oj.e_2 Context activity, int shareType, @oj.d_2 ShareData shareData);

    public void shareMiniProgram(@oj.e_2 Context activity, int shareType, @oj.d_2 ShareData shareData);

    public void shareText(@oj.e_2 Context activity, int shareType, @oj.d_2 ShareData shareData);

    public void shareVideo(@oj.e_2 Context activity, int shareType, @oj.d_2 ShareData shareData);

    public void shareWeb(@oj.e_2 Context activity, int shareType, @oj.d_2 ShareData shareData);
}
