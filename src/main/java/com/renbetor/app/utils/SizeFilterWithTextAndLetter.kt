/*
 * Limits typed text to a weighted length in which each Chinese character counts 2 and each ASCII
 * letter counts 1, and blocks every other typed character. filter first measures the existing text
 * with calculateLength. It then rejects, trims or accepts the incoming text, checking the whole
 * source rather than the start..end range.
 */
package com.renbetor.app.utils

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class SizeFilterWithTextAndLetter(
    private var letterMaxLength: Int
) : InputFilter {

    private val chinesePattern: Pattern = Pattern.compile("[\u4e00-\u9fa5]+")
    private val letterPattern: Pattern = Pattern.compile("[a-zA-Z]+")
    private val numberPattern: Pattern = Pattern.compile("[0-9]+")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Every typed text is checked, also one that replaces a selected or composing range, which
        // then no longer counts toward the existing length. Deletions return null and pass through
        // unchanged.
        if (start < end) {
            if (numberPattern.matcher(source.toString()).find()) {
                return ""
            }
            val calculateLength = calculateLength(dest) - calculateLength(dest.subSequence(dstart, dend))
            val isChinese = chinesePattern.matcher(source.toString()).find()
            val isLetter = letterPattern.matcher(source.toString()).find()

            when {
                // Any Chinese character in the source selects this branch, and the whole source is
                // then weighted at 2 per character.
                isChinese -> {
                    if (calculateLength >= letterMaxLength) {
                        return ""
                    }

                    // Trims the input to the Chinese characters that still fit. E.g. with max 10
                    // and current 6, typing "你好吗" needs 6, so (10-6)/2 = 2 characters are kept.
                    if (calculateLength + source.length * 2 > letterMaxLength) {
                        val remainingChars = (letterMaxLength - calculateLength) / 2
                        return source.subSequence(0, if (remainingChars < 0) 0 else remainingChars)
                    }
                }

                isLetter -> {
                    if (calculateLength >= letterMaxLength) {
                        return ""
                    }

                    // E.g. with max 10 and current 8, typing "abc" keeps "ab".
                    if (calculateLength + source.length > letterMaxLength) {
                        return source.subSequence(0, letterMaxLength - calculateLength)
                    }
                }

                else -> {
                    return ""
                }
            }
        }

        return null
    }

    // Chinese characters count as 2, letters as 1
    private fun calculateLength(dest: CharSequence): Int {
        var length = 0
        var letterLength = 0
        for (i in 0 until dest.length) {
            if (chinesePattern.matcher(dest.subSequence(i, i + 1)).find()) {
                length += 2
            }
            if (letterPattern.matcher(dest.subSequence(i, i + 1)).find()) {
                letterLength += 1
            }
        }
        length += letterLength
        return length
    }
}
