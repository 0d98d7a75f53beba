/*
 * Passes true to the callback only when the response state is "ok", otherwise false.
 */
package com.sy277.app2.model

import com.sy277.jp.api.GsonBR

fun getCouponCallback(cb: (Boolean) -> Unit, resp: GsonBR) {
    cb(resp.state == "ok")
}
