/*
 * Declares a class with no properties, so its instances carry no data.
 */
package com.sy277.app.core.view.vip

class VipDataVo {

}
