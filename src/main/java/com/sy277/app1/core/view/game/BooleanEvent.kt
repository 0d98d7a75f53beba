package com.sy277.app1.core.view.game

/**
 * EventBus event of the gift-card list's tabs: b is true for the normal cards and false for the
 * purchase cards.
 */
class BooleanEvent(val b: Boolean)
