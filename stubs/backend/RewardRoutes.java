// Stand-in for the app's backend, for local runs and tests: the RewardApi endpoints (photos for
// points, review queue and reports, comments, quests, raffles, slots, sponsorship).
package backend;

import static backend.Store.*;

import backend.Model.*;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.*;

final class RewardRoutes {
  private RewardRoutes() {}

  static void register(Api api, Store s) {
    api.on("GET", "rewards/infos", r -> s.rewardInfo);
    api.on("GET", "rewards", r -> { // the points history
      List<Reward> l = where(s.rewards, w -> r.me().id.equals(w.userId) && !w.deleted);
      l.sort(Comparator.comparingLong((Reward w) -> w.date).reversed());
      int offset = r.qi("offset", 0), limit = r.qi("limit", 10);
      return obj("limit", limit, "offset", offset, "total", l.size(), "rewards", arr(slice(l, offset, limit), w -> s.rewardView(w, r.me())));
    });
    api.on("GET", "rewards/transfer-options", r -> obj("options", s.transferOptions));
    api.on("GET", "rewards/upload/{id}", r -> s.uploadSlot("rewards/" + r.me().id + "/" + s.newId("p") + ".jpg"));
    api.on("POST", "rewards/cooked", r -> { // UploadRequest.url is the Key of an upload done through the signed URL
      User me = r.me();
      String key = keyOf(r.str("url") != null ? r.str("url") : r.str("fileKey"));
      if (key == null || !key.startsWith("rewards/" + me.id + "/") || !s.uploads.containsKey(key)) throw new Fail(412, "UPLOAD_NOT_FOUND");
      if (first(s.rewards, w -> key.equals(keyOf(w.url))) != null) throw new Fail(412, "PHOTO_ALREADY_SENT");
      long today = System.currentTimeMillis() / DAY;
      int max = s.info("maxCookedByDay");
      if (max > 0 && where(s.ownPhotos(me), w -> w.date / DAY == today).size() >= max) throw new Fail(412, "MAX_COOKED_BY_DAY");
      Quest q = r.str("questId") == null ? null : found(s.quest(r.str("questId")), "QUEST");
      Reward w = s.entry(me, q == null ? "recipe" : "quest", s.info("cocoPoints"));
      w.url = "uploads/" + key;
      w.status = 1;
      w.questId = q == null ? null : q.id;
      w.recipeId = q == null ? null : q.recipeId;
      JsonArray updates = new JsonArray();
      for (Quest x : s.quests) if (s.photoQuest(x) && s.counts(x, w) && !me.claimedQuests.contains(x.id)) updates.add(s.questView(x, me, 0));
      return obj("score", me.score, "newReward", s.rewardView(w, me), "updates", updates);
    });
    api.on("POST", "rewards/buy", r -> { // raffle tickets at quest.points each
      User me = r.me();
      Quest q = found(s.quest(r.str("questId")), "QUEST");
      int n = r.num("quantity", 0), cost = n * (q.points == null ? 0 : q.points);
      if (!"RAFFLE".equals(q.type) || n < 1) throw new Fail(400, "NOT_A_RAFFLE_OR_NO_QUANTITY");
      if (q.endMillis < System.currentTimeMillis()) throw new Fail(412, "RAFFLE_OVER");
      if (me.score < cost) throw new Fail(412, "NOT_ENOUGH_POINTS");
      Reward w = s.entry(me, "ticket", -cost);
      w.questId = q.id;
      w.quantity = n;
      return obj("score", me.score);
    });
    api.on("GET", "rewards/review", r -> { // waiting photos of others, grouped by type
      User me = r.me();
      List<Reward> queue = where(s.rewards, w -> w.photo() && !w.deleted && w.status == 1 && !me.id.equals(w.userId) && s.user(w.userId) != null
        && !w.reviews.containsKey(me.id) && !w.reportedBy.contains(me.id) && !(r.qb("no_quests", false) && w.questId != null));
      queue.sort(Comparator.comparingLong(w -> w.date));
      Map<String, JsonArray> out = new LinkedHashMap<>();
      for (Reward w : slice(queue, r.qi("offset", 0), r.qi("limit", 10))) {
        Quest q = s.quest(w.questId);
        out.computeIfAbsent(w.type, k -> new JsonArray())
          .add(obj("id", w.id, "swiped", false, "url", w.url, "userId", w.userId, "quest", q == null ? null : OUT.toJsonTree(q)));
      }
      return out;
    });
    api.on("POST", "rewards/review", r -> { // two votes decide (an admin's counts twice); like = highlight
      User me = r.me();
      Reward w = found(s.reward(r.str("id")), "REWARD");
      if (me.id.equals(w.userId)) throw new Fail(403, "CANNOT_REVIEW_OWN_PHOTO");
      if (w.status != 1 || w.reviews.containsKey(me.id)) throw new Fail(412, "ALREADY_REVIEWED");
      w.reviews.put(me.id, r.bool("action"));
      if (r.bool("action") && r.bool("like") && w.winner++ == 0) s.notify(w.userId, "reward-highlighted", w.id, me, "reward_url", w.url);
      int yes = 0, no = 0;
      for (Map.Entry<String, Boolean> e : w.reviews.entrySet()) {
        int weight = s.user(e.getKey()) != null && s.user(e.getKey()).admin() ? 2 : 1;
        if (e.getValue()) yes += weight; else no += weight;
      }
      if (yes >= 2 || no >= 2) {
        s.setStatus(w, yes >= 2 ? 0 : 2);
        s.notify(w.userId, yes >= 2 ? "recipe-cooked" : "review_reward_rejected", w.id, null, "reward_url", w.url);
      }
      return obj("id", w.id, "status", w.status);
    });
    api.on("POST", "rewards/report", r -> report(s, r.me(), found(s.reward(r.str("id")), "REWARD")));
    api.on("POST", "rewards/claim", r -> { // contest a refused photo: it goes back to the review queue
      User me = r.me();
      Reward w = found(s.reward(r.str("id")), "REWARD");
      if (!me.id.equals(w.userId)) throw new Fail(403, "NOT_YOUR_PHOTO");
      if (w.status == 0) throw new Fail(412, "PHOTO_NOT_REFUSED"); // the app contests a photo not validated (its status 1)
      if ((w.complaint = r.str("comment")) == null || w.complaint.trim().isEmpty()) throw new Fail(400, "COMMENT_REQUIRED");
      w.reviews.clear();
      w.reportedBy.clear();
      s.setStatus(w, 1);
      return obj("success", true);
    });
    api.on("POST", "rewards/{id}/like", r -> { // toggles
      User me = r.me();
      Reward w = s.reward(r.p("id"));
      if (w == null || !s.visible(w, me)) throw new Fail(404, "REWARD_NOT_FOUND");
      if (!w.likedBy.remove(me.id)) {
        w.likedBy.add(me.id);
        s.notify(w.userId, "reward-liked", w.id, me, "reward_url", w.url);
      }
      return obj("liked", w.likedBy.contains(me.id), "likes", w.likedBy.size());
    });
    api.on("DELETE", "rewards/{id}", r -> { // soft=true from someone else is a report
      User me = r.me();
      Reward w = found(s.reward(r.p("id")), "REWARD");
      if (r.qb("soft", false) && !me.id.equals(w.userId)) return report(s, me, w);
      if (!me.id.equals(w.userId) && !me.admin()) throw new Fail(403, "NOT_YOUR_PHOTO");
      w.deleted = true;
      return obj("success", true);
    });
    comments(api, s);
    quests(api, s);
    slots(api, s);
    sponsors(api, s);
  }

