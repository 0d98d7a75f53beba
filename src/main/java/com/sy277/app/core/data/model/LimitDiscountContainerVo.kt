/*
 * Extends BaseVo with a nullable limited-discount container payload, which starts null.
 */
package com.sy277.app.core.data.model

class LimitDiscountContainerVo:BaseVo() {
    var data:LimitDiscountContainerDataVo?=null
}
