/*
 * Suspends until the view model's more() call returns.
 */
package com.sy277.jp.page.fuli

private suspend fun loadMoreAction(vm: FuliViewModel){
    vm.more()
}
