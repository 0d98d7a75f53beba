/*
 * Keeps the signed-in user as a process-wide singleton whose LiveData value is the current
 * session, and every status query reads that value. login runs on an IO coroutine under a mutex
 * and compares the incoming uid with the last user it handled. Only when the uid changes does it
 * write or clear the disk cache, the MMKV auto-login keys, the SDK auth cache, the channel and the
 * purchase analytics, and after that it posts the user. logout and destroyUser both lead into
 * login(null), while a separate most-recent-first list remembers account names for later logins.
 */
package com.sy277.app.model

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.RegexUtils
import com.sy277.app.AppBuildConfig
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.config.InviteConfig
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.network.utils.AppChannelUtils
import com.sy277.app.utils.cache.ACache
import com.sy277.app.utils.sp.ListDataSave
import com.sy277.app1.AppModel
import com.sy277.app2.model.CommonHelper
import com.sy277.app2.ws.WebSocketManager
import com.sy277.sdk.auth.YqSDKAuthCacheHelper
import com.sy277.thirdsdk.AnalyticsHelper
import com.sy277.v25.data.AccountDBHelper
import com.sy277.v28.ui.HSCloudGameActivity
import com.tencent.mmkv.MMKV
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The constructor is private, so the only instance is the lazy one held by the companion object.
 */
class UserInfoModel private constructor() {
    // 存储当前用户登录信息 实体类
    @get:JvmName("userInfoLiveDataValue")
    val userInfoLiveData = MutableLiveData<UserInfoVo.DataBean?>(null)
    /**
     * The value changes only after login's postValue reaches the main thread, so a read made
     * straight after login() can still return the previous user.
     */
    @get:JvmName("userInfoValue")
    val userInfo: UserInfoVo.DataBean?
        get() = userInfoLiveData.value

    fun getUserInfo(): UserInfoVo.DataBean? = userInfo

    /**
     * The unchecked cast only hides nullability in the type, so observers of this LiveData can
     * still receive null after logout.
     */
    @Suppress("UNCHECKED_CAST")
    fun getUserInfoLiveData(): MutableLiveData<UserInfoVo.DataBean> =
        userInfoLiveData as MutableLiveData<UserInfoVo.DataBean>

    /**
     * 获取用户名。
     *
     * 本方法检查用户信息存储在 userInfoLiveData 中是否为空。如果为空，则返回“un_login”
     * 表示用户未登录。如果用户信息不为空，则尝试获取用户名。如果用户名为空，同样返回
     * “un_login”，否则返回具体的用户名。
     *
     * @return 返回用户的用户名，如果用户未登录或用户名为空，则返回“un_login”
     */
    val userName: String
        get() {
            // A missing user and a null or empty username all give "un_login"; for example, a bean
            // with username "" returns "un_login".
            if (userInfoLiveData.value == null) return "un_login"
            val username = if (userInfoLiveData.value?.username == null) "" else userInfoLiveData.value?.username
            return if (TextUtils.isEmpty(username)) "un_login" else username!!
        }

    val isLogined: Boolean
        get() = userInfoLiveData.value != null

    val isBindMobile: Boolean
        // 获取用户是否绑定手机号.
        get() {
            return true
        }

    /**
     * The scope belongs to the singleton and is never cancelled here, so a login job keeps running
     * after the caller's screen is gone.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Each login call is serialized through this lock, so the uid comparison, the cache writes and
     * the lastUser update cannot interleave between two calls.
     */
    private val mutex1 = Mutex()
    // The user most recently handled inside mutex1, set before it is posted to userInfoLiveData.
    private var lastUser: UserInfoVo.DataBean? = null

