/*
 * Nested data classes describe countries, each with an AreaCode and a City tree whose City entries
 * can nest further City lists.
 */
package com.renbetor.app.bean.areas

open class Areas {
    data class CountryRegion(
        var name: String,
        var AreaCode: String,
        var StateOnly: CityStateOnly
    )

    data class CityStateOnly(
        var City: List<City>
    )

    data class City(
        var name: String,
        var City: List<Areas.City>
    )
    data class CountryAreaBean(var CountryRegion: List<Areas.CountryRegion>)

}
