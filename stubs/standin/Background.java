// Stand-in helper (not a vendor API): the worker threads on which the ML Kit and Firebase Functions
// stand-ins run their back-ends (tesseract, apertium, language detection) off the caller's thread.
package standin;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class Background {

    private static final AtomicInteger COUNT = new AtomicInteger();

    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin-worker-" + COUNT.incrementAndGet());
        t.setDaemon(true);
        return t;
    });

    private Background() {
    }
}
