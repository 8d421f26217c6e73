/*
 * Loads English and Chinese country/region lists from the en.json and ch.json assets once, inside
 * a lazily built singleton, and answers lookups over them. Callers must go through getInstance
 * first. The init block then parses both files with Gson into two lists. Later methods treat these
 * lists as parallel, so the entry at index i in one is taken to be the same region as index i in
 * the other. The other helpers search, filter or collect spellings from AreaCodeBean lists passed
 * in by the caller and never touch the cached data.
 */
package com.renbetor.app.utils

import android.content.Context
import com.google.gson.Gson
import com.renbetor.app.bean.area.AreaCodeBean
import com.renbetor.app.bean.areas.Areas
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale

class AreaCodeUtils private constructor(context: Context?) {
    private var mCountryRegionByEn: List<Areas.CountryRegion>
    private var mCountryRegionByCn: List<Areas.CountryRegion>
    fun getCountryRegion(isEn: Boolean): List<Areas.CountryRegion> {
        return if (isEn) mCountryRegionByEn else mCountryRegionByCn
    }

    /**
     * Both filtered lists are built on every call and only one is returned. Entries are dropped by
     * exact name match, so a region spelled any other way in the JSON stays in the list.
     */
    fun getCountryRegionExcept(isEn: Boolean): List<Areas.CountryRegion> {
        val enList = ArrayList<Areas.CountryRegion>()
        for (i in mCountryRegionByEn.indices) {
            if (mCountryRegionByEn[i].name != "Hong kong SAR" && mCountryRegionByEn[i].name != "Macao SAR" && mCountryRegionByEn[i].name != "Taiwan") {
                enList.add(mCountryRegionByEn[i])
            }
        }
        val cnList = ArrayList<Areas.CountryRegion>()
        for (i in mCountryRegionByCn.indices) {
            if (mCountryRegionByCn[i].name != "中国香港" && mCountryRegionByCn[i].name != "中国澳门" && mCountryRegionByCn[i].name != "中国台湾") {
                cnList.add(mCountryRegionByCn[i])
            }
        }
        return if (isEn) enList else cnList
    }

    /**
     * Keeps input order and duplicates, giving one fisrtSpell per bean.
     */
    fun getFirstSpells(areaCodes: List<AreaCodeBean>): List<String> {
        val firstSpells = ArrayList<String>()
        for (i in areaCodes.indices) {
            val bean = areaCodes[i]
            firstSpells.add(bean.fisrtSpell)
        }
        return firstSpells
    }

    /**
     * Returns the index of the first bean whose name contains countryName, or 0 when nothing
     * matches, so a miss looks the same as a match on the first entry. For the three listed city
     * names, the city replaces the country as the search text. For example, city "澳门" looks for a
     * bean whose name contains "澳门".
     */
    fun searchByCountryName(
        areaCodes: List<AreaCodeBean>,
        countryName: String?,
        cityName: String
    ): Int {
        var countryName = countryName
        val num = areaCodes.size
        for (i in 0 until num) {
            val areaCodeBean = areaCodes[i]
            when (cityName) {
                "Hong kong SAR", "香港" -> countryName = cityName
                "Macao SAR", "澳门" -> countryName = cityName
                "Taiwan", "台湾" -> countryName = cityName
            }
            if (countryName?.let { areaCodeBean.name.contains(it) } == true) {
                return i
            }
        }
        return 0
    }

    /**
     * Translates a region name between the two languages by finding its index in one list and
     * reading the same index in the other. An unknown name comes back unchanged, and a null name
     * comes back as "null".
     */
    fun searchByCountryName(isEn: Boolean, country: String?): String {
        if (isEn) {
            for (i in mCountryRegionByEn.indices) {
                if (country.equals(mCountryRegionByEn[i].name, ignoreCase = false)) {
                    return mCountryRegionByCn[i].name
                }
            }
        } else {
            for (i in mCountryRegionByCn.indices) {
                if (country.equals(mCountryRegionByCn[i].name, ignoreCase = false)) {
                    return mCountryRegionByEn[i].name
                }
            }
        }
        return country.toString()
    }

