/*
 * Holds build settings for the whole process as one object with mutable fields. Startup code
 * overwrites many of these fields, as MasterApp does before BaseApp.onCreate. The defaults
 * declared here stay only where nothing replaces them. isPDD reads APP_UPDATE_ID each time it is
 * called, so its result depends on whether that assignment has already run.
 */
package com.sy277.app

object AppBuildConfig {

    const val PDD_ID: String = "49"

    var MILU: Boolean = false

    var UMLINK: Boolean = false

    //是否去除所有小拇指SDK
    var IS_REMOVE_P99: Boolean = false

    var DEBUG: Boolean = false

    var USE_ONLINE_HTML: Boolean = true

    /**
     * Stays 0 until startup sets it; MasterApp sets it to 43004.
     */
    var VERSION_CODE: Int = 0

    var ByteDanceAppId: String = "YOUR_BYTEDANCE_APP_ID"
    var ByteDanceAppName: String = "YOUR_BYTEDANCE_APP_NAME"

    var adControl: Int = 0



    var APPLICATION_ID: String = "com.game277.btgame"

    //QQ appid & 微信appid
    var QQ_APP_ID: String = "YOUR_QQ_APP_ID"

    var WX_APP_ID: String = "YOUR_WX_APP_ID"

    var IS_PACKAGE_STORE: Boolean = false

    var IS_ADD_GETUI: Boolean = true

    /**
     * Read by isPDD. Under MasterApp it becomes "4", so isPDD returns false.
     */
    var APP_UPDATE_ID: String = "1"

    var EMAIL: String = "service@mail.example"

    var IS_PACKAGE_VIVO: Boolean = false

    //UC版本(默认不开启) -1:默认，0:普通版本，1:UC版本，2:UC独立容器版本
    var ucState: Int = -1

    /**
     * Stays empty until startup code assigns a name.
     */
    var VERSION_NAME: String = ""

    //是否开启联系客服方式
    var KEFU_EMAIL: Boolean = true
    var KEFU_FACEBOOK = true
    var KEFU_LINE = true

    var KEFU_WECHAT: Boolean = true
    var KEFU_QQ_GROUP = true

    var NOT_ZDY_APP: Boolean = true


    //广告购买流程控制 0:无广告购买流程，1:有广告购买流程
    var adPurchaseControl: Int = 1


    // 用户协议
    var userAgreement: String = "https://docs.example/page/agreement/common/user.html?appid=1&agreement=3"

    // 服务协议
    var serverPolicy: String = "https://docs.example/page/agreement/common/service.html?appid=1&agreement=1"

    // 隐私协议
    var privacyPolicy: String = "https://docs.example/page/agreement/android/app_privacy.html"

    //sdk清单
    var sdkManifest:String = "https://docs.example/page/agreement/android/sdk_manifest.html"
    /**
     * 是否是拼多多渠道的id
     */
    fun isPDD(): Boolean {
        // Compares against the same literal that PDD_ID holds, but does not use the constant
        // itself.
        return "49" == AppBuildConfig.APP_UPDATE_ID
    }
}
