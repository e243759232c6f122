// Stand-in for the app's backend, for local runs and tests: a small HTTP server on 127.0.0.1 that
// serves the endpoints of the app's Retrofit interfaces (com.valnetec.cooking.repo.*Api) from
// in-memory state seeded by backend/seed.json, plus the signed photo uploads those calls hand out.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
  private final HttpServer http;
  private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
    Thread t = new Thread(r, "backend-stand-in");
    t.setDaemon(true);
    return t;
  });
  private final Store store;
  private final Api api;
  private volatile boolean maintenance;

  private BackendServer(Store store, int port, boolean maintenance) throws IOException {
    this.store = store;
    this.maintenance = maintenance;
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    http.setExecutor(pool);
    http.createContext("/", this::handle);
    store.baseUrl = baseUrl();
    api = new Api(store, this);
    http.start();
  }

  /** Starts on the port (0 = any free one), seeded from the classpath resource /backend/seed.json, else the file stubs/backend/seed.json. */
  public static BackendServer start(int port, boolean maintenance) { return start(port, maintenance, null); }

  /** As above, with the seed read from the file seedPath when it is not null. */
  public static BackendServer start(int port, boolean maintenance, String seedPath) {
    try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
      byte[] seed = seedPath != null ? Files.readAllBytes(Paths.get(seedPath)) : in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/backend/seed.json"));
      return new BackendServer(Store.load(new String(seed, StandardCharsets.UTF_8)), port, maintenance);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public int port() { return http.getAddress().getPort(); }

  /** The Retrofit base URL: the app's interfaces use relative paths ("users/me") with no prefix. */
  public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

  public void stop() {
    http.stop(0);
    pool.shutdownNow();
  }

  /** Every token issued so far expires (a 401) but stays known to auth/refresh. */
  public void expireTokens() {
    synchronized (store) {
      store.expireTokens();
    }
  }

  /** In maintenance the health endpoint fails with 503. */
  public void setMaintenance(boolean on) { maintenance = on; }

  public boolean maintenance() { return maintenance; }

  /** The push token the server keeps for the user with that e-mail (PUT users/me/notifications), or null. */
  public String pushToken(String email) {
    synchronized (store) {
      Model.User u = store.byEmail(email);
      return u == null ? null : u.pushToken;
    }
  }

  private void handle(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", ""), method = ex.getRequestMethod().toUpperCase();
      if (method.equals("GET") && path.startsWith("rewards/uploads/")) path = path.substring(8); // MyApp.rewardsBaseUrl + a photo's url
      Req r = new Req(store, method, path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Authorization"), ex.getRequestBody().readAllBytes());
      synchronized (store) {
        if (method.equals("GET") && (path.startsWith("images/") || store.seedImages.contains(path))) { // bare: MyApp.baseUrl + path
          image(ex, Req.decode(path.startsWith("images/") ? path.substring(7) : path));
          return;
        }
        if (method.equals("GET") && path.matches("hls/videos/[^/]+/playlist\\.m3u8")) {  // MyApp.hlsBaseUrl + a recipe's video
          send(ex, 200, "application/vnd.apple.mpegurl", found(store.videoPlaylist(path.split("/")[2])));
          return;
        }
        if (path.startsWith("uploads/") || path.matches("users/[^/]+/avatar")) {
          file(ex, r);
          return;
        }
        Object result = api.dispatch(r);
        int code = result instanceof Req.Reply ? ((Req.Reply) result).code : 200;
        if (result instanceof Req.Reply) result = ((Req.Reply) result).body;
        send(ex, code, "application/json; charset=utf-8", Store.OUT.toJson(result).getBytes(StandardCharsets.UTF_8));
      }
    } catch (Fail f) {
      error(ex, f.code, f.getMessage());
    } catch (Exception e) {
      e.printStackTrace();
      error(ex, 500, String.valueOf(e));
    } finally {
      ex.close();
    }
  }

  /** A PUT to a signed upload URL stores the bytes; a GET serves them back (avatars also as users/{id}/avatar). */
  private void file(HttpExchange ex, Req r) throws IOException {
    String key = r.path.startsWith("uploads/") ? Req.decode(r.path.substring(8)) : "avatars/" + r.path.split("/")[1] + ".jpg";
    if (r.method.equals("PUT") && r.path.startsWith("uploads/")) {
      if (!store.signedOk(key, r.q("expires"), r.q("signature"))) throw new Fail(403, "BAD_SIGNATURE");
      if (r.bytes.length == 0) throw new Fail(400, "EMPTY_UPLOAD");
      store.uploads.put(key, r.bytes);
      send(ex, 200, "text/plain", new byte[0]);
    } else if (r.method.equals("GET")) {
      send(ex, 200, key.endsWith(".png") ? "image/png" : key.endsWith(".pdf") ? "application/pdf" : "image/jpeg", found(store.uploads.get(key)));
    } else throw new Fail(405, "METHOD_NOT_ALLOWED");
  }

  private static byte[] found(byte[] b) { return Store.found(b, "FILE"); }

  /** images/<path>: an uploaded file under that key (or photo url), else the placeholder (a GIF for a .gif) for an image the seed names, else 404. */
  private void image(HttpExchange ex, String key) throws IOException {
    byte[] b = store.uploads.get(Store.keyOf(key));
    String placeholder = "placeholder." + (key.endsWith(".gif") ? "gif" : "png");
    if (b == null && store.seedImages.contains(key)) {
      try (InputStream in = BackendServer.class.getResourceAsStream("/backend/" + placeholder)) {
        b = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/backend/" + placeholder));
      }
    }
    send(ex, 200, key.endsWith(".png") ? "image/png" : key.endsWith(".gif") ? "image/gif" : "image/jpeg", found(b));
  }

  /** Errors carry the app's ApiError shape: statusCode, message, error. */
  private static void error(HttpExchange ex, int code, String message) throws IOException {
    String reason = code == 401 ? "Unauthorized" : code == 403 ? "Forbidden" : code == 404 ? "Not Found" : code == 412 ? "Precondition Failed" : code >= 500 ? "Server Error" : "Bad Request";
    send(ex, code, "application/json; charset=utf-8", Store.OUT.toJson(Store.obj("statusCode", code, "message", message, "error", reason)).getBytes(StandardCharsets.UTF_8));
  }

  private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
    if (data.length > 0) ex.getResponseBody().write(data);
  }

  /** Standalone: --port N (default 8080, 0 = any free port), --maintenance, --seed PATH. */
  public static void main(String[] args) {
    int port = 8080;
    boolean maintenance = false;
    String seed = null;
    for (int i = 0; i < args.length; i++) {
      if (args[i].equals("--port")) port = Integer.parseInt(args[++i]);
      else if (args[i].equals("--maintenance")) maintenance = true;
      else if (args[i].equals("--seed")) seed = args[++i];
      else throw new IllegalArgumentException("usage: BackendServer [--port N] [--maintenance] [--seed PATH]");
    }
    System.out.println("Backend stand-in listening on " + start(port, maintenance, seed).baseUrl() + (maintenance ? " (maintenance)" : ""));
  }
}