    /**
     * 登录操作
     */
    fun login(uv: UserInfoVo.DataBean?) {
        scope.launch(Dispatchers.IO) {
            mutex1.withLock {
                val mmkv: MMKV
                // A uid of 0 stands for "no user". Logging in again with the same uid skips every
                // side effect below but still posts the new bean; for example, uid 5 with a fresh
                // token replaces the LiveData value without rewriting any cache.
                val oldUid: Int = lastUser?.uid ?: 0
                val newUid: Int = uv?.uid ?: 0
                if (oldUid != newUid) {
                    if (null != uv) {
                        ACache.get(BaseApp.instance()).put(ACACHE_USER_KEY, uv)
                        if (uv.uid > 0 && !uv.token.isNullOrEmpty()) {
                            // The SDK auth cache is written only for a positive uid with a
                            // non-empty token, and null name or icon fields are stored as empty
                            // strings.
                            YqSDKAuthCacheHelper.get().write(
                                BaseApp.instance(),
                                uv.uid,
                                uv.username ?: "",
                                uv.user_nickname ?: "",
                                uv.token,
                                uv.user_icon ?: "",
                                System.currentTimeMillis()
                            )
                        }
                    } else {
                        ACache.get(BaseApp.instance()).remove(ACACHE_USER_KEY)
                    }
                    // mmkv is assigned only inside the uid-changed branch, which is why it is
                    // declared without an initializer.
                    mmkv = MMKV.defaultMMKV()

                    // This flag is set to true on both login and logout.
                    HSCloudGameActivity.setLoginResult(true)
                    if (null == uv) {
                        // lastUser still holds the outgoing user because it is replaced only at
                        // the end, so the socket is logged out with the old uid.
                        lastUser?.apply {
                            WebSocketManager.instance.logout(uid)
                        }

                        AppChannelUtils.setUserChannel(null)
                        YqSDKAuthCacheHelper.get().delete()
                        // On logout, these two keys are cleared in addition to the four last-login
                        // keys below.
                        MMKV.defaultMMKV()
                            .removeValuesForKeys(arrayOf("CACHE_USER", "CACHE_USER_INFO"))
                        ACache.get(BaseApp.instance()).remove(ACACHE_USER_KEY)
                        mmkv.run {
                            remove("KEY_USER_INFO_MODEL_LAST_LOGIN_USERNAME")
                            remove("KEY_USER_INFO_MODEL_LAST_LOGIN_AUTH")
                            remove("KEY_USER_INFO_MODEL_LAST_LOGIN_UID")
                            remove("KEY_USER_INFO_MODEL_LAST_LOGIN_TOKEN")
                        }
                        InviteConfig.invite_type = 0
                    } else {
                        // Each field is stored only when present, so an empty auth, username or
                        // token leaves the value saved by an earlier login in place.
                        if (!TextUtils.isEmpty(uv.auth)) {
                            mmkv.encode("KEY_USER_INFO_MODEL_LAST_LOGIN_AUTH", uv.auth)
                        }
                        if (uv.uid > 0) {
                            mmkv.encode("KEY_USER_INFO_MODEL_LAST_LOGIN_UID", uv.uid)
                        }
                        if (!TextUtils.isEmpty(uv.username)) {
                            mmkv.encode(
                                "KEY_USER_INFO_MODEL_LAST_LOGIN_USERNAME",
                                uv.username
                            )
                            withContext(Dispatchers.Main) {
                            }
                        }
                        if (!TextUtils.isEmpty(uv.token)) {
                            mmkv.encode("KEY_USER_INFO_MODEL_LAST_LOGIN_TOKEN", uv.token)
                        }
                        InviteConfig.invite_type = uv.invite_type

                        //广告购买控制
                        if (AppBuildConfig.adPurchaseControl == 1) {
                            if (uv.is_uc == 1) {
                                // The whole expression is a Long, and the integer division floors
                                // it to whole days since the epoch in UTC; for example,
                                // 1,700,000,000,000 ms gives day 19675.
                                val currentTimeStamp = System.currentTimeMillis() / 1000 / 60 / 60 / 24.toLong()
                                // The "date<day>" flag limits is_uc users to one payOrder(1) per
                                // day on this device.
                                val isSentPurchase = MMKV.defaultMMKV().decodeBool("date$currentTimeStamp", false)
                                if (!isSentPurchase) {
                                    AnalyticsHelper.payOrder(1)
                                    MMKV.defaultMMKV().encode("date$currentTimeStamp", true)
                                }
                            } else {
                                val chongzhi = uv.chongzhi
                                if (chongzhi > BigDecimal.ZERO) {
                                    // Top-ups are rounded up to whole units, so 10.01 becomes 11.
                                    val currentTotal = chongzhi.setScale(0, RoundingMode.UP).toInt()
                                    val lastTotal = MMKV.defaultMMKV().getInt("bytedance_purchase_amount_" + uv.username, 0)
                                    // Only growth since the amount stored for this username is
                                    // reported, with a floor of 2. For example, stored 10 and
                                    // chongzhi 10.5 give a total of 11, a difference of 1, a
                                    // report of 2, and 11 is then stored.
                                    if (currentTotal > lastTotal) {
                                        val difference = currentTotal - lastTotal
                                        val finalDifference = if (difference < 2) 2
                                        else difference
                                        AnalyticsHelper.payOrder(finalDifference)
                                        MMKV.defaultMMKV().putInt("bytedance_purchase_amount_" + uv.username, currentTotal)
                                    }
                                }
                            }
                        }
                        // A non-empty tgid sets the user channel, and otherwise the channel is
                        // left as it was; logout clears it above.
                        uv.tgid?.let {
                            if (!TextUtils.isEmpty(it)) {
                                AppChannelUtils.setUserChannel(it)
                            }
                        }
                    }
                }
                // lastUser is updated even when the uid did not change, so the next comparison
                // uses this bean.
                lastUser = uv
                userInfoLiveData.postValue(uv)
            }
        }

    }


