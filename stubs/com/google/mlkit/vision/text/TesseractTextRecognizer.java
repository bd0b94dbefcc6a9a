// Stand-in for ML Kit text recognition (not a vendor type): the recognizer behind
// TextRecognition.getClient. process() reads the bitmap's pixels (upright per the rotation), runs
// tesseract on a worker thread and completes the Task with the blocks, lines and words it found.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import standin.Background;
import standin.Tesseract;

final class TesseractTextRecognizer implements TextRecognizer {

    private final String languages;
    private volatile boolean closed;

    TesseractTextRecognizer(String languages) {
        this.languages = languages;
    }

    @NonNull
    @Override
    public Task<Text> process(@NonNull InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("This detector is already closed!"));
        }
        BufferedImage upright = toImage(image.getBitmapInternal(), image.getRotationDegrees());
        return Tasks.call(Background.EXECUTOR, () -> toText(Tesseract.recognize(upright, languages)));
    }

    @Override
    public void close() {
        // Only sets the flag that process checks. Tasks already handed to the worker pool still
        // run to completion, and nothing is released, unlike ML Kit, whose close frees the
        // recognizer's resources.
        closed = true;
    }

    /** ARGB pixels over white (screenshots are opaque), turned clockwise by the rotation. */
    private static BufferedImage toImage(Bitmap bitmap, int rotation) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        boolean swap = rotation == 90 || rotation == 270;
        BufferedImage image = new BufferedImage(swap ? h : w, swap ? w : h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = pixels[y * w + x];
                int a = p >>> 24;
                int r = ((p >> 16 & 0xff) * a + 255 * (255 - a)) / 255;
                int g = ((p >> 8 & 0xff) * a + 255 * (255 - a)) / 255;
                int b = ((p & 0xff) * a + 255 * (255 - a)) / 255;
                int rgb = r << 16 | g << 8 | b;
                switch (rotation) {
                    case 90:
                        image.setRGB(h - 1 - y, x, rgb);
                        break;
                    case 180:
                        image.setRGB(w - 1 - x, h - 1 - y, rgb);
                        break;
                    case 270:
                        image.setRGB(y, w - 1 - x, rgb);
                        break;
                    default:
                        image.setRGB(x, y, rgb);
                }
            }
        }
        return image;
    }

    private static Text toText(List<Tesseract.Block> found) {
        List<Text.TextBlock> blocks = new ArrayList<>();
        StringBuilder all = new StringBuilder();
        for (Tesseract.Block block : found) {
            List<Text.Line> lines = new ArrayList<>();
            for (Tesseract.Line line : block.lines) {
                List<Text.Element> elements = new ArrayList<>();
                for (Tesseract.Word word : line.words) {
                    elements.add(new Text.Element(word.text, rect(word.box)));
                }
                lines.add(new Text.Line(line.text, rect(line.box), elements));
            }
            blocks.add(new Text.TextBlock(block.text, rect(block.box), lines));
            if (all.length() > 0) {
                all.append('\n');
            }
            all.append(block.text);
        }
        return new Text(all.toString(), blocks);
    }

    private static Rect rect(Tesseract.Box box) {
        return new Rect(box.left, box.top, box.right, box.bottom);
    }
}
