package com.solrino.collect.login.account;

/**
 * 用户余额已更新
 */
public class UpdateUserBalanceEvent {
}
