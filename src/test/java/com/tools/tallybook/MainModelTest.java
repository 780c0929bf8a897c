/*
 * Sends MainModel's token request to a JDK HttpServer on a free loopback port, pointing
 * NetWorkUtil at it through a system property. The handler records the request URI and answers
 * with a fixed JSON body, and the test then checks the path, the query parameters and their sign,
 * and the parsed reply. restore stops the server after each test and puts the property back as it
 * was.
 */
package com.tools.tallybook;

import com.sun.net.httpserver.HttpServer;
import com.tools.tallybook.data.entity.BaseNetEntity;
import com.tools.tallybook.model.MainModel;
import com.tools.tallybook.network.NetWorkUtil;

import org.junit.After;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

public class MainModelTest extends AppTestBase {

    private HttpServer server;
    /**
     * Read when the test instance is built, before the test overrides it, so restore can set the
     * JVM-wide property back or clear it if it was absent.
     */
    private final String savedUrl = System.getProperty(NetWorkUtil.BASE_URL_PROPERTY);

    @After
    public void restore() {
        if (server != null) server.stop(0);
        if (savedUrl == null) System.clearProperty(NetWorkUtil.BASE_URL_PROPERTY);
        else System.setProperty(NetWorkUtil.BASE_URL_PROPERTY, savedUrl);
    }

    @Test
    public void tokenRequestIsSignedAndItsReplyParsed() throws Exception {
        AtomicReference<URI> request = new AtomicReference<>();
        // Port 0 lets the OS choose a free port; the URL below reads the chosen port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            request.set(exchange.getRequestURI());
            byte[] body = "{\"code\":200,\"msg\":\"ok\",\"data\":\"t0k\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The declared length must equal the body's byte count, or the client will not read a
            // complete reply.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(NetWorkUtil.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");

        // blockingFirst waits on this thread for the first item, so the handler has already run
        // before the asserts read the URI.
        BaseNetEntity reply = new MainModel().getTokenObservable().blockingFirst();

        assertEquals("/Api/ApiToken", request.get().getPath());
        Map<String, String> query = new HashMap<>();
        // The raw query is split by hand: empty pairs from a stray "&" are skipped, and limit 2
        // keeps any "=" that appears inside a value.
        for (String pair : request.get().getRawQuery().split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        assertEquals("com.tools.tallybook", query.get("package"));
        assertEquals("1.0.4", query.get("version"));
        // The sign is taken out first so it is recomputed over the other three parameters, the set
        // it was made from.
        String sign = query.remove("sign");
        assertEquals(3, query.size());
        assertEquals(NetWorkUtil.getInstance().getSign(query), sign);
        assertEquals(200, reply.getCode());
        assertEquals("ok", reply.getMsg());
        assertEquals("t0k", reply.getData());
    }
}
