/*
 * Callable that forwards each invocation to the view model's actionSign.
 */
package com.sy277.jp.page.fuli

class FuliSignedSignAction(private val vm: FuliViewModel) : () -> Unit {
    override fun invoke() {
        vm.actionSign()
    }
}
