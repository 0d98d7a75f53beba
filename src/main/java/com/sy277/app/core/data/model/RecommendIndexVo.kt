/*
 * Extends BaseVo with a single data payload that starts as null.
 */
package com.sy277.app.core.data.model

class RecommendIndexVo : BaseVo() {
    var data: RecommendDataVo? = null

}
