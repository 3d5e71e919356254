/*
 * View contract that receives the user menu as a list of menu items, which may be null.
 */
package com.belvazo.novels.user;

import com.solrino.base.baseclass.BaseView;
import com.solrino.read.homepage.network.data.DataUserMenuItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface UserMenuView extends BaseView {

    void showUserMenu(@Nullable List<DataUserMenuItem> menuItems);
}
