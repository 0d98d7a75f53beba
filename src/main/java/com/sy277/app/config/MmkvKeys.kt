/*
 * Central table of the string keys under which the app reads and writes entries in its MMKV
 * key-value store, loosely grouped by feature. Only the string values matter at runtime, since
 * each one names a persisted entry. Renaming a constant is harmless, but changing its value makes
 * data saved under the old key unreachable. Two constants sharing a value would read and write the
 * same entry.
 */
package com.sy277.app.config

/**
 * 功能：MMKV缓存KEY
 */
object MmkvKeys {

    /**
     * The values here are mostly upper case and match the constant names. Keep each value unique.
     */
    const val CG_STREAM_PROFILE = "CG_STREAM_PROFILE"

    //保存从cg质感魔法返回的用户信息
    const val CG_USER_INFO = "CG_USER_INFO"

    //cg质感魔法 不再弹窗提示
    const val IS_USER_CLOSE_CLOUD_GAME_POPUP = "is_user_close_cloud_game_popup"

    //隐私弹窗相关
    const val APP_FIRST_USER_PRIVACY_POLICY = "APP_FIRST_USER_PRIVACY_POLICY"
    const val DIALOG_USER_PRIVACY_POLICY = "DIALOG_USER_PRIVACY_POLICY"

    const val IS_VIDEO_OPEN = "IS_VIDEO_OPEN"

    /**
     * The two download-mode keys are separate entries, so setting one does not clear the other.
     */
    const val DOWNLOAD_MODE_INIT = "DOWNLOAD_MODE_INIT"
    const val DOWNLOAD_MODE_SYSTEM = "DOWNLOAD_MODE_SYSTEM"

    const val DOWNLOAD_ON_5G = "DOWNLOAD_ON_5G"

    /**
     * Each trigger (login, kefu, camera) has its own flag, so marking one as shown leaves the
     * others unset.
     */
    const val IS_STORAGE_SHOWED_LOGIN = "IS_STORAGE_SHOWED_LOGIN"
    const val IS_STORAGE_SHOWED_KEFU = "IS_STORAGE_SHOWED_KEFU"
    const val IS_STORAGE_SHOWED_CAMERA = "IS_STORAGE_SHOWED_CAMERA"

    const val SHOW_OLD_USER_BACK = "SHOW_OLD_USER_BACK"
    const val DOWNLOAD_DIALOG_METHOD = "DOWNLOAD_DIALOG_METHOD"
    const val DOWNLOAD_DIALOG_SHOW = "DOWNLOAD_DIALOG_SHOW"

    //新游预约小红点 点击过预约
    const val NEW_GAME_BOOK_CLICK = "NEW_GAME_BOOK_CLICK"


    /**
     * 设置弹窗不再展示
     */
    const val NOT_SHOW_NEW_USER_DIALOG = "NOT_SHOW_NEW_USER_DIALOG"

    /**
     * 新版本可更新时 弹窗中"不再提醒"
     */
    const val NEW_VERSION_UPDATE = "NEW_VERSION_UPDATE"

    /**
     * APP 闪屏上次展示时间S
     */
    const val APP_POP_LASTTIME_S = "APP_POP_LASTTIME_S"

    /**
     * 签到过期时间
     */
    const val SIGNLASTDATE = "SIGN_LAST_DATE"

    // 浏览器进入游戏游戏名
    const val BROWSER_GAME_NAME = "BROWSER_GAME_NAME"

    // 浏览器进入游戏游戏ID
    const val BROWSER_GAME_ID = "BROWSER_GAME_ID"

    // 浏览器进入游戏是游戏 还是礼包 还是地址
    const val BROWSER_GASH = "BROWSER_GASH"

    const val IS_STORE_APP = "IS_STORE_APP"

    /**
     * Lower-case value, so it is not the same entry as an upper-case spelling of the name.
     */
    const val IS_MOBILE_LOGIN = "is_mobile_login"

    const val IS_CHINA_IP_INT = "IS_CHINA_IP_INT"

    const val CACHE_INIT = "CACHE_INIT"

    const val CACHE_USER_INFO = "CACHE_USER_INFO"

    const val CACHE_USER = "CACHE_USER"

    /**
     * 游戏详情是否是H5游戏
     */
    const val BROWSER_IS_H5_GAME = "BROWSER_IS_H5_GAME"
    const val BROWSER_STORE = "BROWSER_STORE"
    const val BROWSER_NO_PIC = "BROWSER_NO_PIC"

    /**
     * 游戏地址
     */
    const val BROWSER_URL = "BROWSER_URL"



    /**
     * 搜索历史
     */
    const val SEARCH_HISTORY = "SEARCH_HISTORY"

    /**
     * 游戏详情预约
     */
    const val GAME_DETAIL_BOOK = "GAME_DETAIL_BOOK"

    /**
     * The name and value differ: this entry is stored as unlogin_download_open.
     */
    const val DOWNLOAD_NEED_LOGIN = "unlogin_download_open"

    /**
     * 游戏详情预约状态
     */
    const val GAME_DETAIL_BOOK_STATUS = "GAME_DETAIL_BOOK_STATUS"

    /**
     * 游戏详情Tab index
     */
    const val GAME_DETAIL_TAB_INDEX = "GAME_DETAIL_TAB_INDEX"

    const val POP_INDEX = "pop_index"

    /**
     * Unlike most keys, the value ends in an underscore, so it reads as a prefix that more text
     * follows. A full key then depends on both parts.
     */
    const val COLOR_BANNER = "COLOR_BANNER_"

    const val TODAY_SIGNED = "TODAY_SIGNED"
    const val MESSAGE_TIMES = "MESSAGE_TIMES"
    const val SEARCH_TEXT = "SEARCH_TEXT"
    const val SEARCH_TEXT_TIME = "SEARCH_TEXT_TIME"
    /**
     * The trailing comment marks this as the flag for whether the returning new user has claimed.
     */
    const val NEW_USER_COME_BACK = "NEW_USER_COME_BACK" //新用户回流是否完成领取

    //lastPayCompleteTime 上次充值成功时间戳
    const val LAST_PAY_COMPLETE_TIME = "LAST_PAY_COMPLETE_TIME"


    //是否已经强制用户认证手机号
    const val HAS_FORCE_CERTIFICATE_BY_MOBILE = "HAS_FORCE_CERTIFICATE_BY_MOBILE"

    const val NEED_FORCE_CERTIFICATE_BY_MOBILE = "NEED_FORCE_CERTIFICATE_BY_MOBILE"

    /**
     * 鸿蒙系统快捷方式权限
     */
    const val HARMONY_SHORTCUT_PERMISSION = "harmony_os_shortcut_permission"

    const val STORE_FAILED_SHOW_TIME = "STORE_FAILED_SHOW_TIME"

    const val LANGUAGE = "LANGUAGE"

    /**
     * All three APK keys end in an underscore like COLOR_BANNER_. Changing any prefix loses every
     * entry stored under keys built from it.
     */
    const val APK_EXTENDS_INSTALL_KEY = "apk_extends_install_key_"
    const val APK_EXTENDS_ORIENTATION_KEY = "apk_extends_orientation_key_"
    const val APK_EXTENDS_SIGNATURE_KEY = "apk_extends_signature_key_"

}
