/*
 * Holds a list of ZhuFuItem, with no default value and no JSON helpers.
 */
package com.sy277.app.core.data.model.gonggao

data class ZhuFuYuVo(
    val list: List<ZhuFuItem>
)
