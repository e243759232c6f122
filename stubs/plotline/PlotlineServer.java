// Stand-in for the Plotline in-app engagement SDK's server (not reachable here): the endpoints of its ApiService
// (network/ApiService), answered from a seed file (stubs/plotline/seed.json: the apps by API key, each with the init config
// its SDK gets and its flows' content by flow id), on a loopback port; it keeps the answers to flow questions. The app's SDK is pointed at it by the cooking.plotlineUrl setting (see MyApp).
package plotline;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class PlotlineServer {
  private final HttpServer http;
  private final JsonObject apps;
  /** The event schemas the SDKs reported (event name → property keys), the push tokens by user, the stored objects by session. */
  private final Map<String, JsonArray> schemas = new LinkedHashMap<>();
  private final Map<String, String> tokens = new LinkedHashMap<>();
  private final Map<String, List<String>> objects = new LinkedHashMap<>();
  /** The answers to flow questions, in arrival order: {flowId, questionId, answers, userId}. */
  private final List<JsonObject> responses = new ArrayList<>();
  private int inits, campaignFetches;

  private PlotlineServer(JsonObject apps, int port) throws IOException {
    this.apps = apps;
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    http.setExecutor(Executors.newFixedThreadPool(2, r -> {
      Thread t = new Thread(r, "plotline-stand-in");
      t.setDaemon(true);
      return t;
    }));
    http.createContext("/", this::handle);
    http.start();
  }

  /** Starts on the port (0 = any free one), seeded from seedPath, else the classpath's /plotline/seed.json, else stubs/plotline/seed.json. */
  public static PlotlineServer start(int port, String seedPath) {
    try (InputStream in = PlotlineServer.class.getResourceAsStream("/plotline/seed.json")) {
      byte[] seed = seedPath != null ? Files.readAllBytes(Paths.get(seedPath)) : in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/plotline/seed.json"));
      return new PlotlineServer(JsonParser.parseString(new String(seed, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("apps"), port);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** The SDK's base URL (it adds the "/"). */
  public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

  public void stop() { http.stop(0); }

  public synchronized int inits() { return inits; }

  public synchronized int campaignFetches() { return campaignFetches; }

  public synchronized Map<String, JsonArray> schemas() { return new LinkedHashMap<>(schemas); }

  public synchronized String token(String userId) { return tokens.get(userId); }

  public synchronized List<JsonObject> responses() { return new ArrayList<>(responses); }

  private void handle(HttpExchange ex) throws IOException {
    int code = 200;
    JsonElement out;
    try {
      String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
      String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      String query = ex.getRequestURI().getRawQuery();
      synchronized (this) {
        JsonObject app = apps.getAsJsonObject(String.valueOf(ex.getRequestHeaders().getFirst("x-api-key")));
        if (!ex.getRequestMethod().equals("POST")) {
          code = 405;
          out = error("METHOD_NOT_ALLOWED");
        } else if (path.equals("v1/push/token")) { // the token's user is in the query; the body is {token, platform}
          JsonObject token = json(body);
          tokens.put(param(query, "userId"), token.get("token").getAsString());
          out = ok();
        } else if (app == null) {
          code = 401;
          out = error("INVALID_API_KEY");
        } else if (path.equals("v1/init")) {
          inits++;
          out = app.getAsJsonObject("config");
        } else if (path.equals("v1/events/schema")) {
          JsonObject schema = json(body);
          if (!schema.has("eventName")) {
            code = 400;
            out = error("EVENT_NAME_REQUIRED");
          } else {
            schemas.put(schema.get("eventName").getAsString(), schema.has("propertyKeys") ? schema.getAsJsonArray("propertyKeys") : new JsonArray());
            out = ok();
          }
        } else if (path.equals("v1/campaigns/fetch")) { // the flows of the requested campaigns that the event triggers
          campaignFetches++;
          JsonObject request = json(body);
          String event = request.get("eventName").getAsString();
          JsonArray flows = new JsonArray();
          for (JsonElement c : request.getAsJsonArray("campaigns")) {
            String id = c.getAsJsonObject().get("campaignId").getAsString();
            for (JsonElement f : app.getAsJsonObject("config").getAsJsonArray("flows")) {
              JsonObject campaign = f.getAsJsonObject();
              if (campaign.get("flowId").getAsString().equals(id) && campaign.getAsJsonArray("triggerEvents").contains(new JsonPrimitive(event))
                  && app.getAsJsonObject("flows").has(id)) flows.add(app.getAsJsonObject("flows").get(id));
            }
          }
          JsonObject answer = new JsonObject();
          answer.add("flows", flows);
          out = answer;
        } else if (path.equals("v1/flows/response")) {
          JsonObject answer = json(body);
          if (!answer.has("flowId") || !answer.has("questionId") || !answer.has("answers")) {
            code = 400;
            out = error("ANSWER_INCOMPLETE");
          } else {
            answer.addProperty("userId", String.valueOf(ex.getRequestHeaders().getFirst("x-user-id")));
            responses.add(answer);
            out = ok();
          }
        } else if (path.equals("v1/storage/object")) {
          objects.computeIfAbsent(param(query, "sessionId"), k -> new ArrayList<>()).add(body);
          out = ok();
        } else {
          code = 404;
          out = error("NOT_FOUND");
        }
      }
    } catch (RuntimeException e) {
      code = 400;
      out = error(String.valueOf(e.getMessage()));
    }
    byte[] bytes = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(code, bytes.length);
    ex.getResponseBody().write(bytes);
    ex.close();
  }

  /** A request's JSON object: the SDK's client (Gson) sends its string bodies as JSON strings, which hold the object. */
  private static JsonObject json(String body) {
    JsonElement e = JsonParser.parseString(body);
    return (e.isJsonPrimitive() ? JsonParser.parseString(e.getAsString()) : e).getAsJsonObject();
  }

  private static String param(String query, String name) {
    if (query != null) for (String kv : query.split("&")) {
      String[] p = kv.split("=", 2);
      if (p[0].equals(name)) return URLDecoder.decode(p.length > 1 ? p[1] : "", StandardCharsets.UTF_8);
    }
    return "";
  }

  private static JsonObject ok() {
    JsonObject o = new JsonObject();
    o.addProperty("success", true);
    return o;
  }

  private static JsonObject error(String message) {
    JsonObject o = new JsonObject();
    o.addProperty("success", false);
    o.addProperty("error", message);
    return o;
  }
}
