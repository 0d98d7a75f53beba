/*
 * Same shape as the image header type: one mutable string p.
 */
package com.sy277.app.model

class GameCollectionNormalHeaderVo(var p: String)