  /** The reporter no longer sees the photo; two reports (an admin's counts twice) refuse it. */
  private static JsonObject report(Store s, User me, Reward w) {
    w.reportedBy.add(me.id);
    int weight = 0;
    for (String id : w.reportedBy) weight += s.user(id) != null && s.user(id).admin() ? 2 : 1;
    if (weight >= 2 && w.status != 2) s.setStatus(w, 2);
    return obj("success", true);
  }

  /** Comments hang on a photo or on a recipe. */
  private static String item(Store s, String id, User v) {
    Reward w = s.reward(id);
    if (w != null && s.visible(w, v)) return w.id;
    Recipe x = s.recipe(id);
    if (x != null && s.recipeVisible(x, v)) return x.id;
    throw new Fail(404, "ITEM_NOT_FOUND");
  }

  private static void comments(Api api, Store s) {
    api.on("POST", "rewards/{id}/comment", r -> {
      User me = r.me();
      String item = item(s, r.p("id"), me), message = r.str("message"), parent = r.str("parentId");
      if (message == null || message.trim().isEmpty()) throw new Fail(400, "MESSAGE_REQUIRED");
      Comment c = new Comment();
      if (parent != null && !parent.isEmpty()) {
        c.parentId = found(first(s.comments, x -> x.id.equals(parent) && item.equals(x.itemId) && !x.deleted), "COMMENT").id;
      }
      c.id = s.newId("c");
      c.itemId = item;
      c.userId = me.id;
      c.message = message.trim();
      c.date = System.currentTimeMillis();
      s.comments.add(c);
      Reward w = s.reward(item);
      if (w != null) s.notify(w.userId, "reward-commented", w.id, me, "reward_url", w.url);
      for (String id : Api.mentions(c.message)) if (s.user(id) != null) s.notify(id, "mentioned", item, me);
      return obj("success", true, "data", s.commentView(c, me));
    });
    api.on("GET", "rewards/{id}/comments", r -> { // newest first; replies (parent_id) oldest first, paged by "after"
      User v = r.viewer();
      String item = item(s, r.p("id"), v), parent = r.q("parent_id"), after = r.q("after");
      List<Comment> l = where(s.comments, c -> item.equals(c.itemId) && !c.deleted && Objects.equals(c.parentId, parent) && !(v != null && c.reportedBy.contains(v.id)));
      l.sort(Comparator.comparingLong(c -> parent == null ? -c.date : c.date));
      int limit = r.qi("limit", 10);
      if (after == null) return arr(page(l, r.qi("page", 1), limit), c -> s.commentView(c, v));
      int from = 0;
      for (int i = 0; i < l.size(); i++) if (l.get(i).id.equals(after)) from = i + 1;
      return arr(slice(l, from, limit), c -> s.commentView(c, v));
    });
    api.on("DELETE", "rewards/comments/{id}", r -> { // soft=true from someone else is a report
      User me = r.me();
      Comment c = found(first(s.comments, x -> x.id.equals(r.p("id")) && !x.deleted), "COMMENT");
      Reward w = s.reward(c.itemId);
      if (r.qb("soft", false) && !me.id.equals(c.userId)) {
        c.reportedBy.add(me.id);
        c.deleted = c.reportedBy.size() >= 2 || me.admin();
      } else if (me.id.equals(c.userId) || w != null && me.id.equals(w.userId) || me.admin()) {
        for (Comment x : s.comments) x.deleted |= x == c || c.id.equals(x.parentId);
      } else throw new Fail(403, "NOT_YOUR_COMMENT");
      return obj("success", true, "score", me.score);
    });
    api.on("POST", "rewards/comments/{id}/like", r -> { // toggles
      User me = r.me();
      Comment c = found(first(s.comments, x -> x.id.equals(r.p("id")) && !x.deleted), "COMMENT");
      if (!c.likedBy.remove(me.id)) {
        c.likedBy.add(me.id);
        s.notify(c.userId, "comment-like", c.itemId, me);
      }
      return obj("liked", c.likedBy.contains(me.id), "likes", c.likedBy.size());
    });
  }

