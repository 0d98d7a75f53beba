/*
 * Returns a lambda; ruleDlg becomes true only when it is invoked.
 */
package com.sy277.jp.page.fuli

private fun showRuleAction(vm: FuliViewModel) = { vm.ruleDlg.value = true }
