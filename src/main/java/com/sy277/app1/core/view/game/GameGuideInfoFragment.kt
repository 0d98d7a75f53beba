/*
 * Shows one game guide. newInstance stores the guide id in the arguments, and onLazyInitView reads
 * it back and requests the guide in a coroutine tied to the fragment's lifecycle. On success it
 * sets the guide's title and loads its url in the WebView; otherwise it keeps the default title
 * and shows an error toast.
 */
package com.sy277.app1.core.view.game

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.tool.ToastT
import com.sy277.jp.api.JPApiHelper
import java.util.TreeMap
import kotlinx.coroutines.launch

/**
 * One game guide (api strategy_info with its newsid): its title over its page (url).
 */
class GameGuideInfoFragment : BaseFragment<AbsViewModel<*>>() {

    companion object {
        fun newInstance(newsId: Int): GameGuideInfoFragment {
            val fragment = GameGuideInfoFragment()
            val bundle = Bundle()
            bundle.putInt("newsid", newsId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_gd_web

    @SuppressLint("SetJavaScriptEnabled")
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        initActionBackBarAndTitle(getS(R.string.gd_guides))
        val web = findViewById<WebView>(R.id.wv_guide)
        web.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps links that are opened inside this WebView instead of handing
        // them to another app.
        web.webViewClient = WebViewClient()
        val map = TreeMap<String, String>()
        map["api"] = "strategy_info"
        // Without the argument, the request asks for newsid "0".
        map["newsid"] = (arguments?.getInt("newsid") ?: 0).toString()
        lifecycleScope.launch {
            val rr = JPApiHelper.apiCall<GameInfoVo.NewslistBean>(map)
            val vo = rr?.data
            // Called for every response, whether it succeeded or not, before the result is
            // checked.
            showSuccess()
            if (rr?.isOk() == true && vo != null) {
                initActionBackBarAndTitle(vo.title ?: getS(R.string.gd_guides))
                // An empty or null url updates the title but leaves the page blank.
                if (!vo.url.isNullOrEmpty()) web.loadUrl(vo.url)
            } else {
                ToastT.error(rr?.msg ?: getS(R.string.gd_load_failed))
            }
        }
    }
}
