package view.contract;

import android.database.Cursor;

import com.solrino.base.baseclass.BaseView;

import org.jetbrains.annotations.Nullable;
/**
 * 数据源是否为游标的view接口.
 */
public interface CursorView extends BaseView {

    /**
     * 将游标对应数据绑定到视图上,具体转换过程有子类实现
     *
     * @param cursor 游标
     */
    void bindCursor(@Nullable Cursor cursor);
}