  private static void quests(Api api, Store s) {
    api.on("GET", "quests", r -> { // running quests that are not sponsored, highlighted first
      List<Quest> l = where(s.quests, q -> !q.sponsored && q.endMillis >= System.currentTimeMillis());
      l.sort(Comparator.comparing((Quest q) -> !q.highlight));
      return arr(slice(l, r.qi("offset", 0), r.qi("limit", 20)), q -> s.questView(q, r.viewer(), r.qi("inspiration_size", 4)));
    });
    api.on("GET", "quests/sponsored", r -> {
      List<Quest> l = where(s.quests, q -> q.sponsored && (q.endMillis < System.currentTimeMillis()) == r.qb("isOver", false));
      return arr(slice(l, r.qi("offset", 0), r.qi("limit", 20)), q -> s.questView(q, r.viewer(), 4));
    });
    api.on("GET", "quests/{id}", r -> s.questView(found(s.quest(r.p("id")), "QUEST"), r.viewer(), 4));
    api.on("GET", "quests/{id}/inspirations", r -> { // most liked first unless orderByRecent
      Quest q = found(s.quest(r.p("id")), "QUEST");
      List<Reward> l = s.photos(r.viewer(), w -> q.id.equals(w.questId));
      if (!r.qb("orderByRecent", false)) l.sort(Comparator.comparingInt((Reward w) -> w.likedBy.size()).reversed());
      int page = Math.max(r.qi("page", 1), 1), limit = r.qi("limit", 10);
      return obj("items", arr(page(l, page, limit), w -> s.inspiration(w, r.viewer())), "limit", limit, "page", page, "total", l.size());
    });
    api.on("POST", "quests/answer/{id}", r -> { // one boolean per interstitial question
      Quest q = found(s.quest(r.p("id")), "QUEST");
      JsonArray answers = r.list("responses");
      if (!q.interstitial || q.interstitial_questions == null) throw new Fail(400, "QUEST_HAS_NO_QUESTIONS");
      boolean all = answers.size() == q.interstitial_questions.size();
      for (JsonElement e : answers) all &= e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean();
      if (!all) throw new Fail(400, "ALL_ANSWERS_REQUIRED");
      r.me().answeredQuests.add(q.id);
      return obj("success", true);
    });
    api.on("GET", "rewards/rules", r -> obj("rules", s.rules));
    api.on("GET", "quests/claim/{id}", r -> { // the reply's score is the user's new score, as for every ScoreResponse
      User me = r.me();
      Quest q = found(s.quest(r.p("id")), "QUEST");
      if (me.claimedQuests.contains(q.id)) throw new Fail(412, "QUEST_ALREADY_CLAIMED");
      if (q.endMillis < System.currentTimeMillis()) throw new Fail(412, "QUEST_OVER");
      if (s.progress(me, q) < q.streak) throw new Fail(412, "QUEST_NOT_DONE");
      me.claimedQuests.add(q.id);
      int points = q.points == null ? 0 : q.points;
      s.entry(me, "quest", points).questId = q.id;
      s.notify(me.id, "quest-claimed", q.id, null, "quest_name", q.title);
      return obj("score", me.score);
    });
  }

