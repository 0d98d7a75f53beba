/*
 * Holder with nullable is_special and integral integers, both defaulting to zero.
 */
package com.sy277.app.core.view.vip

class UserBlance {
    var is_special: Int? = 0
    var integral: Int? = 0
}
