// Stand-in helper (not a vendor API): runs a local command (tesseract, apertium) with stdin text,
// returns its stdout, and fails with its stderr when it exits non-zero or runs too long.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

final class Exec {

    private Exec() {
    }

    static String run(List<String> command, String stdin, long timeoutSeconds) throws IOException {
        ProcessBuilder builder = new ProcessBuilder(command);
        // One thread per tesseract run: the machine is small and runs are already in parallel.
        builder.environment().put("OMP_THREAD_LIMIT", "1");
        Process process = builder.start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        Thread outReader = pump(process.getInputStream(), out);
        Thread errReader = pump(process.getErrorStream(), err);
        try (OutputStream in = process.getOutputStream()) {
            if (stdin != null) {
                in.write(stdin.getBytes(StandardCharsets.UTF_8));
            }
        }
        try {
            if (!process.waitFor(timeoutSeconds, TimeUnit.SECONDS)) {
                process.destroyForcibly();
                throw new IOException(command.get(0) + " timed out");
            }
            outReader.join();
            errReader.join();
        } catch (InterruptedException e) {
            process.destroyForcibly();
            Thread.currentThread().interrupt();
            throw new IOException(command.get(0) + " interrupted", e);
        }
        if (process.exitValue() != 0) {
            throw new IOException(command.get(0) + " failed (" + process.exitValue() + "): "
                    + err.toString(StandardCharsets.UTF_8).trim());
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static Thread pump(InputStream from, ByteArrayOutputStream to) {
        Thread t = new Thread(() -> {
            try (InputStream in = from) {
                in.transferTo(to);
            } catch (IOException ignored) {
                // the process ended; what was read is kept
            }
        });
        t.setDaemon(true);
        t.start();
        return t;
    }
}
