package net.melsatia;

import java.util.HashMap;

/**
 * 定义获取与请求相关的参数的方法
 */
public interface RequestInfoProvider {
    /**
     * 获取渠道号
     */
    String getChannel();

    /**
     * 获取登录的用户Token
     */
    String getToken();

    /**
     * 获取请求头
     */
    HashMap<String, String> getHeaders();


    /**
     * 获取传递参数，公用的请求参数
     */
    HashMap<String, String> getPageParams();
}
