/*
 * Lists languages, each tied to a string resource that holds its language code. getLocale turns
 * that code into a java.util.Locale, and getTitle takes the locale's display name, written either
 * in the language itself or in the default locale. Two fixed subsets, translation and app, are
 * each searched by their own ByCode lookup. getCodeByTitle searches every constant to turn a title
 * back into a code.
 */
package com.renvirix.data.enums;

import android.content.Context;
import android.text.TextUtils;

import com.renvirix.R;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public enum Languages implements Serializable {

    ALBANIAN(R.string.lang_code_albanian), ARABIC(R.string.lang_code_arabic),
    BOSNIAN(R.string.lang_code_bosnian),
    BOSNIAN_LATIN(R.string.lang_code_bosnian_latin),
    BULGARIAN(R.string.lang_code_bulgarian), CHINESE(R.string.lang_code_chinese),
    CHINESE_SIMPLIFIED(R.string.lang_code_chinese_simple), CROATIAN(R.string.lang_code_croatian),
    CZECH(R.string.lang_code_czech), DANISH(R.string.lang_code_danish), DUTCH(R.string.lang_code_dutch),
    ENGLISH(R.string.lang_code_english), ESTONIAN(R.string.lang_code_estonian),
    FINNISH(R.string.lang_code_finnish), FRENCH(R.string.lang_code_french),
    GERMAN(R.string.lang_code_german), GREEK(R.string.lang_code_greek),
    HEBREW(R.string.lang_code_hebrew), HINDI(R.string.lang_code_hindi),
    HUNGARIAN(R.string.lang_code_hungarian), INDONESIAN(R.string.lang_code_indonesian),
    ITALIAN(R.string.lang_code_italian), JAPANESE(R.string.lang_code_japanese),
    KOREAN(R.string.lang_code_korean), KURDISH_CENTRAL(R.string.lang_code_kurdish_central),
    LATVIAN(R.string.lang_code_latvian), LITHUANIAN(R.string.lang_code_lithuanian),
    MALTESE(R.string.lang_code_maltese), PASHTO(R.string.lang_code_pashto),
    PERSIAN(R.string.lang_code_persian), POLISH(R.string.lang_code_polish),
    PORTUGUESE(R.string.lang_code_portuguese), ROMANIAN(R.string.lang_code_romanian),
    RUSSIAN(R.string.lang_code_russian), SERBIAN(R.string.lang_code_serbian),
    SERBIAN_CYRILLIC(R.string.lang_code_serbian_cyrillic),
    SERBIAN_LATIN(R.string.lang_code_serbian_latin),
    SLOVAK(R.string.lang_code_slovak), SLOVENIAN(R.string.lang_code_slovenian),
    SPANISH(R.string.lang_code_spanish), SWAHILI(R.string.lang_code_swahili),
    SWEDISH(R.string.lang_code_swedish), THAI(R.string.lang_code_thai),
    TURKISH(R.string.lang_code_turkish), UKRAINIAN(R.string.lang_code_ukrainian),
    URDU(R.string.lang_code_urdu), VIETNAMESE(R.string.lang_code_vietnamese),
    TAMIL(R.string.lang_code_tamil), NORWEGIAN(R.string.lang_code_norwegian),
    CATALAN(R.string.lang_code_catalan);

    /**
     * Holds 46 of the 50 constants: BOSNIAN, CHINESE, SERBIAN and THAI are left out, and the
     * BOSNIAN_LATIN, CHINESE_SIMPLIFIED and both SERBIAN script variants appear instead.
     * Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<Languages> translation = Arrays.asList(ALBANIAN, ARABIC, BOSNIAN_LATIN, BULGARIAN,
            CHINESE_SIMPLIFIED, CROATIAN, CZECH, DANISH, DUTCH, ENGLISH, ESTONIAN, FINNISH, FRENCH,
            GERMAN, GREEK, HEBREW, HINDI, HUNGARIAN, INDONESIAN, ITALIAN, JAPANESE, KOREAN, KURDISH_CENTRAL, LATVIAN, LITHUANIAN,
            MALTESE, PASHTO, PERSIAN, POLISH, PORTUGUESE, ROMANIAN, RUSSIAN, SERBIAN_CYRILLIC, SERBIAN_LATIN, SLOVAK,
            SLOVENIAN, SPANISH, SWAHILI, SWEDISH, TURKISH, UKRAINIAN, URDU, VIETNAMESE, TAMIL, NORWEGIAN, CATALAN);

    /**
     * Holds 26 constants in its own order, not declaration order. It uses the plain BOSNIAN,
     * CHINESE and SERBIAN entries that translation omits, so a code can resolve in one list and
     * not the other.
     */
    public static final List<Languages> app = Arrays.asList(BOSNIAN, CZECH, GERMAN, ENGLISH, SPANISH, FRENCH,
            CROATIAN, HUNGARIAN, ITALIAN, POLISH, PORTUGUESE, RUSSIAN, SERBIAN, TURKISH,
            CHINESE, BULGARIAN, DANISH, DUTCH, FINNISH, GREEK, ROMANIAN, SLOVAK, SLOVENIAN, SWEDISH, NORWEGIAN, CATALAN);

    private int codeRes;

    Languages(int codeRes){
        this.codeRes = codeRes;
    }

    public int getCode() {
        return codeRes;
    }

    public String getCode(Context context) {
        return context.getString(codeRes);
    }

    /**
     * A code with exactly one hyphen becomes language plus country; for example, "xx-YY" gives
     * Locale("xx", "YY"). A code without a hyphen, or with two or more hyphens, goes whole into
     * the one-argument constructor.
     */
    public Locale getLocale(Context context) {
        String code = getCode(context);
        if (code.contains("-")) {
            String[] parts = code.split("-");
            if (parts.length == 2) {
                return new Locale(parts[0], parts[1]);
            }
        }
        return new Locale(code);
    }

    /**
     * getDisplayName(locale) names the language in that language itself, while getDisplayName()
     * uses the default locale. Only the first character is upper-cased; for example, French in
     * French comes back as "français" and becomes "Français".
     */
    public String getTitle(Context context, boolean inOwnLanguage) {
        Locale locale = getLocale(context);
        String name;
        if (inOwnLanguage) {
            name = locale.getDisplayName(locale);
        } else {
            name = locale.getDisplayName();
        }
        return name.substring(0,1).toUpperCase() + name.substring(1);
    }

    /**
     * Searches every constant, not one subset, and accepts either title form, so a title in the
     * language itself or in the default locale both resolve. The first match in declaration order
     * wins, null means no match, and name must not be null.
     */
    public static String getCodeByTitle(Context context, String name) {
        for (int i = 0; i < Languages.values().length; i++) {
            Languages lang = Languages.values()[i];
            if(name.equals(lang.getTitle(context, true)) ||
                    name.equals(lang.getTitle(context, false))){
                if (Languages.values()[i].codeRes != 0) {
                    return context.getString(Languages.values()[i].codeRes);
                }
            }
        }
        return null;
    }

    /**
     * A null or empty code gives "" rather than null. Matching is exact, case-sensitive equality
     * with the resource string, and the title is in the default locale.
     */
    public static String getTranslationLanguageByCode(Context context, String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        for (Languages l: translation) {
            if (l.codeRes != 0 && l.getCode(context).equals(code)) {
                return l.getTitle(context, false);
            }
        }
        return "";
    }

    /**
     * Works like the translation lookup, but searches the app list and returns the title in the
     * language itself.
     */
    public static String getAppLanguageByCode(Context context, String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        for (Languages l: app) {
            if (l.codeRes != 0 && l.getCode(context).equals(code)) {
                return l.getTitle(context, true);
            }
        }
        return "";
    }
}
