package com.renvirix.common.extension

import androidx.core.text.HtmlCompat
import com.renvirix.data.enums.Countries
import com.renvirix.presentation.model.main.TranslationService
import com.renvirix.presentation.model.messages.CurrencyPayment
import java.net.URLConnection
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * setup runs on the formatter before parsing, for example to set a time zone or leniency; text
 * that does not match the pattern throws ParseException.
 */
fun String.toDate(pattern: String, setup: SimpleDateFormat.() -> Unit = {}): Date {
    val result = SimpleDateFormat(pattern, Locale.getDefault())
    setup.invoke(result)
    return result.parse(this)
}

fun String.fromDDMMYYYYwithSlashes(setup: SimpleDateFormat.() -> Unit = {}): Date {
    return this.toDate("dd/MM/yyyy", setup)
}

fun String.toVersionName(): String = this.substringBeforeLast(".")

/**
 * The dot-separated parts are compared as numbers from the left, a missing part counting as 0,
 * e.g. "9.10.0" is above "9.3.0". Equal versions return true.
 */
fun String.isGreaterThanVersion(targetVersion: String): Boolean {
    // A part that is not a number, such as "2-beta", throws NumberFormatException.
    val currentVersion = this.split(".").map { it.toInt() }
    val newVersion = targetVersion.split(".").map { it.toInt() }

    for (i in 0 until maxOf(currentVersion.size, newVersion.size)) {
        val difference = currentVersion.getOrElse(i) { 0 } - newVersion.getOrElse(i) { 0 }
        if (difference != 0) return difference > 0
    }
    return true
}

fun String?.fixEncode(): String {
    if (this == null) return ""
    // Newlines become <br/> first because HTML parsing would collapse them; the result is plain
    // text with tags removed and entities decoded.
    return HtmlCompat.fromHtml(
        this.replace("\n", "<br/>", true),
        HtmlCompat.FROM_HTML_MODE_LEGACY
    )
        .toString()
}

fun String?.textToHtml(): String {
    if (this == null) return ""
    return this
        .replace("\n", "<br/>", true)
        .replace("\t", "&nbsp;&nbsp;&nbsp;&nbsp;")
}

/**
 * Accepts either separator, so "1.234,5" gives 1234.5; other non-numeric text throws
 * NumberFormatException.
 */
fun String.toDoubleFix(): Double {
    return if (this.isEmpty())
        0.0
    else
        this.replaceCommaByDot().toDouble()
}

fun String?.toDoubleFormatString(): String {
    if (this.isNullOrEmpty()) return ""
    val stringDot = replaceCommaByDot()
    val numberFormat: NumberFormat = DecimalFormat()
    numberFormat.minimumFractionDigits = 2
    numberFormat.maximumFractionDigits = 2
    // With a locale that groups with ',' and uses '.' for decimals, "1234.5" formats as "1,234.50"
    // and is returned as "1.234,50".
    return numberFormat.format(stringDot.toDouble()).replaceDotByComma()
}

fun String?.replaceDotByComma(): String {
    if (this.isNullOrEmpty()) return ""
    // Commas become dots first so both separators are candidates: "1,234.5" becomes "1.234.5" and
    // then "1.234,5".
    val value = this.replace(",", ".")
    // Only the last dot becomes the decimal comma
    var lastDotPosition = value.length - 1
    while (lastDotPosition >= 0 && value[lastDotPosition] != '.') {
        lastDotPosition--
    }
    if (lastDotPosition == -1) {
        return value
    }
    return value.replaceRange(lastDotPosition, lastDotPosition + 1, ",")
}

fun String?.replaceCommaByDot(): String {
    if (this.isNullOrEmpty()) return ""
    // For example, "1.234,56" becomes "1,234,56", then "1,234.56", then "1234.56".
    val value = this.replace(".", ",")
    // The last separator becomes the decimal dot, all others are dropped
    var lastCommaPosition = value.length - 1
    while (lastCommaPosition >= 0 && value[lastCommaPosition] != ',') {
        lastCommaPosition--
    }
    if (lastCommaPosition == -1) {
        return value
    }
    return value.replaceRange(lastCommaPosition, lastCommaPosition + 1, ".").replace(",", "")
}

fun String?.toUiFormat(): String {
    if (this.isNullOrEmpty()) return ""
    val value = this.replaceCommaByDot()
    // "12,00" normalises to "12.00" and is shown as "12"; "12.5" is shown as "12,5".
    if (value.endsWith(".0") || value.endsWith(".00")) {
        return value.replaceAfterLast('.', "").replace(".", "")
    }
    return value.replace(".", ",")
}

fun String.getMimeType(): String {
    return try {
        // '#' is removed before the lookup by file extension; any exception gives an empty string.
        URLConnection.guessContentTypeFromName(this.replace("#", ""))
    } catch (e: Exception) {
        ""
    }
}

fun String.isValidPhoneNumber(): Boolean {
    // Allows one optional leading '+' followed only by digits, so the empty string and a lone "+"
    // also match.
    return Pattern.compile("[+]?\\d*").matcher(this).matches()
}

fun String.hasUppercaseLatter(): Boolean = any { it.isUpperCase() }

fun String.hasLowercaseLatter(): Boolean = any { it.isLowerCase() }

/**
 * Digits are already non-letters, so any space or punctuation mark also counts.
 */
fun String.hasNumberOrSpecialSymbolLatter(): Boolean =
    any { it.isDigit() || !it.isLetter() }

fun String.addSpaceEveryNthCharacter(n: Int): String {
    val stringBuilder = StringBuilder(this)
    // The step is n + 1 because each inserted space shifts the rest right: "12345678" with n = 4
    // gives "1234 5678", with no trailing space.
    var i = n
    while (i < stringBuilder.length) {
        stringBuilder.insert(i, ' ')
        i += (n + 1)
    }
    return stringBuilder.toString()
}

fun String.parseToDateAndAddOneYear(): String {
    // Expects ISO-8601 text with an offset; empty text comes back unchanged, and other text that
    // cannot be parsed throws.
    return if (isEmpty()) this else OffsetDateTime.parse(this).plusYears(1).toString()
}

fun String.maskLastNthCharacters(visibleDigits: Int): String {
    if (isEmpty()) return ""
    // Keeps the first visibleDigits characters and masks the rest: "123456" with 2 gives "12****".
    val maskedDigits = "*".repeat(length - visibleDigits)
    val visibleDigits = substring(0, visibleDigits)
    return visibleDigits + maskedDigits
}

fun String.getCurrentCurrencyForSchool(): CurrencyPayment {
    return when (this) {
        // Any other value, including an unknown one, falls back to EUR.
        Countries.SWITZERLAND.value, Countries.LIECHTENSTEIN.value -> CurrencyPayment.CHF
        Countries.TURKEY.value -> CurrencyPayment.TRY
        else -> CurrencyPayment.EUR
    }
}

fun String?.getCurrentTranslationServiceForSchool(): TranslationService {
    return if (this == null) {
        // A missing value falls back to AZURE; any other value is resolved by the enum's own
        // lookup.
        TranslationService.AZURE
    } else {
        TranslationService.getTranslationServiceByValue(this)
    }
}
