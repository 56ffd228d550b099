// Stand-in for the offers API server (the app's backend): serves the JSON that the app reads from
// the data files beside it and stores what the app posts. Runs on 127.0.0.1; start() points the
// app's offers.api setting at it.
package offersapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OffersApiServer {
    public static final Path DATA = Paths.get("stubs/api/offersapi/data");
    private static HttpServer server;
    /** What was posted, by path: each post's form fields. */
    public static final Map<String, List<Map<String, String>>> posts = new HashMap<>();

    /** Starts the server once and points the app at it; returns its address. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", OffersApiServer::handle);
            server.start();
        }
        String address = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("offers.api", address);
        return address;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        int status = 200;
        String body;
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                body = post(path, form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } else if (path.equals("get_product_db.php")) {
                JSONArray products = read("products.json");
                JSONArray category = new JSONArray();
                for (int i = 0; i < products.length(); i++) {
                    if (products.getJSONObject(i).getString("product_cat").equals(query.get("pid"))) {
                        category.put(products.getJSONObject(i));
                    }
                }
                body = category.toString();
            } else {
                body = read(path.replace(".php", ".json")).toString();
            }
        } catch (IOException | JSONException e) {
            status = 404;
            body = "Not found: " + path;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static synchronized String post(String path, Map<String, String> fields) throws JSONException {
        if (path.equals("apply_ref_code.php") && !registeredByAnother(fields.get("ref_source"), fields.get("user_id"))) {
            return "Invalid Referral Code";
        }
        posts.computeIfAbsent(path, key -> new ArrayList<>()).add(fields);
        if (path.equals("get_ref_amount.php")) {
            // Each user who applied this user's code as their referral source earns 10.
            int amount = 0;
            for (Map<String, String> applied : posts.getOrDefault("apply_ref_code.php", List.of())) {
                if (applied.get("ref_source").equalsIgnoreCase(fields.get("user_ref"))) {
                    amount += 10;
                }
            }
            return new JSONObject().put("ref_amount", String.valueOf(amount)).toString();
        }
        return path.equals("apply_ref_code.php") ? "Referral Code Applied" : "Submitted Successfully";
    }

    /** Whether a user other than the given one registered the code as their own. */
    private static boolean registeredByAnother(String code, String userId) {
        for (Map<String, String> user : posts.getOrDefault("add_user_db.php", List.of())) {
            if (user.get("user_ref").equalsIgnoreCase(code) && !user.get("user_id").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static JSONArray read(String file) throws IOException, JSONException {
        return new JSONArray(new String(Files.readAllBytes(DATA.resolve(file)), StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }
}
