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

import retrofit2.Response;

public class ApiServiceTest {

    private static final MockWebServer server = new MockWebServer();
    private final ApiService api = ApiClient.getApiService();
    private final RequestBody body = RequestBody.create(null, "{}");
    private Object answer;
    private RecordedRequest request;

    @BeforeClass
    public static void proxyToTheServer() throws Exception {
        server.start();
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "" + server.getPort());
    }

    // 经代理, 请求行带完整 URL
    private String send(Observable<?> call, int code) throws Exception {
        server.enqueue(new MockResponse().setResponseCode(code).setBody("{}"));
        answer = call.blockingFirst();
        request = server.takeRequest();
        return request.getRequestLine().replace("http://api.example", "") + " " + request.getHeader("Content-Type");
    }

    @Test
    public void startUpAndSignIn() throws Exception {
        String json = " HTTP/1.1 application/json; charset=UTF-8";
        assertEquals("POST /appinitservice/generate/deviceid" + json, send(api.getDeviceID(body), 200));
        assertEquals("{}SessionTokenDeviceIdBean", request.getBody().readUtf8() + answer.getClass().getSimpleName());
        assertEquals("POST /appinitservice/generate/platformtoken" + json, send(api.getToken(body), 200));
        assertEquals("POST /loginservice/mobile/login" + json, send(api.loginByMobile(body), 401));
        assertEquals(401, ((Response<?>) answer).code());
    }

    @Test
    public void content() throws Exception {
        int sent = server.getRequestCount();
        Observable<?> startPage = api.getStartPageData("t", "7");
        assertEquals(sent, server.getRequestCount());
        assertEquals("GET /adver/startpage?userid=7 HTTP/1.1 null", send(startPage, 200));
        assertEquals("t max-age=60", request.getHeader("token") + " " + request.getHeader("Cache-Control"));
        assertEquals("POST /userservice/give/obtain HTTP/1.1 application/x-www-form-urlencoded",
                send(api.getKaishuFirstGift(Collections.singletonMap("a", "1")), 200));
        assertEquals("a=1", request.getBody().readUtf8());
        assertEquals("POST /userservice/user/update HTTP/1.1 application/json; charset=UTF-8", send(api.userUpdate(body), 200));
        assertEquals("GET /userservice/achieve/page?userId=7 HTTP/1.1 null", send(api.getBabyAchievementDetails("7"), 200));
    }

    @Test
    public void member() throws Exception {
        assertEquals("GET /vip/openPage?platform=a HTTP/1.1 null", send(api.getMemberOpenPageData("a"), 200));
        assertEquals("POST /vip/vipCenter/vipInfo/detail HTTP/1.1 application/json; charset=UTF-8",
                send(api.getMemberDetailInfo(body), 200));
        assertEquals("POST /vip/vipCenter/getOrderRecords HTTP/1.1 application/json; charset=UTF-8",
                send(api.getOrderRecords(body), 200));
    }
}
