package com.lorvinix.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the data repositories. Keeps the requests a repository starts, so that they can be
 * dropped together when its owner goes away.
 */
abstract class AbsRepository {

    private var mCompositeDisposable: CompositeDisposable? = null

    /**
     * Keeps [disposable] until [unDisposable] is called.
     */
    fun addDisposable(disposable: Disposable) {
        val composite = mCompositeDisposable
            ?: CompositeDisposable().also { mCompositeDisposable = it }
        composite.add(disposable)
    }

    /**
     * Disposes every request added so far; results still on their way are then not delivered.
     * Requests added afterwards start a new collection.
     */
    fun unDisposable() {
        mCompositeDisposable?.dispose()
        mCompositeDisposable = null
    }

    /**
     * Rebuilds the repository's API service against the current base URL (after a domain switch).
     */
    abstract fun refreshApiService()
}
