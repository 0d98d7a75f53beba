/*
 * Wraps a single mutable string, p, in its own type.
 */
package com.sy277.app.model

class GameCollectionImageHeaderVo(var p: String)
