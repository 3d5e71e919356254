/*
 * View contract for the user menu screen. Implementers must return a non-null nickname, and must
 * accept login data and a menu item list, either of which may be null.
 */
package com.solrino.read.homepage.me;

import com.solrino.base.baseclass.BaseView;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.read.homepage.network.data.DataUserMenuItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserMenuView extends BaseView {
    /**
     * 返回用户昵称。
     */
    @NotNull
    String getNickname();

    /**
     * 更新用户信息。
     */
    void updateUserInfo(@Nullable DataLogin resp);

    /**
     * 展示用户菜单。
     */
    void showUserMenu(@Nullable List<DataUserMenuItem> userMenu);
}
