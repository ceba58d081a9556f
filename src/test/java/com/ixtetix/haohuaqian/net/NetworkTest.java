/*
 * Runs the Volley request classes against a JDK HttpServer on a loopback ephemeral port, where
 * /user stores each request body and answers with the fixed USER JSON and /fail answers 500. Each
 * test queues a GetRequest or PostRequest and blocks in Listener.await until the callback fires.
 * The tests then check the parsed or raw result, the form body the server received, or the error
 * status. The last test checks NetWorkUtils.isConnection against Robolectric's connectivity
 * shadow.
 */
package com.ixtetix.haohuaqian.net;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Base64;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.ixtetix.haohuaqian.net.volley.GetRequest;
import com.ixtetix.haohuaqian.net.volley.OnVolleyResponseListener;
import com.ixtetix.haohuaqian.net.volley.PostRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Volley requests against an HTTP server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private static final String USER = "{\"name\":\"li\",\"count\":3}";
    private static final Map<String, Object> PARAMS = Collections.<String, Object>singletonMap("amount", 1000);
    /**
     * The server's handler thread appends while the test thread reads, and entries keep arrival
     * order, so index 0 is the first POST and index 1 the second.
     */
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private RequestQueue queue;
    private String base;

    static class User {
        String name;
        int count;
    }

    static class Listener<T> implements OnVolleyResponseListener<T> {
        /**
         * Both fields are read in the await polling loop; whichever callback runs first ends the
         * wait.
         */
        volatile T response;
        volatile VolleyError error;

        @Override
        public void onSuccess(T response) {
            this.response = response;
        }

        @Override
        public void onError(VolleyError error) {
            this.error = error;
        }

        /**
         * Polls for up to 10 seconds and returns this either way, so on timeout both fields are
         * still null and the caller's assertion fails.
         */
        Listener<T> await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (response == null && error == null && System.currentTimeMillis() < end) {
                // Runs whatever Volley has posted to the main looper, which is where onSuccess or
                // onError get called.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        // The length passed is the UTF-8 byte count rather than the char count, so Content-Length
        // matches what is written.
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** The "data" field of a form-encoded body. */
    private static String data(String body) throws IOException {
        // Takes the first &-separated pair, drops the "data=" prefix and URL-decodes the rest, so
        // "data" must be the first form field.
        return URLDecoder.decode(body.split("&")[0].substring("data=".length()), "UTF-8");
    }

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the OS pick a free port, and backlog 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/user", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            reply(exchange, 200, USER);
        });
        server.createContext("/fail", exchange -> reply(exchange, 500, "{}"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Each test gets a fresh queue; Volley.newRequestQueue also starts it.
        queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Stops the queue's threads and the server without delay, so the next test's server and
        // queue start clean.
        queue.stop();
        server.stop(0);
    }

    @Test
    public void getDeliversParsedJsonOrRawText() throws Exception {
        Listener<User> parsed = new Listener<>();
        queue.add(new GetRequest<>(base + "/user", User.class, parsed));
        User user = parsed.await().response;
        assertEquals("li", user.name);
        assertEquals(3, user.count);

        Listener<String> raw = new Listener<>();
        GetRequest<String> request = new GetRequest<>(base + "/user", String.class, raw);
        // With JSON parsing off, the body is delivered as the exact text the server sent.
        request.setIsParseJson(false);
        queue.add(request);
        assertEquals(USER, raw.await().response);
    }

    @Test
    public void postSendsParamsAsDataPlainOrEncrypted() throws Exception {
        Listener<User> plain = new Listener<>();
        PostRequest<User> request = new PostRequest<>(base + "/user", User.class, plain);
        request.setParams(PARAMS);
        queue.add(request);
        assertEquals("li", plain.await().response.name);
        // Without a key, the params map is sent as JSON text in the form field "data".
        assertEquals("{\"amount\":1000}", data(bodies.get(0)));

        String key = "0123456789abcdef";
        Listener<User> encrypted = new Listener<>();
        request = new PostRequest<>(base + "/user", User.class, encrypted);
        // With a key, the same JSON is AES-encrypted and Base64-encoded; the 16-character key
        // gives a 16-byte AES-128 key.
        request.setParams(key, PARAMS);
        queue.add(request);
        assertNotNull(encrypted.await().response);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"));
        assertEquals("{\"amount\":1000}", new String(cipher.doFinal(Base64.decode(data(bodies.get(1)), Base64.DEFAULT)), UTF_8));
    }

    @Test
    public void errorStatusReachesOnError() throws Exception {
        Listener<User> listener = new Listener<>();
        queue.add(new GetRequest<>(base + "/fail", User.class, listener));
        VolleyError error = listener.await().error;
        assertNull(listener.response);
        // A 500 reply comes through onError, and networkResponse carries the server's status.
        assertEquals(500, error.networkResponse.statusCode);
    }

    @Test
    public void isConnectionFollowsConnectivity() {
        // Robolectric starts with an active connected network, so this holds before the shadow is
        // changed.
        assertTrue(NetWorkUtils.isConnection());
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(NetWorkUtils.isConnection());
    }
}
