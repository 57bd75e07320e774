// Stand-in for the app's backend (sign-in, start-page ads, members and the rest), which is not
// rebuilt here. Run: java stubs/Backend.java PORT, and point the app's JVM at it with
// -Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT. Each path of ApiService answers 200 with an
// empty JSON object, any other path 404; every request is printed.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class Backend {
    static final List<String> PATHS = Arrays.asList("/appinitservice/generate/deviceid", "/adver/startpage",
            "/appinitservice/generate/platformtoken", "/loginservice/mobile/login", "/userservice/give/obtain",
            "/userservice/user/update", "/userservice/achieve/page", "/vip/openPage",
            "/vip/vipCenter/vipInfo/detail", "/vip/vipCenter/getOrderRecords");

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(exchange.getRequestMethod() + " " + path + " query=" + exchange.getRequestURI().getQuery()
                    + " type=" + exchange.getRequestHeaders().getFirst("Content-Type") + " body=" + body);
            byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
            int code = PATHS.contains(path) ? 200 : 404;
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(code, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }
}
