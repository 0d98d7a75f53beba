/*
 * Gives callers one blocking call that stops an executor and waits until it has fully terminated.
 * If the waiting thread is interrupted, it escalates once to shutdownNow.
 */
package cn.cj.dl.model

import android.os.Build

import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

object ExecutorServiceCompat {
    // Shuts the executor down and blocks until it has terminated; the common pool is left alone on newer APIs
    @JvmStatic
    fun shutdownAndAwaitTermination(service: ExecutorService) {
        if (Build.VERSION.SDK_INT > 23 && service === ForkJoinPool.commonPool()) return
        var terminated = service.isTerminated
        if (!terminated) {
            service.shutdown()
            var interrupted = false
            while (!terminated) {
                try {
                    // Waits in one-day slices. After an interrupt the loop still keeps waiting, so
                    // the method only returns once the executor is terminated.
                    terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                } catch (ignored: InterruptedException) {
                    if (!interrupted) {
                        service.shutdownNow()
                        interrupted = true
                    }
                }
            }
            // Sets the interrupt flag again, because the catch above cleared it, so callers can
            // still see it.
            if (interrupted) Thread.currentThread().interrupt()
        }
    }
}
