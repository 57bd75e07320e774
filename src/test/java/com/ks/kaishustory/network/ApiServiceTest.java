/*
 * Sends the shared ApiClient.API through a MockWebServer acting as HTTP proxy, then checks the
 * recorded method, URL, headers and body of several calls.
 */
package com.ks.kaishustory.network;

import static org.junit.Assert.assertEquals;

import io.reactivex.Observable;

import java.util.Collections;

import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.BeforeClass;
import org.junit.Test;

public class ApiServiceTest {

    private static final MockWebServer server = new MockWebServer();
    private final ApiService api = ApiClient.API;

    @BeforeClass
    public static void proxyToTheServer() throws Exception {
        server.start();
        // Set before any test instance reads ApiClient.API; as a proxy, the server records
        // absolute URLs in its request lines.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "" + server.getPort());
    }

    @Test
    public void startUpAndSignIn() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401));
        // A 401 still arrives as an item whose code() is checked, not as an error. The body has no
        // media type, so the JSON Content-Type must come from the service method.
        assertEquals(401, api.loginByMobile(RequestBody.create(null, "{}")).blockingFirst().code());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST http://api.example/loginservice/mobile/login HTTP/1.1 application/json; charset=UTF-8",
                request.getRequestLine() + " " + request.getHeader("Content-Type"));
    }

    @Test
    public void content() throws Exception {
        // Created before the other call but cold: nothing is sent until blockingFirst below. The
        // gift request therefore takes the first queued response and is recorded first.
        Observable<?> startPage = api.getStartPageData("t", "7");
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));
        api.getKaishuFirstGift(Collections.singletonMap("a", "1")).blockingFirst();
        // The map is sent as the form body a=1.
        assertEquals("a=1", server.takeRequest().getBody().readUtf8());
        assertEquals("AdBannerListData", startPage.blockingFirst().getClass().getSimpleName());
        RecordedRequest request = server.takeRequest();
        assertEquals("GET http://api.example/adver/startpage?userid=7 HTTP/1.1 t max-age=60",
                request.getRequestLine() + " " + request.getHeader("token") + " " + request.getHeader("Cache-Control"));
    }

    @Test
    public void member() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        api.getMemberOpenPageData("a").blockingFirst();
        assertEquals("GET http://api.example/vip/openPage?platform=a HTTP/1.1", server.takeRequest().getRequestLine());
    }
}
