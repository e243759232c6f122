// Stand-in for the app's backend, for local runs and tests: one parsed request.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

final class Req {
  /** A reply with a status other than 200. */
  static final class Reply {
    final int code;
    final Object body;

    Reply(int code, Object body) {
      this.code = code;
      this.body = body;
    }
  }

  final String method, path, auth;
  final byte[] bytes;
  final Map<String, String> params = new HashMap<>();
  private final Map<String, List<String>> query = new HashMap<>();
  private final Store store;
  private JsonObject body;
  private Model.User viewer;
  private boolean resolved;

  Req(Store store, String method, String path, String rawQuery, String auth, byte[] bytes) {
    this.store = store;
    this.method = method;
    this.path = path;
    this.auth = auth;
    this.bytes = bytes;
    for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
      int eq = pair.indexOf('=');
      if (!pair.isEmpty()) query.computeIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), k -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
    }
  }

  static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

  String p(String name) { return params.get(name); }

  List<String> qs(String name) { return query.getOrDefault(name, Collections.emptyList()); }

  String q(String name) { return qs(name).isEmpty() ? null : qs(name).get(0); }

  int qi(String name, int def) {
    try {
      return q(name) == null || q(name).isEmpty() ? def : Integer.parseInt(q(name));
    } catch (NumberFormatException e) {
      throw new Fail(400, "BAD_PARAMETER_" + name);
    }
  }

  boolean qb(String name, boolean def) { return q(name) == null || q(name).isEmpty() ? def : Boolean.parseBoolean(q(name)); }

  JsonObject body() {
    try {
      String text = new String(bytes, StandardCharsets.UTF_8);
      return body != null ? body : (body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject());
    } catch (RuntimeException e) {
      throw new Fail(400, "BAD_JSON");
    }
  }

  /** A plain field of the body as a string; null when absent. */
  String str(String key) {
    JsonElement e = body().get(key);
    return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
  }

  int num(String key, int def) {
    try {
      return str(key) == null ? def : body().get(key).getAsInt();
    } catch (RuntimeException e) {
      throw new Fail(400, "BAD_FIELD_" + key);
    }
  }

  boolean bool(String key) { return Boolean.parseBoolean(str(key)); }

  /** An array field of the body; empty when absent. */
  JsonArray list(String key) {
    JsonElement e = body().get(key);
    return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
  }

  /** The signed-in user: null without an Authorization header, a 401 for a bad or expired token. */
  Model.User viewer() {
    if (!resolved) viewer = store.session(auth);
    resolved = true;
    return viewer;
  }

  Model.User me() {
    if (viewer() == null) throw new Fail(401, "UNAUTHORIZED");
    return viewer;
  }
}
