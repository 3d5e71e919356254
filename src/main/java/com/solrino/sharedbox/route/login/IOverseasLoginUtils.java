/*
 * Exposes one call that returns the overseas login configuration, which is declared never null.
 */
package com.solrino.sharedbox.route.login;

import login.OverseasLoginConfig;

import com.solrino.router.ali.IUxProvider;

import org.jetbrains.annotations.NotNull;

public interface IOverseasLoginUtils extends IUxProvider {

    /**
     * 获取登录配置信息
     */
    @NotNull OverseasLoginConfig getLoginConfig();

}
