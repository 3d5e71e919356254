package event.splash

import com.solrino.data.adv.DataAdBean

/**
 * 加载广告开屏 adBean 不为null
 */
data class LoadThirdSplashEvent(val dataAdBean: DataAdBean)
