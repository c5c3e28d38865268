package com.dorrator.data.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stand-in for the video service's API server, which can't be had here, on 127.0.0.1. A device
 * posted is stored under its id when that is held, else under a new one, and answered; a request
 * without an Authorization header gets 401. While it runs, the JVM sends https calls to it as a
 * proxy and trusts its certificate for api.video-service.example.
 */
public class VideoServiceApiServer extends Dispatcher implements Closeable {

    public final Map<Long, JsonObject> devices = new HashMap<>();
    public String lastAuthorization;
    public int devicePosts;

    private final MockWebServer server = new MockWebServer();

    public void start() throws Exception {
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName("api.video-service.example").build();
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("api", certificate.certificate());
        File file = File.createTempFile("api-trust", ".p12");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            trustStore.store(out, "changeit".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build()
                .sslSocketFactory(), true);
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
    }

    /** Stops answering; calls still come here and fail, as when the server is down. */
    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public void close() throws IOException {
        stop();
        for (String key : new String[]{"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword",
                "https.proxyHost", "https.proxyPort"}) {
            System.clearProperty(key);
        }
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String authorization = request.getHeader("Authorization");
        if (request.getMethod().equals("CONNECT")) {
            return new MockResponse();
        } else if (authorization == null) {
            return new MockResponse().setResponseCode(401);
        } else if (!request.getPath().equals("/devices")) {
            return new MockResponse().setResponseCode(404);
        }
        devicePosts++;
        JsonObject body = new Gson().fromJson(request.getBody().readUtf8(), JsonObject.class);
        JsonObject device = body.getAsJsonObject("device");
        long id = device.get("id").getAsLong();
        long key = devices.containsKey(id) ? id : devices.size() + 1;
        device.addProperty("id", key);
        devices.put(key, device);
        lastAuthorization = authorization;
        return new MockResponse().setBody(body.toString());
    }

    @Override
    public MockResponse peek() {
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }
}
