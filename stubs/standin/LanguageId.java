// Stand-in helper (not a vendor API): the language-identification back-end of the ML Kit language
// id and the cloud/web translate stand-ins. It hands text to the optimaize language-detector
// (Maven Central com.optimaize.languagedetector:language-detector) with its built-in profiles and
// answers BCP-47 tags as ML Kit does: "zh" for Chinese, "und" when nothing is likely enough.
package standin;

import com.optimaize.langdetect.DetectedLanguage;
import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfile;
import com.optimaize.langdetect.profiles.LanguageProfileReader;
import com.optimaize.langdetect.text.CommonTextObjectFactories;
import com.optimaize.langdetect.text.TextObjectFactory;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LanguageId {

    public static final String UNDETERMINED = "und";

    /** ML Kit's default thresholds: one best language from 0.5, possible languages from 0.01. */
    public static final float BEST_THRESHOLD = 0.5f;
    public static final float POSSIBLE_THRESHOLD = 0.01f;

    /** Regional languages the detector has a profile for but ML Kit does not identify. */
    private static final Set<String> NOT_IDENTIFIED = Set.of("an", "ast", "br", "oc");

    private static volatile LanguageDetector detector;
    private static final TextObjectFactory TEXT = CommonTextObjectFactories.forDetectingShortCleanText();

    private LanguageId() {
    }

    /** The most likely language, or "und". */
    public static String identify(String text) {
        Map<String, Float> possible = possible(text);
        for (Map.Entry<String, Float> entry : possible.entrySet()) {
            if (entry.getValue() >= BEST_THRESHOLD) {
                return entry.getKey();
            }
        }
        return UNDETERMINED;
    }

    /** Tag -> confidence, most likely first; {"und": 1} when no language reaches the threshold. */
    public static Map<String, Float> possible(String text) {
        Map<String, Float> result = new LinkedHashMap<>();
        if (text != null && !text.trim().isEmpty()) {
            List<DetectedLanguage> found = new ArrayList<>(detector().getProbabilities(TEXT.forText(text)));
            found.sort((a, b) -> Double.compare(b.getProbability(), a.getProbability()));
            for (DetectedLanguage language : found) {
                float confidence = (float) language.getProbability();
                if (confidence >= POSSIBLE_THRESHOLD) {
                    result.merge(language.getLocale().getLanguage(), confidence, Float::sum);
                }
            }
        }
        if (result.isEmpty()) {
            result.put(UNDETERMINED, 1f);
        }
        return result;
    }

    private static LanguageDetector detector() {
        LanguageDetector d = detector;
        if (d == null) {
            synchronized (LanguageId.class) {
                d = detector;
                if (d == null) {
                    try {
                        List<LanguageProfile> profiles = new ArrayList<>();
                        for (LanguageProfile profile : new LanguageProfileReader().readAllBuiltIn()) {
                            if (!NOT_IDENTIFIED.contains(profile.getLocale().getLanguage())) {
                                profiles.add(profile);
                            }
                        }
                        d = LanguageDetectorBuilder.create(NgramExtractors.standard())
                                .withProfiles(profiles)
                                .probabilityThreshold(POSSIBLE_THRESHOLD)
                                .seed(1L)
                                .build();
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                    detector = d;
                }
            }
        }
        return d;
    }
}
