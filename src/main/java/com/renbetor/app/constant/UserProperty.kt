/*
 * Integer codes for user profile attributes, certification statuses, report types and search
 * filters. Compare values against these constants, because the numbers do not follow any order of
 * meaning.
 */
package com.renbetor.app.constant

object UserProperty {
    object TYPE {
        const val LOCATION = 0
        const val HEIGHT = 2
        const val INCOME = 3
        const val PROFESSION = 4
        const val EDUCATION = 5
        const val MARRY_TIME = 6
        const val WEIGHT = 7
        const val ABROAD = 8
        const val CHILDREN = 10
        const val CONSTELLATION = 14
        const val IDENTITY_CERTIFICATION_STATUS = 19
        const val VIDEO_CERTIFICATION_STATUS = 18
        const val EDUCATION_CERTIFICATION_STATUS = 20
        const val REPORT_TYPE = 21//举报类型
        const val LOCATION_UNLIMITED = 22//不限城市

        /**
         * These codes fill the gaps left above (1, 9, 11–13, 15–17), so every value from 0 to 23
         * is used exactly once across TYPE.
         */
        const val BIRTHDAY = 1
        const val MARITAL_STATUS = 9
        const val BELIEF = 11
        const val SMOKE = 12
        const val DRINK = 13
        const val AGE = 15
        const val HEIGHT_RANGE = 16
        const val WEIGHT_RANGE = 17

        const val SEARCH_VIDEO_CERTIFICATION_STATUS = 23//搜索认证状态

    }
}
