/*
 * View contract for the claw screen: the presenter pushes the list of entries, the result of a
 * claim and a nullable count into it.
 */
package com.solrino.person.claw;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.claw.data.DataClawGet;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClawView extends BaseView {

    /**
     * 展示任务列表数据
     * @param list 赚娃数据
     */
    void showClawInfos(@NotNull ArrayList<ClawInfo> list);

    /**
     * 展示领取结果
     * @param clawGet 领取结果
     */
    void showClawGet(@Nullable DataClawGet clawGet);

    void showClawNum(@Nullable Integer num);
}
