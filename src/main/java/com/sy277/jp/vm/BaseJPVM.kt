package com.sy277.jp.vm

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sy277.app.model.UserInfoModel

import java.util.TreeMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseJPVM:ViewModel() {

    // Runs block on the IO dispatcher, passing failures to error and always calling complete afterwards
    fun launch(
        block: suspend () -> Unit,
        error: (suspend (Throwable) -> Unit)? = null,
        complete: (suspend () -> Unit)? = null
    ): Job {
        // block, error and complete all run on IO, never the main thread. Catching Throwable also
        // routes cancellation into error.
        return viewModelScope.launch(Dispatchers.IO) {
            try {
                block()
            } catch (e: Throwable) {
                error?.invoke(e)
            } finally {
                complete?.invoke()
            }
        }
    }

    /**
     * `launch { ... }`: a trailing lambda alone would bind to `complete`, so this takes it as the
     * block.
     */
    fun launch(block: suspend () -> Unit): Job = launch(block, null, null)

    /**
     * TreeMap iterates entries in sorted key order, so parameters come out in a fixed order.
     */
    fun newMap(): TreeMap<String, String> {
        return TreeMap<String, String>()
    }

    open fun freshUser() {
        Log.e("123", "fresh555");
        UserInfoModel.getInstance().freshUser();
    }
    fun logE(msg:String){
        Log.e("HTTP",msg);
    }
}
