/*
 * Holds one area-code entry as four mutable strings, all empty by default, and toString prints
 * each field quoted.
 */
package com.renbetor.app.bean.area

class AreaCodeBean {
    var name = ""
    var name_py = ""
    var fisrtSpell = ""
    var code = ""

    override fun toString(): String {
        return "AreaCodeBean{" +
                "name='" + name + '\'' +
                ", name_py='" + name_py + '\'' +
                ", fisrtSpell='" + fisrtSpell + '\'' +
                ", code='" + code + '\'' +
                '}'
    }
}
