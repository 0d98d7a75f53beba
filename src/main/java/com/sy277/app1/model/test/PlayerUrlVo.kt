package com.sy277.app1.model.test

/** A video plaque (tp_type 4): the video address. */
class PlayerUrlVo(val url: String)
