// Stand-in for the app's backend, which is not rebuilt: README says how to run it.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

public class Backend {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getRequestHeaders()
                    .getFirst("Content-Type") + " " + new String(exchange.getRequestBody().readAllBytes()));
            exchange.sendResponseHeaders(path.matches("/(appinitservice/generate/(deviceid|platformtoken)|adver/startpage|"
                    + "loginservice/mobile/login|userservice/(give/obtain|user/update|achieve/page)|vip/(openPage|vipCenter/"
                    + "(vipInfo/detail|getOrderRecords)))") ? 200 : 404, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        server.start();
    }
}
