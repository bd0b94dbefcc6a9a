// Stand-in helper (not a vendor API): a local replacement for the web translate endpoint the app's
// GoogleTranslator calls over OkHttp (GET /translate_a/single?client=..&sl=auto&tl=<to>&...&q=<text>).
// It listens on 127.0.0.1 at an ephemeral port, finds the source language of q
// (Apertium.detectSource), translates it with apertium (standin.Apertium) and answers in the
// endpoint's JSON shape: [[["<translation>","<source>",null,null,10]],null,"<source language>"].
// A pair that apertium cannot translate gets HTTP 400 with a non-JSON body, which the caller reads
// as a failed translation.
//
// How the app's requests reach it: redirectInterceptor() is an OkHttp interceptor that sends every
// request for translate.google.com to this server instead; installInto(HttpClient.instance) puts it
// into the app's shared OkHttpClient (HttpClient keeps that client in its private field
// "okHttpClient", built on first use), so GoogleTranslator's URL stays as written.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class WebTranslateServer {

    public static final String TRANSLATE_HOST = "translate.google.com";

    private static WebTranslateServer running;

    private final HttpServer server;

    private WebTranslateServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server once per process (later calls return the same one). */
    public static synchronized WebTranslateServer start() throws IOException {
        if (running == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/translate_a/single", WebTranslateServer::handle);
            server.setExecutor(Background.EXECUTOR);
            server.start();
            running = new WebTranslateServer(server);
        }
        return running;
    }

    public synchronized void stop() {
        server.stop(0);
        synchronized (WebTranslateServer.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:<port> */
    public String getBaseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + getPort();
    }

    /** Sends requests for translate.google.com to this server (same path and query, plain HTTP). */
    public Interceptor redirectInterceptor() {
        HttpUrl base = HttpUrl.get(getBaseUrl());
        return chain -> {
            Request request = chain.request();
            if (TRANSLATE_HOST.equals(request.url().host())) {
                HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        };
    }

    /**
     * Adds redirectInterceptor() to the OkHttpClient of the app's HttpClient instance (passed in,
     * e.g. HttpClient.Companion.getInstance()); it builds that client first if it is not built yet.
     */
    public void installInto(Object httpClient) throws ReflectiveOperationException {
        Method getter = httpClient.getClass().getMethod("getOkHttpClient");
        OkHttpClient client = (OkHttpClient) getter.invoke(httpClient);
        Field field = httpClient.getClass().getDeclaredField("okHttpClient");
        field.setAccessible(true);
        field.set(httpClient, client.newBuilder().addInterceptor(redirectInterceptor()).build());
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String text = query.getOrDefault("q", "");
            String target = query.getOrDefault("tl", "");
            String source = query.getOrDefault("sl", "auto");
            if (source.equals("auto")) {
                source = Apertium.detectSource(text, target);
            }
            String translation;
            try {
                translation = Apertium.translate(source, target, text);
            } catch (IOException e) {
                respond(exchange, 400, "text/plain", e.getMessage());
                return;
            }
            Object[] segment = {translation, text, null, null, 10};
            Object[] reply = {new Object[]{segment}, null, source};
            respond(exchange, 200, "application/json", new Gson().newBuilder().serializeNulls().create().toJson(reply));
        } catch (RuntimeException e) {
            respond(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.putIfAbsent(key, value);
            }
        }
        return params;
    }

    private static void respond(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
