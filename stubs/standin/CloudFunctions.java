// Stand-in helper (not a vendor API): the server side of the app's cloud functions, answered in
// process by the Firebase Functions stand-in through the local back-ends (tesseract OCR, apertium
// translation, optimaize language id). Request and reply formats are those the app's callers send
// and parse:
//   translate          {target: English language name, text, splitter, sku_id, purchase_token, ...}
//                      -> JSON string [{"original", "translation"}] , one per splitter segment
//   plus_translate_new {image_base64, target_language: English name, sku_id, purchase_token}
//                      -> JSON string [{"text", "translation", "rect": {left, top, right, bottom}}]
//                         one per text block, in the sent image's pixels
//   detect_text_ocr    {image_base64, language: ja | zh | ko | en, [sku_id, purchase_token, ...]}
//                      -> JSON string [{"text", "rect": {...}}], one per text line
// The paid functions (translate, plus_translate_new) refuse a call without a purchase (sku and
// token); the purchase itself cannot be verified with the store here.
package standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public final class CloudFunctions {

    /** Scripts tesseract reads when the caller does not say the page's language. */
    private static final String ALL_SCRIPTS = System.getProperty("standin.ocr.languages", "eng+jpn+chi_sim+kor");

    private static final Map<String, String> OCR_LANGUAGES = Map.of("ja", "jpn", "zh", "chi_sim", "ko", "kor", "en", "eng");

    private static final Gson GSON = new Gson();

    private CloudFunctions() {
    }

    /** Answers one call; throws for an unknown function, a refused call, or a back-end failure. */
    public static Object call(String name, Object data) throws Exception {
        Map<?, ?> request = data instanceof Map ? (Map<?, ?>) data : Map.of();
        switch (name) {
            case "translate":
                return translate(request);
            case "plus_translate_new":
                return plusTranslate(request);
            case "detect_text_ocr":
                return detectText(request);
            default:
                throw new IllegalArgumentException("NOT_FOUND: no function named " + name);
        }
    }

    private static String translate(Map<?, ?> request) throws IOException {
        requirePurchase(request);
        String target = languageCode(string(request, "target"));
        String text = string(request, "text");
        String splitter = string(request, "splitter");
        String source = Apertium.detectSource(text.replace(splitter, "\n"), target);
        String[] segments = text.split(Pattern.quote(splitter), -1);
        String[] translated = Apertium.translate(source, target, text).split(Pattern.quote(splitter), -1);
        if (translated.length != segments.length) {
            translated = new String[segments.length];
            for (int i = 0; i < segments.length; i++) {
                translated[i] = Apertium.translate(source, target, segments[i]);
            }
        }
        List<Map<String, Object>> reply = new ArrayList<>();
        for (int i = 0; i < segments.length; i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("original", segments[i]);
            item.put("translation", translated[i]);
            reply.add(item);
        }
        return GSON.toJson(reply);
    }

    private static String plusTranslate(Map<?, ?> request) throws IOException {
        requirePurchase(request);
        String target = languageCode(string(request, "target_language"));
        List<Tesseract.Block> blocks = Tesseract.recognize(image(request), ALL_SCRIPTS);
        List<Map<String, Object>> reply = new ArrayList<>();
        for (Tesseract.Block block : blocks) {
            List<String> lines = new ArrayList<>();
            for (Tesseract.Line line : block.lines) {
                lines.add(line.text);
            }
            String text = Tesseract.join(lines);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("text", text);
            item.put("translation", Apertium.translate(Apertium.detectSource(text, target), target, text));
            item.put("rect", rect(block.box));
            reply.add(item);
        }
        return GSON.toJson(reply);
    }

    private static String detectText(Map<?, ?> request) throws IOException {
        String language = string(request, "language");
        String ocr = OCR_LANGUAGES.get(language);
        if (ocr == null) {
            throw new IllegalArgumentException("INVALID_ARGUMENT: unsupported language " + language);
        }
        List<Map<String, Object>> reply = new ArrayList<>();
        for (Tesseract.Block block : Tesseract.recognize(image(request), ocr)) {
            for (Tesseract.Line line : block.lines) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("text", line.text);
                item.put("rect", rect(line.box));
                reply.add(item);
            }
        }
        return GSON.toJson(reply);
    }

    private static void requirePurchase(Map<?, ?> request) {
        Object sku = request.get("sku_id");
        Object token = request.get("purchase_token");
        if (sku == null || token == null || sku.toString().isEmpty() || token.toString().isEmpty()) {
            throw new SecurityException("PERMISSION_DENIED: a purchase is required");
        }
    }

    private static String string(Map<?, ?> request, String key) {
        Object value = request.get(key);
        if (value == null) {
            throw new IllegalArgumentException("INVALID_ARGUMENT: missing " + key);
        }
        return value.toString();
    }

    /** The image sent as Base64 (with or without line breaks). */
    private static byte[] image(Map<?, ?> request) {
        return Base64.getMimeDecoder().decode(string(request, "image_base64"));
    }

    /** ISO 639-1 code of an English language name such as "Spanish" or "Tagalog (Filipino)". */
    static String languageCode(String englishName) {
        String name = englishName.replaceAll("\\(.*\\)", "").trim();
        for (String code : Locale.getISOLanguages()) {
            if (new Locale(code).getDisplayLanguage(Locale.ENGLISH).equalsIgnoreCase(name)) {
                return code;
            }
        }
        throw new IllegalArgumentException("INVALID_ARGUMENT: unknown language " + englishName);
    }

    private static Map<String, Object> rect(Tesseract.Box box) {
        Map<String, Object> rect = new LinkedHashMap<>();
        rect.put("left", box.left);
        rect.put("top", box.top);
        rect.put("right", box.right);
        rect.put("bottom", box.bottom);
        return rect;
    }
}
