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
    private final ApiService api = ApiClient.API;
    private final RequestBody body = RequestBody.create(null, "{}");
    private RecordedRequest request;

    @BeforeClass
    public static void proxyToTheServer() throws Exception {
        server.start();
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "" + server.getPort());
    }

    // 经代理, 请求行带完整 URL; 返回发出的值
    private Object send(Observable<?> call, String requestLine) throws Exception {
        server.enqueue(new MockResponse().setResponseCode(requestLine.contains("login") ? 401 : 200).setBody("{}"));
        Object answer = call.blockingFirst();
        request = server.takeRequest();
        assertEquals(requestLine + " HTTP/1.1", request.getRequestLine());
        return answer;
    }

    @Test
    public void startUpAndSignIn() throws Exception {
        Object bean = send(api.getDeviceID(body), "POST http://api.example/appinitservice/generate/deviceid");
        assertEquals("SessionTokenDeviceIdBean application/json; charset=UTF-8",
                bean.getClass().getSimpleName() + " " + request.getHeader("Content-Type"));
        send(api.getToken(body), "POST http://api.example/appinitservice/generate/platformtoken");
        assertEquals(401, ((Response<?>) send(api.loginByMobile(body), "POST http://api.example/loginservice/mobile/login")).code());
    }

    @Test
    public void content() throws Exception {
        int sent = server.getRequestCount();
        Observable<?> startPage = api.getStartPageData("t", "7");
        assertEquals(sent, server.getRequestCount());
        send(startPage, "GET http://api.example/adver/startpage?userid=7");
        assertEquals("t max-age=60", request.getHeader("token") + " " + request.getHeader("Cache-Control"));
        send(api.getKaishuFirstGift(Collections.singletonMap("a", "1")), "POST http://api.example/userservice/give/obtain");
        assertEquals("a=1", request.getBody().readUtf8());
        send(api.userUpdate(body), "POST http://api.example/userservice/user/update");
        send(api.getBabyAchievementDetails("7"), "GET http://api.example/userservice/achieve/page?userId=7");
    }

    @Test
    public void member() throws Exception {
        send(api.getMemberOpenPageData("a"), "GET http://api.example/vip/openPage?platform=a");
        send(api.getMemberDetailInfo(body), "POST http://api.example/vip/vipCenter/vipInfo/detail");
        send(api.getOrderRecords(body), "POST http://api.example/vip/vipCenter/getOrderRecords");
    }
}
