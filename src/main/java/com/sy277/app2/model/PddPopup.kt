package com.sy277.app2.model

/** A reward pop-up of the PDD build that login returns: its picture and reward type. */
data class PddPopup(val img: String, val type: String) : java.io.Serializable
