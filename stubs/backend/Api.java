// Stand-in for the app's backend, for local runs and tests: the route table and the AuthApi,
// RecipeApi, UserApi and UtilsApi endpoints (RewardApi ones are in RewardRoutes).
package backend;

import static backend.Store.*;

import backend.Model.*;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.lang.reflect.Field;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Api {
  interface Handler { Object run(Req r) throws Exception; }

  private static final String[] EDITABLE = {"username", "firstName", "lastName", "age", "foodHabits", "tools", "adults", "gender",
    "city", "phone", "country", "lang", "bio", "social", "children", "childrenAges"};
  private final List<Object[]> routes = new ArrayList<>(); // {method, path segments, handler}
  private final Store s;
  private final BackendServer server;

  Api(Store s, BackendServer server) {
    this.s = s;
    this.server = server;
    auth();
    recipes();
    users();
    on("GET", "campaigns", r -> found(first(s.campaigns, c -> c.type.equalsIgnoreCase(r.q("type"))), "CAMPAIGN"));
    RewardRoutes.register(this, s);
  }

  void on(String method, String path, Handler h) { routes.add(new Object[]{method, path.split("/"), h}); }

  /** Runs the route of that method whose pattern matches with the most literal segments. */
  Object dispatch(Req r) throws Exception {
    String[] segs = r.path.split("/");
    Object[] best = null;
    int bestScore = -1;
    boolean known = false;
    for (Object[] rt : routes) {
      String[] p = (String[]) rt[1];
      int score = 0;
      for (int i = 0; score >= 0 && i < segs.length && p.length == segs.length; i++) {
        score = p[i].startsWith("{") ? score : p[i].equals(segs[i]) ? score + 1 : -1;
      }
      if (p.length != segs.length || score < 0) continue;
      known = true;
      if (rt[0].equals(r.method) && score > bestScore) {
        best = rt;
        bestScore = score;
      }
    }
    if (best == null) throw new Fail(known ? 405 : 404, known ? "METHOD_NOT_ALLOWED" : "NOT_FOUND");
    String[] p = (String[]) best[1];
    for (int i = 0; i < segs.length; i++) if (p[i].startsWith("{")) r.params.put(p[i].substring(1, p[i].length() - 1), Req.decode(segs[i]));
    return ((Handler) best[2]).run(r);
  }

  // ---- AuthApi ----

  private void auth() {
    on("POST", "auth/check", r -> obj("accountExists", s.byEmail(r.str("email")) != null));
    on("POST", "auth/login", r -> {
      User u = s.byEmail(r.str("email"));
      if (u != null && u.password == null) throw new Fail(401, "NO_PASSWORD");
      if (u == null || r.str("password") == null || !u.password.equals(hash(r.str("password")))) throw new Fail(401, "BAD_CREDENTIALS");
      return s.auth(u, false);
    });
    on("POST", "auth/register", r -> {
      String email = r.str("email"), pw = r.str("password");
      if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(412, "INVALID_EMAIL");
      if (pw == null || pw.length() < 6) throw new Fail(412, "PASSWORD_TOO_SHORT");
      if (s.byEmail(email) != null) throw new Fail(412, "EMAIL_ALREADY_USED");
      User u = s.newUser("email");
      u.email = email.trim().toLowerCase();
      u.password = hash(pw);
      return new Req.Reply(201, s.auth(u, true));
    });
    on("POST", "auth/google", r -> social("google", r.str("credential")));
    on("POST", "auth/fcm-apple", r -> { // the request class is missing from the app: its first string field is taken
      for (Map.Entry<String, JsonElement> e : r.body().entrySet()) if (e.getValue().isJsonPrimitive()) return social("apple", e.getValue().getAsString());
      return social("apple", null);
    });
    on("POST", "auth/forgotPassword", r -> {
      User u = s.byEmail(r.str("email"));
      boolean ok = u != null && u.password != null;
      if (ok) u.resetToken = s.newId("reset-"); // no mail goes out from the stand-in
      return obj("success", ok);
    });
    on("GET", "auth/refresh", r -> s.refresh(r.auth));
    on("GET", "health", r -> health());
    on("GET", "auth/_impersonate", r -> {
      if (!r.me().admin()) throw new Fail(403, "ADMIN_ONLY");
      return s.auth(found(s.byEmail(r.q("_email")), "USER"), false);
    });
  }

  /** Google and Apple sign-in: the credential names the account (an e-mail address or an opaque id). */
  private JsonObject social(String provider, String credential) {
    if (credential == null || credential.isEmpty()) throw new Fail(400, "CREDENTIAL_REQUIRED");
    boolean mail = credential.contains("@");
    User u = mail ? s.byEmail(credential) : first(s.users, x -> provider.equals(x.provider) && credential.equals(x.providerId));
    if (u != null) return s.auth(u, false);
    u = s.newUser(provider);
    u.providerId = credential;
    if (mail) u.email = credential.toLowerCase();
    return s.auth(u, true);
  }

  /** Up unless the server was started (or set) in maintenance, or has no recipes. */
  private Object health() {
    boolean up = !server.maintenance() && !s.recipes.isEmpty();
    JsonObject all = new JsonObject(), none = new JsonObject();
    for (String n : new String[]{"recipes", "mailer", "memory_rss", "memory_heap"}) all.add(n, obj("status", up ? "up" : "down", "time", iso(System.currentTimeMillis())));
    JsonObject o = obj("status", up ? "ok" : "error", "info", up ? all : none, "error", up ? none : all, "details", all);
    return up ? o : new Req.Reply(503, o);
  }

  // ---- RecipeApi ----

  /** SearchResponse (also SearchRecipeResponse: the same "docs" carry title, subtitle, slug and assetsId). */
  private JsonObject docs(List<Recipe> l, User v, int page, int limit) {
    return obj("docs", arr(page(l, page, limit), x -> s.recipeView(x, v)), "limit", limit, "page", Math.max(page, 1), "total", l.size());
  }

  private List<Recipe> recipes(User v) {
    List<Recipe> l = where(s.recipes, x -> s.recipeVisible(x, v));
    l.sort(Comparator.comparingLong((Recipe x) -> x.date).reversed());
    return l;
  }

  private Recipe visible(Recipe x, User v) {
    if (x == null || !s.recipeVisible(x, v)) throw new Fail(404, "RECIPE_NOT_FOUND");
    return x;
  }

  private JsonObject details(Recipe x, User v) {
    JsonObject o = s.recipeView(visible(x, v), v);
    o.add("rewards", arr(slice(s.photos(v, w -> x.id.equals(w.recipeId)), 0, 10), w -> s.inspiration(w, v)));
    return o;
  }

  private static int uses(Recipe x, List<String> slugs) {
    int n = 0;
    for (JsonElement e : x.requires) {
      JsonElement slug = e.getAsJsonObject().get("slug");
      if (slug != null && slug.isJsonPrimitive() && slugs.contains(slug.getAsString())) n++;
    }
    return n;
  }

  private void recipes() {
    on("POST", "recipes/create", r -> {
      User me = r.me();
      String title = r.str("title");
      if (title == null || title.trim().isEmpty()) throw new Fail(400, "TITLE_REQUIRED");
      Recipe x = new Recipe();
      x.id = s.newId("r");
      x.title = title.trim();
      x.slug = norm(title).replaceAll("[^a-z0-9]+", "-") + "-" + x.id;
      x.cookTime = r.str("cookTime");
      x.prepTime = r.str("prepTime");
      x.status = r.str("status") == null ? "draft" : r.str("status");
      x.people = r.num("people", 0);
      x.minimum = r.num("minimum", 1);
      x.editable = true;
      x.ownerId = me.id;
      x.date = System.currentTimeMillis();
      x.created_by = obj("id", me.id, "username", me.username == null ? "" : me.username);
      for (JsonElement e : r.list("requires")) { // RequireX -> Require
        JsonObject q = e.getAsJsonObject(), req = obj("id", s.newId("i"), "position", x.requires.size() + 1, "optional", false, "hidden", false);
        for (String k : new String[]{"name", "slug", "unit", "value"}) if (q.has(k)) req.add(k, q.get(k));
        Family f = first(s.families, y -> y.slug.equals(req.has("slug") ? req.get("slug").getAsString() : null));
        if (f != null) req.addProperty("id", f.id);
        x.requires.add(req);
      }
      for (JsonElement e : r.list("made_of")) {
        if (!e.isJsonNull()) x.made_of.add(obj("id", s.newId("m"), "position", x.made_of.size() + 1, "description", e.getAsString(), "uses_ingredients", new JsonArray()));
      }
      Reward w = s.reward(r.str("rewardId"));
      if (w != null && me.id.equals(w.userId)) {
        w.recipeId = x.id;
        x.rewardId = w.id;
      }
      s.recipes.add(x);
      return s.recipeView(x, me);
    });
    on("GET", "playlists/{id}", r -> s.playlistView(found(s.playlist(r.p("id")), "PLAYLIST"), r.viewer(), r.qs("tags[]"), r.qi("offset", 0), r.qi("limit", 10)));
    on("GET", "recipes/families", r -> {
      String name = r.q("name") == null ? "" : r.q("name");
      List<Family> l = where(s.families, f -> has(f.name, name) && (!r.qb("from_recipe", false) || first(s.recipes, x -> uses(x, Arrays.asList(f.slug)) > 0) != null));
      int offset = r.qi("offset", 0);
      return obj("docs", slice(l, offset, 20), "limit", 20, "page", offset / 20 + 1, "total", l.size(), "name", name);
    });
    on("GET", "recipes/ecoFriendly", r -> { // recipes using the most of the chosen families (by id, slug or name)
      List<String> wanted = new ArrayList<>();
      for (String f : r.qs("families")) for (Family y : s.families) if (f.equals(y.id) || f.equals(y.slug) || f.equalsIgnoreCase(y.name)) wanted.add(y.slug);
      List<Recipe> l = where(recipes(r.viewer()), x -> uses(x, wanted) > 0);
      l.sort(Comparator.comparingInt((Recipe x) -> uses(x, wanted)).reversed());
      int offset = r.qi("offset", 0);
      return obj("docs", arr(slice(l, offset, 10), x -> s.recipeView(x, r.viewer())), "limit", 10, "page", offset / 10 + 1, "total", l.size());
    });
    Handler home = r -> {
      List<Widget> l = new ArrayList<>(s.widgets);
      l.sort(Comparator.comparingInt(w -> w.position));
      return arr(l, w -> s.widgetView(w, r.viewer()));
    };
    on("GET", "home", home);
    on("GET", "home/no_cache", home);
    on("GET", "home/discover", r -> { // photos of people not followed, with a recipe every third item
      User v = r.viewer();
      List<Reward> photos = s.photos(v, w -> v == null || !w.userId.equals(v.id) && !v.following.contains(w.userId));
      List<Recipe> rs = recipes(v);
      List<JsonElement> all = new ArrayList<>();
      for (int i = 0, j = 0; i < photos.size() || j < rs.size(); ) {
        if (i < photos.size() && (all.size() % 3 != 2 || j >= rs.size())) all.add(obj("reward", s.inspiration(photos.get(i++), v)));
        else all.add(obj("recipe", s.recipeView(rs.get(j++), v)));
      }
      return page(all, r.qi("page", 1), r.qi("limit", 10));
    });
    on("GET", "home/friends", r -> {
      User v = r.viewer();
      List<Reward> l = v == null ? new ArrayList<>() : s.photos(v, w -> v.following.contains(w.userId));
      return arr(page(l, r.qi("page", 1), r.qi("limit", 10)), w -> s.inspiration(w, v));
    });
    on("GET", "opinions/{id}", r -> { // OpinionResponse (missing from the app): docs, total, offset, limit, meta
      Recipe x = found(s.recipe(r.p("id")), "RECIPE");
      List<Opinion> l = where(s.opinions, o -> x.id.equals(o.recipeId));
      l.sort(Comparator.comparingLong((Opinion o) -> o.date).reversed());
      int offset = r.qi("offset", 0), limit = r.qi("limit", 10);
      double avg = l.stream().filter(o -> o.score > 0).mapToInt(o -> o.score).average().orElse(0);
      return obj("docs", arr(slice(l, offset, limit), o -> s.opinionView(o, r.viewer())), "total", l.size(), "offset", offset, "limit", limit,
        "meta", obj("id", x.id, "avgScore", Math.round(avg * 10) / 10.0));
    });
    on("GET", "recipes/{id}/rewards", r -> {
      Recipe x = found(s.recipe(r.p("id")), "RECIPE");
      return arr(page(s.photos(r.viewer(), w -> x.id.equals(w.recipeId)), r.qi("page", 1), r.qi("limit", 10)), w -> s.inspiration(w, r.viewer()));
    });
    on("POST", "opinions", r -> { // one opinion per user and recipe
      User me = r.me();
      Recipe x = found(s.recipe(r.str("recipeId")), "RECIPE");
      int score = r.num("score", 0);
      boolean rating = false; // type 0 is a rating (score 1-10, the rows OpinionActivity offers); the others report issues, with score 0
      for (JsonElement e : r.list("type")) rating |= e.getAsInt() == 0;
      if (rating ? score < 1 || score > 10 : score != 0 || r.list("type").size() == 0) throw new Fail(400, "SCORE_MUST_BE_1_TO_10");
      Opinion o = first(s.opinions, y -> me.id.equals(y.userId) && x.id.equals(y.recipeId));
      if (o == null) {
        s.opinions.add(o = new Opinion());
        o.id = s.newId("o");
        o.userId = me.id;
        o.recipeId = x.id;
      }
      o.score = score;
      o.note = r.str("note");
      o.date = System.currentTimeMillis();
      o.type = new ArrayList<>();
      for (JsonElement e : r.list("type")) o.type.add(e.getAsInt());
      return r.body();
    });
    on("GET", "recipes", r -> {
      String name = r.q("name") == null ? "" : r.q("name");
      return docs(where(recipes(r.viewer()), x -> has(x.title, name) || has(x.subtitle, name)), r.viewer(), r.qi("page", 1), r.qi("limit", 10));
    });
    on("GET", "recipes/s/{slug}", r -> details(s.recipe(r.p("slug")), r.viewer()));
    on("GET", "recipes/{id}", r -> details(s.recipe(r.p("id")), r.viewer()));
  }

  // ---- UserApi ----

  private User other(Req r) { return found(s.user(r.p("id")), "USER"); }

  private static String digits(String s) { return s == null ? "" : s.replaceAll("\\D", ""); }

  /** Ids of the users a comment names as <b id="ID">@name</b>. */
  static Set<String> mentions(String message) {
    Set<String> ids = new LinkedHashSet<>();
    Matcher m = Pattern.compile("<b id=\"([^\"]+)\">").matcher(message);
    while (m.find()) ids.add(m.group(1));
    return ids;
  }

  private void users() {
    on("POST", "users/{id}/follow", r -> { // toggles
      User me = r.me(), u = other(r);
      if (u == me) throw new Fail(400, "CANNOT_FOLLOW_YOURSELF");
      if (!me.following.remove(u.id)) {
        me.following.add(u.id);
        s.notify(u.id, "user-follow", me.id, me);
      }
      return s.userView(u, me);
    });
    on("PUT", "users/me", r -> { // UserRequest or PeopleRequest: the fields present are set
      User me = r.me();
      JsonObject b = r.body();
      if (b.has("username") && !b.get("username").isJsonNull()) {
        String name = b.get("username").getAsString().trim();
        if (!name.matches("[\\w.-]{3,30}")) throw new Fail(412, "INVALID_USERNAME");
        if (s.byUsername(name) != null && s.byUsername(name) != me) throw new Fail(412, "USERNAME_TAKEN");
        b.addProperty("username", name);
      }
      for (String k : EDITABLE) {
        if (!b.has(k) || b.get(k).isJsonNull()) continue;
        Field f = User.class.getDeclaredField(k);
        try {
          f.set(me, SEED.fromJson(b.get(k), f.getGenericType()));
        } catch (RuntimeException e) {
          throw new Fail(400, "BAD_FIELD_" + k.toUpperCase());
        }
      }
      return s.userView(me, me);
    });
    on("PUT", "users/me/likes", r -> {
      r.me().likes.add(found(s.recipe(r.str("id")), "RECIPE").id);
      return s.userView(r.me(), r.me());
    });
    on("DELETE", "users/me/likes/{id}", r -> {
      Recipe x = s.recipe(r.p("id"));
      r.me().likes.remove(x == null ? r.p("id") : x.id);
      return s.userView(r.me(), r.me());
    });
    on("GET", "users/me/likes", r -> {
      List<Recipe> l = where(s.recipes, x -> r.me().likes.contains(x.id));
      return docs(l, r.me(), r.qi("page", 1), r.qi("limit", 10));
    });
    on("PUT", "users/me/notifications", r -> {
      if ((r.me().pushToken = r.str("token")) == null) throw new Fail(400, "TOKEN_REQUIRED");
      return obj("success", true);
    });
    on("PUT", "users/me/bank", r -> { // the identity document must have been uploaded first
      User me = r.me();
      String iban = String.valueOf(r.str("iban")).replace(" ", "").toUpperCase(), bic = r.str("bic") == null ? null : r.str("bic").replace(" ", "").toUpperCase();
      String doc = keyOf(r.str("identity") != null ? r.str("identity") : r.str("fileKey"));
      if (!iban.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{10,30}")) throw new Fail(400, "INVALID_IBAN");
      if (bic != null && !bic.matches("[A-Z0-9]{8}([A-Z0-9]{3})?")) throw new Fail(400, "INVALID_BIC");
      if (doc != null && !(doc.startsWith("bank/" + me.id + "/") && s.uploads.containsKey(doc))) throw new Fail(412, "IDENTITY_DOCUMENT_NOT_UPLOADED");
      me.iban = iban;
      me.bic = bic;
      me.bankMail = r.str("bankMail");
      me.identity = doc != null ? doc : me.identity;
      return obj("success", true);
    });
    on("DELETE", "users/me", r -> {
      User me = r.me();
      s.users.remove(me);
      s.tokens.values().removeIf(t -> t[0].equals(me.id));
      for (User u : s.users) u.following.remove(me.id);
      for (Comment c : s.comments) c.deleted |= me.id.equals(c.userId);
      return obj("success", true);
    });
    on("POST", "users/me/contacts", r -> { // the members among the phone's contacts (same last 9 digits, or same e-mail)
      User me = r.me();
      JsonArray out = new JsonArray();
      for (JsonElement e : r.list("contacts")) {
        JsonObject c = e.getAsJsonObject();
        String phone = c.has("phone") ? digits(c.get("phone").getAsString()) : "", tail = phone.substring(Math.max(0, phone.length() - 9));
        String email = c.has("email") && !c.get("email").isJsonNull() ? c.get("email").getAsString() : null;
        User u = first(s.users, x -> x != me && (tail.length() >= 6 && digits(x.phone).endsWith(tail) || email != null && email.equalsIgnoreCase(x.email)));
        if (u == null) continue;
        JsonObject o = s.userLite(u, me);
        o.add("phone", c.get("phone"));
        o.add("contactId", c.has("contactId") ? c.get("contactId") : c.get("id"));  // the app sends the device contact's id as id
        out.add(o);
      }
      return out;
    });
    on("GET", "users/me", r -> s.userView(r.me(), r.me()));
    on("GET", "users/me/notifications", r -> {
      List<Notification> l = where(s.notifications, n -> r.me().id.equals(n.userId));
      l.sort(Comparator.comparingLong((Notification n) -> n.date).reversed());
      return arr(slice(l, r.qi("offset", 0), r.qi("limit", 10)), s::notificationView);
    });
    on("GET", "users/me/notifications_count", r -> obj("count", where(s.notifications, n -> r.me().id.equals(n.userId) && n.date > r.me().readUntil).size()));
    on("GET", "users/me/notifications_read", r -> { // read up to the given notification
      Notification n = found(first(s.notifications, x -> r.me().id.equals(x.userId) && x.id.equals(r.q("last_seen"))), "NOTIFICATION");
      r.me().readUntil = Math.max(r.me().readUntil, n.date);
      return obj("success", true);
    });
    on("GET", "users/me/fof", r -> { // people followed by the people I follow
      User me = r.me();
      Set<User> fof = new LinkedHashSet<>();
      for (User u : s.users) if (me.following.contains(u.id)) for (User x : s.users) if (u.following.contains(x.id) && x != me && !me.following.contains(x.id)) fof.add(x);
      return arr(new ArrayList<>(fof), u -> {
        JsonObject o = s.userLite(u, me);
        List<Reward> p = s.photos(me, w -> u.id.equals(w.userId));
        if (!p.isEmpty()) o.add("reward", s.rewardView(p.get(0), me));
        return o;
      });
    });
    on("GET", "users", r -> {
      String q = r.q("search") == null ? "" : r.q("search").replaceFirst("^@", "");
      List<User> l = where(s.users, u -> u.username != null && (has(u.username, q) || has(u.firstName, q) || has(u.lastName, q)));
      return arr(page(l, r.qi("page", 1), r.qi("limit", 10)), u -> s.userLite(u, r.viewer()));
    });
    on("GET", "users/{id}/relations", r -> {
      User u = other(r);
      List<User> l = r.qb("followers", false) ? s.followers(u) : where(s.users, x -> u.following.contains(x.id));
      return arr(page(l, r.qi("page", 1), r.qi("limit", 10)), x -> s.userLite(x, r.viewer()));
    });
    on("GET", "users/{id}", r -> { // the user with one page of their photos
      User u = other(r), v = r.viewer();
      int page = Math.max(r.qi("page", 1), 1), limit = r.qi("limit", 10);
      List<Reward> l = s.photos(v, w -> u.id.equals(w.userId));
      JsonObject o = s.userView(u, v);
      o.add("rewards", arr(page(l, page, limit), w -> s.inspiration(w, v)));
      o.addProperty("page", page);
      o.addProperty("limit", limit);
      o.addProperty("total", l.size());
      return o;
    });
    on("GET", "users/me/upload", r -> s.uploadSlot("avatars/" + r.me().id + ".jpg"));
    on("GET", "users/me/upload/bank", r -> {
      String doc = String.valueOf(r.q("doc")), ext = String.valueOf(r.q("extension")).toLowerCase();
      if (!doc.matches("[a-z_]{1,20}") || !ext.matches("[a-z0-9]{1,5}")) throw new Fail(400, "BAD_DOCUMENT");
      return s.uploadSlot("bank/" + r.me().id + "/" + doc + "-" + s.newId("") + "." + ext);
    });
    on("GET", "users/me/infos", r -> {  // the tastes to pick from, the user's own marked selected
      User me = r.me();
      return obj("tools", picked(s.tools, me.tools), "foodHabits", picked(s.foodHabits, me.foodHabits));
    });
    on("GET", "users/me/username", r -> {
      String name = String.valueOf(r.q("username")).trim();
      User o = s.byUsername(name);
      return obj("username", name, "available", name.matches("[\\w.-]{3,30}") && (o == null || o == r.me()));
    });
  }

  /** The catalogue with each entry whose id the user picked marked selected. */
  private static JsonArray picked(JsonArray catalogue, List<Integer> ids) {
    JsonArray out = catalogue.deepCopy();
    for (JsonElement e : out) e.getAsJsonObject().addProperty("selected", ids != null && ids.contains(e.getAsJsonObject().get("id").getAsInt()));
    return out;
  }
}
