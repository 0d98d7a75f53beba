/*
 * Backs an account settings screen by copying the cached user profile into Compose state,
 * measuring an image cache folder, keeping a notification switch in MMKV, checking for app updates
 * and submitting nickname changes. init fills every state field and initUser refreshes only the
 * profile fields, so a screen should call init before reading them. Both network methods post a
 * parameter map through JPApiHelper on the IO dispatcher, convert the body with ZhGsonHelper and
 * parse it with Gson into an RR. Replies marked no_login or no_idcard open the login or
 * certification screen and become error results. Results are applied on the main thread. The
 * companion flag isUnbind is shared by all instances and is read and cleared by initUser.
 */
package com.sy277.v27

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.sy277.app.AppBuildConfig
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.data.model.version.VersionVo
import com.sy277.app.core.dialog.UpdateHelper
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.model.UserInfoModel
import com.sy277.app.network.ZhGsonHelper
import com.sy277.app.utils.CommonUtils
import com.sy277.app1.AppModel
import com.sy277.app2.utils.I18nHelper
import com.sy277.app2.ws.ActivityLifecycleHelper
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.api.RR
import com.sy277.jp.api.isOk
import com.sy277.jp.vm.BaseJPVM
import com.sy277.v27.util.FileSizeUtil
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import java.io.File

class AccountVM : BaseJPVM() {

    /**
     * Converts the model's user LiveData to a Flow for collectors; none of the state fields below
     * are fed from it, only from initUser and init.
     */
    val user: Flow<UserInfoVo.DataBean> = UserInfoModel.getInstance().getUserInfoLiveData().asFlow()

    /**
     * Null means no bound phone number is shown; initUser sets it, and clears it only after an
     * unbind.
     */
    val mobile: MutableState<String?> = mutableStateOf(null)
    /**
     * Holds the masked real name and masked ID number joined by a comma.
     */
    val realNameId: MutableState<String?> = mutableStateOf(null)
    val nick: MutableState<String> = mutableStateOf("")
    val icon: MutableState<String> = mutableStateOf("")
    val iconState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Placeholder text until init measures the cache folder.
     */
    val cacheSize: MutableState<String> = mutableStateOf("0.00 MB")
    val version: MutableState<String> = mutableStateOf("v0.0")
    val notification: MutableState<Boolean> = mutableStateOf(true)


    /**
     * Reads the model's cached user synchronously; when there is no cached user, every field keeps
     * its current value.
     */
    fun initUser() {
        val userInfo = UserInfoModel.getInstance().userInfo
        userInfo?.apply {
            // If the model's mobile is empty and no unbind happened, the previous value is kept
            // rather than cleared.
            if (!isUnbind) {
                if (!this.mobile.isNullOrEmpty()) {
                    this@AccountVM.mobile.value = this.mobile
                }
            } else {
                this@AccountVM.mobile.value = null
                // Resetting the flag makes the next call show the model's mobile again.
                isUnbind = false
            }

            nick.value = this.user_nickname ?: ""
            icon.value = this.user_icon ?: ""
            val realName = this.real_name
            val idCard = this.idcard
            // When both are empty, realNameId keeps its earlier value instead of being cleared.
            if (realName.isNullOrEmpty() && idCard.isNullOrEmpty()) {
                return@apply
            }
            val hideRealName = CommonUtils.getHideRealName(realName)
            val hideIdCard = CommonUtils.getHideIdCard(idCard)
            realNameId.value = "$hideRealName,$hideIdCard"
        }
    }

