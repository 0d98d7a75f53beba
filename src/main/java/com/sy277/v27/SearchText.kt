package com.sy277.v27

/**
 * The stored search history ("#*#" between entries, newest first) as a list; empty text gives an
 * empty list.
 */
fun historySplit(history: String): List<String> =
    history.split("#*#").filter { it.isNotEmpty() }

/**
 * The text cut into the parts that match kw (ignoring case; paired with true) and the parts
 * between them (false), in order. An empty kw gives the whole text, unmatched.
 */
fun String.splitChild(kw: String): List<Pair<String, Boolean>> {
    if (kw.isEmpty() || isEmpty()) return listOf(this to false)
    val parts = mutableListOf<Pair<String, Boolean>>()
    var from = 0
    while (from < length) {
        val at = indexOf(kw, from, ignoreCase = true)
        if (at < 0) {
            parts.add(substring(from) to false)
            break
        }
        if (at > from) parts.add(substring(from, at) to false)
        parts.add(substring(at, at + kw.length) to true)
        from = at + kw.length
    }
    return parts
}

/** [splitChild] called as a function of the text. */
@JvmName("splitChildOf")
fun splitChild(text: String, kw: String): List<Pair<String, Boolean>> = text.splitChild(kw)
