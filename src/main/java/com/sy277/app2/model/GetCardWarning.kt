/*
 * Shows the response's msg as a warning toast through ToastT.
 */
package com.sy277.app2.model

import com.sy277.app.core.tool.ToastT
import com.sy277.jp.api.GsonBR

fun getCardWarning(response: GsonBR) {
    ToastT.warning(response.msg)
}
