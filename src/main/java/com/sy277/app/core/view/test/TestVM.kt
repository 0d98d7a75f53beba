/*
 * Exercises the shared HTTP helper from a view model: it downloads a bitmap into the external
 * cache, sends a plain GET, and sends a form POST whose JSON reply is parsed as VersionVo. doPOST
 * is the only place that sets vdb, so update and forceUpdate start UpdateHelper only after a
 * doPOST whose reply was OK and carried data; before that they show a toast instead. Every result
 * comes back through a callback given to HttpHelper, and empty or failed replies are reported with
 * Toaster messages.
 */
package com.sy277.app.core.view.test

import android.content.Context
import android.graphics.Bitmap

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.toast.Toaster
import com.lorvinix.base.AbsViewModel
import com.lorvinix.http.HttpHelper
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.data.model.version.VersionVo
import com.sy277.app.core.data.repository.kefu.TestRepository
import com.sy277.app.core.dialog.UpdateHelper
import com.sy277.app2.utils.I18nHelper

import java.io.File
import java.util.TreeMap

class TestVM : AbsViewModel<TestRepository>(BaseApp.mInstance) {
    /**
     * Set only by doPOST when the reply's state is OK and its data is non-null; reading it before
     * then throws, which is why update and forceUpdate check isInitialized first.
     */
    lateinit var vdb: VersionVo.DataBean

    fun bitmap(cb: (Bitmap) -> Unit) {
        // The file name includes the current time in milliseconds, so each call writes a new file
        // in the external cache directory instead of overwriting the previous one.
        HttpHelper.instance.downloadBitmap("https://image.baidu.com/search/down?tn=download&word=download&ie=utf8&fr=detail&url=https%3A%2F%2Fpic.rmb.bdstatic.com%2Fbjh%2Fnews%2F62f9975636e31d6f44e3178ad89397d5.png&thumburl=https%3A%2F%2Fimg2.baidu.com%2Fit%2Fu%3D3713296121%2C1437747829%26fm%3D253%26fmt%3Dauto%26app%3D120%26f%3DJPEG%3Fw%3D1422%26h%3D800",
            File(BaseApp.instance().externalCacheDir, "4k_wallpaper_" + System.currentTimeMillis() + ".bitmap")) {
            // When HttpHelper hands back null, cb is not called at all and the user only sees a
            // toast.
            if (it != null) {
                cb(it)
            } else {
                Toaster.show(I18nHelper.getStr(R.string.code_68a8215c))
            }
        }
    }

    fun doGET() {
        HttpHelper.instance.doGet("https://www.baidu.com"){
            // Success is judged only by a non-empty body; the body is printed to standard output
            // and not kept.
            if (it.isNotEmpty()) {
                Toaster.show(I18nHelper.getStr(R.string.code_68a8215d))
                println(it)
            } else {
                Toaster.show(I18nHelper.getStr(R.string.code_68a8215e))
            }
        }
    }

