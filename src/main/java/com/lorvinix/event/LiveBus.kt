package com.lorvinix.event

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.ConcurrentHashMap

/**
 * Event bus over LiveData: each event key has one channel; [postEvent] sends a value on it and
 * [subscribe] hands out the channel to observe. Observers are lifecycle-aware, and each receives
 * only the values posted after it started observing (no stale value is replayed).
 */
class LiveBus private constructor() {

    private val channels = ConcurrentHashMap<Any, EventLiveData<Any?>>()

    private val mainHandler = Handler(Looper.getMainLooper())

    fun postEvent(eventKey: Any, value: Any?) {
        postEvent(eventKey, null, value)
    }

    /**
     * Sends [value] to the observers of [eventKey]. Observers always run on the main thread, as
     * LiveData requires, whatever [threadMode] names: a post from the main thread is delivered at
     * once, a post from any other thread is handed to the main thread, keeping the order of the
     * posts (unlike LiveData.postValue, which keeps only the last of quick posts).
     */
    fun postEvent(eventKey: Any, threadMode: String?, value: Any?) {
        val channel = channel(eventKey)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            channel.value = value
        } else {
            mainHandler.post { channel.value = value }
        }
    }

    /**
     * The channel of [eventKey], typed by [tClass]. The channel lives as long as the bus, so the
     * same key always gives the same channel.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> subscribe(eventKey: Any, tClass: Class<T>): MutableLiveData<T> {
        return channel(eventKey) as MutableLiveData<T>
    }

    private fun channel(eventKey: Any): EventLiveData<Any?> =
        channels.getOrPut(eventKey) { EventLiveData() }

    /**
     * LiveData that counts its values, so an observer added later can skip the value that was
     * already there when it started.
     */
    private class EventLiveData<T> : MutableLiveData<T>() {
        var version = 0
            private set

        private val wrappers = HashMap<Observer<in T>, Observer<T>>()

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner, wrap(observer))
        }

        override fun observeForever(observer: Observer<in T>) {
            super.observeForever(wrap(observer))
        }

        override fun removeObserver(observer: Observer<in T>) {
            // Accepts both the caller's observer and the wrapper LiveData itself passes when the
            // owner is destroyed.
            val wrapper = wrappers.remove(observer)
            if (wrapper != null) {
                super.removeObserver(wrapper)
            } else {
                wrappers.entries.removeAll { it.value === observer }
                super.removeObserver(observer)
            }
        }

        private fun wrap(observer: Observer<in T>): Observer<T> {
            val start = version
            val wrapper = Observer<T> { value ->
                if (version > start) observer.onChanged(value)
            }
            wrappers[observer] = wrapper
            return wrapper
        }
    }

    companion object {
        private val instance = LiveBus()

        @JvmStatic
        fun getDefault(): LiveBus = instance
    }
}
