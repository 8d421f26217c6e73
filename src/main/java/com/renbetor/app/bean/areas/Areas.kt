/*
 * Nested data classes describe countries, each with an AreaCode and a City tree whose City entries
 * can nest further City lists.
 */
package com.renbetor.app.bean.areas

import com.google.gson.annotations.SerializedName

open class Areas {
    data class CountryRegion(
        var name: String,
        var AreaCode: String,
        @SerializedName("StateOnly") var stateOnly: CityStateOnly
    )

    data class CityStateOnly(
        @SerializedName("City") var city: List<City>
    )

    data class City(
        var name: String,
        var City: List<Areas.City>
    )
    data class CountryAreaBean(@SerializedName("CountryRegion") var countryRegion: List<Areas.CountryRegion>)

}
