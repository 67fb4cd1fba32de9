/*
 * Measures and truncates text by display width, where half-width characters count 1 and all others
 * count 2; the file also has code-point helpers and a compact number formatter. The width ranges
 * appear twice, once as a Char extension and once as a code-point function. The String versions
 * walk the text by code point, so surrogate pairs are never split.
 */
package site.timemachine.dictation.core

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Return true if the char is half width.
 */
fun Char.isHalfWidth(): Boolean {
    return code <= 0x00ff ||  // Basic Latin, Latin-1 Symbol
        0xff61 <= code && code <= 0xffdc ||
        0xffe8 <= code && code <= 0xffee // Halfwidth symbol variants
}

/**
 * Count characters by HalfWidth.
 */
fun CharSequence.countByHalfWidth(): Int = fold(0) { acc, char -> acc + if (char.isHalfWidth()) 1 else 2 }

fun String.containsSupplementaryCharacters(): Boolean {
    // A valid surrogate pair is two UTF-16 units but one code point, so only such pairs make the
    // two counts differ.
    return this.length != this.codePointCount(0, this.length)
}

fun isInBMP(codePoint: Int): Boolean {
    return (codePoint in 0..0xFFFF)
}

fun isCodePointHalfWidth(codePoint: Int): Boolean {
    return (
        codePoint <= 0x00ff ||
            0xff61 <= codePoint && codePoint <= 0xffdc ||
            0xffe8 <= codePoint && codePoint <= 0xffee
        )
}

fun String.countByHalfWidth(): Int {
    var size = 0
    var i = 0
    while (i < this.length) {
        val codePoint = Character.codePointAt(this, i)
        size += if (isInBMP(codePoint)) {
            if (isCodePointHalfWidth(codePoint)) 1 else 2
        } else {
            2
        }
        i += Character.charCount(codePoint)
    }
    return size
}

fun String.subByHalfWidth(maxByHalfWidth: Int): String {
    var index = 0
    var currentByHalfWidth = 0

    while (index < this.length) {
        val codePoint = Character.codePointAt(this, index)

        currentByHalfWidth += if (isInBMP(codePoint)) {
            if (isCodePointHalfWidth(codePoint)) 1 else 2
        } else {
            2
        }

        // Stops before the character that would cross the limit: "a中b" with limit 2 gives "a", and
        // a limit of 0 or less gives "".
        if (currentByHalfWidth > maxByHalfWidth) {
            break
        }
        index += Character.charCount(codePoint)
    }

    return this.substring(0, index)
}

fun String.lengthByCodePoint(): Int = codePointCount(0, length)

private val tenKFormat = DecimalFormat("#.0w").apply {
    roundingMode = RoundingMode.DOWN
}

private val kFormat = DecimalFormat("#.0k").apply {
    roundingMode = RoundingMode.DOWN
}

/**
 * Rounding is toward zero: 12345 gives "1.2w", 1500 gives "1.5k", and 999 stays "999".
 */
fun Int.foldNumberString(): String = when {
    this > 9999 -> tenKFormat.format(this / 10000f)
    this > 999 -> kFormat.format(this / 1000f)
    else -> this.toString()
}
