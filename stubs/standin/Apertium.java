// Stand-in helper (not a vendor API): the translation back-end of the ML Kit translate, Firebase
// "translate"/"plus_translate_new" and web-translate stand-ins. It hands text to Debian's apertium
// through the language-pair modes installed (/usr/share/apertium/modes, packages apertium-*), going
// through one other language when there is no direct pair (e.g. en -> es -> pt). A pair with no
// route fails.
package standin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Apertium {

    public static final String ENGLISH = "en";

    private static final File MODES_DIR = new File(System.getProperty("standin.apertium.modes", "/usr/share/apertium/modes"));

    /** Apertium's Serbo-Croatian covers these codes; as a target each has its own variant mode. */
    private static final Map<String, String> HBS_VARIANT = Map.of("hr", "hbs_HR", "sr", "hbs_SR", "bs", "hbs_BS");

    private static volatile Map<String, Map<String, String>> graph;

    private Apertium() {
    }

    /** True when a model for this language is useful: it translates to or from English. */
    public static boolean supports(String language) {
        String code = normalize(language);
        return ENGLISH.equals(code) || route(code, ENGLISH) != null || route(ENGLISH, code) != null;
    }

    public static boolean canTranslate(String from, String to) {
        String source = normalize(from);
        String target = normalize(to);
        return source.equals(target) || route(source, target) != null;
    }

    /** Translates text; line breaks are kept. Throws when the pair has no route or apertium fails. */
    public static String translate(String from, String to, String text) throws IOException {
        String source = normalize(from);
        String target = normalize(to);
        if (source.equals(target)) {
            return text;
        }
        List<String> modes = route(source, target);
        if (modes == null) {
            throw new IOException("No translation model for " + from + " -> " + to);
        }
        String result = text;
        for (String mode : modes) {
            result = Exec.run(Arrays.asList("apertium", "-u", "-d", MODES_DIR.getParent(), mode), result, 60);
        }
        // apertium adds no line of its own, but keep the input's trailing-newline shape.
        if (!text.endsWith("\n") && result.endsWith("\n")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Source language of text for an "auto" request: the most likely language (standin.LanguageId)
     * that can be translated to the target, else the most likely one. Short texts often rank a
     * look-alike language first ("Good night" -> af, cy, en).
     */
    public static String detectSource(String text, String to) {
        for (String language : LanguageId.possible(text).keySet()) {
            if (canTranslate(language, to)) {
                return language;
            }
        }
        return LanguageId.identify(text);
    }

    /** ISO 639-1 code of a tag such as "zh-TW" or "pt_BR". */
    static String normalize(String language) {
        String code = language.trim().toLowerCase(Locale.ROOT);
        int cut = code.indexOf('-') >= 0 ? code.indexOf('-') : code.indexOf('_');
        return cut > 0 ? code.substring(0, cut) : code;
    }

    /** Modes to run in order (one or two), or null. */
    private static List<String> route(String from, String to) {
        Map<String, Map<String, String>> g = graph();
        Map<String, String> direct = g.getOrDefault(from, Collections.emptyMap());
        if (direct.containsKey(to)) {
            return Collections.singletonList(direct.get(to));
        }
        for (Map.Entry<String, String> first : direct.entrySet()) {
            String second = g.getOrDefault(first.getKey(), Collections.emptyMap()).get(to);
            if (second != null) {
                return Arrays.asList(first.getValue(), second);
            }
        }
        return null;
    }

    /** source code -> (target code -> mode name), read once from the installed modes. */
    private static Map<String, Map<String, String>> graph() {
        Map<String, Map<String, String>> g = graph;
        if (g != null) {
            return g;
        }
        g = new LinkedHashMap<>();
        String[] names = MODES_DIR.list();
        List<String> modes = new ArrayList<>();
        if (names != null) {
            for (String name : names) {
                if (name.endsWith(".mode")) {
                    modes.add(name.substring(0, name.length() - ".mode".length()));
                }
            }
        }
        Collections.sort(modes);
        Map<String, String> iso = iso3ToIso1();
        for (String mode : modes) {
            String[] parts = mode.split("-");
            if (parts.length != 2) {
                continue;
            }
            String source = toIso1(parts[0], iso);
            if (source == null) {
                continue;
            }
            if (parts[1].startsWith("hbs_")) {
                for (Map.Entry<String, String> variant : HBS_VARIANT.entrySet()) {
                    if (variant.getValue().equals(parts[1])) {
                        g.computeIfAbsent(source, k -> new LinkedHashMap<>()).put(variant.getKey(), mode);
                    }
                }
                continue;
            }
            String target = toIso1(parts[1], iso);
            if (target == null) {
                continue;
            }
            if (target.equals("hbs")) {
                continue;
            }
            g.computeIfAbsent(source, k -> new LinkedHashMap<>()).putIfAbsent(target, mode);
        }
        // A Serbo-Croatian source serves hr, sr and bs alike.
        Map<String, String> hbs = g.remove("hbs");
        if (hbs != null) {
            for (String code : HBS_VARIANT.keySet()) {
                g.put(code, hbs);
            }
        }
        graph = g;
        return g;
    }

    private static String toIso1(String code, Map<String, String> iso) {
        if (code.equals("hbs")) {
            return "hbs";
        }
        if (code.contains("_")) {
            return null;
        }
        if (code.length() == 2) {
            return code;
        }
        return iso.get(code);
    }

    private static Map<String, String> iso3ToIso1() {
        Map<String, String> map = new LinkedHashMap<>();
        for (String code : Locale.getISOLanguages()) {
            try {
                map.put(new Locale(code).getISO3Language(), code);
            } catch (java.util.MissingResourceException ignored) {
                // no three-letter code
            }
        }
        return map;
    }

    /** The ISO 639-1 codes that have a model to offer (for logs and reports). */
    public static Set<String> languages() {
        Set<String> all = new LinkedHashSet<>();
        all.add(ENGLISH);
        for (String code : graph().keySet()) {
            if (supports(code)) {
                all.add(code);
            }
        }
        return all;
    }
}