    /**
     * Order matters: initUser fills the profile fields first, then the cache size, the
     * notification switch and the version label are set.
     */
    fun init() {
        initUser()
        val cacheFile = BaseApp.instance().externalCacheDir
        // Without an external cache dir, cacheSize keeps its current text.
        if (null != cacheFile) {
            val glideCacheFile = File(cacheFile, "Glide_cache")
            // Creating the folder when it is missing gives the size helper an existing path to
            // measure.
            if (!glideCacheFile.exists()) {
                glideCacheFile.mkdir()
            }
            val fileSize = FileSizeUtil.getAutoFileOrFilesSize(glideCacheFile.absolutePath)
            cacheSize.value = fileSize
        }
        // A missing key reads as true, so notifications default to on.
        notification.value = MMKV.defaultMMKV().decodeBool("SETTINGS_NOTIFICATION", true)
        // A VERSION_NAME of X yields "vXcn" when AppModel.isCN() is true and "vXos" otherwise.
        version.value = "v${AppBuildConfig.VERSION_NAME}${if (AppModel.isCN()) "cn" else "os"}"
    }

    fun delayToast(c: Context, txt: String) {
        // Runs in viewModelScope, so the task is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            delayToastTask(txt)
        }
    }

    /**
     * Changes only the displayed text; no files are deleted here.
     */
    fun freshSize() {
        cacheSize.value = "0.00MB"
    }

    fun getAppVersion(c: Context) {
        launch {
            // Drops the stored DATE_VERSION entry before every manual check.
            MMKV.defaultMMKV().remove("DATE_VERSION")
            val map = newMap()
            map["api"] = "get_version"
            map["world"] = "1"
            map["appid"] = AppBuildConfig.APP_UPDATE_ID
            val rr = withContext(Dispatchers.IO) {
                JPApiHelper.do277Post(map).run {
                    val resultStr = ZhGsonHelper.converts(string())
                    val typeToken = object : TypeToken<RR<VersionVo.DataBean>>() {}.type
                    var rr: RR<VersionVo.DataBean>? = null
                    // A body that fails to parse shows an error toast and leaves rr null.
                    try {
                        rr = JPApiHelper.mGson.fromJson<RR<VersionVo.DataBean>>(resultStr, typeToken)
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            ToastT.error("数据解析失败")
                        }
                    }
                    // A parse failure ends the IO block with null, so the update step below is
                    // skipped.
                    if (null == rr) return@withContext rr
                    // The state or the message may carry the marker, so both are checked.
                    if (rr.state == "no_login" || rr.msg == "no_login") {
                        //需要登录
                        UserInfoModel.getInstance().login(null)
                        withContext(Dispatchers.Main) {
                            val context2: Activity? = ActivityLifecycleHelper.currentActivity
                            if (null != context2) {
                                FragmentHolderActivity.startFragmentInActivity(
                                    context2,
                                    LoginFragment.newObj()
                                )
                            }
                        }
                        // The synthetic result has no data, so no update dialog or toast follows.
                        return@withContext RR("err", "未登录或身份已过期")
                    } else if (rr.state == "no_idcard" || rr.msg == "no_idcard" || (null != rr.msg && rr.msg!!.contains("登记本人实名信息"))) {
                        // Also matches replies whose message asks the user to register real-name
                        // details.
                        withContext(Dispatchers.Main) {
                            val context2: Activity? = ActivityLifecycleHelper.currentActivity
                            if (context2 != null) {
                                val s: String = BaseApp.instance().getString(R.string.string_certification_tip_2)
                                FragmentHolderActivity.startFragmentInActivity(
                                    context2,
                                    CertificationFragment.newInstance(s)
                                )
                            }
                        }

                        // Like the login case, this error carries no data and ends the check
                        // silently.
                        return@withContext RR("err", "未实名认证")
                    }

                    return@withContext rr
                }
            }

            // Nothing more happens when parsing failed or the reply carries no data.
            rr?.data?.apply {
                // UpdateHelper is built with the caller's context, so it runs on the main thread.
                withContext(Dispatchers.Main) {
                    if (this@apply.isNeedUpdate) {
                        val updateHelper = UpdateHelper(
                            c,
                            vername,
                            true,
                            appdir,
                            updateContent
                        )
                        updateHelper.startUpdate()
                    } else {
                        ToastT.success(I18nHelper.getStr(R.string.code_68a823ba))
                    }
                }
            }

        }
    }

    /**
     * Follows the same request, parse and redirect steps as getAppVersion, but turns a parse
     * failure into an error result that is then shown to the user.
     */
    fun modifyNickName(nickname: String) {
        launch {
            val map = newMap()
            map["api"] = "user_nick_apply"
            map["nickname"] = nickname
            val rr = withContext(Dispatchers.IO) {
                JPApiHelper.do277Post(map).run {
                    val resultStr = ZhGsonHelper.converts(string())
                    val typeToken = object : TypeToken<RR<Any>>() {}.type
                    var rr: RR<Any>? = null
                    try {
                        rr = JPApiHelper.mGson.fromJson<RR<Any>>(resultStr, typeToken)
                    } catch (e: Exception) {
                        // A synthesised error lets the final step show the failure message.
                        rr = RR("err", "数据解析失败")
                    }
                    // Gson can return null for an empty body; this ends the block with null and
                    // nothing is shown.
                    if (null == rr) return@withContext rr
                    if (rr.state == "no_login" || rr.msg == "no_login") {
                        //需要登录
                        UserInfoModel.getInstance().login(null)
                        withContext(Dispatchers.Main) {
                            val context2: Activity? = ActivityLifecycleHelper.currentActivity
                            if (null != context2) {
                                FragmentHolderActivity.startFragmentInActivity(
                                    context2,
                                    LoginFragment.newObj()
                                )
                            }
                        }
                        return@withContext RR("err", "未登录或身份已过期")
                    } else if (rr.state == "no_idcard" || rr.msg == "no_idcard" || (null != rr.msg && rr.msg!!.contains("登记本人实名信息"))) {
                        withContext(Dispatchers.Main) {
                            val context2: Activity? = ActivityLifecycleHelper.currentActivity
                            if (context2 != null) {
                                val s: String = BaseApp.instance().getString(R.string.string_certification_tip_2)
                                FragmentHolderActivity.startFragmentInActivity(
                                    context2,
                                    CertificationFragment.newInstance(s)
                                )
                            }
                        }
                        return@withContext RR("err", "未实名认证")
                    }
                    return@withContext rr
                }
            }

            rr?.let {
                val s: String = nickname
                // The result is applied only while JPAccountActivity.activity is set; otherwise
                // neither state nor toast changes.
                val activity: JPAccountActivity? = JPAccountActivity.activity
                if (null != activity) {
                    withContext(Dispatchers.Main) {
                        if (it.isOk) {
                            nick.value = s
                            ToastT.success(I18nHelper.getStr(R.string.code_68a8237f))
                            // Writes the new name into the cached user and passes it to login,
                            // then initUser reloads every profile field from it.
                            var userInfo = UserInfoModel.getInstance().userInfo
                            userInfo?.user_nickname = s
                            UserInfoModel.getInstance().login(userInfo)
                            initUser()
                        } else {
                            // An error without a message shows no toast.
                            it.msg?.let { msg -> ToastT.error(msg) }
                        }
                    }
                }
            }
        }

    }

    fun uploadUserIcon(localPathFile: File, a: JPAccountActivity) {
        // Runs the upload task on the IO dispatcher within viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            uploadUserIconTask(localPathFile, a)
        }
    }

    override fun freshUser() {
        Log.e("123", "fresh666")
        // Delegates the refresh to UserInfoModel; this method does not change any state field
        // itself.
        UserInfoModel.getInstance().freshUser()
    }

    fun toggleNotification() {
        if (notification.value) {
            // The stored value is written before the state changes, so the next init reads the
            // same setting.
            MMKV.defaultMMKV().encode("SETTINGS_NOTIFICATION", false)
            notification.value = false
        } else {
            MMKV.defaultMMKV().encode("SETTINGS_NOTIFICATION", true)
            notification.value = true
        }
    }

    companion object {
        /**
         * Static, so it is shared across every AccountVM; initUser sets it back to false after
         * clearing the mobile.
         */
        var isUnbind = false
    }
}
