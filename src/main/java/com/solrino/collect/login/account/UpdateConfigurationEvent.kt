package com.solrino.collect.login.account

import com.solrino.data.config.DataConfiguration

/**
 * 全局配置已更新
 */
class UpdateConfigurationEvent(val data: DataConfiguration?)
