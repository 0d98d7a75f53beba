/*
 * Opens a third-party customer-service screen for the current user and builds the user profile
 * that screen receives. toKefu drops taps that come within a second of the last accepted one, asks
 * for camera and storage permission if either is missing, and then calls toKefuPage whatever the
 * user decides. Both init and toKefuPage take their profile from getCustomBean. Every profile's
 * uid comes from getUUID, which reuses an id kept in MMKV or has randomStr create and store a new
 * one. lastTime is the only state this object keeps between calls.
 */
package com.sy277.app.core.view.kefu

import android.app.Activity
import android.text.TextUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.PermissionUtils
import com.qk.plugin.customservice.CustomServiceBean
import com.qk.plugin.customservice.QKCustomService
import com.sy277.app.R
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.model.UserInfoModel
import com.sy277.app.network.encrypt.RandomUtil
import com.sy277.app.network.utils.AppChannelUtils
import com.sy277.app2.utils.I18nHelper
import com.tencent.mmkv.MMKV
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object KefuUtils {

    /**
     * Time in milliseconds of the last toKefu call that was let through, shared by every caller of
     * this singleton.
     */
    private var lastTime = 0L

    /**
     * A null activity is skipped without any notice, and exceptions from the service SDK are
     * printed rather than rethrown, so the caller always carries on.
     */
    fun init(activity: Activity?) {
        if (activity != null) {
            try {
                QKCustomService.getInstance()
                    .initCustomService(activity, getCustomBean())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun toKefu(activity: Activity, isFromLogin: Boolean) {
        val newTime = System.currentTimeMillis()
        if (newTime - lastTime < 1000) {//防快速点击
            return
        }
        // Only accepted calls move lastTime. For example, with lastTime at 5000, a tap at 5600
        // gives 600 < 1000 and returns early, while a tap at 6100 gives 1100 and goes through.
        lastTime = newTime

        if (PermissionUtils.isGranted("CAMERA") &&
            PermissionUtils.isGranted("STORAGE")) {
            toKefuPage(activity, isFromLogin)
        } else {
            // The rationale, granted and denied paths all call toKefuPage, so the request only
            // gives the user a chance to grant; the service page opens either way.
            PermissionUtils.permission("CAMERA", "STORAGE")
                .rationale { _, _ ->
                    toKefuPage(activity, isFromLogin)
                }
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        toKefuPage(activity, isFromLogin)
                    }

                    override fun onDenied() {
                        toKefuPage(activity, isFromLogin)
                    }
                })
                .request()
        }
    }

    /**
     * The profile is rebuilt on each call, so it shows the login state at the moment of the call.
     * The coroutine runs in GlobalScope, so it is not tied to the activity's lifecycle.
     */
    fun toKefuPage(activity: Activity, isFromLogin: Boolean) {
        // 在主线程打开客服页
        GlobalScope.launch(Dispatchers.Main) {
            QKCustomService.getInstance().customService(
                activity, getCustomBean()
            )
        }
    }


    private fun getForgetCustomBean(): CustomServiceBean {
        val customServiceBean = CustomServiceBean()
        customServiceBean.uid = getUUID()//用户提问时提交给商户
        customServiceBean.username = I18nHelper.getStr(R.string.wangjimima)//角色名称
        customServiceBean.rolebalance = I18nHelper.getStr(R.string.weizhi)//玩家余额
        customServiceBean.nickNameId = I18nHelper.getStr(R.string.wangjimima)//昵称以及ID
        customServiceBean.nickName = I18nHelper.getStr(R.string.wangjimima)//账号昵称
        customServiceBean.nickNameNote = I18nHelper.getStr(R.string.weizhi)//昵称备注
        customServiceBean.roleServerName = I18nHelper.getStr(R.string.weizhi)//角色区服
        customServiceBean.iconUrl = ""//用户头像
        //PRODUCT_CODE  游戏标识
        customServiceBean.productCode = "YOUR_PRODUCT_CODE"
        customServiceBean.vipLevel = "1"

        return customServiceBean
    }

    /**
     * Missing map entries give a null username, and string concatenation turns a missing gameid or
     * gamename into the text "null" in nickNameId or nickName.
     */
    private fun getForgetCustomBean(sdkParams: HashMap<String, String>): CustomServiceBean {
        val customServiceBean = CustomServiceBean()
        val username = sdkParams["username"]
        val gameid = sdkParams["gameid"]
        val gamename = sdkParams["gamename"]

        customServiceBean.uid = getUUID()//用户提问时提交给商户
        customServiceBean.username = username//角色名称
        customServiceBean.rolebalance = I18nHelper.getStr(R.string.wangjimima)//玩家余额
        customServiceBean.nickNameId = I18nHelper.getStr(R.string.youxiidmao) + gameid//昵称以及ID
        customServiceBean.nickName = I18nHelper.getStr(R.string.haiwanyouximao) + gamename//账号昵称
        customServiceBean.nickNameNote = I18nHelper.getStr(R.string.weizhi)//昵称备注
        customServiceBean.roleServerName = I18nHelper.getStr(R.string.weizhi)//角色区服
        customServiceBean.iconUrl = ""//用户头像
        //PRODUCT_CODE  游戏标识
        customServiceBean.productCode = "YOUR_PRODUCT_CODE"
        customServiceBean.vipLevel = "1"

        return customServiceBean
    }

    /**
     * isLogined chooses the branch. A logged-in state with a null user still works, because every
     * field falls back to a default. vipLevel is set only in the logged-in branch.
     */
    fun getCustomBean(): CustomServiceBean {
        val user: UserInfoVo.DataBean? = UserInfoModel.getInstance().userInfo
        val customServiceBean = CustomServiceBean()
        if (UserInfoModel.getInstance().isLogined) {
            customServiceBean.uid = getUUID()//用户提问时提交给商户
            customServiceBean.rolebalance = user?.pingtaibi?.toPlainString() ?: "0"//玩家余额
            // With a null user, toString on the null uid gives the string "null".
            customServiceBean.nickNameId = user?.uid.toString()//uid
            // If the user has no tgid, the channel's tgid is used, here and in roleServerName.
            customServiceBean.nickNameNote = user?.tgid ?: AppChannelUtils.getTgid()//咨询渠道
            customServiceBean.roleServerName = user?.tgid ?: AppChannelUtils.getTgid()//推广码
            customServiceBean.iconUrl = user?.user_icon ?: ""//用户头像
            // Example: username "abc" and chongzhi 12.5 give username and nickName "abc(12.5)" and
            // vipLevel "12.5". A null chongzhi falls back to 0.0F, so the text becomes "abc(0.0)".
            val chongzhi: Number = user?.chongzhi ?: 0.0F
            customServiceBean.username = "${user?.username ?: I18nHelper.getStr(R.string.weizhiyonghuming)}(${chongzhi})"//用户名(累计充值)

            customServiceBean.nickName = customServiceBean.username//账号昵称

            customServiceBean.vipLevel = chongzhi.toString()
        } else {
            customServiceBean.uid = getUUID()//用户提问时提交给商户
            customServiceBean.username = I18nHelper.getStr(R.string.weidenglu)//角色名称
            customServiceBean.rolebalance = I18nHelper.getStr(R.string.weizhi)//玩家余额
            customServiceBean.nickNameId = I18nHelper.getStr(R.string.weidenglu)//昵称以及ID
            customServiceBean.nickNameNote = I18nHelper.getStr(R.string.weidenglu)//昵称备注
            customServiceBean.nickName = I18nHelper.getStr(R.string.weizhi)//账号昵称
            customServiceBean.roleServerName = I18nHelper.getStr(R.string.weizhi)//角色区服
            customServiceBean.iconUrl = ""//用户头像
        }
        //PRODUCT_CODE  游戏标识
        customServiceBean.productCode = "YOUR_PRODUCT_CODE"
        return customServiceBean
    }

    /**
     * 获取uuid, mmkv储存, 不存在或无效则重新生成
     *
     */
    private fun getUUID(): String {
        // With no stored id, randomStr both creates and stores one, so later calls take the branch
        // below.
        if (!MMKV.defaultMMKV().contains("277sy_uuid_id")) {
            return randomStr()
        }
        val keyUuidId = RandomUtil.getRandom(32)
        val uuid_id =
            MMKV.defaultMMKV().getString("277sy_uuid_id", keyUuidId) ?: keyUuidId
        // The stored values "0", "1" and empty count as invalid and are replaced by a new id,
        // which is also written back to storage.
        return if (uuid_id == "0" || uuid_id == "1" || TextUtils.isEmpty(uuid_id)) {
            randomStr()
        } else uuid_id
    }

    /**
     * 生成随机数[通过算法]
     *
     */
    private fun randomStr(): String {
        // The input is "sy277" followed by the current milliseconds, so each call hashes a
        // different string.
        val uuid = "sy277" + System.currentTimeMillis()
        var keyMd5Id = EncryptUtils.encryptMD5ToString(uuid)
        // If MD5 gives "0", "1" or an empty string, SHA-1 of the same input is tried. If that
        // fails the same test, a 32-character random string is used.
        if (keyMd5Id == "0" || keyMd5Id == "1" || TextUtils.isEmpty(keyMd5Id)) {
            keyMd5Id = EncryptUtils.encryptSHA1ToString(uuid)
            if (keyMd5Id == "0" || keyMd5Id == "1" || TextUtils.isEmpty(keyMd5Id)) {
                val keyUuidId = RandomUtil.getRandom(32)
                // In this fallback, both keys store the same random value.
                MMKV.defaultMMKV().putString("277sy_uuid", keyUuidId)
                MMKV.defaultMMKV().putString("277sy_uuid_id", keyUuidId)
                return keyUuidId
            } else {
                MMKV.defaultMMKV().putString("277sy_uuid", uuid)
                MMKV.defaultMMKV().putString("277sy_uuid_id", keyMd5Id)
            }
        } else {
            // "277sy_uuid" keeps the unhashed input and "277sy_uuid_id" keeps the hash that
            // getUUID reads back.
            MMKV.defaultMMKV().putString("277sy_uuid", uuid)
            MMKV.defaultMMKV().putString("277sy_uuid_id", keyMd5Id)
        }
        return keyMd5Id
    }
}
