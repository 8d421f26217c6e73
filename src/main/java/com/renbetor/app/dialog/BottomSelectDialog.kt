/*
 * Builds one reusable bottom picker for profile and search fields: a wheel-style options picker
 * shared by every type except 1, and a date picker for type 1. At construction every item list is
 * filled once from string arrays, generated numeric ranges and area data. show(type) records the
 * type in selectType, loads the matching lists into the options picker and preselects a default
 * row. When the user confirms, onOptionsSelect uses the same selectType to turn the wheel indexes
 * back into strings for OnBottomSelectListener. The type codes in refreshData, show and
 * onOptionsSelect must stay in step, because each one indexes the lists the others chose.
 */
package com.renbetor.app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.Button
import com.renbetor.app.MyApplication
import com.renbetor.app.R
import com.renbetor.app.constant.UserProperty.TYPE
import com.renbetor.app.bean.areas.Areas
import com.renbetor.app.utils.AreaCodeUtils
import com.renbetor.app.utils.ValueToParam
import com.renbetor.love.common.pickerview.builder.OptionsPickerBuilder
import com.renbetor.love.common.pickerview.builder.TimePickerBuilder
import com.renbetor.love.common.pickerview.listener.OnOptionsSelectListener
import com.renbetor.love.common.pickerview.listener.OnTimeSelectListener
import com.renbetor.love.common.pickerview.view.OptionsPickerView
import com.renbetor.love.common.pickerview.view.TimePickerView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Implements both picker listener interfaces itself, so both pickers built in init report back
 * here before anything reaches the caller's listener.
 */
