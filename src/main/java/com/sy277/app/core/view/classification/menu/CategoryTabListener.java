package com.sy277.app.core.view.classification.menu;

/**
 * Told what was picked in the {@link CategoryTabMenu}: the game type ("1" BT, "2" discount, "3" H5,
 * "4" single) and the chosen tab (a GameTabVo).
 */
public interface CategoryTabListener {
    void onSelected(String gameType, Object o);
}
