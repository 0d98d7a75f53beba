package com.sy277.app1.model.main.recommend

/** The home menu. menu_id says which page an entry opens (6 is trading). */
class IconMenuBean {
    var list: MutableList<MenuItem>? = null

    class MenuItem {
        var menu_id: Int? = null
        var title: String? = null
        var pic: String? = null
    }
}
