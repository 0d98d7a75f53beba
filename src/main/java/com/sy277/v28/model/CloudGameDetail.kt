/*
 * Holds the top-level cloud game detail response; Result defaults to null.
 */
package com.sy277.v28.model

data class CloudGameDetail(
    var Result: CloudGameDetailResult? = null
)
