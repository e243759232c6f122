// Stand-in for the app's backend, for local runs and tests: the in-memory state seeded from
// seed.json, the shared rules (tokens, points, quest progress, signed uploads) and the reply shapes.
package backend;

import backend.Model.*;
import com.google.gson.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Store {
  static final Gson SEED = new Gson();
  static final Gson OUT = new GsonBuilder().disableHtmlEscaping().setExclusionStrategies(new ExclusionStrategy() {
    public boolean shouldSkipField(FieldAttributes f) { return f.getAnnotation(Hide.class) != null; }
    public boolean shouldSkipClass(Class<?> c) { return false; }
  }).create();
  static final long HOUR = 3_600_000L, DAY = 24 * HOUR;

  // Seeded state: the field names are the seed file's keys.
  List<User> users = new ArrayList<>();
  List<Recipe> recipes = new ArrayList<>();
  List<Family> families = new ArrayList<>();
  List<Playlist> playlists = new ArrayList<>();
  List<Widget> widgets = new ArrayList<>();
  List<Reward> rewards = new ArrayList<>();
  List<Comment> comments = new ArrayList<>();
  List<Opinion> opinions = new ArrayList<>();
  List<Quest> quests = new ArrayList<>();
  List<SlotGroup> slots = new ArrayList<>();
  List<Claim> claims = new ArrayList<>();
  List<Sponsorship> sponsorships = new ArrayList<>();
  List<Notification> notifications = new ArrayList<>();
  List<Campaign> campaigns = new ArrayList<>();
  JsonArray transferOptions = new JsonArray();
  JsonObject rewardInfo = new JsonObject();
  com.google.gson.JsonArray rules = new com.google.gson.JsonArray(); // the moderation rules: title, description, imageUrl
  JsonArray tools = new JsonArray(), foodHabits = new JsonArray(); // the tastes a profile picks from (ids in User.tools/foodHabits)

  // Run-time state: token -> {user id, expiry}, upload key -> bytes.
  transient Map<String, String[]> tokens = new HashMap<>();
  transient Map<String, byte[]> uploads = new HashMap<>();
  transient String baseUrl = "";
  transient byte[] secret = new byte[32];
  transient int seq = 1000;
  transient SecureRandom random = new SecureRandom();
  /** The image paths the seed names, its photos' uploads/ paths too (served as a placeholder). */
  transient Set<String> seedImages = new HashSet<>();

  /** Seed times are relative: hours (days for sponsorships and end dates) before or after the start. */
  static Store load(String json) {
    Store s = SEED.fromJson(json, Store.class);
    s.random.nextBytes(s.secret);
    long now = System.currentTimeMillis();
    for (User u : s.users) {
      if (u.password != null) u.password = hash(u.password);
      if (u.created_at == null) u.created_at = now - 30 * DAY;
      else if (u.created_at < 1000000) u.created_at = now + u.created_at * HOUR;  // signed up hours ago
    }
    for (int i = 0; i < s.recipes.size(); i++) s.recipes.get(i).date = now - (i + 1) * DAY;
    for (Quest q : s.quests) if (q.endsInDays != null) q.end_date = iso(q.endMillis = now + q.endsInDays * DAY);
    for (SlotGroup g : s.slots) for (List<Slot> row : g.slots) for (Slot sl : row) {
      sl.end_date = iso(now + (sl.endsInDays == null ? 30 : sl.endsInDays) * DAY);
      if (sl.nextInDays != null) sl.next_date = iso(now + sl.nextInDays * DAY);
    }
    for (Reward r : s.rewards) r.date = now + r.date * HOUR;
    for (Comment c : s.comments) c.date = now + c.date * HOUR;
    for (Opinion o : s.opinions) o.date = now + o.date * HOUR;
    for (Notification n : s.notifications) n.date = now + n.date * HOUR;
    for (Sponsorship p : s.sponsorships) p.date = now + p.date * DAY;
    imagePaths(JsonParser.parseString(json), s.seedImages);
    return s;
  }

  /** Collects the relative image paths (a.png, b/c.jpg) among the string values of a JSON tree. */
  private static void imagePaths(JsonElement e, Set<String> into) {
    if (e.isJsonObject()) for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) imagePaths(f.getValue(), into);
    else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) imagePaths(x, into);
    else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
      String v = e.getAsString();
      if (v.matches("[\\w./-]+\\.(png|jpe?g|webp|gif)")) into.add(v);
    }
  }

  // ---- helpers ----

  String newId(String prefix) { return prefix + (++seq); }

  static String iso(long millis) {
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    f.setTimeZone(TimeZone.getTimeZone("UTC"));
    return f.format(new Date(millis));
  }

  static String hex(byte[] b) {
    StringBuilder s = new StringBuilder();
    for (byte x : b) s.append(String.format("%02x", x));
    return s.toString();
  }

  static String hash(String s) {
    try {
      return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** Lower case without accents, for searches. */
  static boolean has(String field, String needle) { return norm(field).contains(norm(needle)); }

  static String norm(String s) {
    return s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase().trim();
  }

  static <T> List<T> slice(List<T> l, int offset, int limit) {
    offset = Math.max(0, offset);
    if (limit <= 0) limit = 10;
    return offset >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(offset, Math.min(l.size(), offset + limit)));
  }

  /** Pages count from 1; page 0, a default some calls send, is the first page too. */
  static <T> List<T> page(List<T> l, int page, int limit) { return slice(l, (Math.max(page, 1) - 1) * Math.max(limit, 1), limit); }

  static JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : OUT.toJsonTree(kv[i + 1]));
    return o;
  }

  static <T> JsonArray arr(List<T> l, Function<T, JsonElement> f) {
    JsonArray a = new JsonArray();
    for (T t : l) a.add(f.apply(t));
    return a;
  }

  static <T> List<T> where(List<T> l, Predicate<T> p) { return l.stream().filter(p).collect(Collectors.toList()); }

  static <T> T first(List<T> l, Predicate<T> p) { return l.stream().filter(p).findFirst().orElse(null); }

  static <T> T found(T t, String what) {
    if (t == null) throw new Fail(404, what + "_NOT_FOUND");
    return t;
  }

  int info(String key) { return rewardInfo.has(key) ? rewardInfo.get(key).getAsInt() : 0; }

  User user(String id) { return first(users, u -> u.id.equals(id)); }

  User byEmail(String e) { return e == null ? null : first(users, u -> e.trim().equalsIgnoreCase(u.email)); }

  User byUsername(String n) { return n == null ? null : first(users, u -> n.trim().equalsIgnoreCase(u.username)); }

  Recipe recipe(String id) { return first(recipes, r -> r.id.equals(id) || Objects.equals(r.slug, id)); }

  /** The HLS playlist of the recipe video videos/<file> (MyApp.hlsBaseUrl + video + /playlist.m3u8): its length in
   *  one segment, which is not served (no decoder here); null for no such video. */
  byte[] videoPlaylist(String file) {
    Recipe r = first(recipes, x -> file.equals(x.assetsId + ".mp4") && x.videoSeconds > 0);
    return r == null ? null : ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-TARGETDURATION:" + r.videoSeconds
        + "\n#EXTINF:" + r.videoSeconds + ".0,\nvideo.ts\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8);
  }

  Reward reward(String id) { return first(rewards, r -> r.id.equals(id) && !r.deleted); }

  Quest quest(String id) { return first(quests, q -> q.id.equals(id) || Objects.equals(q.slug, id)); }

  Playlist playlist(String id) { return first(playlists, p -> p.id.equals(id) || Objects.equals(p.slug, id)); }

  Slot slot(String id) {
    for (SlotGroup g : slots) for (List<Slot> row : g.slots) for (Slot s : row) if (s._id.equals(id)) return s;
    return null;
  }

  List<User> followers(User u) { return where(users, x -> x.following.contains(u.id)); }

  User newUser(String provider) {
    User u = new User();
    u.id = String.valueOf(++seq);
    u.provider = provider;
    u.created_at = System.currentTimeMillis();
    u.code = "COCO" + u.id;
    users.add(u);
    entry(u, "welcome", info("welcome"));
    return u;
  }

  /** Adds an entry to the user's history and moves the score by its points. */
  Reward entry(User u, String type, int points) {
    Reward r = new Reward();
    r.id = newId("w");
    r.userId = u.id;
    r.type = type;
    r.points = points;
    r.date = System.currentTimeMillis();
    u.score += points;
    rewards.add(r);
    return r;
  }

  /** Photo review states: 1 waiting, 0 accepted, 2 refused; a refused photo loses its points. */
  void setStatus(Reward r, int status) {
    User owner = user(r.userId);
    if (owner != null && (r.status == 2) != (status == 2)) owner.score += status == 2 ? -r.points : r.points;
    r.status = status;
  }

  void notify(String toId, String type, String itemId, User from, Object... extra) {
    if (toId == null || from != null && toId.equals(from.id)) return;
    Notification n = new Notification();
    n.id = newId("n");
    n.userId = toId;
    n.type = type;
    n.item_id = itemId;
    n.date = System.currentTimeMillis();
    n.custom_data = obj("partner_name", "", "order_id", "");
    if (from != null) {
      n.custom_data.addProperty("user_id", from.id);
      n.custom_data.addProperty("username", from.username);
    }
    for (int i = 0; i < extra.length; i += 2) n.custom_data.add((String) extra[i], OUT.toJsonTree(extra[i + 1]));
    notifications.add(n);
  }

  // ---- tokens: "Authorization: Bearer <token>" ----

  JsonObject auth(User u, boolean created) {
    byte[] b = new byte[24];
    random.nextBytes(b);
    String t = hex(b);
    tokens.put(t, new String[]{u.id, String.valueOf(System.currentTimeMillis() + HOUR)});
    return obj("access_token", t, "expires_in", HOUR / 1000, "status", created ? 201 : 200,
      "user_id", u.id.matches("\\d{1,9}") ? Integer.parseInt(u.id) : 0, "created", created);
  }

  static String bearer(String header) {
    return header == null ? null : header.regionMatches(true, 0, "Bearer ", 0, 7) ? header.substring(7).trim() : header.trim();
  }

  /** The user of a valid token, null without a header; an unknown or expired token is a 401. */
  User session(String header) {
    if (header == null) return null;
    String[] s = tokens.get(bearer(header));
    User u = s == null ? null : user(s[0]);
    if (u == null || Long.parseLong(s[1]) < System.currentTimeMillis()) throw new Fail(401, "UNAUTHORIZED");
    return u;
  }

  /** A known token, expired or not, is traded for a new one. */
  JsonObject refresh(String header) {
    String[] s = header == null ? null : tokens.remove(bearer(header));
    User u = s == null ? null : user(s[0]);
    if (u == null) throw new Fail(401, "UNAUTHORIZED");
    return auth(u, false);
  }

  void expireTokens() { for (String[] s : tokens.values()) s[1] = "0"; }

  // ---- uploads: signed PUT URLs on this server ----

  String sign(String key, long expires) {
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(secret, "HmacSHA256"));
      return hex(mac.doFinal((key + ":" + expires).getBytes(StandardCharsets.UTF_8)));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  JsonObject uploadSlot(String key) {
    long exp = System.currentTimeMillis() + 15 * 60_000L;
    return obj("url", baseUrl + "uploads/" + key + "?expires=" + exp + "&signature=" + sign(key, exp), "Key", key);
  }

  boolean signedOk(String key, String expires, String signature) {
    return expires != null && expires.matches("\\d{1,18}") && Long.parseLong(expires) >= System.currentTimeMillis()
      && sign(key, Long.parseLong(expires)).equals(signature);
  }

  /** The upload key in a key or in a URL of this server. */
  static String keyOf(String s) {
    if (s == null) return null;
    if (s.contains("uploads/")) s = s.substring(s.indexOf("uploads/") + 8);
    return s.contains("?") ? s.substring(0, s.indexOf('?')) : s;
  }

  // ---- photos and quests ----

  boolean visible(Reward r, User v) {
    if (!r.photo() || r.deleted || user(r.userId) == null) return false;
    return v != null && v.id.equals(r.userId) || r.status == 0 && !(v != null && r.reportedBy.contains(v.id));
  }

  /** Visible photos, newest first. */
  List<Reward> photos(User v, Predicate<Reward> p) {
    List<Reward> l = where(rewards, r -> visible(r, v) && p.test(r));
    l.sort(Comparator.comparingLong((Reward r) -> r.date).reversed());
    return l;
  }

  /** The user's photos that count for quests (not deleted, not refused). */
  List<Reward> ownPhotos(User u) { return where(rewards, r -> u.id.equals(r.userId) && r.photo() && !r.deleted && r.status != 2); }

  boolean recipeVisible(Recipe r, User v) { return !"draft".equals(r.status) || v != null && v.id.equals(r.ownerId); }

  boolean photoQuest(Quest q) {
    return !q.interstitial && !Arrays.asList("RAFFLE", "PROFILE", "SPONSOR", "URL", "DEEPLINK", "CREATE_RECIPE").contains(q.type);
  }

  boolean counts(Quest q, Reward r) {
    switch (String.valueOf(q.type)) {
      case "RECIPE": return q.id.equals(r.questId) || q.recipeId != null && q.recipeId.equals(r.recipeId);
      case "PLAYLIST": return q.id.equals(r.questId) || playlist(q.item_id) != null && playlist(q.item_id).recipeIds.contains(r.recipeId);
      case "WEEK": return r.date >= System.currentTimeMillis() - 7 * DAY;
      case "TOTAL": case "STREAK": return true;
      default: return q.id.equals(r.questId);
    }
  }

  /** How far the user is in a quest; it can be claimed at q.streak. */
  int progress(User u, Quest q) {
    if (q.interstitial) return u.answeredQuests.contains(q.id) ? q.streak : 0;
    switch (String.valueOf(q.type)) {
      case "RAFFLE": return where(rewards, r -> u.id.equals(r.userId) && q.id.equals(r.questId) && !r.deleted).stream().mapToInt(r -> r.quantity).sum();
      case "PROFILE": return profileComplete(u) ? q.streak : 0;
      case "SPONSOR": return where(sponsorships, p -> u.id.equals(p.sponsorId)).size();
      case "URL": case "DEEPLINK": return q.streak; // opening the link is not reported to the server
      case "CREATE_RECIPE": return where(recipes, r -> u.id.equals(r.ownerId)).size();
      case "STREAK":
        Set<Long> days = new HashSet<>();
        for (Reward r : ownPhotos(u)) days.add(r.date / DAY);
        long d = System.currentTimeMillis() / DAY;
        if (!days.contains(d)) d--;
        int n = 0;
        while (days.contains(d--)) n++;
        return n;
      default: return where(ownPhotos(u), r -> counts(q, r)).size();
    }
  }

  static boolean profileComplete(User u) {
    for (String s : new String[]{u.username, u.firstName, u.lastName, u.city, u.gender, u.phone}) if (s == null || s.isEmpty()) return false;
    return u.age != null && u.foodHabits != null && !u.foodHabits.isEmpty() && u.tools != null && !u.tools.isEmpty();
  }

  // ---- reply shapes (the app's model classes) ----

  /** User; e-mail and phone only for oneself. */
  JsonObject userView(User u, User v) {
    JsonObject o = OUT.toJsonTree(u).getAsJsonObject();
    if (v != u) {
      o.remove("email");
      o.remove("phone");
    }
    o.addProperty("followersCount", followers(u).size());
    o.addProperty("followingCount", u.following.size());
    o.addProperty("follow", v != null && v.following.contains(u.id));
    return o;
  }

  /** SearchUserResponse, also the base of Contact and FofResponse. */
  JsonObject userLite(User u, User v) {
    String name = ((u.firstName == null ? "" : u.firstName) + " " + (u.lastName == null ? "" : u.lastName)).trim();
    return obj("id", u.id, "username", u.username, "firstName", u.firstName, "lastName", u.lastName, "name", name,
      "certified", u.certified, "follow", v != null && v.following.contains(u.id));
  }

  /** RecipeDetails. */
  JsonObject recipeView(Recipe r, User v) {
    JsonObject o = OUT.toJsonTree(r).getAsJsonObject();
    o.addProperty("likes", where(users, u -> u.likes.contains(r.id)).size());
    o.addProperty("liked", v != null && v.likes.contains(r.id));
    o.addProperty("cooked_by", where(rewards, w -> r.id.equals(w.recipeId) && w.photo() && !w.deleted).size());
    o.addProperty("editable", r.editable && v != null && v.id.equals(r.ownerId));
    return o;
  }

  /** InspirationData: a photo in a feed. */
  JsonObject inspiration(Reward w, User v) {
    Recipe r = recipe(w.recipeId);
    return obj("id", w.id, "likes", w.likedBy.size(), "liked", v != null && w.likedBy.contains(v.id), "url", w.url,
      "recipe", r == null ? null : recipeView(r, v), "winner", w.winner, "user", userView(user(w.userId), v),
      "userId", w.userId, "type", w.type, "date", w.date, "status", w.status,
      "comments", where(comments, c -> w.id.equals(c.itemId) && !c.deleted).size());
  }

  /** Reward: an entry of the points history. */
  JsonObject rewardView(Reward w, User v) {
    Recipe r = recipe(w.recipeId);
    Quest q = quest(w.questId);
    Sponsorship p = first(sponsorships, x -> x.id.equals(w.ref));
    return obj("id", w.id, "date", w.date, "recipe", r == null ? null : recipeView(r, v), "type", w.type, "points", w.points,
      "status", w.status, "sponsor", p == null ? null : sponsoredView(p), "quest", q == null ? null : OUT.toJsonTree(q),
      "url", w.url, "claimed", w.claimed, "claimResponse", w.claimResponse);
  }

  /** Quest, with the user's progress and a few community photos. */
  JsonObject questView(Quest q, User u, int inspirations) {
    JsonObject o = OUT.toJsonTree(q).getAsJsonObject();
    int done = u == null ? 0 : progress(u, q);
    boolean claimed = u != null && u.claimedQuests.contains(q.id);
    List<Reward> mine = u == null || !photoQuest(q) ? new ArrayList<>() : where(ownPhotos(u), r -> counts(q, r));
    o.add("cooked", arr(mine, r -> obj("id", r.id, "url", r.url, "typeId", r.recipeId, "quantity", 1)));
    o.addProperty("cookedSize", done);
    o.addProperty("claimed", claimed);
    o.addProperty("can_claim", !claimed && done >= q.streak && q.endMillis >= System.currentTimeMillis());
    o.add("inspirations", arr(slice(photos(null, r -> q.id.equals(r.questId)), 0, inspirations), r -> obj("questId", q.id, "url", r.url)));
    Recipe r = recipe(q.recipeId);
    if (r != null) o.add("recipe", recipeView(r, u));
    return o;
  }

  /** Comment. */
  JsonObject commentView(Comment c, User v) {
    return obj("_id", c.id, "itemId", c.itemId, "message", c.message, "likes", c.likedBy.size(), "liked", v != null && c.likedBy.contains(v.id),
      "created_at", iso(c.date), "_type", "comment", "userId", c.userId, "parentId", c.parentId,
      "children", where(comments, x -> c.id.equals(x.parentId) && !x.deleted).size(), "user", userView(user(c.userId), v));
  }

  /** An opinion, in the Comment shape the opinion lists read. */
  JsonObject opinionView(Opinion p, User v) {
    User u = user(p.userId);
    return obj("_id", p.id, "itemId", p.recipeId, "message", p.note, "note", p.note, "login", u == null ? null : u.username,
      "recipeId", p.recipeId, "score", p.score, "type", p.type, "userId", p.userId, "status", "published",
      "created_at", iso(p.date), "_type", "opinion", "user", u == null ? null : userView(u, v));
  }

  /** Sponsored: status 0 pending, 1 expired (after 30 days), 2 used. */
  JsonObject sponsoredView(Sponsorship p) {
    User u = user(p.userId);
    int status = p.status == 0 && p.date < System.currentTimeMillis() - 30 * DAY ? 1 : p.status;
    return obj("id", p.id, "date", iso(p.date), "status", status, "username", u == null || u.username == null ? "" : u.username);
  }

  JsonObject claimView(Claim c) {
    Slot s = slot(c.slotId);
    return obj("_id", c.id, "slot_id", c.slotId, "user_id", c.userId, "status", c.status, "title", s.title, "description", s.description,
      "emoji", s.emoji, "headline", s.headline, "step_1", s.step_1, "created_at", iso(c.created), "updated_at", iso(c.updated),
      "slot", OUT.toJsonTree(s), "url", s.url);
  }

  JsonObject notificationView(Notification n) {
    return obj("id", n.id, "type", n.type, "item_id", n.item_id, "custom_data", n.custom_data, "date", iso(n.date));
  }

  /** PlaylistsResponse: its recipes, filtered by tags and paged. */
  JsonObject playlistView(Playlist p, User v, List<String> tags, int offset, int limit) {
    JsonObject o = OUT.toJsonTree(p).getAsJsonObject();
    List<Recipe> l = where(recipes, r -> p.recipeIds.contains(r.id) && recipeVisible(r, v) && (tags.isEmpty() || !Collections.disjoint(tags, r.tags)));
    o.add("contains", arr(slice(l, offset, limit), r -> recipeView(r, v)));
    return o;
  }

  /** WidgetResponse. */
  JsonObject widgetView(Widget w, User v) {
    JsonObject o = OUT.toJsonTree(w).getAsJsonObject();
    o.add("recipes", arr(where(recipes, r -> w.recipeIds.contains(r.id)), r -> recipeView(r, v)));
    o.add("playlists", arr(where(playlists, p -> w.playlistIds.contains(p.id)), p -> playlistView(p, v, Collections.emptyList(), 0, 10)));
    return o;
  }
}
