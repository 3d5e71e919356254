/*
 * Base recycler adapter whose extra hooks do nothing by default, so subclasses override only those
 * they use.
 */
package page.source;

import android.graphics.Bitmap;
import android.view.View;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;

public abstract class GenericRecyclerHolder<T> extends BaseRecyclerAdapter<T> {

    /**
     * 清楚缓存数据
     */
    public void clearData() {
    }

    /**
     * 添加头布局
     */
    public void bindHeader(View view) {

    }

    /**
     * By default no cover image exists for any id.
     */
    public Bitmap getCoverBitmap(long id) {
        return null;
    }

    /**
     * By default no id has cover text; returns an empty string, never null.
     */
    public String getCoverText(long id) {
        return "";
    }
}
