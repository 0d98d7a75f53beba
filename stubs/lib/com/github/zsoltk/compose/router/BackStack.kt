// Stand-in for compose-router's BackStack (com.github.zsoltk.compose.router, not served by the
// package registry): the stack of routes of a Compose screen, kept in snapshot state so that a
// change recomposes whatever reads the top route.
package com.github.zsoltk.compose.router

import androidx.compose.runtime.mutableStateListOf

class BackStack<T>(initialElement: T) {

    private val elements = mutableStateListOf(initialElement)

    /** The route on top. */
    fun last(): T = elements.last()

    fun push(element: T) {
        elements.add(element)
    }

    /** Removes the top route unless it is the only one; returns whether it did. */
    fun pop(): Boolean {
        if (elements.size <= 1) return false
        elements.removeAt(elements.lastIndex)
        return true
    }
}