  /** A slot that is still in stock and that the user's score pays for. */
  private static Slot open(Store s, String id, User me) {
    Slot sl = found(s.slot(id), "SLOT");
    if (sl.progress >= sl.quantity) throw new Fail(412, "OUT_OF_STOCK");
    if (me.score < sl.price) throw new Fail(412, "NOT_ENOUGH_POINTS");
    return sl;
  }

  private static void slots(Api api, Store s) {
    api.on("GET", "slots", r -> {
      JsonObject o = obj("slots", OUT.toJsonTree(s.slots));
      List<Claim> mine = r.viewer() == null ? new ArrayList<>() : where(s.claims, c -> r.viewer().id.equals(c.userId));
      if (!mine.isEmpty()) o.add("claim", s.claimView(mine.get(mine.size() - 1)));
      return o;
    });
    api.on("POST", "slots/{id}/lock", r -> obj("increment", r.me().lockedSlots.add(open(s, r.p("id"), r.me())._id)));
    api.on("POST", "slots/{id}", r -> { // spends the price; a bank transfer needs a lock and bank details first
      User me = r.me();
      Slot sl = open(s, r.p("id"), me);
      if (first(s.claims, c -> me.id.equals(c.userId) && sl._id.equals(c.slotId) && "PENDING".equals(c.status)) != null) throw new Fail(412, "ALREADY_CLAIMED");
      if ("BANK_TRANSFER".equals(sl.type) && (me.iban == null || !me.lockedSlots.contains(sl._id))) throw new Fail(412, "BANK_DETAILS_MISSING");
      Claim c = new Claim();
      c.id = s.newId("k");
      c.slotId = sl._id;
      c.userId = me.id;
      c.status = "PENDING";
      c.created = c.updated = System.currentTimeMillis();
      Reward w = s.entry(me, "withdrawal", -sl.price);
      w.ref = c.id;
      c.rewardId = w.id;
      sl.progress++;
      me.lockedSlots.remove(sl._id);
      s.claims.add(c);
      return s.claimView(c);
    });
    api.on("DELETE", "slots/claims/{id}", r -> { // a pending claim is cancelled and refunded
      User me = r.me();
      Claim c = found(first(s.claims, x -> x.id.equals(r.p("id")) && me.id.equals(x.userId)), "CLAIM");
      if (!"PENDING".equals(c.status)) throw new Fail(412, "CLAIM_NOT_PENDING");
      Reward w = s.reward(c.rewardId);
      if (w != null) {
        w.deleted = true;
        me.score -= w.points;
      }
      s.slot(c.slotId).progress--;
      s.claims.remove(c);
      return obj("success", true, "score", me.score);
    });
    api.on("GET", "ebons/orders", r -> arr(where(s.claims, c -> r.me().id.equals(c.userId)), c -> { // Ebon (missing from the app): the user's claims
      Slot sl = s.slot(c.slotId);
      return obj("id", c.id, "slot_id", c.slotId, "status", c.status, "title", sl.title, "value", sl.value, "price", sl.price, "created_at", iso(c.created));
    }));
  }