class BottomSelectDialog(
    private val context: Context,
    private val listener: OnBottomSelectListener
) :
    OnOptionsSelectListener, OnTimeSelectListener {
    /**
     * Assigned in init by initOptionsBuilder and shared by every type except 1; its data is
     * swapped on each show call.
     */
    private lateinit var pvCustomOptions: OptionsPickerView<Any>
    private lateinit var pvTimeCustomOptions: TimePickerView
    /**
     * Type code from the latest show call; it decides which lists onOptionsSelect reads, so it
     * must match what refreshData loaded.
     */
    private var selectType = 0
    private var incomeItems: List<String> = listOf()

    private var professionTypeItems: List<String> = listOf()
    /**
     * Parallel to professionTypeItems: entry i holds the jobs for industry i, so both lists must
     * keep the same order and length.
     */
    private var professionItems: MutableList<List<String>> = mutableListOf()

    private var heightItems: List<String> = listOf()
    /**
     * Entry i holds the upper bounds allowed after heightItems[i], always starting one step above
     * it.
     */
    private var heightRangeItems: MutableList<List<String>> = mutableListOf()

    private var weightItems: List<String> = listOf()
    private var weightRangeItems: MutableList<List<String>> = mutableListOf()

    private var countryItems: List<String> = listOf()
    private var cityItems: MutableList<List<String>> = mutableListOf()
    /**
     * Same shape as cityItems, but each country with a stateOnly value has the unlimited label
     * first, so its indexes run one ahead of cityItems for those countries.
     */
    private var cityUnlimitedItems: MutableList<List<String>> = mutableListOf()

    private var educationItems: List<String> = listOf()

    private var constellationItems: List<String> = listOf()

    private var marryTimeItems: List<String> = listOf()
    private var maritalStatusItems: List<String> = listOf()
    private var childrenItems: List<String> = listOf()
    private var beliefItems: List<String> = listOf()
    private var smokeItems: List<String> = listOf()
    private var drinkItems: List<String> = listOf()

    private var ageStartItems: List<String> = listOf()
    private var certificationStatusItems: List<String> = listOf()
    private var searchCertificationStatusItems: List<String> = listOf()
    /**
     * Entry i lists end ages from ageStartItems[i] + 1 up to 70.
     */
    private var ageEndItems: MutableList<List<String>> = mutableListOf()
    private var reportItems: List<String> = listOf()

    // Runs after the item lists above have been initialized
    init {
        // The two builders only create the pickers, and refreshData loads their data later, so the
        // data initializers below may run in any order.
        initOptionsBuilder()
        initTimeBuilder()
        initLocationData()
        initIncomeData()
        initHeightData()
        initProfessionData()
        initEducationData()
        initMarryTimeData()
        initMaritalStatusData()
        initWeightData()
        initConstellationData()
        initChildrenData()
        initBeliefData()
        initSmokeData()
        initAgeData()
        initCertificationStatus()
        initSearchCertificationStatus()
        initReportData()
    }


    private fun initReportData() {
        val reports = context.resources.getStringArray(R.array.reports)
        reportItems = reports.toList()
    }
    private fun initCertificationStatus() {
        val certificationStatus =
            context.resources.getStringArray(R.array.certification_status)
        certificationStatusItems = certificationStatus.toList()
    }

    private fun initSearchCertificationStatus() {
        val searchCertificationStatus =
            context.resources.getStringArray(R.array.search_certification_status)
        searchCertificationStatusItems = searchCertificationStatus.toList()
    }

    /**
     * Start ages run from 20 to 69. For start 20 the end list is 21..70 (50 entries), and for 69
     * it is just 70, so no end list is ever empty. Incrementing i before the end list is built
     * makes each range begin one above its start.
     */
    private fun initAgeData() {
        var i = 20
        while (i < 70) {
            ageStartItems += i.toString()
            var ageEndList: List<String> = listOf()
            i++
            if (i <= 70) {
                for (j in i..70) {
                    ageEndList += j.toString()
                }
            }
            ageEndItems.add(ageEndList)
        }
    }

    /**
     * Same scheme as the ages: starts run from 30kg to 149kg, and each is paired with heavier
     * values up to 150kg. For example, start 30kg pairs with 31kg..150kg.
     */
    private fun initWeightData() {
        var i = 30
        while (i < 150) {
            weightItems += ("${i}kg")
            var weightRangeItemList: List<String> = listOf()
            i++
            if (i <= 150) {
                for (j in i..150) {
                    weightRangeItemList += "${j}kg"
                }
            }
            weightRangeItems.add(weightRangeItemList)
        }
    }

    /**
     * Starts run from 150cm to 199cm, 50 entries in all, and each is paired with taller values up
     * to 200cm.
     */
    private fun initHeightData() {
        var i = 150
        while (i < 200) {
            heightItems += "${i}cm"
            var heightRangeItemList: List<String> = listOf()
            i++
            if (i <= 200) {
                for (j in i..200) {
                    heightRangeItemList += "${j}cm"
                }
            }
            heightRangeItems.add(heightRangeItemList)
        }
    }

    /**
     * The add order of the job arrays must match the order of R.array.industry, because
     * onOptionsSelect reads professionItems[options1] with the industry index.
     */
    private fun initProfessionData() {
        val industry = context.resources.getStringArray(R.array.industry)
        professionTypeItems = industry.toList()

        professionItems.add(context.resources.getStringArray(R.array.internet).toList())
        professionItems.add(context.resources.getStringArray(R.array.media_industry).toList())
        professionItems.add(context.resources.getStringArray(R.array.advertising).toList())
        professionItems.add(context.resources.getStringArray(R.array.carrying_trade).toList())
        professionItems.add(context.resources.getStringArray(R.array.education_industry).toList())
        professionItems.add(context.resources.getStringArray(R.array.financial_industry).toList())
        professionItems.add(context.resources.getStringArray(R.array.legal).toList())
        professionItems.add(context.resources.getStringArray(R.array.medical_industry).toList())
        professionItems.add(context.resources.getStringArray(R.array.management).toList())
        professionItems.add(context.resources.getStringArray(R.array.service).toList())
        professionItems.add(context.resources.getStringArray(R.array.government).toList())
        professionItems.add(context.resources.getStringArray(R.array.properties_construction).toList())
    }

    private fun initSmokeData() {
        val smoking = context.resources.getStringArray(R.array.smoking)
        smokeItems = smoking.toList()
        // drinkItems is read from the same smoking array as smokeItems.
        drinkItems = context.resources.getStringArray(R.array.smoking).toList()
    }

    private fun initBeliefData() {
        val faith = context.resources.getStringArray(R.array.faith)
        beliefItems = faith.toList()
    }

    private fun initChildrenData() {
        val have = context.resources.getStringArray(R.array.have)
        childrenItems = have.toList()
    }

    private fun initMaritalStatusData() {
        val marital_status = context.resources.getStringArray(R.array.marital_status)
        maritalStatusItems = marital_status.toList()
    }

    private fun initConstellationData() {
        val constellation = context.resources.getStringArray(R.array.constellation)
        constellationItems = constellation.toList()
    }

    private fun initEducationData() {
        val education = context.resources.getStringArray(R.array.education)
        educationItems = education.toList()
    }

    private fun initIncomeData() {
        incomeItems = ValueToParam.getIncomeDataToSet(context)
    }

    private fun initMarryTimeData() {
        val timeHorizon = context.resources.getStringArray(R.array.time_horizon)
        marryTimeItems = timeHorizon.toList()
    }

    /**
     * Builds countryItems and the two parallel city lists, one entry per country region, in the
     * order AreaCodeUtils returns them.
     */
    private fun initLocationData() {
        val instance = AreaCodeUtils.getInstance(context)
        val isEn = MyApplication.getInstance().isEnglish()

        (instance.getCountryRegionExcept(isEn) as ArrayList<Areas.CountryRegion>).forEach {
            countryItems += it.name
            val stateOnly = it.stateOnly
            var cityList: List<String> = mutableListOf()
            var cityUnlimitedList: MutableList<String> = mutableListOf()
            // A region with no stateOnly value gets its own name as its single city in both lists,
            // so the second wheel is never empty for it.
            if (stateOnly != null) {
                cityUnlimitedList.add(context.getString(R.string.unlimited))
                // If stateOnly exists but its city list is null or empty, cityItems gets an empty
                // list for that country, while cityUnlimitedItems holds only the unlimited label.
                stateOnly.city?.let {
                    if (it.isNotEmpty()) {
                        for (i in 0 until it.size) {
                            cityUnlimitedList.add(it[i].name)
                            cityList += it[i].name
                        }
                    }
                }
            } else {
                cityUnlimitedList.add(it.name)
                cityList += it.name
            }
            cityUnlimitedItems.add(cityUnlimitedList)
            cityItems.add(cityList)
        }


    }

    private fun initTimeBuilder() {
        val startDate = Calendar.getInstance()
        // Calendar index 1 is YEAR. The month argument is zero-based, hence the minus one, and the
        // last value is the day of month.
        startDate[1980, 6 - 1] = 8

        val minDate = Calendar.getInstance()
        minDate[1950, 2 - 1] = 1

        val maxDate = Calendar.getInstance()
        maxDate[2000, 2 - 1] = 1

        //时间选择器
        pvTimeCustomOptions = TimePickerBuilder(context, this)
            .setLayoutRes(R.layout.dialog_time_select) {
                // The custom layout supplies its own confirm and cancel buttons. The click lambdas
                // read pvTimeCustomOptions only when tapped, after build has returned and the
                // field is assigned.
                val btnSubmit = it.findViewById<Button>(R.id.btnSubmit)
                val btnCancel = it.findViewById<Button>(R.id.btnCancel)
                btnSubmit.setOnClickListener {
                    pvTimeCustomOptions.returnData()
                    pvTimeCustomOptions.dismiss()
                }
                btnCancel.setOnClickListener {
                    pvTimeCustomOptions.dismiss()
                }
            }
            .setOutSideCancelable(true)
            .setLineSpacingMultiplier(1.8f)
            .setDividerColor(Color.parseColor("#333333"))
            .setContentTextSize(18)
            .setLabel("", "", "", "", "", "")
            .setRangDate(minDate, maxDate)
            .setDate(startDate)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .build()
    }

    /**
     * Builds the shared options picker with no data; refreshData supplies the lists on each show.
     */
    private fun initOptionsBuilder() {
        pvCustomOptions = OptionsPickerBuilder(context, this)
            .setLayoutRes(R.layout.dialog_bottom_select) {
                val btnSubmit = it.findViewById<Button>(R.id.btnSubmit)
                val btnCancel = it.findViewById<Button>(R.id.btnCancel)
                btnSubmit.setOnClickListener {
                    // returnData reports the current wheel indexes to onOptionsSelect before the
                    // picker closes. Cancel closes the picker without reporting anything.
                    pvCustomOptions.returnData()
                    pvCustomOptions.dismiss()
                }
                btnCancel.setOnClickListener {
                    pvCustomOptions.dismiss()
                }
            }
            .setOutSideCancelable(true)
            .setLineSpacingMultiplier(1.8f)
            .setTypeface(Typeface.MONOSPACE)
            .setDividerColor(Color.parseColor("#333333"))
            .setContentTextSize(18)
            .build<Any>()
    }




    /**
     * Two-list calls set up a linked second wheel whose contents follow the first wheel's index.
     * Type 1 has no case because it uses the date picker, and an unknown type leaves the previous
     * data in place.
     */
    private fun refreshData(type: Int) {
        when (type) {
            TYPE.LOCATION -> {
                pvCustomOptions.setPicker(countryItems, cityItems)
            }

            TYPE.HEIGHT -> {
                pvCustomOptions.setPicker(heightItems)
            }

            TYPE.INCOME -> {
                pvCustomOptions.setPicker(incomeItems)
            }

            TYPE.PROFESSION -> {
                pvCustomOptions.setPicker(professionTypeItems, professionItems)
            }

            TYPE.EDUCATION -> {
                pvCustomOptions.setPicker(educationItems)
            }

            TYPE.MARRY_TIME -> {
                pvCustomOptions.setPicker(marryTimeItems)
            }

            TYPE.WEIGHT -> {
                pvCustomOptions.setPicker(weightItems)
            }

            // Type 8 reuses the country list without its city wheel.
            TYPE.ABROAD -> {
                pvCustomOptions.setPicker(countryItems)
            }

            TYPE.MARITAL_STATUS -> {
                pvCustomOptions.setPicker(maritalStatusItems)
            }

            TYPE.CHILDREN -> {
                pvCustomOptions.setPicker(childrenItems)
            }

            TYPE.BELIEF -> {
                pvCustomOptions.setPicker(beliefItems)
            }

            TYPE.SMOKE -> {
                pvCustomOptions.setPicker(drinkItems)
            }

            TYPE.DRINK -> {
                pvCustomOptions.setPicker(drinkItems)
            }

            TYPE.CONSTELLATION -> {
                pvCustomOptions.setPicker(constellationItems)
            }

            TYPE.AGE -> {
                pvCustomOptions.setPicker(ageStartItems, ageEndItems)
            }

            TYPE.HEIGHT_RANGE -> {
                pvCustomOptions.setPicker(heightItems, heightRangeItems)
            }

            TYPE.WEIGHT_RANGE -> {
                pvCustomOptions.setPicker(weightItems, weightRangeItems)
            }
            // Types 18, 19 and 20 share the certification list.
            TYPE.VIDEO_CERTIFICATION_STATUS, TYPE.IDENTITY_CERTIFICATION_STATUS, TYPE.EDUCATION_CERTIFICATION_STATUS -> {
                pvCustomOptions.setPicker(certificationStatusItems)
            }
            TYPE.REPORT_TYPE->{
                pvCustomOptions.setPicker(reportItems)
            }
            TYPE.LOCATION_UNLIMITED->{
                // Type 22 is the country picker whose city wheel starts with the unlimited label.
                pvCustomOptions.setPicker(countryItems, cityUnlimitedItems)
            }
            TYPE.SEARCH_VIDEO_CERTIFICATION_STATUS->{
                pvCustomOptions.setPicker(searchCertificationStatusItems)
            }
        }

    }

    @JvmOverloads
    fun show(type: Int, sex: Int = 0) {
        selectType = type
        // This reset runs before the data swap, and the type-specific default below then overrides
        // it.
        pvCustomOptions.setSelectOptions(0, 0)
        refreshData(type)
        // Type 1 opens only the date picker. Its options data is left untouched, since refreshData
        // has no case for 1.
        if (type == TYPE.BIRTHDAY) {
            // The isShowing checks keep a second show call from reopening a picker that is already
            // on screen.
            if (!pvTimeCustomOptions.isShowing) {
                pvTimeCustomOptions.show()
            }
        } else {
            when (type) {
                TYPE.LOCATION, TYPE.PROFESSION,TYPE.LOCATION_UNLIMITED -> {
                    pvCustomOptions.setSelectOptions(0, 0)
                }
                TYPE.HEIGHT -> {
                    // The default row is an index into heightItems: 25 gives 175cm when sex is 1,
                    // and otherwise 15 gives 165cm.
                    if (sex == 1) {
                        pvCustomOptions.setSelectOptions(25)
                    } else {
                        pvCustomOptions.setSelectOptions(15)
                    }

                }
                // For types 3, 5 and 18 to 20 the third entry is preselected; these lists come
                // from resources, so the label of that row depends on them.
                TYPE.INCOME, TYPE.VIDEO_CERTIFICATION_STATUS, TYPE.IDENTITY_CERTIFICATION_STATUS, TYPE.EDUCATION_CERTIFICATION_STATUS -> {
                    pvCustomOptions.setSelectOptions(2)
                }
                TYPE.EDUCATION -> {
                    pvCustomOptions.setSelectOptions(2)
                }
                TYPE.MARRY_TIME, TYPE.ABROAD, TYPE.MARITAL_STATUS, TYPE.BELIEF, TYPE.SMOKE, TYPE.DRINK, TYPE.CONSTELLATION,TYPE.REPORT_TYPE -> {
                    pvCustomOptions.setSelectOptions(0)
                }

                // Index 10 means 40kg for weight types 7 and 17, age 30 for type 15 and 160cm for
                // type 16.
                TYPE.WEIGHT, TYPE.AGE, TYPE.HEIGHT_RANGE, TYPE.WEIGHT_RANGE -> {
                    pvCustomOptions.setSelectOptions(10)
                }

                TYPE.CHILDREN -> {
                    pvCustomOptions.setSelectOptions(1)
                }
                TYPE.SEARCH_VIDEO_CERTIFICATION_STATUS-> {
                    pvCustomOptions.setSelectOptions(1)
                }

            }
            if (!pvCustomOptions.isShowing) {
                pvCustomOptions.show()
            }
        }
    }

    /**
     * Callback for the caller: options1 and options2 are the chosen labels, not indexes, and
     * options2 is an empty string for single-wheel types.
     */
    interface OnBottomSelectListener {
        fun onOptionsSelect(type: Int, options1: String, options2: String)
        fun onTimeSelect(date: String)
    }

    override fun onTimeSelect(date: Date?, v: View?) {
        // The picker shows only year, month and day, per setType, and the chosen date is asserted
        // non-null and sent as a yyyy-MM-dd string.
        listener.onTimeSelect(SimpleDateFormat("yyyy-MM-dd").format(date!!))
    }

    /**
     * options3 is not read, since no picker here has a third wheel. The selection is read from the
     * lists for selectType, so it reflects what show last loaded.
     */
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        when (selectType) {

            // A country selection is reported only when the chosen country has cities; otherwise
            // nothing reaches the listener.
            TYPE.LOCATION -> if (cityItems[options1].size > 0)
                listener.onOptionsSelect(selectType, countryItems[options1], cityItems[options1][options2])
            // The first city row returns the unlimited label itself, since cityUnlimitedItems
            // keeps it at index 0.
            TYPE.LOCATION_UNLIMITED ->  listener.onOptionsSelect(selectType, countryItems[options1], cityUnlimitedItems[options1][options2])
            TYPE.HEIGHT -> listener.onOptionsSelect(selectType, heightItems[options1], "")
            TYPE.INCOME -> listener.onOptionsSelect(selectType, incomeItems[options1], "")
            TYPE.PROFESSION -> {
                listener.onOptionsSelect(
                    selectType, professionTypeItems[options1],
                    professionItems[options1][options2]
                )
            }
            TYPE.EDUCATION -> listener.onOptionsSelect(selectType, educationItems[options1], "")
            TYPE.MARRY_TIME -> listener.onOptionsSelect(selectType, marryTimeItems[options1], "")
            TYPE.WEIGHT -> listener.onOptionsSelect(selectType, weightItems[options1], "")
            TYPE.ABROAD -> listener.onOptionsSelect(selectType, countryItems[options1], "")
            TYPE.MARITAL_STATUS -> listener.onOptionsSelect(selectType, maritalStatusItems[options1], "")
            TYPE.CHILDREN -> listener.onOptionsSelect(selectType, childrenItems[options1], "")
            TYPE.BELIEF -> listener.onOptionsSelect(selectType, beliefItems[options1], "")
            TYPE.SMOKE -> listener.onOptionsSelect(selectType, drinkItems[options1], "")
            TYPE.DRINK -> listener.onOptionsSelect(selectType, drinkItems[options1], "")
            TYPE.CONSTELLATION -> listener.onOptionsSelect(selectType, constellationItems[options1], "")
            TYPE.AGE ->{
                // The end age comes from the linked list for the start row. For example, options1
                // 0 and options2 4 give 20 and 25.
                listener.onOptionsSelect(selectType, ageStartItems[options1], ageEndItems[options1][options2])
            }
            TYPE.HEIGHT_RANGE -> {

                // For example, options1 3 and options2 0 give 153cm and 154cm.
                listener.onOptionsSelect(selectType, heightItems[options1], heightRangeItems[options1][options2])
            }
            TYPE.WEIGHT_RANGE -> {
                listener.onOptionsSelect(selectType, weightItems[options1], weightRangeItems[options1][options2])
            }
            // selectType keeps 18, 19 and 20 apart for the caller even though they read the same
            // list.
            TYPE.VIDEO_CERTIFICATION_STATUS, TYPE.IDENTITY_CERTIFICATION_STATUS, TYPE.EDUCATION_CERTIFICATION_STATUS -> listener.onOptionsSelect(selectType, certificationStatusItems[options1], "")
            TYPE.REPORT_TYPE -> listener.onOptionsSelect(selectType, reportItems[options1], "")
            // Type 23 reads the search certification list, unlike types 18 to 20.
            TYPE.SEARCH_VIDEO_CERTIFICATION_STATUS -> listener.onOptionsSelect(selectType, searchCertificationStatusItems[options1], "")

        }
    }

}
