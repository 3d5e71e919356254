package net.melsatia;

import java.util.List;

/**
 * 用于分页的结果对象。
 */
public interface PageableList<T> {
    /**
     * @return 总数.
     */
    int getTotalCount();

    /**
     * @return 项目列表
     */
    List<T> getItems();
}