    /**
     * 退出登录：同 login(null)，清除会话、缓存及自动登录信息
     */
    fun logout() {
        // Like login, this returns before the clearing work runs on the IO scope.
        login(null)
    }

    fun destroyUser(){
        // The finally block still runs when the catch returns, so the session is cleared whether
        // or not dropUser throws.
        try {
            dropUser(userInfoLiveData.value?.username, userInfoLiveData.value?.mobile)
        } catch (e: Exception) {
            return
        } finally {
            login(null)
        }
    }

    fun checkLoginUser(user_id: Int): Boolean {
        // This is false when nobody is logged in, even for a user_id of 0.
        return userInfoLiveData.value != null && userInfoLiveData.value?.uid == user_id
    }

    /**
     * The bean is edited in place and nothing is posted, so LiveData observers are not notified of
     * this change.
     */
    fun setCertification(sfzname: String?, sfzid: String?) {
        if (userInfoLiveData.value != null) {
            userInfoLiveData.value?.real_name=sfzname
            userInfoLiveData.value?.idcard=sfzid
        }
    }

    fun setBindMobile(mobile: String?) {
        if (userInfoLiveData.value != null) {
            userInfoLiveData.value?.mobile=mobile
        }
    }

    fun setUnBindMobile() {
        if (userInfoLiveData.value != null) {
            userInfoLiveData.value?.mobile=""
        }
    }

    /**
     * 保存用户账号到集合中
     */
    fun saveLoggedAccount(account: String) {
        // The new-user flag is cleared even when the account is empty.
        MMKV.defaultMMKV().putBoolean("IS_NEW_USER", false)
        if (TextUtils.isEmpty(account)) {
            return
        }
        val save = ListDataSave()
        // Any earlier copy of the account is removed and it is then put first; for example,
        // ["b","a"] plus "a" becomes ["a","b"]. Breaking right after the remove leaves the loop
        // before its iterator can see the changed list.
        val accounts: MutableList<String> = (save.getDataList("KEY_USER_INFO_MODEL_USERNAME") ?: LinkedList<String>()) as MutableList<String>
        for (str in accounts) {
            if (str == account) {
                accounts.remove(str)
                break
            }
        }
        accounts.add(0, account)
        save.setDataList("KEY_USER_INFO_MODEL_USERNAME", accounts)
    }


    /**
     * 用户信息删除
     */
    fun dropUser(username: String?, mobile: String?) {
        AccountDBHelper().dropUser(username, mobile)
    }

    /**
     * 获取最后登录的账户名
     */
    fun getLastLoggedAccount(): String {
        val save = ListDataSave()
        // The safe cast gives null, and so an empty result, when the stored data is not a List;
        // the element type is not checked.
        val sRet = save.getDataList("KEY_USER_INFO_MODEL_USERNAME") as? List<String>
        // The first entry is the latest account, because saveLoggedAccount always inserts at index
        // 0.
        return if (null != sRet && sRet.isNotEmpty()) sRet[0] else ""
    }

    /**
     * 检查是否实名认证账户
     *
     * @return true 已认证
     */
    fun hasRealNameCertificate(): Boolean {
        // In CN builds, both idcard and real_name must be non-empty, and a logged-out state gives
        // false; other builds always pass.
        if (AppModel.isCN()) {
            if (userInfoLiveData.value != null) {
                val idcard = userInfoLiveData.value?.idcard
                val realName = userInfoLiveData.value?.real_name
                if (!TextUtils.isEmpty(idcard) && !TextUtils.isEmpty(realName)) return true
            }
            return false
        } else { //国际版默认true
            return true
        }
    }

    /**
     * 检查是否实名认证账户
     *
     * @param isCnPay 是否国服支付
     * @return true 已认证
     */
    fun hasRealNameCertificate(isCnPay: Boolean): Boolean {
        if (!isCnPay) { //非国服支付
            return true
        }
        if (userInfoLiveData.value != null) {
            val idcard = userInfoLiveData.value?.idcard ?: ""
            val realName = userInfoLiveData.value?.real_name ?: ""
            // Unlike the no-argument overload, this ignores AppModel.isCN and also rejects the
            // literal idcard "***".
            if (idcard.isNotEmpty() && realName.isNotEmpty() && idcard != "***") return true
        }
        return false
    }

    /**
     * 是否是未成年用户
     *
     * @return true:是未成年
     */
    val isChild: Boolean
        get() = userInfoLiveData.value != null && userInfoLiveData.value?.is_child == 1

    /**
     * 检查实名认证
     *
     * @return 是否已经实名
     */
    fun checkDeal(): Boolean {
        // This gives the same result as hasRealNameCertificate() for every state.
        if (AppModel.isCN()) {
            if (userInfoLiveData.value != null) {
                val idcard = userInfoLiveData.value?.idcard
                val realName = userInfoLiveData.value?.real_name
                if (!TextUtils.isEmpty(idcard) && !TextUtils.isEmpty(realName)) {
                    return true
                }
            }
        } else {
            return true
        }
        return false
    }

