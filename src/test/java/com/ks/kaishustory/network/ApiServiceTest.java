package com.ks.kaishustory.network;

import static org.junit.Assert.assertEquals;

import io.reactivex.Observable;

import java.util.Collections;

import okhttp3.MediaType;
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
    private final RequestBody json = RequestBody.create(MediaType.parse("application/json"), "{}");
    private Object answer;

    @BeforeClass
    public static void proxyToTheServer() throws Exception {
        server.start();
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "" + server.getPort());
    }

    private RecordedRequest send(Observable<?> call, int code, String requestLine) throws Exception {
        server.enqueue(new MockResponse().setResponseCode(code).setBody("{}"));
        answer = call.blockingFirst();
        RecordedRequest request = server.takeRequest();
        assertEquals(requestLine + " HTTP/1.1", request.getRequestLine());
        return request;
    }

    private void sendJson(Observable<?> call, String path) throws Exception {
        RecordedRequest request = send(call, 200, "POST http://api.example" + path);
        assertEquals("application/json; charset=UTF-8", request.getHeader("Content-Type"));
        assertEquals("{}", request.getBody().readUtf8());
    }

    @Test
    public void startUpAndSignIn() throws Exception {
        sendJson(api.getDeviceID(json), "/appinitservice/generate/deviceid");
        assertEquals("SessionTokenDeviceIdBean", answer.getClass().getSimpleName());
        sendJson(api.getToken(json), "/appinitservice/generate/platformtoken");
        send(api.loginByMobile(json), 401, "POST http://api.example/loginservice/mobile/login");
        assertEquals(401, ((Response<?>) answer).code());
    }

    @Test
    public void content() throws Exception {
        int sent = server.getRequestCount();
        Observable<?> startPage = api.getStartPageData("t", "7");
        assertEquals(sent, server.getRequestCount());
        RecordedRequest request = send(startPage, 200, "GET http://api.example/adver/startpage?userid=7");
        assertEquals("t", request.getHeader("token"));
        assertEquals("max-age=60", request.getHeader("Cache-Control"));
        request = send(api.getKaishuFirstGift(Collections.singletonMap("a", "1")), 200, "POST http://api.example/userservice/give/obtain");
        assertEquals("a=1", request.getBody().readUtf8());
        sendJson(api.userUpdate(json), "/userservice/user/update");
        send(api.getBabyAchievementDetails("7"), 200, "GET http://api.example/userservice/achieve/page?userId=7");
    }

    @Test
    public void member() throws Exception {
        send(api.getMemberOpenPageData("android"), 200, "GET http://api.example/vip/openPage?platform=android");
        sendJson(api.getMemberDetailInfo(json), "/vip/vipCenter/vipInfo/detail");
        sendJson(api.getOrderRecords(json), "/vip/vipCenter/getOrderRecords");
    }
}
