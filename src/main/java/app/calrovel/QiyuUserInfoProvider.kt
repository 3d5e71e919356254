/*
 * Builds the user profile that a customer-service SDK requests through
 * QiyuServiceManager.UserInfoProvider, and supplies that SDK's notification icon and toast
 * display. getUserInfo reads LoginInfoManager on every call and returns a map with a userId and a
 * "data" entry. That entry is a JSON array string of key/label/value objects. Logged-in rows or
 * guest rows are chosen by whether a DataLogin is present, and a shared set of app and device rows
 * follows either way. Labels and most keys come from string resources on the application context,
 * which is the only state the provider keeps.
 */
package app.calrovel

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.alibaba.fastjson.JSON
import com.belvazo.novels.R
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.live.thirdplatform.qiyu.QiyuServiceManager

import java.util.HashMap

import org.json.JSONArray
import org.json.JSONObject

import com.solrino.base.utils.device.DeviceUtils
import com.solrino.base.utils.toast.ToastUtils

/**
 * 七鱼客服用户数据提供者
 * 为七鱼客服系统提供用户信息
 */
class QiyuUserInfoProvider(context: Context) : QiyuServiceManager.UserInfoProvider {
    
    /**
     * The application context is kept instead of the given one, so string lookups and toasts do
     * not hold an Activity for the provider's lifetime.
     */
    private val appContext = context.applicationContext
    
    companion object {
        private const val TAG = "CHQiyuUserInfoProvider"
    }
    
