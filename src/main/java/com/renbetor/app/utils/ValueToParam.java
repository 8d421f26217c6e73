/*
 * Converts profile fields between the labels held in string-array resources and the code strings
 * returned for parameters. Each field has a pair of methods: one maps a code to the label at a
 * fixed array position, and the other maps a label back to its code by comparing it with the same
 * array. Both directions depend on the order of entries in the resources. Most label-to-code
 * methods return a default code for an empty or unmatched label, and most code-to-label methods
 * return an empty string for an unknown code.
 */
package com.renbetor.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.renbetor.app.R;

import java.util.Arrays;
import java.util.List;

public class ValueToParam {

    /**
     * Returns the first six entries of R.array.incomes as a fixed-size list backed by the array.
     * The array must hold at least six entries, or subList throws.
     */
    public static List<String> getIncomeDataToSet(Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.incomes)).subList(0, 6);
    }

    /**
     * Maps an income label to an amount string by its position in R.array.incomes: index 0 gives
     * 10000, index 1 gives 50000, and so on up to index 7, which gives 1000000. An empty or
     * unmatched label returns an empty string. An unmatched label is compared with every index up
     * to 7, so the array needs at least eight entries. A null label throws on isEmpty.
     */
    public static String getIncomeKey(Context context, String incomeName) {
        String[] incomes = context.getResources().getStringArray(R.array.incomes);
        if (!incomeName.isEmpty()) {
            if (incomeName.equals(incomes[0])) {
                return "10000";
            } else if (incomeName.equals(incomes[1])) {
                return "50000";
            } else if (incomeName.equals(incomes[2])) {
                return "100000";
            } else if (incomeName.equals(incomes[3])) {
                return "200000";
            } else if (incomeName.equals(incomes[4])) {
                return "300000";
            } else if (incomeName.equals(incomes[5])) {
                return "400000";
            } else if (incomeName.equals(incomes[6])) {
                return "500000";
            } else if (incomeName.equals(incomes[7])) {
                return "1000000";
            }
        }
        return "";
    }

    /**
     * Reverse of getIncomeKey; for example, 200000 returns incomes[3]. An empty key returns the
     * first label, while an unknown non-empty key returns an empty string.
     */
    public static String getIncomeName(Context context, String incomeKey) {
        String[] incomes = context.getResources().getStringArray(R.array.incomes);
        String s = "";
        if (!incomeKey.isEmpty()) {
            if (incomeKey.equals("10000")) {
                s = incomes[0];
            } else if (incomeKey.equals("50000")) {
                s = incomes[1];
            } else if (incomeKey.equals("100000")) {
                s = incomes[2];
            } else if (incomeKey.equals("200000")) {
                s = incomes[3];
            } else if (incomeKey.equals("300000")) {
                s = incomes[4];
            } else if (incomeKey.equals("400000")) {
                s = incomes[5];
            } else if (incomeKey.equals("500000")) {
                s = incomes[6];
            } else if (incomeKey.equals("1000000")) {
                s = incomes[7];
            }
        } else {
            s = incomes[0];
        }
        return s;
    }

    /**
     * Codes "1", "2" and "3" select entries 0, 1 and 2 of R.array.marital_status. The codes are
     * distinct, so at most one of the separate ifs matches. TextUtils.equals accepts null, so null
     * or any other code gives an empty string.
     */
    public static String setHunyins(Context context, String hunyin) {
        String[] hunyins = context.getResources().getStringArray(R.array.marital_status);
        String str = "";
        if (TextUtils.equals(hunyin, "1")) {
            str = hunyins[0];
        }
        if (TextUtils.equals(hunyin, "2")) {
            str = hunyins[1];
        }
        if (TextUtils.equals(hunyin, "3")) {
            str = hunyins[2];
        }
        return str;
    }

    /**
     * An empty label and an unmatched label both give "1", the same code as the first entry. A
     * null label throws on isEmpty.
     */
    public static String setParmHunyins(Context context, String hunyin) {
        String[] hunyins = context.getResources().getStringArray(R.array.marital_status);
        String str = "1";
        if (hunyin.isEmpty()) {
            str = "1";
        } else if (hunyin.equals(hunyins[0])) {
            str = "1";
        } else if (hunyin.equals(hunyins[1])) {
            str = "2";
        } else if (hunyin.equals(hunyins[2])) {
            str = "3";
        }
        return str;
    }

    /**
     * Matches each zodiac sign by either its Chinese or its English name and maps it to an index
     * from 0 (Capricorn) to 11 (Sagittarius); Leo, for example, gives 7. The label is read from
     * R.array.constellation at that index, so the array must follow this order. Null or unknown
     * names leave index at 0 and return the first entry.
     */
    public static String setConstellation(Context context, String name) {
        String[] constellations = context.getResources().getStringArray(R.array.constellation);
        int index = 0;
        if (TextUtils.equals(name, "摩羯座")) {
            index = 0;
        } else if (TextUtils.equals(name, "Capricorn")) {
            index = 0;
        } else if (TextUtils.equals(name, "水瓶座")) {
            index = 1;
        } else if (TextUtils.equals(name, "Aquarius")) {
            index = 1;
        } else if (TextUtils.equals(name, "双鱼座")) {
            index = 2;
        } else if (TextUtils.equals(name, "Pisces")) {
            index = 2;
        } else if (TextUtils.equals(name, "白羊座")) {
            index = 3;
        } else if (TextUtils.equals(name, "Aries")) {
            index = 3;
        } else if (TextUtils.equals(name, "金牛座")) {
            index = 4;
        } else if (TextUtils.equals(name, "Taurus")) {
            index = 4;
        } else if (TextUtils.equals(name, "双子座")) {
            index = 5;
        } else if (TextUtils.equals(name, "Gemini")) {
            index = 5;
        } else if (TextUtils.equals(name, "巨蟹座")) {
            index = 6;
        } else if (TextUtils.equals(name, "Cancer")) {
            index = 6;
        } else if (TextUtils.equals(name, "狮子座")) {
            index = 7;
        } else if (TextUtils.equals(name, "Leo")) {
            index = 7;
        } else if (TextUtils.equals(name, "处女座")) {
            index = 8;
        } else if (TextUtils.equals(name, "Virgo")) {
            index = 8;
        } else if (TextUtils.equals(name, "天秤座")) {
            index = 9;
        } else if (TextUtils.equals(name, "Libra")) {
            index = 9;
        } else if (TextUtils.equals(name, "天蝎座")) {
            index = 10;
        } else if (TextUtils.equals(name, "Scorpio")) {
            index = 10;
        } else if (TextUtils.equals(name, "射手座")) {
            index = 11;
        } else if (TextUtils.equals(name, "Sagittarius")) {
            index = 11;
        }
        return constellations[index];
    }

    /**
     * Codes "1" to "7" select entries 0 to 6 of R.array.faith; "4", for example, gives entry 3.
     * Any other value, including null, returns an empty string.
     */
    public static String setXingyang(Context context, String xingyang) {
        String[] xingyangs = context.getResources().getStringArray(R.array.faith);
        String str = "";
        if (TextUtils.equals(xingyang, "1")) {
            str = xingyangs[0];
        }
        if (TextUtils.equals(xingyang, "2")) {
            str = xingyangs[1];
        }
        if (TextUtils.equals(xingyang, "3")) {
            str = xingyangs[2];
        }
        if (TextUtils.equals(xingyang, "4")) {
            str = xingyangs[3];
        }
        if (TextUtils.equals(xingyang, "5")) {
            str = xingyangs[4];
        }
        if (TextUtils.equals(xingyang, "6")) {
            str = xingyangs[5];
        }
        if (TextUtils.equals(xingyang, "7")) {
            str = xingyangs[6];
        }
        return str;
    }

    /**
     * A label matching entry 0 to 6 of R.array.faith gives code "1" to "7". An empty or unmatched
     * label gives "1".
     */
    public static String setParmXingyang(Context context, String xingyang) {
        String[] xingyangs = context.getResources().getStringArray(R.array.faith);
        String str = "1";
        if (xingyang.isEmpty()) {
            str = "1";
        } else if (xingyang.equals(xingyangs[0])) {
            str = "1";
        } else if (xingyang.equals(xingyangs[1])) {
            str = "2";
        } else if (xingyang.equals(xingyangs[2])) {
            str = "3";
        } else if (xingyang.equals(xingyangs[3])) {
            str = "4";
        } else if (xingyang.equals(xingyangs[4])) {
            str = "5";
        } else if (xingyang.equals(xingyangs[5])) {
            str = "6";
        } else if (xingyang.equals(xingyangs[6])) {
            str = "7";
        }
        return str;
    }

    /**
     * A label matching entry 0 to 3 of R.array.smoking gives "1" to "4". An empty or unmatched
     * label gives "1", and null throws on isEmpty.
     */
    public static String setParmxiyan(Context context, String xiyan) {
        String[] xiyans = context.getResources().getStringArray(R.array.smoking);
        String str = "1";
        if (xiyan.isEmpty()) {
            str = "1";
        } else if (xiyan.equals(xiyans[0])) {
            str = "1";
        } else if (xiyan.equals(xiyans[1])) {
            str = "2";
        } else if (xiyan.equals(xiyans[2])) {
            str = "3";
        } else if (xiyan.equals(xiyans[3])) {
            str = "4";
        }
        return str;
    }

    /**
     * Codes "1" to "4" select entries 0 to 3 of R.array.smoking. Anything else, null included,
     * gives an empty string.
     */
    public static String setXiyan(Context context, String xiyan) {
        String[] xiyans = context.getResources().getStringArray(R.array.smoking);
        String str = "";
        if (TextUtils.equals(xiyan, "1")) {
            str = xiyans[0];
        }
        if (TextUtils.equals(xiyan, "2")) {
            str = xiyans[1];
        }
        if (TextUtils.equals(xiyan, "3")) {
            str = xiyans[2];
        }
        if (TextUtils.equals(xiyan, "4")) {
            str = xiyans[3];
        }
        return str;
    }

    /**
     * "1" and "2" select the first and second entries of R.array.have. Any other value gives an
     * empty string.
     */
    public static String setHave(Context context, String have) {
        String[] haves = context.getResources().getStringArray(R.array.have);
        String str = "";
        if (TextUtils.equals(have, "1")) {
            str = haves[0];
        } else if (TextUtils.equals(have, "2")) {
            str = haves[1];
        }
        return str;
    }

    /**
     * Reverse of setHave: the second entry gives "2", and the first entry, an empty label or an
     * unmatched label gives "1".
     */
    public static String setParmHave(Context context, String have) {
        String[] haves = context.getResources().getStringArray(R.array.have);
        String str = "1";
        if (have.isEmpty()) {
            str = "1";
        } else if (have.equals(haves[0])) {
            str = "1";
        } else if (have.equals(haves[1])) {
            str = "2";
        }
        return str;
    }

    /**
     * Maps a label at index 0 to 5 of R.array.education to codes "1" to "6". Empty and unmatched
     * labels default to "1".
     */
    public static String setParmXueli(Context context, String xueli) {
        String[] xuelis = context.getResources().getStringArray(R.array.education);
        String str = "1";
        if (xueli.isEmpty()) {
            str = "1";
        } else if (xueli.equals(xuelis[0])) {
            str = "1";
        } else if (xueli.equals(xuelis[1])) {
            str = "2";
        } else if (xueli.equals(xuelis[2])) {
            str = "3";
        } else if (xueli.equals(xuelis[3])) {
            str = "4";
        } else if (xueli.equals(xuelis[4])) {
            str = "5";
        } else if (xueli.equals(xuelis[5])) {
            str = "6";
        }
        return str;
    }

    /**
     * Codes "1" to "6" select entries 0 to 5 of R.array.education; "3", for example, gives entry
     * 2. Other codes give an empty string.
     */
    public static String setXueli(Context context, String xueli) {
        String[] xuelis = context.getResources().getStringArray(R.array.education);
        String str = "";
        if (TextUtils.equals(xueli, "1")) {
            str = xuelis[0];
        } else if (TextUtils.equals(xueli, "2")) {
            str = xuelis[1];
        } else if (TextUtils.equals(xueli, "3")) {
            str = xuelis[2];
        } else if (TextUtils.equals(xueli, "4")) {
            str = xuelis[3];
        } else if (TextUtils.equals(xueli, "5")) {
            str = xuelis[4];
        } else if (TextUtils.equals(xueli, "6")) {
            str = xuelis[5];
        }
        return str;
    }

    /**
     * Unlike the other fields, these codes start at "0": entries 0, 1 and 2 give "0", "1" and "2".
     * An empty or unmatched label also gives "0".
     */
    public static String setParmjihunshijian(Context context, String time) {
        String[] timeHorizons = context.getResources().getStringArray(R.array.time_horizon);
        String str = "0";
        if (time.isEmpty()) {
            str = "0";
        } else if (time.equals(timeHorizons[0])) {
            str = "0";
        } else if (time.equals(timeHorizons[1])) {
            str = "1";
        }else if (time.equals(timeHorizons[2])) {
            str = "2";
        }
        return str;
    }

    /**
     * Reverse of setParmjihunshijian: "0", "1" and "2" select entries 0, 1 and 2 of
     * R.array.time_horizon. Other values give an empty string.
     */
    public static String setJehunshijian(Context context, String time) {
        String[] timeHorizons = context.getResources().getStringArray(R.array.time_horizon);
        String str = "";
        if (TextUtils.equals(time, "0")) {
            str = timeHorizons[0];
        }else if (TextUtils.equals(time, "1")) {
            str = timeHorizons[1];
        } else if (TextUtils.equals(time, "2")) {
            str = timeHorizons[2];
        }
        return str;
    }

    /**
     * Only a label equal to the second entry of R.array.search_certification_status gives "2". The
     * first entry, an empty label, null or anything else gives "0". Null is accepted here because
     * TextUtils.isEmpty is checked before equals.
     */
    public static String setParamsRenzhen(Context context, String renzhen) {
        String[] statuses = context.getResources().getStringArray(R.array.search_certification_status);
        String str = "0";
        if (!TextUtils.isEmpty(renzhen)) {
            if (!renzhen.equals(statuses[0])) {
                if (renzhen.equals(statuses[1])) {
                    str = "2";
                }
            }
        }
        return str;
    }



}
