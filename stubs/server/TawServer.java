// The stand-in of the app's server (the real backend cannot be had): a small HTTP server on loopback
// that answers every call of the app's TawApi from the state in Store, and serves the media files
// that its replies point at. Start it on its own with main, or from a test with start(port).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class TawServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService threads = Executors.newCachedThreadPool();
    private final Store store;
    private final Path mediaDir;
    private final Map<String, byte[]> media = new ConcurrentHashMap<>();

    private TawServer(int port) throws IOException {
        // The seed file is found from the working directory (the project's root), or set with -Dtaw.seed=PATH.
        Path seed = Paths.get(System.getProperty("taw.seed", "stubs/server/seed.json")).toAbsolutePath();
        store = new Store(seed);
        mediaDir = seed.getParent();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(threads);
    }

    /** Starts a server on 127.0.0.1 at port (0 takes any free port). */
    public static TawServer start(int port) {
        try {
            TawServer server = new TawServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        TawServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server listening at " + server.url());
    }

    /** The base URL of the API, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
    }

    /** Adds tokens to the wallet of a user, as a store purchase would: recorded as a credit. */
    public void credit(String usernameOrEmail, int tokens) {
        store.credit(usernameOrEmail, tokens);
    }

    /** Sets the flags that logins and subscription checks hand out; 'Y' at index 1 offers subscriptions. */
    public void setFlags(String flags) {
        store.setFlags(flags);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("media/")) {
                byte[] body = media(path.substring("media/".length()));
                String type = path.endsWith(".png") ? "image/png" : path.endsWith(".wav") ? "audio/wav" : "video/mp4";
                send(exchange, body == null ? 404 : 200, body == null ? "text/plain" : type, body == null ? new byte[0] : body);
                return;
            }
            Map<String, String> fields = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), fields);
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), fields);
            JsonObject reply = store.handle(exchange.getRequestMethod(), path, fields, exchange.getRequestHeaders());
            int code = reply == null ? 401 : reply == Store.NOT_FOUND ? 404 : 200;
            if (reply == null) reply = Store.fail("Your session has expired, please log in again");
            String host = exchange.getRequestHeaders().getFirst("Host");
            String json = GSON.toJson(Store.absolute(reply, host == null ? url() : "http://" + host + "/"));
            send(exchange, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8", GSON.toJson(Store.fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head) exchange.getResponseBody().write(body);
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** A media file by name: images (*.png) and audio (*.wav) are made here; videos (*.mp4) lie beside the seed file. */
    private byte[] media(String name) throws IOException {
        if (!name.matches("[\\w.-]+")) return null;
        byte[] bytes = media.get(name);
        if (bytes != null) return bytes;
        if (name.endsWith(".png")) bytes = image(name);
        else if (name.endsWith(".wav")) bytes = sound(name);
        else if (name.endsWith(".mp4") && Files.isRegularFile(mediaDir.resolve(name))) bytes = Files.readAllBytes(mediaDir.resolve(name));
        if (bytes != null) media.put(name, bytes);
        return bytes;
    }

    /** A 320x180 placeholder: one white disc on a colour of its own item (the name up to its last '-'). */
    private static byte[] image(String name) throws IOException {
        String item = name.lastIndexOf('-') > 0 ? name.substring(0, name.lastIndexOf('-')) : name;
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(Math.floorMod(item.hashCode(), 360) / 360f, 0.6f, 0.6f));
        g.fillRect(0, 0, 320, 180);
        g.setColor(Color.WHITE);
        g.fillOval(120, 50, 80, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Four seconds of a tone of its own pitch, 8 kHz 16-bit mono PCM in a WAV file; 130 s for a "-long" name, past a preview. */
    private static byte[] sound(String name) {
        int rate = 8000, samples = (name.endsWith("-long.wav") ? 130 : 4) * rate;
        double pitch = 220 + Math.floorMod(name.hashCode(), 440);
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * samples);
        for (int i = 0; i < samples; i++) b.putShort((short) (6000 * Math.sin(2 * Math.PI * pitch * i / rate)));
        return b.array();
    }
}
