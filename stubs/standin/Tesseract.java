// Stand-in helper (not a vendor API): the OCR back-end of the ML Kit text recognition and the
// Firebase "detect_text_ocr"/"plus_translate_new" stand-ins. It writes the image to a temporary
// file, runs Debian's tesseract (sparse-text mode, TSV output), keeps the words it is fairly sure
// of, and groups them into lines and blocks (lines stacked as in a speech bubble), each with its
// pixel box in the coordinates of the image passed in.
package standin;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class Tesseract {

    /** A narrower image is enlarged (by a whole factor) before OCR: small screen text reads better. */
    private static final int MIN_WIDTH = 720;
    private static final int MAX_SCALE = 4;

    /**
     * Words tesseract is less sure of than this (0-100) are dropped, as are words with no letter or
     * digit: on pictures it reads strokes as such words.
     */
    private static final float MIN_CONFIDENCE = 60;

    /** A pixel box: left, top, right, bottom. */
    public static final class Box {
        public int left;
        public int top;
        public int right;
        public int bottom;

        Box(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        void union(Box other) {
            left = Math.min(left, other.left);
            top = Math.min(top, other.top);
            right = Math.max(right, other.right);
            bottom = Math.max(bottom, other.bottom);
        }

        Box copy() {
            return new Box(left, top, right, bottom);
        }
    }

    public static final class Word {
        public final String text;
        public final Box box;
        public final float confidence;

        Word(String text, Box box, float confidence) {
            this.text = text;
            this.box = box;
            this.confidence = confidence;
        }
    }

    public static final class Line {
        public final List<Word> words = new ArrayList<>();
        public String text = "";
        public Box box;
    }

    public static final class Block {
        public final List<Line> lines = new ArrayList<>();
        public String text = "";
        public Box box;
    }

    private Tesseract() {
    }

    /** OCR of an image in memory; boxes are in its pixel coordinates. */
    public static List<Block> recognize(BufferedImage image, String languages) throws IOException {
        int scale = 1;
        while (image.getWidth() * scale < MIN_WIDTH && scale < MAX_SCALE) {
            scale++;
        }
        BufferedImage input = image;
        if (scale > 1) {
            input = new BufferedImage(image.getWidth() * scale, image.getHeight() * scale, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = input.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            g.drawImage(image, 0, 0, input.getWidth(), input.getHeight(), null);
            g.dispose();
        }
        File file = File.createTempFile("standin-ocr", ".png");
        try {
            ImageIO.write(input, "png", file);
            return run(file, languages, scale);
        } finally {
            file.delete();
        }
    }

    /** OCR of an encoded image (PNG, JPEG...) such as a cloud function receives. */
    public static List<Block> recognize(byte[] encodedImage, String languages) throws IOException {
        BufferedImage image = ImageIO.read(new java.io.ByteArrayInputStream(encodedImage));
        if (image == null) {
            throw new IOException("not an image");
        }
        return recognize(image, languages);
    }

    private static List<Block> run(File image, String languages, int scale) throws IOException {
        // Page segmentation 11 (sparse text) finds text anywhere on a page, as on a comic's bubbles.
        String tsv = Exec.run(Arrays.asList("tesseract", image.getPath(), "stdout", "-l", languages, "--psm", "11", "tsv"), null, 120);
        Map<String, Block> blocks = new LinkedHashMap<>();
        Map<String, Line> lines = new LinkedHashMap<>();
        for (String row : tsv.split("\n")) {
            String[] c = row.split("\t", -1);
            // level page block par line word left top width height conf text
            if (c.length < 12 || !"5".equals(c[0])) {
                continue;
            }
            String text = c[11].trim();
            float conf = Float.parseFloat(c[10]);
            if (conf < MIN_CONFIDENCE || text.codePoints().noneMatch(Character::isLetterOrDigit)) {
                continue;
            }
            int left = Integer.parseInt(c[6]) / scale;
            int top = Integer.parseInt(c[7]) / scale;
            int right = (Integer.parseInt(c[6]) + Integer.parseInt(c[8]) + scale - 1) / scale;
            int bottom = (Integer.parseInt(c[7]) + Integer.parseInt(c[9]) + scale - 1) / scale;
            Word word = new Word(text, new Box(left, top, right, bottom), conf);
            String blockKey = c[1] + "/" + c[2] + "/" + c[3];
            String lineKey = blockKey + "/" + c[4];
            Block block = blocks.computeIfAbsent(blockKey, k -> new Block());
            Line line = lines.get(lineKey);
            if (line == null) {
                line = new Line();
                lines.put(lineKey, line);
                block.lines.add(line);
            }
            line.words.add(word);
        }
        List<Block> result = new ArrayList<>();
        for (Block block : paragraphs(blocks.values())) {
            StringBuilder blockText = new StringBuilder();
            for (Line line : block.lines) {
                StringBuilder lineText = new StringBuilder();
                for (Word word : line.words) {
                    if (line.box == null) {
                        line.box = word.box.copy();
                    } else {
                        line.box.union(word.box);
                    }
                    append(lineText, word.text);
                }
                line.text = lineText.toString();
                if (block.box == null) {
                    block.box = line.box.copy();
                } else {
                    block.box.union(line.box);
                    blockText.append('\n');
                }
                blockText.append(line.text);
            }
            block.text = blockText.toString();
            result.add(block);
        }
        return result;
    }

    /**
     * Sparse-text segmentation makes a block of each line; lines stacked closely one under another
     * (overlapping columns, a gap under the text height, similar text heights: the median height of
     * their words) form one block again, as the lines of a speech bubble.
     */
    private static List<Block> paragraphs(java.util.Collection<Block> found) {
        List<Block> sorted = new ArrayList<>(found);
        sorted.sort((a, b) -> Integer.compare(top(a), top(b)));
        List<Block> merged = new ArrayList<>();
        for (Block block : sorted) {
            Box box = span(block);
            Block into = null;
            for (Block candidate : merged) {
                Line last = candidate.lines.get(candidate.lines.size() - 1);
                Box lastBox = span(last);
                int height = textHeight(block.lines.get(0));
                int lastHeight = textHeight(last);
                boolean columns = box.left < lastBox.right && lastBox.left < box.right;
                boolean close = box.top - lastBox.bottom < Math.min(height, lastHeight);
                boolean similar = height < lastHeight * 1.6 && lastHeight < height * 1.6;
                if (columns && close && similar && box.top >= lastBox.top) {
                    into = candidate;
                    break;
                }
            }
            if (into == null) {
                merged.add(block);
            } else {
                into.lines.addAll(block.lines);
            }
        }
        return merged;
    }

    private static int textHeight(Line line) {
        int[] heights = line.words.stream().mapToInt(w -> w.box.bottom - w.box.top).sorted().toArray();
        return heights[heights.length / 2];
    }

    private static int top(Block block) {
        return span(block).top;
    }

    private static Box span(Block block) {
        Box box = null;
        for (Line line : block.lines) {
            Box lineBox = span(line);
            if (box == null) {
                box = lineBox;
            } else {
                box.union(lineBox);
            }
        }
        return box;
    }

    private static Box span(Line line) {
        Box box = line.words.get(0).box.copy();
        for (Word word : line.words) {
            box.union(word.box);
        }
        return box;
    }

    /** Joins lines or words into one text, by the same rule as words within a line. */
    public static String join(List<String> parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (!part.isEmpty()) {
                append(text, part);
            }
        }
        return text.toString();
    }

    /** Words are joined by a space, except next to Chinese/Japanese characters (unless a letter or digit follows them). */
    private static void append(StringBuilder text, String word) {
        if (text.length() > 0) {
            int before = text.codePointBefore(text.length());
            int after = word.codePointAt(0);
            boolean joined = (isCjk(before) && (isCjk(after) || !Character.isLetterOrDigit(after)))
                    || (isCjk(after) && !Character.isLetterOrDigit(before));
            if (!joined) {
                text.append(' ');
            }
        }
        text.append(word);
    }

    private static boolean isCjk(int codePoint) {
        Character.UnicodeScript script = Character.UnicodeScript.of(codePoint);
        return script == Character.UnicodeScript.HAN
                || script == Character.UnicodeScript.HIRAGANA
                || script == Character.UnicodeScript.KATAKANA
                || (codePoint >= 0x3000 && codePoint <= 0x30FF)
                || (codePoint >= 0xFF00 && codePoint <= 0xFFEF);
    }
}
