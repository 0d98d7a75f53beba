package com.sy277.app.core.view.browser

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.config.MmkvKeys
import com.sy277.app.utils.cache.ACache
import com.tencent.mmkv.MMKV

/**
 * A web page inside the app, mostly the pay page of an order. The caller writes the page to open
 * to MMKV before starting it: BROWSER_URL, with BROWSER_STORE true for a pay page; BROWSER_GASH
 * "gash" means the page is the HTML cached in ACache under "gash" (a Gash pay form) rather than a
 * URL. Links to other apps (a payment app's scheme) are handed to the system.
 */
class BrowserFragment : BaseFragment<AbsViewModel<*>>() {

    private var webView: WebView? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_browser
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(state: Bundle?) {
        super.initView(state)
        val mmkv = MMKV.defaultMMKV()
        val url = mmkv.decodeString(MmkvKeys.BROWSER_URL, "") ?: ""
        val isStore = mmkv.decodeBool(MmkvKeys.BROWSER_STORE, false)
        val isGash = "gash" == mmkv.decodeString(MmkvKeys.BROWSER_GASH, "")
        // The flags describe this opening only, so a later page is not taken for a pay page.
        mmkv.encode(MmkvKeys.BROWSER_STORE, false)
        mmkv.encode(MmkvKeys.BROWSER_GASH, "")

        initActionBackBarAndTitle(if (isStore) getS(R.string.zhifu) else "")
        findViewById<View>(R.id.iv_back)?.setOnClickListener { goBack() }

        val progress = findViewById<ProgressBar>(R.id.progress)
        val web = findViewById<WebView>(R.id.webView)
        webView = web
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progress?.progress = newProgress
                progress?.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                if (!isStore && !title.isNullOrEmpty()) {
                    initActionBackBarAndTitle(title)
                    findViewById<View>(R.id.iv_back)?.setOnClickListener { goBack() }
                }
            }
        }
        web.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val uri = request?.url ?: return false
                return openOutside(uri)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                progress?.visibility = View.VISIBLE
            }
        }
        showSuccess()
        if (isGash) {
            val html = ACache.get(_mActivity).getAsString("gash") ?: ""
            web.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        } else if (url.isNotEmpty()) {
            web.loadUrl(url)
        }
    }

    /**
     * Pages stay in the WebView; any other scheme (a payment app, the app's own scheme) opens
     * outside, and is dropped when nothing can open it.
     */
    private fun openOutside(uri: Uri): Boolean {
        val scheme = uri.scheme ?: return false
        if (scheme == "http" || scheme == "https") return false
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
        return true
    }

    private fun goBack() {
        val web = webView
        if (web != null && web.canGoBack()) {
            web.goBack()
        } else {
            pop()
        }
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
