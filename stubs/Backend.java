// Stand-in for the app's backend, which is not rebuilt here: `java stubs/Backend.java PORT`, then run the
// app with -Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT. ApiService's paths answer 200 with a JSON
// object, others 404; each request is printed.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

public class Backend {
    public static void main(String[] args) throws Exception {
        String paths = "/appinitservice/generate/deviceid /appinitservice/generate/platformtoken /adver/startpage"
                + " /loginservice/mobile/login /userservice/give/obtain /userservice/user/update"
                + " /userservice/achieve/page /vip/openPage /vip/vipCenter/vipInfo/detail /vip/vipCenter/getOrderRecords ";
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            System.out.println(exchange.getRequestMethod() + " " + path + " ?" + exchange.getRequestURI().getQuery() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " " + new String(exchange.getRequestBody().readAllBytes()));
            exchange.sendResponseHeaders(paths.contains(path + " ") ? 200 : 404, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        server.start();
    }
}
