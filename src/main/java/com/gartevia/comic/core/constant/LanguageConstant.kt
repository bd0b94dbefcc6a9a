/*
 * Defines language descriptors as LanguageVO values built from an English name, a language code, a
 * native-script label and, for some entries, a fourth argument passed as true. Four single
 * languages stand alone for direct reference. One list keeps a language apart under the name
 * unSupportedLanguage, and two alphabetical catalogues, googleLanguage and ocrLanguage, hold the
 * larger choice sets. Everything lives in one companion object, so the objects are created
 * together on its first use and then shared by every caller, the lists as read-only List values.
 */
package com.gartevia.comic.core.constant

import com.gartevia.comic.data.vo.LanguageVO

class LanguageConstant {
    /**
     * Each val here is created once, on first use of the companion, and every later access returns
     * that same object.
     */
    companion object {

        /**
         * Uses the label 简体中文, while the 'zh' entries in googleLanguage and ocrLanguage use 中文, so
         * this object and those entries differ in their third argument; find list entries by code
         * rather than by comparing whole objects.
         */
        val Chinese = LanguageVO("Chinese", "zh", "简体中文", true)
        /**
         * English, Korean and Japanese repeat the exact arguments of their list entries but are
         * separate instances, so an identity check (===) against a list element is false, while
         * equals depends on how LanguageVO defines it.
         */
        val English = LanguageVO("English", "en", "English", true)
        val Korean = LanguageVO("Korean", "ko", "한국어", true)
        val Japanese = LanguageVO("Japanese", "ja", "日本語", true)

        /**
         * Holds one language, Myanmar with code 'my', given without the fourth argument; the code
         * 'my' appears in neither googleLanguage nor ocrLanguage, so a lookup by code in those
         * lists returns nothing for it.
         */
        val unSupportedLanguage = listOf(
            LanguageVO("Myanmar", "my", "မြန်မာစာ"),
        )
        /**
         * Lists 99 languages sorted by English name. Most codes have two letters, but 'ceb', 'haw'
         * and 'hmn' have three, and Hebrew is stored as 'iw' and Javanese as 'jw', so a lookup for
         * 'he' or 'jv' finds no entry. Entries passing true and entries left at LanguageVO's
         * default for the fourth parameter are interleaved, so select them by that field, not by
         * position; for example, Amharic and Armenian take the default while Arabic between them
         * passes true.
         */
        val googleLanguage =  listOf(
            LanguageVO("Afrikaans", "af", "Afrikaans", true),
            LanguageVO("Albanian", "sq", "Shqip", true),
            LanguageVO("Amharic", "am", "አማርኛ"),
            LanguageVO("Arabic", "ar", "العربية", true),
            LanguageVO("Armenian", "hy", "Հայերեն"),
            LanguageVO("Azerbaijani", "az", "Azərbaycan dili"),
            LanguageVO("Basque", "eu", "Euskara"),
            LanguageVO("Belarusian", "be", "Беларуская", true),
            LanguageVO("Bengali", "bn", "বাংলা"),
            LanguageVO("Bosnian", "bs", "Bosanski"),
            LanguageVO("Bulgarian", "bg", "български", true),
            LanguageVO("Catalan", "ca", "Català", true),
            LanguageVO("Cebuano", "ceb", "Sugbuanon"),
            LanguageVO("Chichewa", "ny", "Nyanja (Chichewa)"),
            LanguageVO("Chinese", "zh", "中文", true),
            LanguageVO("Corsican", "co", "Corsu"),
            LanguageVO("Croatian", "hr", "Hrvatski", true),
            LanguageVO("Czech", "cs", "čeština", true),
            LanguageVO("Danish", "da", "Dansk", true),
            LanguageVO("Dutch", "nl", "Nederlands", true),
            LanguageVO("English", "en", "English", true),
            LanguageVO("Esperanto", "eo", "Esperanto", true),
            LanguageVO("Estonian", "et", "Eestlane", true),
            LanguageVO("Finnish", "fi", "Suomen Kieli", true),
            LanguageVO("French", "fr", "Français", true),
            LanguageVO("Georgian", "ka", "ქართველი", true),
            LanguageVO("German", "de", "Deutsch", true),
            LanguageVO("Greek", "el", "Ελληνικά", true),
            LanguageVO("Gujarati", "gu", "ગુજરાતી", true),
            LanguageVO("Haitian Creole", "ht", "Kreyòl ayisyen", true),
            LanguageVO("Hausa", "ha", "Hausa"),
            LanguageVO("Hawaiian", "haw", "Ōlelo Hawaiʻi"),
            LanguageVO("Hebrew", "iw", "עברית"),
            LanguageVO("Hindi", "hi", "हिन्दी", true),
            LanguageVO("Hmong", "hmn", "Hmong"),
            LanguageVO("Hungarian", "hu", "Magyar", true),
            LanguageVO("Icelandic", "is", "Icelandic", true),
            LanguageVO("Igbo", "ig", "Igbo"),
            LanguageVO("Indonesian", "id", "Bahasa Indonesia", true),
            LanguageVO("Irish", "ga", "Gaeilge", true),
            LanguageVO("Italian", "it", "Italiano", true),
            LanguageVO("Japanese", "ja", "日本語", true),
            LanguageVO("Javanese", "jw", "Basa Jawa"),
            LanguageVO("Kannada", "kn", "ಕನ್ನಡ", true),
            LanguageVO("Kazakh", "kk", "Қазақ тілі"),
            LanguageVO("Khmer", "km", "ភាសាខ្មែរ"),
            LanguageVO("Korean", "ko", "한국어", true),
            LanguageVO("Kurdish", "ku", "Kurdî"),
            LanguageVO("Kyrgyz", "ky", "Кыргызча"),
            LanguageVO("Lao", "lo", "ພາສາລາວ"),
            LanguageVO("Latin", "la", "Lingua Latina"),
            LanguageVO("Latvian", "lv", "Latviešu valoda", true),
            LanguageVO("Lithuanian", "lt", "Lietuvių kalba", true),
            LanguageVO("Luxembourgish", "lb", "Lëtzebuergesch"),
            LanguageVO("Macedonian", "mk", "Македонски", true),
            LanguageVO("Malagasy", "mg", "Fiteny Malagasy"),
            LanguageVO("Malay", "ms", "Bahasa melayu", true),
            LanguageVO("Malayalam", "ml", "മലയാളം"),
            LanguageVO("Maltese", "mt", "Malti", true),
            LanguageVO("Maori", "mi", "Maori"),
            LanguageVO("Marathi", "mr", "मराठी", true),
            LanguageVO("Mongolian", "mn", "Монгол"),
            LanguageVO("Nepali", "ne", "नेपाली"),
            LanguageVO("Norwegian", "no", "Norsk", true),
            LanguageVO("Pashto", "ps", "پښتو"),
            LanguageVO("Persian", "fa", "فارسى", true),
            LanguageVO("Polish", "pl", "Polski", true),
            LanguageVO("Portuguese", "pt", "Português", true),
            LanguageVO("Punjabi", "pa", "ਪੰਜਾਬੀ"),
            LanguageVO("Romanian", "ro", "Român", true),
            LanguageVO("Russian", "ru", "Русский язык", true),
            LanguageVO("Samoan", "sm", "Gagana Samoa"),
            LanguageVO("Scots Gaelic", "gd", "Gàidhlig"),
            LanguageVO("Serbian", "sr", "Српски"),
            LanguageVO("Shona", "sn", "ChiShona"),
            LanguageVO("Sindhi", "sd", "سنڌي"),
            LanguageVO("Sinhala (Sinhalese)", "si", "සිංහල"),
            LanguageVO("Slovak", "sk", "Slovenčina", true),
            LanguageVO("Slovenian", "sl", "Slovenščina", true),
            LanguageVO("Somali", "so", "Af Soomaali"),
            LanguageVO("Spanish", "es", "Español", true),
            LanguageVO("Sundanese", "su", "Basa Sunda"),
            LanguageVO("Swahili", "sw", "Kiswahili", true),
            LanguageVO("Swedish", "sv", "Svenska", true),
            LanguageVO("Tagalog (Filipino)", "tl", "Tagalog"),
            LanguageVO("Tajik", "tg", "Тоҷики"),
            LanguageVO("Tamil", "ta", "தமிழ்", true),
            LanguageVO("Telugu", "te", "తెలుగు", true),
            LanguageVO("Thai", "th", "ภาษาไทย", true),
            LanguageVO("Turkish", "tr", "Türkçe", true),
            LanguageVO("Ukrainian", "uk", "Українська", true),
            LanguageVO("Urdu", "ur", "اردو", true),
            LanguageVO("Uzbek", "uz", "O'zbek"),
            LanguageVO("Vietnamese", "vi", "Tiếng Việt", true),
            LanguageVO("Welsh", "cy", "Cymraeg"),
            LanguageVO("Xhosa", "xh", "isiXhosa"),
            LanguageVO("Yiddish", "yi", "ײִדיש"),
            LanguageVO("Yoruba", "yo", "Yorùbá"),
            LanguageVO("Zulu", "zu", "Zulu")
        )
        /**
         * Lists 49 languages sorted by English name: Chinese, Japanese and Korean plus languages
         * whose native labels are written in Latin script. Every code here also appears in
         * googleLanguage except 'gl' for Galician, and for each shared code the fourth argument is
         * given the same way in both lists. Labels can still differ for one code: 'tl' is named
         * Filipino here but Tagalog (Filipino) there, Serbian reads Srpski instead of Српски, and
         * Zulu reads isiZulu instead of Zulu, so match across lists by code.
         */
        val ocrLanguage = listOf(
            LanguageVO("Afrikaans", "af", "Afrikaans", true),
            LanguageVO("Albanian", "sq", "Shqip", true),
            LanguageVO("Azerbaijani", "az", "Azərbaycan dili"),
            LanguageVO("Basque", "eu", "Euskara"),
            LanguageVO("Bosnian", "bs", "Bosanski"),
            LanguageVO("Catalan", "ca", "Català", true),
            LanguageVO("Cebuano", "ceb", "Sugbuanon"),
            LanguageVO("Chinese", "zh", "中文", true),
            LanguageVO("Croatian", "hr", "Hrvatski", true),
            LanguageVO("Czech", "cs", "čeština", true),
            LanguageVO("Danish", "da", "Dansk", true),
            LanguageVO("Dutch", "nl", "Nederlands", true),
            LanguageVO("English", "en", "English", true),
            LanguageVO("Esperanto", "eo", "Esperanto", true),
            LanguageVO("Estonian", "et", "Eestlane", true),
            LanguageVO("Filipino", "tl", "Tagalog"),
            LanguageVO("Finnish", "fi", "Suomen Kieli", true),
            LanguageVO("French", "fr", "Français", true),
            LanguageVO("Galician", "gl", "Galego"),
            LanguageVO("German", "de", "Deutsch", true),
            LanguageVO("Haitian Creole", "ht", "Kreyòl ayisyen", true),
            LanguageVO("Hungarian", "hu", "Magyar", true),
            LanguageVO("Icelandic", "is", "Icelandic", true),
            LanguageVO("Indonesian", "id", "Bahasa Indonesia", true),
            LanguageVO("Irish", "ga", "Gaeilge", true),
            LanguageVO("Italian", "it", "Italiano", true),
            LanguageVO("Japanese", "ja", "日本語", true),
            LanguageVO("Javanese", "jw", "Basa Jawa"),
            LanguageVO("Korean", "ko", "한국어", true),
            LanguageVO("Latin", "la", "Lingua Latina"),
            LanguageVO("Latvian", "lv", "Latviešu valoda", true),
            LanguageVO("Lithuanian", "lt", "Lietuvių kalba", true),
            LanguageVO("Malay", "ms", "Bahasa melayu", true),
            LanguageVO("Maltese", "mt", "Malti", true),
            LanguageVO("Norwegian", "no", "Norsk", true),
            LanguageVO("Polish", "pl", "Polski", true),
            LanguageVO("Portuguese", "pt", "Português", true),
            LanguageVO("Romanian", "ro", "Român", true),
            LanguageVO("Serbian", "sr", "Srpski"),
            LanguageVO("Slovak", "sk", "Slovenčina", true),
            LanguageVO("Slovenian", "sl", "Slovenščina", true),
            LanguageVO("Spanish", "es", "Español", true),
            LanguageVO("Swahili", "sw", "Kiswahili", true),
            LanguageVO("Swedish", "sv", "Svenska", true),
            LanguageVO("Turkish", "tr", "Türkçe", true),
            LanguageVO("Uzbek", "uz", "O'zbek"),
            LanguageVO("Vietnamese", "vi", "Tiếng Việt", true),
            LanguageVO("Welsh", "cy", "Cymraeg"),
            LanguageVO("Zulu", "zu", "isiZulu")
        )
    }
}
