/*
 * Builds one reusable two-column picker dialog that walks the user through three steps (country
 * and city, then an age range, then a height range) and passes the four chosen strings to
 * IUpdateDatumListener. Construction fills every option list once and then builds the picker, and
 * startPerfect opens it at the location step. selectType is the state shared by all three parts:
 * the selection callback uses it to choose which field to fill, the OK button to choose the next
 * step, and refreshData to choose which lists to show.
 */
package com.renbetor.app.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.renbetor.app.MyApplication
import com.renbetor.app.R
import com.renbetor.app.constant.UserProperty.TYPE
import com.renbetor.app.bean.areas.Areas
import com.renbetor.app.utils.AreaCodeUtils
import com.renbetor.love.common.pickerview.builder.OptionsPickerBuilder
import com.renbetor.love.common.pickerview.view.OptionsPickerView
import java.util.ArrayList

class UpdateDatumDialog(context: Context, listener: IUpdateDatumListener) {
    private lateinit var pvCustomOptions: OptionsPickerView<Any>
    private var countryItems = ArrayList<String>()
    private var cityItems: ArrayList<List<String>> = arrayListOf()
    private var ageStartItems: ArrayList<String> = arrayListOf()
    private var ageEndItems: ArrayList<List<String>> = arrayListOf()
    private var heightItems: ArrayList<String> = arrayListOf()
    private var heightRangeItems: ArrayList<List<String>> = arrayListOf()
    /**
     * Current step: 0 for location, 15 for age, 16 for height. show is the only place that assigns
     * it, and it is only ever called with these three values.
     */
    private var selectType: Int = 0
    private var context: Context
    private val listener: IUpdateDatumListener
    /**
     * Results of each step. Nothing clears them, so they stay set between openings of the single
     * cached dialog.
     */
    private var country = ""
    private var city = ""
    private var age = ""
    private var height = ""

    init {
        this.context = context
        this.listener = listener
        // All lists are filled before initOptionsBuilder runs, because show and refreshData read
        // them as soon as the picker exists.
        initLocationData()
        initAgeData()
        initHeightData()
        initOptionsBuilder()
    }

    interface IUpdateDatumListener {
        fun onUpdate(country: String, city: String, age: String, height: String)
    }

    private fun initOptionsBuilder() {
        val optionsPickerBuilder = OptionsPickerBuilder(
            context
        ) { options1: Int, options2: Int, option3: Int, v: View? ->
            when (selectType) {
                TYPE.LOCATION -> {
                    // countryItems and cityItems share indices, so options1 picks a country and
                    // options2 picks an entry from that same country's list.
                    this.country = countryItems[options1]
                    this.city = cityItems[options1][options2]
                }
                TYPE.AGE -> {
                    // Worked example: options1 = 0 and options2 = 4 give start "20" and end "25".
                    // "20" compares below "25", so the else branch yields "20-25".
                    this.age = if (ageStartItems[options1].compareTo(ageEndItems[options1][options2]) > 0) {
                        ageStartItems[options1] + "-" + (ageEndItems[options1] + 5)
                    } else {
                        ageStartItems[options1] + "-" + ageEndItems[options1][options2]
                    }
                }
                TYPE.HEIGHT_RANGE -> {
                    // Worked example: options1 = 0 and options2 = 4 give "150cm" and "155cm". The
                    // compare is negative, so the result is "150cm-155cm".
                    this.height = if (heightItems[options1].compareTo(heightRangeItems[options1][options2]) > 0) {
                        heightItems[options1] + "-" + (heightRangeItems[options1] + 5)
                    } else {
                        heightItems[options1] + "-" + heightRangeItems[options1][options2]
                    }
                }
            }

        }.setLayoutRes(
            R.layout.dialog_update_datum
        ) { v: View ->
            val btnOk = v.findViewById<Button>(R.id.btn_ok)
            // Steps through location -> age -> height, then reports the result
            btnOk.setOnClickListener {
                // returnData is called before the step changes, while selectType still names the
                // step whose lists are on screen.
                pvCustomOptions.returnData()
                when (selectType) {
                    TYPE.LOCATION -> {
                        val tvTitle = v.findViewById<TextView>(R.id.tv_title)
                        tvTitle.text = context.getString(R.string.edit_spouse_info_age)
                        // Moving on retitles the dialog and swaps in the next step's lists with a
                        // fade.
                        startChangeAnimator(v, TYPE.AGE)

                    }
                    TYPE.AGE -> {
                        val tvTitle = v.findViewById<TextView>(R.id.tv_title)
                        tvTitle.text = context.getString(R.string.edit_spouse_info_height)
                        startChangeAnimator(v, TYPE.HEIGHT_RANGE)
                    }
                    TYPE.HEIGHT_RANGE -> {
                        // The four values are reported only after the height step, and then the
                        // picker closes.
                        listener.onUpdate(country, city, age, height)
                        pvCustomOptions.dismiss()
                    }
                }
            }
        }.isDialog(true).setOutSideCancelable(false).setTypeface(Typeface.MONOSPACE).setLineSpacingMultiplier(2.2f)
            .setDividerColor(Color.parseColor("#333333")).setContentTextSize(if (MyApplication.getInstance().isEnglish()) 14 else 16)
        // pvCustomOptions is lateinit and is assigned only here, so show and startPerfect work
        // only after construction has finished.
        pvCustomOptions = optionsPickerBuilder.build()
    }

