/*
 * View contract for the avatar screen. The presenter hands it the fetched server configuration.
 */
package com.solrino.person.edit.avatar;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.config.DataConfiguration;

public interface UserAvatarView extends BaseView {

    /**
     * 展示配置信息
     *
     * @param info 配置信息
     */
    void showConfiguration(DataConfiguration info);
}
