package com.sy277.v31.vip

import androidx.compose.runtime.mutableStateListOf
import com.sy277.jp.vm.BaseJPVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The VIP card purchase records (vip_card_record).
 */
class VipRecordVM : BaseJPVM() {
    val list = mutableStateListOf<VipRecordVo>()

    fun initData() {
        launch {
            val map = newMap()
            map["api"] = "vip_card_record"
            val rr = fetchVipRecords(map)
            // A failed or unreadable reply keeps the records already shown.
            rr?.data?.takeIf { rr.isOk() }?.let { records ->
                withContext(Dispatchers.Main) {
                    list.clear()
                    list.addAll(records)
                }
            }
        }
    }
}