    private fun startChangeAnimator(v: View, type: Int) {
        // The lists are swapped first. The picker layout is then made fully transparent and faded
        // back to full opacity over 200 ms.
        show(type)
        val layout = v.findViewById<LinearLayout>(R.id.optionspicker)
        layout.alpha = 0f
        val valueAnim = ValueAnimator.ofFloat(1f)
        valueAnim.duration = 200
        valueAnim.addUpdateListener {
            layout.alpha = it.animatedValue as Float
        }
        valueAnim.start()
    }

    private fun initLocationData() {
        val countryRegionItemAllList =
            AreaCodeUtils.getInstance(context).getCountryRegionExcept(MyApplication.getInstance().isEnglish()) as ArrayList<Areas.CountryRegion>
        for (countryRegionItem in countryRegionItemAllList) {
            this.countryItems.add(countryRegionItem.name)
            val stateOnly = countryRegionItem.stateOnly
            val cities: MutableList<String> = mutableListOf()
            // A country without stateOnly gets a one-item list holding its own name. Otherwise its
            // list starts with the "unlimited" string, followed by any cities, so the second
            // column always has at least one entry.
            if (stateOnly == null) {
                cities.add(countryRegionItem.name)
            } else {
                cities.add(context.getString(R.string.unlimited))
                stateOnly.city.let {
                    if (it?.isNotEmpty() == true) {
                        for (cityItem in stateOnly.city) {
                            cities.add(cityItem.name)
                        }
                    }
                }
            }
            cityItems.add(cities)
        }
    }


    private fun initHeightData() {
        // Start heights are 150cm to 199cm (50 items). Each start is paired with every height from
        // one above it up to 200cm, so 150cm has 50 ends and 199cm has only 200cm, and every end
        // is above its start.
        for (i in 150 until 200) {
            this.heightItems.add("${i}cm")
            val heightEnds: MutableList<String> = mutableListOf()
            var j = i + 1
            if (j <= 200) {
                while (j <= 200) {
                    heightEnds.add("${j}cm")
                    j++
                }
            }
            heightRangeItems.add(heightEnds)
        }
    }

    private fun initAgeData() {
        // Start ages are 20 to 69. Each is paired with the ages from one above it up to 70, so 20
        // has 50 ends and 69 has only 70.
        for (i in 20 until 70) {
            this.ageStartItems.add(i.toString())
            val ageEnds: MutableList<String> = mutableListOf()
            var j = i + 1
            if (j <= 70) {
                while (j <= 70) {
                    ageEnds.add(j.toString())
                    j++
                }
            }
            ageEndItems.add(ageEnds)
        }
    }

    private fun refreshData(type: Int) {
        when (type) {
            TYPE.LOCATION -> {
                pvCustomOptions.setPicker(this.countryItems, cityItems as List<MutableList<String>>)
            }
            TYPE.AGE -> {
                pvCustomOptions.setPicker(this.ageStartItems, ageEndItems as List<MutableList<Any>>)
            }
            TYPE.HEIGHT_RANGE -> {
                pvCustomOptions.setPicker(this.heightItems, this.heightRangeItems as List<MutableList<Any>>)
            }
        }
    }


    private fun show(type: Int) {
        selectType = type
        // Both columns are reset to their first items before the lists are swapped.
        pvCustomOptions.setSelectOptions(0, 0)
        refreshData(type)
        when (type) {
            TYPE.LOCATION -> {
                pvCustomOptions.setSelectOptions(0, 0)
            }
            TYPE.AGE -> {
                // Index 10 of ageStartItems is "30", so the age step opens at 30.
                pvCustomOptions.setSelectOptions(10)
            }
            TYPE.HEIGHT_RANGE -> {
                // Index 10 of heightItems is "160cm", so the height step opens there.
                pvCustomOptions.setSelectOptions(10)
            }

        }
    }

    fun startPerfect() {
        // Every call restarts at the location step, while values from earlier steps stay in place
        // until they are overwritten.
        show(TYPE.LOCATION)
        if (!pvCustomOptions.isShowing)
            pvCustomOptions.show()
    }

    companion object {
        @Volatile
        private var instance: UpdateDatumDialog? = null

        @JvmStatic
        fun getInstance(context: Context, listener: IUpdateDatumListener): UpdateDatumDialog {
            // Double-checked locking on the volatile field reuses the dialog while the context
            // and listener stay the same; other arguments build a new dialog for them.
            return instance?.takeIf { it.context === context && it.listener === listener } ?: synchronized(this) {
                instance?.takeIf { it.context === context && it.listener === listener }
                    ?: UpdateDatumDialog(context, listener).also { instance = it }
            }
        }
    }
}
