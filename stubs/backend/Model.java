// Stand-in for the app's backend, for local runs and tests: the records it keeps in memory.
// Field names are the JSON names the app reads; fields marked @Hide never leave the server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.*;

final class Model {
  private Model() {}

  @Retention(RetentionPolicy.RUNTIME) @interface Hide {}

  static class Role { String name; int permission; }

  static class User {
    String id, email, username, bio, social, userRecipeId, firstName, lastName, city, gender, phone, lang, country;
    Long created_at;
    int adults = 2, cocoRate;
    Integer age;
    List<Integer> foodHabits, tools;
    float score;
    boolean certified;
    List<Role> roles = new ArrayList<>();
    @Hide String password, code, usedCode, provider, providerId, pushToken, resetToken, iban, bic, bankMail, identity, childrenAges;
    @Hide Integer children;
    @Hide long readUntil;
    @Hide Set<String> following = new LinkedHashSet<>(), likes = new LinkedHashSet<>(), claimedQuests = new LinkedHashSet<>();
    @Hide Set<String> answeredQuests = new LinkedHashSet<>(), lockedSlots = new LinkedHashSet<>();

    boolean admin() { return roles.stream().anyMatch(r -> r.permission >= 2); }
  }

  static class Recipe {
    String id, title, subtitle, slug, description, composition, status, cookTime, prepTime, tip, color, color2, type, rewardId, assetsId;
    int people, round, minimum;
    long parentId;
    boolean editable;
    JsonArray requires = new JsonArray(), made_of = new JsonArray();
    JsonObject affiliation, created_by;
    @Hide List<String> tags = new ArrayList<>();
    @Hide String ownerId;
    @Hide long date;
    @Hide int videoSeconds;  // the length of the recipe's video (videos/<assetsId>.mp4), 0: none
  }

  static class Family { String id, name, slug, units; }

  static class Playlist {
    String id, name, slug, description, color1, color2, color3, image;
    int position;
    List<String> tags = new ArrayList<>();
    JsonObject widget_infos;
    @Hide List<String> recipeIds = new ArrayList<>();
  }

  static class Widget {
    String id, name, type, kind, image, image2;
    int position;
    @Hide List<String> recipeIds = new ArrayList<>(), playlistIds = new ArrayList<>();
  }

  /** An entry of a user's history: a photo sent for points (it has a url), or points won or spent. */
  static class Reward {
    String id, userId, recipeId, questId, ref, type, url, claimResponse, complaint;
    int points, status, quantity, winner;
    long date;
    Boolean claimed;
    Set<String> likedBy = new LinkedHashSet<>(), reportedBy = new LinkedHashSet<>();
    Map<String, Boolean> reviews = new LinkedHashMap<>();
    boolean deleted;

    boolean photo() { return url != null && !url.isEmpty(); }
  }

  static class Comment {
    String id, itemId, userId, parentId, message;
    long date;
    Set<String> likedBy = new LinkedHashSet<>(), reportedBy = new LinkedHashSet<>();
    boolean deleted;
  }

  static class Opinion {
    String id, recipeId, userId, note;
    int score;
    List<Integer> type = new ArrayList<>();
    long date;
  }

  static class Quest {
    String id, emoji, item_id, slug, description, description_playlist, background, title, url, type, description_photo, question, end_date;
    boolean highlight, interstitial, localFoodModeration = true, showInspirations = true;
    Integer points, status;
    int streak = 1;
    List<String> rules;
    JsonArray colors, interstitial_questions;
    @Hide boolean sponsored;
    @Hide String recipeId;
    @Hide Integer endsInDays;
    @Hide long endMillis = Long.MAX_VALUE;
  }

  static class SlotGroup { String _id, title; List<List<Slot>> slots = new ArrayList<>(); }

  static class Slot {
    String _id, type, cta, title, name, description, fees, conditions, end_date, next_date;
    int quantity, progress, price, value;
    JsonArray colors, images;
    @Hide Integer endsInDays, nextInDays;
    @Hide String headline, emoji, step_1, url;
  }

  static class Claim { String id, slotId, userId, rewardId, status; long created, updated; }

  static class Sponsorship { String id, sponsorId, userId; long date; int status; }

  static class Notification { String id, userId, type, item_id; JsonObject custom_data; long date; }

  static class Campaign { String image, deeplink, type; }
}
