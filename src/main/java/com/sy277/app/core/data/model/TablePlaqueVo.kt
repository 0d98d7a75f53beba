/*
 * Holds eight numbered TPVO slots that start null independently, so readers must check each slot
 * before use.
 */
package com.sy277.app.core.data.model

class TablePlaqueVo {
    var table_plaque_1: TPVO? = null
    var table_plaque_2: TPVO? = null
    var table_plaque_3: TPVO? = null
    var table_plaque_4: TPVO? = null
    var table_plaque_5: TPVO? = null
    var table_plaque_6: TPVO? = null
    var table_plaque_7: TPVO? = null
    var table_plaque_8: TPVO? = null
}