    /**
     * Returns a HashMap with exactly two entries, "userId" and "data". For example, a logged-in
     * user with uid 42, no phone and no avatar gets userId "42" and ten rows: real name, nickname,
     * id, level and VIP, then channel, app id, version, device model and OS. A guest gets seven
     * rows. An exception while building rows is logged, and the rows added before it are still
     * returned.
     */
    override fun getUserInfo(): Any {
        Log.d(TAG, "getUserInfo() called")
        
        val userInfoMap: MutableMap<String, Any> = HashMap()
        
        // 检查用户登录状态
        val dataLogin: DataLogin? = LoginInfoManager.getInstance().getDataLogin()
        Log.d(TAG, "dataLogin: ${if (dataLogin != null) "not null" else "null"}")
        
        // 始终设置 userId
        val userId: Long = LoginInfoManager.getInstance().getVisitorUserID()
        userInfoMap.put("userId", userId)
        
        // Rows are appended in display order. The array becomes a string only after the try, so a
        // partly filled array survives an exception.
        val data: JSONArray = JSONArray()
        
        try {
            if (dataLogin != null) {
                // 用户已登录，使用真实数据
                userInfoMap.put("userId", dataLogin.uid.toString())
                
                // 真实姓名
                val realNameItem: JSONObject = JSONObject()
                realNameItem.put("key", appContext.getString(R.string.ch_qiyu_real_name_key))
                realNameItem.put("label", appContext.getString(R.string.ch_qiyu_real_name))
                realNameItem.put("value", dataLogin.nickname.toString())
                data.put(realNameItem)
                
                // 昵称
                val nickNameItem: JSONObject = JSONObject()
                nickNameItem.put("key", appContext.getString(R.string.ch_qiyu_nick_name_key))
                nickNameItem.put("label", appContext.getString(R.string.ch_qiyu_nick_name))
                nickNameItem.put("value", dataLogin.nickname.toString())
                data.put(nickNameItem)
                
                // 用户ID
                val idItem: JSONObject = JSONObject()
                idItem.put("key", appContext.getString(R.string.ch_qiyu_user_id_key))
                idItem.put("label", appContext.getString(R.string.ch_qiyu_user_id))
                idItem.put("value", dataLogin.uid.toString())
                data.put(idItem)
                
                // 用户等级
                try {
                    val level: Int = LoginInfoManager.getInstance().getLevel()
                    val levelItem: JSONObject = JSONObject()
                    levelItem.put("key", appContext.getString(R.string.ch_qiyu_user_level_key))
                    levelItem.put("label", appContext.getString(R.string.ch_qiyu_user_level))
                    levelItem.put("value", level.toString())
                    data.put(levelItem)
                } catch (e: Exception) {
                    Log.w(TAG, "Failed to get user level", e)
                }
                
                // VIP等级
                try {
                    val vipLevel: Int = 0
                    val vipLevelItem: JSONObject = JSONObject()
                    vipLevelItem.put("key", appContext.getString(R.string.ch_qiyu_vip_level_key))
                    vipLevelItem.put("label", appContext.getString(R.string.ch_qiyu_vip_level))
                    vipLevelItem.put("value", vipLevel.toString())
                    data.put(vipLevelItem)
                } catch (e: Exception) {
                    Log.w(TAG, "Failed to get VIP level", e)
                }
                
                // 手机号（如果有）
                if (!TextUtils.isEmpty(dataLogin.cellphone)) {
                    val phoneItem: JSONObject = JSONObject()
                    phoneItem.put("key", appContext.getString(R.string.ch_qiyu_mobile_phone_key))
                    phoneItem.put("label", appContext.getString(R.string.ch_qiyu_mobile_phone))
                    phoneItem.put("value", dataLogin.cellphone)
                    data.put(phoneItem)
                }
                
                // 头像（如果有）
                if (!TextUtils.isEmpty(dataLogin.headPortraitUrl)) {
                    val avatarItem: JSONObject = JSONObject()
                    // This row uses a literal key and label rather than string resources.
                    avatarItem.put("key", "avatar")
                    avatarItem.put("label", "头像")
                    avatarItem.put("value", dataLogin.headPortraitUrl)
                    data.put(avatarItem)
                }
            } else {
                // 用户未登录，使用访客数据
                val guestNameItem: JSONObject = JSONObject()
                guestNameItem.put("key", appContext.getString(R.string.ch_qiyu_real_name_key))
                guestNameItem.put("label", appContext.getString(R.string.ch_qiyu_real_name))
                // The guest name is the resource prefix followed by the visitor id, which is read
                // again from LoginInfoManager.
                guestNameItem.put(
                    "value", 
                    appContext.getString(R.string.ch_qiyu_guest_prefix) + 
                        LoginInfoManager.getInstance().getVisitorUserID()
                )
                data.put(guestNameItem)
                
                // 访客ID
                val visitorIdItem: JSONObject = JSONObject()
                visitorIdItem.put("key", appContext.getString(R.string.ch_qiyu_user_id_key))
                visitorIdItem.put("label", appContext.getString(R.string.ch_qiyu_user_id))
                // Unlike the logged-in id row, this value is stored as a Long, not a String.
                visitorIdItem.put("value", userId)
                data.put(visitorIdItem)
            }
            
            // 渠道号（始终显示）
            val channelItem: JSONObject = JSONObject()
            channelItem.put("key", appContext.getString(R.string.ch_qiyu_channel_key))
            channelItem.put("label", appContext.getString(R.string.ch_qiyu_channel))
            channelItem.put("value", appContext.getString(R.string.ch_qiyu_channel_value))
            data.put(channelItem)
            
            // 应用ID（始终显示）
            val appIdItem: JSONObject = JSONObject()
            appIdItem.put("key", appContext.getString(R.string.ch_qiyu_appid_key))
            appIdItem.put("label", appContext.getString(R.string.ch_qiyu_appid))
            appIdItem.put("value", appContext.getString(R.string.ch_qiyu_app_id_value))
            data.put(appIdItem)
            
            // 应用版本号（始终显示）
            val versionItem: JSONObject = JSONObject()
            versionItem.put("key", appContext.getString(R.string.ch_qiyu_app_version_key))
            versionItem.put("label", appContext.getString(R.string.ch_qiyu_app_version))
            versionItem.put("value", DeviceUtils.getVersionName(appContext))
            data.put(versionItem)
            
            // 设备型号（始终显示）
            val deviceModelItem: JSONObject = JSONObject()
            deviceModelItem.put("key", appContext.getString(R.string.ch_qiyu_device_model_key))
            deviceModelItem.put("label", appContext.getString(R.string.ch_qiyu_device_model))
            // Brand and model are joined by a single space.
            deviceModelItem.put(
                "value", 
                DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getDeviceModel()
            )
            data.put(deviceModelItem)
            
            // 操作系统版本（始终显示）
            val osVersionItem: JSONObject = JSONObject()
            osVersionItem.put("key", appContext.getString(R.string.ch_qiyu_os_version_key))
            osVersionItem.put("label", appContext.getString(R.string.ch_qiyu_os_version))
            // The value is the Android prefix resource, a space, then the OS version from
            // DeviceUtils.
            osVersionItem.put(
                "value", 
                appContext.getString(R.string.ch_qiyu_android_prefix) + 
                    " " + DeviceUtils.getOsVersion()
            )
            data.put(osVersionItem)
            
        } catch (e: Exception) {
            Log.w(TAG, "Failed to build user data JSON", e)
        }
        
        // data is stored as its JSON text, not as the JSONArray object. The log line then
        // serialises the whole map with fastjson.
        userInfoMap.put("data", data.toString())
        Log.i(TAG, "User info map: " + JSON.toJSONString(userInfoMap))
        return userInfoMap
    }
    
    /**
     * Gives the app icon drawable as the notification icon resource.
     */
    override fun getNotificationIconId(): Int {
        // 返回通知图标ID - 在这里返回应用图标
        return R.drawable.icon_app
    }
    
    /**
     * Passes the message straight to ToastUtils.showToast, which is not given a context here.
     */
    override fun showToast(message: String) {
        // 显示来自七鱼的 Toast 消息
        if (appContext != null) {
            ToastUtils.showToast(message)
        }
    }
}
