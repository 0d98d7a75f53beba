package com.sy277.app.core.vm

import android.app.Application
import com.lorvinix.base.AbsViewModel
import com.sy277.app.core.data.BaseRepository

/**
 * Base of the app's view models: the repository of type [T] is made with the view model (see
 * AbsViewModel; none when [T] is no repository), and the calls every page may need are here.
 */
open class BaseViewModel<T>(application: Application) : AbsViewModel<T>(application) {

    /**
     * Asks for the invite share data; it arrives as EventCenter 20010 keyed by pageTag. Nothing
     * happens when the repository is not a BaseRepository.
     */
    fun getShareData(pageTag: String?) {
        (mRepository as? BaseRepository)?.getShareData(pageTag)
    }
}
