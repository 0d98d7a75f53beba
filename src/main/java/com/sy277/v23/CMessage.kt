package com.sy277.v23

/**
 * The read state of one message for one user, stored with ObjectBox (CMessage_ describes it and
 * CMessageCursor writes it). A new object has id 0 until the box assigns one.
 */
data class CMessage(
    var id: Long = 0,
    var mId: Long = 0,
    var messageIsRead: Long = 0,
    var time: Long = 0,
    var uid: Long = 0,
)