    /**
     * Looks the country up in the list opposite to isEn and builds "country-city". When no pair
     * matches, the inputs are joined as given, e.g. "France-Paris".
     */
    fun searchByCountryName(isEn: Boolean, country: String?, city: String?): String {
        if (isEn) {
            for (i in mCountryRegionByCn.indices) {
                val name = mCountryRegionByCn[i].name
                if (country.equals(name, ignoreCase = false)) {
                    val cityList = mCountryRegionByCn[i].stateOnly.city
                    for (k in cityList.indices) {
                        val cityName = cityList[k].name
                        if (city.equals(cityName, ignoreCase = false)) {
                            return mCountryRegionByCn[i].name + "-" + cityName
                        }
                    }
                }
            }
        } else {
            for (i in mCountryRegionByEn.indices) {
                val name = mCountryRegionByEn[i].name
                if (country.equals(name, ignoreCase = false)) {
                    if (country.equals(name, ignoreCase = false)) {
                        val cityList = mCountryRegionByEn[i].stateOnly.city
                        // If no city in the list matches, the city is kept as given, as the other
                        // branch does.
                        var cityName = "$city"
                        for (k in cityList.indices) {
                            if (city.equals(cityList[k].name, ignoreCase = false)) {
                                cityName = cityList[k].name
                            }
                        }
                        return mCountryRegionByEn[i].name + "-" + cityName
                    }
                }
            }
        }
        return "$country-$city"
    }

    /**
     * Keeps beans whose name_py, name or fisrtSpell contains the keyword, ignoring case. An empty
     * keyword matches every bean, because contains("") is always true.
     */
    fun filterContacts(
        areaCodes: List<AreaCodeBean>,
        keyWords: String
    ): ArrayList<AreaCodeBean> {
        val searchList = ArrayList<AreaCodeBean>()
        for (i in areaCodes.indices) {
            if (isStrInString(areaCodes[i].name_py, keyWords)
                || isStrInString(areaCodes[i].name, keyWords)
                || isStrInString(areaCodes[i].fisrtSpell, keyWords)
            ) {
                searchList.add(areaCodes[i])
            }
        }
        return searchList
    }

    private fun isStrInString(bigStr: String, smallStr: String): Boolean {
        val upperBigStr: String = bigStr.uppercase(Locale.ROOT)
        val upperSmallStr: String = smallStr.uppercase(Locale.ROOT)
        return upperBigStr.contains(upperSmallStr)
    }

    /**
     * 从Assets中读取json文本
     */
    private fun getAssetJson(context: Context, filePath: String): String {
        // Lines are appended without separators, which the later JSON parsing tolerates. On
        // IOException, whatever text was read up to that point is returned.
        val result = StringBuilder()
        try {
            val `is`: InputStream = context.assets.open(filePath)
            BufferedReader(InputStreamReader(`is`)).use { br ->
                var line: String?
                while (br.readLine().also { line = it } != null) {
                    result.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result.toString()
    }

    companion object {
        @Volatile
        private var instance: AreaCodeUtils? = null
        fun getInstance(
            context: Context
        ): AreaCodeUtils {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside synchronized stops two threads from building two
            // instances. The context is used only by the call that builds the instance.
            return instance
                ?: synchronized(
                    this
                ) {
                    instance
                        ?: AreaCodeUtils(context).also {
                            instance = it
                        }
                }
        }
    }

    /**
     * Runs after the property declarations. It reads and parses both assets synchronously on the
     * caller's thread, before the instance is stored for other callers.
     */
    init {
        val enJson = if (context != null) {
            getAssetJson(context, "en.json")
        } else {
            null
        }
        val enArea = Gson().fromJson(
            enJson,
            Areas.CountryAreaBean::class.java
        )
        val chJson = if (context != null) {
            getAssetJson(context, "ch.json")
        } else {
            null
        }
        val chArea = Gson().fromJson(
            chJson,
            Areas.CountryAreaBean::class.java
        )
        mCountryRegionByEn = enArea.countryRegion
        mCountryRegionByCn = chArea.countryRegion
    }
}
