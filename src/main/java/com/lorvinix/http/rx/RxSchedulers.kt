/*
 * Gives one transformer that makes a request subscribe on the RxJava IO scheduler and deliver its
 * results on the Android main thread. Each stream type's compose calls the apply overload for its
 * own type. Every overload puts subscribeOn before observeOn. Upstream work, such as the network
 * call, therefore runs on IO, while everything downstream of the transformer runs on the main
 * thread, including operators chained after compose.
 */
package com.lorvinix.http.rx

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.reactivestreams.Publisher

/**
 * Thread switching for requests.
 */
object RxSchedulers {

    /**
     * Subscribes on the IO scheduler and delivers on the Android main thread. The same transformer
     * fits Observable, Flowable, Single, Maybe and Completable, so `compose(io_main())` works
     * whichever type a service method returns.
     */
    @JvmStatic
    fun <T> io_main(): IoMainTransformer<T> = IoMainTransformer()

    /**
     * The constructor is internal, so code outside the module gets instances only through io_main,
     * which makes a new one on each call.
     */
    class IoMainTransformer<T> internal constructor() : ObservableTransformer<T, T>,
        FlowableTransformer<T, T>, SingleTransformer<T, T>, MaybeTransformer<T, T>,
        CompletableTransformer {

        override fun apply(upstream: Observable<T>): ObservableSource<T> =
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        override fun apply(upstream: Flowable<T>): Publisher<T> =
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        override fun apply(upstream: Single<T>): SingleSource<T> =
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        override fun apply(upstream: Maybe<T>): MaybeSource<T> =
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        // Completable carries no items, so T plays no part here; completion and errors still
        // arrive on the main thread.
        override fun apply(upstream: Completable): CompletableSource =
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