  /** A code can be used once, within two days of sign-up. */
  private static boolean canUseCode(User me) {
    return me.usedCode == null && me.created_at != null && System.currentTimeMillis() - me.created_at < 2 * DAY;
  }

  private static void sponsors(Api api, Store s) {
    api.on("GET", "sponsors", r -> obj("id", r.me().id, "code", r.me().code, "sponsored", arr(where(s.sponsorships, p -> r.me().id.equals(p.sponsorId)), s::sponsoredView)));
    api.on("GET", "sponsors/code", r -> { // 412 once the code can no longer be used
      if (!canUseCode(r.me())) throw new Fail(412, "CODE_NOT_ALLOWED");
      return obj("success", true, "score", r.me().score);
    });
    api.on("POST", "sponsors/code", r -> {
      User me = r.me(), owner = r.str("code") == null ? null : first(s.users, u -> r.str("code").trim().equalsIgnoreCase(u.code));
      String name = r.str("username");
      if (owner == null || owner == me) throw new Fail(412, "INVALID_CODE");
      if (!canUseCode(me)) throw new Fail(412, "CODE_NOT_ALLOWED");
      if (name != null && !name.trim().isEmpty() && me.username == null) {
        if (s.byUsername(name) != null) throw new Fail(412, "USERNAME_TAKEN");
        me.username = name.trim();
      }
      me.usedCode = owner.code;
      Sponsorship p = new Sponsorship();
      p.id = s.newId("s");
      p.sponsorId = owner.id;
      p.userId = me.id;
      p.date = System.currentTimeMillis();
      s.sponsorships.add(p);
      s.entry(me, "sponsored", s.info("sponsoredScore")).ref = p.id;
      return obj("success", true, "score", me.score);
    });
    api.on("GET", "sponsors/claim/{id}", r -> { // once the friend's score reaches sponsorThresholdScore
      User me = r.me();
      Sponsorship p = found(first(s.sponsorships, x -> x.id.equals(r.p("id")) && me.id.equals(x.sponsorId)), "SPONSORSHIP");
      int status = s.sponsoredView(p).get("status").getAsInt();
      if (status != 0) throw new Fail(412, status == 2 ? "ALREADY_CLAIMED" : "SPONSORSHIP_EXPIRED");
      if (s.user(p.userId) == null || s.user(p.userId).score < s.info("sponsorThresholdScore")) throw new Fail(412, "THRESHOLD_NOT_REACHED");
      p.status = 2;
      s.entry(me, "sponsor", s.info("sponsorScore")).ref = p.id;
      return obj("success", true, "score", me.score);
    });
  }
}
