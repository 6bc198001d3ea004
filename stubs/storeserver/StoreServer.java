// Stand-in for the app's servers (the store API at remote config "store_api_url" and the
// promotion-code check that UpgradeActivity names): a JDK-only HTTP server on 127.0.0.1. The app
// keeps its hosts and reaches this server through the JVM proxy setting
// (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT). Each folder under the packs directory is one
// store item: <package_id>/{icon.png, title.text, <category>/...}, zipped at start-up.
// Promotion codes are always refused.
package storeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StoreServer {
    static final String STORE = "/apps/textgramx/store";
    static final String PROMOTION_CODES = "/apps/textgramx/secure/promotion_codes.php";

    /** One pack folder: its id (1, 2, ... in name order), category (its inner folder) and zip. */
    static class Pack {
        int id;
        File dir;
        String category;
        byte[] zip;
    }

    private final HttpServer server;
    private final List<Pack> packs = new ArrayList<>();

    /** java storeserver.StoreServer PORT [PACKS_DIR]; the packs default to stubs/storeserver/packs. */
    public static void main(String[] args) throws IOException {
        StoreServer storeServer = new StoreServer(Integer.parseInt(args[0]),
                new File(args.length > 1 ? args[1] : "stubs/storeserver/packs"));
        System.out.println("Store stand-in on 127.0.0.1:" + storeServer.getPort());
    }

    /** Starts on 127.0.0.1:port; port 0 takes a free one (see getPort). */
    public StoreServer(int port, File packsDir) throws IOException {
        File[] dirs = packsDir.listFiles(File::isDirectory);
        if (dirs == null) throw new IOException("no packs in " + packsDir.getAbsolutePath());
        Arrays.sort(dirs);
        for (File dir : dirs) {
            Pack pack = new Pack();
            pack.id = packs.size() + 1;
            pack.dir = dir;
            File[] inner = dir.listFiles(File::isDirectory);
            pack.category = inner != null && inner.length > 0 ? inner[0].getName() : "";
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                addToZip(zip, dir, dir.getName() + "/");
            }
            pack.zip = bytes.toByteArray();
            packs.add(pack);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(STORE + "/", this::store);
        server.createContext(PROMOTION_CODES, exchange -> sendJson(exchange, "{\"validity\":\"INVALID\"}"));
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void addToZip(ZipOutputStream zip, File dir, String prefix) throws IOException {
        zip.putNextEntry(new ZipEntry(prefix));
        File[] files = dir.listFiles();
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                addToZip(zip, file, prefix + file.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
            }
        }
    }

    /**
     * items.php?p=list&category=C (every pack for "featured"), items.php?p=download&id=N,
     * packs/PACKAGE_ID.zip and files/PACKAGE_ID/PATH (thumbnails and samples). Links name the
     * host the request was sent to.
     */
    private void store(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(STORE.length());
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getQuery();
        for (String pair : (rawQuery == null ? "" : rawQuery).split("&")) {
            query.put(pair.replaceFirst("=.*", ""), pair.replaceFirst("^[^=]*=?", ""));
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + STORE;
        if (path.equals("/items.php") && "list".equals(query.get("p"))) {
            StringJoiner items = new StringJoiner(",", "{\"items\":[", "]}");
            for (Pack pack : packs) {
                if ("featured".equals(query.get("category")) || pack.category.equals(query.get("category"))) {
                    items.add(itemJson(pack, base));
                }
            }
            sendJson(exchange, items.toString());
            return;
        }
        for (Pack pack : packs) {
            String packageId = pack.dir.getName();
            String filesPrefix = "/files/" + packageId + "/";
            File file = new File(pack.dir, path.replaceFirst("^" + filesPrefix, ""));
            if (path.equals("/items.php") && "download".equals(query.get("p")) && String.valueOf(pack.id).equals(query.get("id"))) {
                sendJson(exchange, "{\"download_link\":\"" + base + "/packs/" + packageId + ".zip\"}");
                return;
            } else if (path.equals("/packs/" + packageId + ".zip")) {
                send(exchange, 200, "application/zip", pack.zip);
                return;
            } else if (path.startsWith(filesPrefix) && !path.contains("..") && file.isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
                return;
            }
        }
        send(exchange, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
    }

    private static String itemJson(Pack pack, String base) throws IOException {
        String packageId = pack.dir.getName();
        String title = new String(Files.readAllBytes(new File(pack.dir, "title.text").toPath()), StandardCharsets.UTF_8).trim();
        String[] samples = new File(pack.dir, pack.category).list();
        Arrays.sort(samples);
        String files = base + "/files/" + packageId + "/";
        return "{\"id\":" + pack.id
                + ",\"title\":\"" + title.replace("\"", "\\\"") + "\""
                + ",\"description\":\"" + samples.length + " " + pack.category + " for your designs\""
                + ",\"thumbnail_url\":\"" + files + "icon.png\""
                + ",\"sample_url\":\"" + (samples.length > 0 ? files + pack.category + "/" + samples[0] : "") + "\""
                + ",\"downloads\":" + (1234 * pack.id)
                + ",\"download_size\":\"" + String.format(java.util.Locale.US, "%.1f KB", pack.zip.length / 1024f) + "\""
                + ",\"package_id\":\"" + packageId + "\""
                + ",\"is_paid\":0,\"product_id\":\"\"}";
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
