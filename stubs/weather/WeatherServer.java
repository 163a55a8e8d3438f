/*
 * Stand-in for the weather API server, which can't be had here. It answers GET
 * /wtr-v3/weather/all with the JSON shape the app reads, from its own small data per locationKey
 * (weathercn:<city number>) for the cities of data.db, and with status 404 for an unknown key.
 * Start it with: java stubs/weather/WeatherServer.java [port]   (port 8089 by default)
 */
package weather;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class WeatherServer {
    /** City number: weather code, temperature, feels-like temperature. */
    private static final Map<String, String[]> CITIES = Map.ofEntries(
            Map.entry("101010100", new String[]{"0", "5", "3"}),
            Map.entry("101020100", new String[]{"7", "12", "10"}),
            Map.entry("101030100", new String[]{"1", "6", "4"}),
            Map.entry("101040100", new String[]{"2", "14", "13"}),
            Map.entry("101280101", new String[]{"1", "22", "23"}),
            Map.entry("101280601", new String[]{"0", "24", "25"}),
            Map.entry("101210101", new String[]{"8", "13", "11"}),
            Map.entry("101210401", new String[]{"7", "12", "10"}),
            Map.entry("101190101", new String[]{"2", "10", "8"}),
            Map.entry("101190401", new String[]{"18", "11", "10"}),
            Map.entry("101270101", new String[]{"53", "15", "15"}),
            Map.entry("101200101", new String[]{"3", "14", "12"}));

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/wtr-v3/weather/all", exchange -> {
            String key = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("locationKey=")) {
                    key = URLDecoder.decode(pair.substring(12), StandardCharsets.UTF_8);
                }
            }
            String[] city = key.startsWith("weathercn:") ? CITIES.get(key.substring(10)) : null;
            byte[] body = (city == null ? "{\"status\":404}" : json(city)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(city == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String json(String[] city) {
        return "{\"current\":{\"temperature\":{\"value\":\"" + city[1] + "\",\"unit\":\"℃\"},"
                + "\"feelsLike\":{\"value\":\"" + city[2] + "\",\"unit\":\"℃\"},"
                + "\"weather\":\"" + city[0] + "\"}}";
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).getAddress().getPort();
        System.out.println("weather stand-in on http://127.0.0.1:" + port);
    }
}