    /**
     * 检查是否绑定邮箱,未设置邮箱时检查用户名是否为邮箱
     */
    val isBindEmail: Boolean
        get() {
            // With no email set, a username that matches the email pattern counts as bound; a
            // logged-out state gives false.
            val bean = userInfoLiveData.value ?: return false
            return if (TextUtils.isEmpty(bean.email)) {
                RegexUtils.isEmail(bean.username)
            } else {
                true
            }
        }

    /**
     * 检查是否是充值会员
     */
    fun isMoneyVip(): Boolean {
        val bean = userInfoLiveData.value
        if (bean != null) {
            // Any vip_level above 0 counts as a paying member.
            return bean.vip_level > 0
        }
        return false
    }

    /**
     * This makes the same in-place, unposted edit as setCertification, but takes non-null
     * arguments.
     */
    fun updateCertificationResult(sfzname: String, sfzid: String) {
        if (userInfoLiveData.value != null) {
            userInfoLiveData.value?.real_name=sfzname
            userInfoLiveData.value?.idcard=sfzid
        }
    }

    fun freshUser(cb: ((UserInfoVo.DataBean?)->Any?)?=null) {
        // With no user present, the function returns without ever invoking cb.
        val bean = this.userInfoLiveData.value ?: return
        val uid = bean.uid
        val username = bean.username
        val token = bean.token

        // A bean whose username or token is null throws a NullPointerException here.
        CommonHelper.freshUserInfo(uid, username!!, token!!, cb)
    }

    companion object {
        private const val ACACHE_USER_KEY = "277_user"
        /**
         * login writes these keys using the same literal strings rather than these constants, so
         * renaming a key means changing both places.
         */
        const val KEY_USER_INFO_MODEL_LAST_LOGIN_AUTH = "KEY_USER_INFO_MODEL_LAST_LOGIN_AUTH"
        const val KEY_USER_INFO_MODEL_LAST_LOGIN_TOKEN = "KEY_USER_INFO_MODEL_LAST_LOGIN_TOKEN"
        const val KEY_USER_INFO_MODEL_LAST_LOGIN_UID = "KEY_USER_INFO_MODEL_LAST_LOGIN_UID"
        const val KEY_USER_INFO_MODEL_LAST_LOGIN_USERNAME = "KEY_USER_INFO_MODEL_LAST_LOGIN_USERNAME"
        const val KEY_USER_INFO_MODEL_USERNAME = "KEY_USER_INFO_MODEL_USERNAME"

        /**
         * lazy in its default synchronized mode creates exactly one instance on the first access
         * from any thread.
         */
        private val _instanceModel by lazy{ UserInfoModel() }

        /**
         * getInstance and instance return the same object, one for Java callers and one for Kotlin
         * callers.
         */
        @JvmStatic
        fun getInstance():UserInfoModel{
            return _instanceModel
        }

        val instance: UserInfoModel
            @JvmName("instanceValue") get() = _instanceModel

        /**
         * 设置用户等级
         *
         * @param userLeve          用户等级数
         * @param mIvUserLevel      等级图标
         * @param mTvUserLevel      用户等级数
         */
        fun setUserLevel(
            userLeve: Int,
            mIvUserLevel: AppCompatImageView?,
            mTvUserLevel: AppCompatTextView?
        ) {
            // If either view is null, nothing is changed, not even the text.
            if(null==mIvUserLevel||null==mTvUserLevel) return
            mTvUserLevel.text=userLeve.toString()
            // Levels map to icons as follows: 0 to level_1, 1–30 to level_2, 31–60 to level_3,
            // 61–90 to level_4, and above 90 to level_5. A negative level such as -1 sets the text
            // "-1" but leaves the icon unchanged.
            when (userLeve) {
                0 -> {
                    //0: 用户等级为0时
                    mIvUserLevel.setImageResource(R.mipmap.img_user_level_1)
                }
                in 1..30 -> {
                    //1: 用户等级为1至30级
                    mIvUserLevel.setImageResource(R.mipmap.img_user_level_2)
                }
                in 31..60 -> {
                    //2 :用户等级为31~60级
                    mIvUserLevel.setImageResource(R.mipmap.img_user_level_3)
                }
                in 61..90 -> {
                    //3 :用户等级为61~90级
                    mIvUserLevel.setImageResource(R.mipmap.img_user_level_4)
                }
                else -> {
                    if (userLeve > 90) {
                        mIvUserLevel.setImageResource(R.mipmap.img_user_level_5)
                    }
                }
            }
        }

    }
}
