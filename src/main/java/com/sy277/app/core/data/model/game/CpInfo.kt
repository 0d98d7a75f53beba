package com.sy277.app.core.data.model.game

/** The game's developer: name, licence number, age rating and policy links. */
class CpInfo {
    var cpname: String? = null
    var beian: String? = null
    var age: String? = null
    var privacy_url: String? = null
    var privilege_url: String? = null
}
