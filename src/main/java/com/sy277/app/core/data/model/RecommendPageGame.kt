/*
 * Bundles lineNum, iv, a title and a RecommendGameVo list, all reassignable.
 */
package com.sy277.app.core.data.model

class RecommendPageGame(var lineNum: Int, var iv: Int, var title: String, var list: List<RecommendGameVo>)
