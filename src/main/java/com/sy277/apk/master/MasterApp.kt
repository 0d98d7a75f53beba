/*
 * Fills in the shared build settings in AppBuildConfig and the default channel before
 * BaseApp.onCreate runs, so they are already set when base startup begins. Analytics is set up in
 * two steps: defaults are registered first, and Umeng is registered last. Umeng gets the id from
 * getTgid, which is read only after initTgid has run.
 */
package com.sy277.apk.master

import com.sy277.app.AppBuildConfig
import com.sy277.app.BaseApp
import com.sy277.app.network.utils.AppChannelUtils
import com.sy277.thirdsdk.AnalyticsHelper
import com.sy277.thirdsdk.UmengAnalytics

class MasterApp : BaseApp() {
    override fun onCreate() {
        // Runs before any config field is changed, so it only sees the defaults declared in
        // AppBuildConfig.
        AnalyticsHelper.defaultRegisterAnalytics(this)

        AppBuildConfig.WX_APP_ID = "YOUR_WX_APP_ID"
        AppBuildConfig.QQ_APP_ID = "YOUR_QQ_APP_ID"

        AppBuildConfig.APP_UPDATE_ID = "4"
        AppBuildConfig.APPLICATION_ID = "com.generic.custom"
        AppChannelUtils.setDefaultChannel("ca0000011")
        AppBuildConfig.VERSION_CODE = 43004
        AppBuildConfig.VERSION_NAME = "4.3.4-260201"
        AppBuildConfig.userAgreement = "https://docs.example/page/agreement/common/user.html?appid=401&agreement=3"
        AppBuildConfig.privacyPolicy = "https://docs.example/page/agreement/common/privacy.html?appid=401&agreement=2"
        AppBuildConfig.serverPolicy = "https://docs.example/page/agreement/common/service.html?appid=401&agreement=1"

        // Called before super.onCreate, and before the getTgid call on the last line that reads
        // this id.
        AppChannelUtils.initTgid(this)

        super.onCreate()

        // Runs only after the base startup has finished.
        AnalyticsHelper.registerAnalytics(UmengAnalytics(), AppChannelUtils.getTgid())
    }
}
