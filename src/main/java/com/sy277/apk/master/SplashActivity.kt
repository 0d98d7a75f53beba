/*
 * Supplies the splash screen's views, image, countdown text and layout to BaseSplashActivity. Both
 * the audit target and the custom audit target open MainActivity, so either one leads to the same
 * screen.
 */
package com.sy277.apk.master

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.sy277.app.base.BaseSplashActivity
import com.sy277.app.core.view.main.MainActivity

class SplashActivity : BaseSplashActivity() {

    override fun getFlSplash(): View = findViewById(R.id.fl_splash)

    override fun getSplashImage(): AppCompatImageView? = findViewById(R.id.iv_splash)

    override fun getImageResId(): Int = R.mipmap.img_splash

    override fun getCountDownTextId(): Int = R.id.tv_count_down

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun getAuditClass(): Class<*> = MainActivity::class.java

    override fun getCustomAuditClass(): Class<*> = MainActivity::class.java

    /**
     * Sets the starting value to false; code that runs later may still change it.
     */
    override var audit = false

    /**
     * Adds nothing beyond the base call.
     */
    override fun getNetworkData(): Unit {
        super.getNetworkData()
    }
}