    fun doPOST() {
        // TreeMap iterates its keys in sorted order, so aeskey_token comes before data no matter
        // which order they are put in.
        val map: TreeMap<String, String> = TreeMap<String, String>()
        map["data"] = "RzVnSHQvOVlXUkVPNURPNXdvd09kbTAvRHQ2M1BxT2pzbkVYdnlIKy9RTEloY0RCVEFrMzZYb1JvL2RpRWRGNmd1NUcxa1p4dUFLUGFpUERhR3ArV0JWVEhDbm43T1NjYnpFVEw0WDVycm9heFFlNHY0SkdRQjc0ZjQ4dTI4NDVPNFpCRkY0SXM2dTJQNHlhSjVRVjFmdUc1Nno2ZVNFQ0xrMXFtL2hUNnJKblIzQXJGWnRzRkRMc3hqUCtrenJzRTFVY0o2UUZCRjhxTHlPbGluNG13VkE1MzZtbFJkS25xRFpJRndSeVgwRVNnc0lwZjczQ2tiUW8wZzVUYlVUbTFjUjJ2Y2h6ZlQ3ZU1WQk1Td25SZTZQU1NpS3BwVms1UThUMHJOZ1FkN3M5a0hKc0M5T3JrR1dEbjlRZ3BMQ1hGems3SXN5anRkZVRxRDdRQVphdThNVmg1Y3dSSFdjQXpLK0htL2FVbDh6ajhCMzdyR3VmaWFaQVpERDdET0k4TnVHc3BzTk54RW0yRmZuTzliZkVYSWsvR3BPNE82bW5tVWYrWFg0dUF4WmhNNjBlUVFYR3ozWVBTVDJFd013MjJSUStPMVRNeExoUFVZLzBKemh2N0UxVVV3NUQ5WG9pZ0IraCtsVW5PeVBKNmUzWmRHZnpiZzNwRENtdVMzVS9XVGFtQnRGcUd2UEZDR0tkVVZlVyt5QjI5a01mSlJmL3dncy8wcHZUekRZN3I4S3ZOMm4xZkNRY2ZJWmVzWjArdDZzenpEZGlnVTRDbFExRDJRQTFFUXU5dzZPNzRKbDhKWGlULzFFMnhuQlU3K2JiSVM4SEMyNWRXaUk3aExkUUV2ZUg2VGtRb3oxdjVlcGlwVFoxaTdpRjFrU3h1MEo4YVJ2ZjlFaE1kaEplZzRMeGNPcEhRWTZqdlB2QmtFdWpUWHhYMzc1Ni93cm14emdCaWg5QjhnPT0="
        map["aeskey_token"] = "TXlzOWE2TllCakxUZVhNVllBvNSOSEQcMAUqDMYkUAo1NGOLC0w9UEA4m1BVeNunOqSpmhY2RZXtS25LR6U0TjzYBzKcEY8RItuWyktaIXGPGKRQT7q9PLTZVhUiQz30L4ERf2FERHZbUyyVAEk6HjObX7RIefikwAjxhI1qMmK5YQFWDz39zGG4CuA6TH7yENvjN2FsTALrHmPyOGpNqdoGY7LvQRpzH64cMCUgJbVLIOb0jYp6ufcsVGEbJ3NlaaniFds5IBbLlFpttqUcDGU3TIPfg11th1ZJSGf0DlP3mcC7TTxvCpTQWYnWZEWAIFYgaNt7rLwNRCsNqJLjz0H7SFIbtO8flot2i5CqbYY6kuY3K04rZU0RKtmRjUwXKOpWY0bMbXf0PJO7J8U7WELDUijVghR3gSUzCcjXYM90ykMQE9yFIIumeq8CryoYVcvodcwTHN4="

        HttpHelper.instance.doPost("https://appapi.gameportal.example/index.php/App/index?api=get_version", map) {
            if (it.isNotEmpty()) {
                Toaster.show(I18nHelper.getStr(R.string.code_68a8215f))
                println(it)
                // The anonymous TypeToken subclass gives Gson the full VersionVo? type; a body
                // that is not valid JSON makes fromJson throw inside this callback.
                val vo = Gson().fromJson<VersionVo?>(it, object : TypeToken<VersionVo?>() {}.type)
                if (vo != null && vo.isStateOK) {
                    val data = vo.data
                    if (data != null) {
                        vdb = data
                        println("version data is init")
                    } else {
                        println("version data is null")
                    }
                } else {
                    // vo can still be null on this branch, so the message falls back to a fixed
                    // text when either vo or its msg is null.
                    val msg = vo.let {
                        return@let it?.msg ?: "error null"
                    }
                    Toaster.show(msg)
                }
            } else {
                Toaster.show(I18nHelper.getStr(R.string.code_68a82160))
            }
        }
    }

    fun update(c:Context){
        // Needs a prior successful doPOST; only updateContent comes from the server data, while
        // the version code, download link and force flag are fixed values set on the bean.
        if(::vdb.isInitialized){
            println("okay")
            val bean= VersionVo.DataBean()
            bean.vercode=100
            bean.appdir="https://app.gameportal.example/index.php/Rmiddle/down_ra/?appid=1&tgid=ea0000001&type=1"
            bean.isforce=0
            bean.updateContent=vdb.updateContent
            // The third argument is false here and true in forceUpdate, matching isforce 0 and 1
            // on the bean.
            UpdateHelper(c, bean.vername,false,bean.appdir, bean.updateContent).startUpdate()
            println("okay finish")
        }else{
            Toaster.show(I18nHelper.getStr(R.string.code_68a82161))
        }
    }
    /**
     * Same steps as update, except that both the bean and UpdateHelper are marked as forced.
     */
    fun forceUpdate(c:Context){
        if(::vdb.isInitialized){
            println("okay")
            val bean= VersionVo.DataBean()
            bean.vercode=100
            bean.appdir="https://app.gameportal.example/index.php/Rmiddle/down_ra/?appid=1&tgid=ea0000001&type=1"
            bean.isforce=1
            bean.updateContent=vdb.updateContent
            UpdateHelper(c, bean.vername,true,bean.appdir, bean.updateContent).startUpdate()
            println("okay finish")
        }else{
            Toaster.show(I18nHelper.getStr(R.string.code_68a82161))
        }
    }
}
