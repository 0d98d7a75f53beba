/*
 * Zero-argument callback that hands its fixed index to the view model's getReward.
 */
package com.sy277.app2.jp.pages.recharge

class RewardClickAction(
    private val vm: RechargeRewardVM,
    private val idx: Int,
) : Function0<Unit> {
    override fun invoke() {
        this.vm.getReward(this.idx)
    }
}
