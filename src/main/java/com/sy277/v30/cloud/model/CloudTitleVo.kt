package com.sy277.v30.cloud.model

/** A section title row of the cloud-game page. */
class CloudTitleVo(val title: String)
