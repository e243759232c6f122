package com.valnetec.cooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import app.core.AccountRepository;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.valnetec.cooking.models.user.Reward;
import com.valnetec.cooking.ui.home.HomeActivity;
import com.valnetec.cooking.ui.home.review.ReviewFragment;
import com.valnetec.cooking.ui.home.review.RulesActivity;
import com.valnetec.cooking.ui.home.reward.FollowListActivity;
import com.valnetec.cooking.ui.home.reward.HistoryActivity;
import com.valnetec.cooking.ui.home.reward.RewardFragment;
import com.valnetec.cooking.ui.home.social.UserProfileActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J36-J42: moderation, rules and complaint, my profile, admin impersonation, profiles, follow lists, history. */
public class ProfileJobsTest extends AppTest {

  /** J36: accepting the top card (button, card stack swipe) records the verdict on the server; the next card shows. */
  @Test
  public void reviewAcceptRecordsVerdictAndShowsNextCard() throws Exception {
    String token = signIn("admin@cooking.test", "admin123");
    ReviewFragment review = (ReviewFragment) tab(R.id.myRecipeListFragment);
    await(() -> review.getAdapter().getItemCount() >= 2);
    String first = topReviewId(review);
    assertTrue(ViewDump.inWindow(review.requireView().findViewById(R.id.review_card_stack_view)));
    assertTrue(ViewDump.inWindow(review.requireView().findViewById(R.id.review_accept_button)));
    tap(review.requireView().findViewById(R.id.review_accept_button));
    await(() -> !get(token, "rewards/review?offset=0&limit=10&no_quests=true").toString().contains("\"" + first + "\""));
    await(() -> review.getAdapter().getItemCount() > review.getLayoutManager().u.f && !first.equals(topReviewId(review)));
    assertTrue(ViewDump.inWindow(review.requireView().findViewById(R.id.review_accept_button)));
  }

  /** J36: an empty queue shows the empty state and hides the verdict buttons. */
  @Test
  public void emptyReviewQueueShowsEmptyState() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    for (String id : new String[] {"w4", "w5"}) post(token, "rewards/review", "{\"id\":\"" + id + "\",\"action\":true,\"like\":false}");
    ReviewFragment review = (ReviewFragment) tab(R.id.myRecipeListFragment);
    await(() -> ViewDump.inWindow(review.requireView().findViewById(R.id.review_empty_tv)));
    assertEquals(View.GONE, review.requireView().findViewById(R.id.review_accept_button).getVisibility());
    assertEquals(0, review.getAdapter().getItemCount());
  }

  /** J37: an empty complaint is not sent; a written one goes to rewards/claim and the screen returns RESULT_OK. */
  @Test
  public void complaintIsSentOnlyWhenWritten() throws Exception {
    String token = signIn("paul@cooking.test", "paul1234");
    Intent intent = new Intent(app(), RulesActivity.class).putExtra("from", "reward").putExtra("extraReward",
        new Reward("w4", 0, null, null, 50, 1, null, null, "", null, null));
    RulesActivity rules = launch(RulesActivity.class, intent);
    android.view.ViewGroup rows = rules.findViewById(R.id.rules_container);
    await(() -> rows.getChildCount() == 3);
    settle(100);
    for (int i = 0; i < 3; i++) {
      assertTrue(ViewDump.inWindow(rows.getChildAt(i).findViewById(R.id.rule_item_title)));
      assertTrue(ViewDump.inWindow(rows.getChildAt(i).findViewById(R.id.rule_item_description)));
      if (i > 0) assertTrue(rows.getChildAt(i).getTop() >= rows.getChildAt(i - 1).getBottom());  // one below the other
    }
    assertTrue(ViewDump.inWindow(rules.findViewById(R.id.rules_btn)));
    tap(rules, R.id.rules_btn);
    tap(rules, R.id.rules_message_btn);
    settle(500);
    assertFalse(rules.isFinishing());
    ((EditText) rules.findViewById(R.id.rules_message_edit)).setText("My own tarte, cooked at home with my apples, please look again.");
    tap(rules, R.id.rules_message_btn);
    await(rules::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(rules).getResultCode());
    assertTrue(get(token, "rewards?offset=0&limit=20").toString().contains("\"w4\""));
  }

  /** J38: my profile shows my counters, my photos, and my liked recipes under the second tab; the followers counter opens the follow list. */
  @Test
  public void myProfileShowsCountersLikesAndShortcut() throws Exception {
    signIn("marie@cooking.test", "marie123");
    RewardFragment profile = (RewardFragment) tab(R.id.rewardFragment);
    View root = profile.requireView();
    await(() -> "marie".contentEquals(((android.widget.TextView) root.findViewById(R.id.user_profile_username)).getText()));
    assertTrue(ViewDump.inWindow(root.findViewById(R.id.user_profile_username)));
    assertEquals("2", ((android.widget.TextView) root.findViewById(R.id.user_profile_follow_count)).getText().toString());
    await(() -> profile.viewModel.getSearchResultLiveData().getValue() != null && profile.viewModel.getSearchResultLiveData().getValue().size() == 1);
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    assertEquals("[w8, w2, w11]", rowsOf(profile, app.feed2.InspirationItem.class).toString());  // my photos stay once the liked recipes have arrived
    androidx.recyclerview.widget.RecyclerView list = root.findViewById(R.id.reward_list_item);
    tap(((app.reward.FilterTabViewHolder) list.findViewHolderForAdapterPosition(0)).rightTab);
    await(() -> rowsOf(profile, app.feed2.RecipeItem.class).size() == 1);
    assertTrue(inWindow(((app.reward.FilterTabViewHolder) list.findViewHolderForAdapterPosition(0)).rightTab));  // the collapsed sheet's peek stays above the bottom bar
    assertTrue(profile.getRewardAdapter().getItem(0) instanceof app.reward.FilterTabItem);
    tap(root.findViewById(R.id.user_profile_follow_ll));
    assertEquals(FollowListActivity.class.getName(), startedClass(nextStarted(profile.requireActivity())));
    View sheet = root.findViewById(R.id.bottom_sheet);  // dragged up, whole below the header's 60dp: the liked recipe shows
    com.google.android.material.bottomsheet.BottomSheetBehavior.from(sheet).setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
    await(() -> inWindow(sheet) && ViewDump.withText(sheet, "Ratatouille du soleil") != null && inWindow(ViewDump.withText(sheet, "Ratatouille du soleil")));
  }

  /** The ids (photo id, recipe title) of the profile list's rows of [type]. */
  private static java.util.List<String> rowsOf(RewardFragment profile, Class<?> type) {
    java.util.List<String> ids = new java.util.ArrayList<>();
    for (int i = 0; i < profile.getRewardAdapter().getItemCount(); i++) {
      Object row = profile.getRewardAdapter().getItem(i);
      if (row instanceof app.feed2.InspirationItem && type.isInstance(row)) ids.add(((app.feed2.InspirationItem) row).getInspirationData().getId());
      else if (row instanceof app.feed2.RecipeItem && type.isInstance(row)) ids.add(((app.feed2.RecipeItem) row).getRecipeDetails().getTitle());
    }
    return ids;
  }

  /** J38: sponsors/code answering 412 (the code can no longer be used) turns the code flag off. */
  @Test
  public void refusedCodeTurnsTheCodeFlagOff() throws Exception {
    signIn("marie@cooking.test", "marie123");
    session.Session.codeFlag.set(true);
    tab(R.id.rewardFragment);
    await(() -> !session.Session.codeFlag.get());
  }

  /** J39: the admin's long press asks an e-mail and signs in as that user (the restart's exit is stopped here). */
  @Test
  public void adminLongPressSignsInAsAnotherUser() throws Exception {
    String adminToken = signIn("admin@cooking.test", "admin123");
    RewardFragment profile = (RewardFragment) tab(R.id.rewardFragment);
    longTap(profile.requireView().findViewById(R.id.reward_button));
    androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    EditText email = findEditText(dialog.getWindow().getDecorView());
    email.setText("paul@cooking.test");
    SecurityManager before = System.getSecurityManager();
    System.setSecurityManager(new NoExit());
    try {
      tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
      String prefs = app().getString(R.string.shared_prefs_name);
      await(() -> {
        String t = app().getSharedPreferences(prefs, 0).getString("token", null);
        return t != null && !t.equals(adminToken);
      });
      String token = app().getSharedPreferences(prefs, 0).getString("token", null);
      assertEquals("paul@cooking.test", me(token).get("email").getAsString());
    } finally {
      System.setSecurityManager(before);
    }
  }

  /** J39: a non-admin's long press does nothing. */
  @Test
  public void nonAdminLongPressDoesNothing() throws Exception {
    signIn("marie@cooking.test", "marie123");
    RewardFragment profile = (RewardFragment) tab(R.id.rewardFragment);
    longTap(profile.requireView().findViewById(R.id.reward_button));
    assertFalse(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);  // no e-mail prompt
  }

  /** J40: another user's profile shows their photos and counters; follow writes users/{id}/follow. */
  @Test
  public void userProfileShowsPhotosAndFollows() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    AccountRepository account = koin(AccountRepository.class);  // the signed-in user loads first, as after the app's start
    await(() -> account.user != null);
    UserProfileActivity profile = launch(UserProfileActivity.class,
        new Intent(app(), UserProfileActivity.class).putExtra("com.facebook.platform.extra.USER_ID", "4"));
    await(() -> holds(profile.getWindow().getDecorView(), "lea"));
    await(() -> profile.getAdapter().getItemCount() > 1);
    await(() -> ViewDump.inWindow(profile.findViewById(R.id.user_profile_name)) && ViewDump.inWindow(profile.findViewById(R.id.winnerCard)));  // lea's name and her first photo
    assertTrue(ViewDump.inWindow(profile.findViewById(R.id.user_profile_follow_button)));
    tap(profile, R.id.user_profile_follow_button);
    await(() -> get(token, "users/4/relations?followers=true&page=1&limit=20").toString().contains("\"marie\""));
  }

  /** J40: an unknown user (users/99 answers 404) leaves the profile's header empty: it never shows the signed-in user. */
  @Test
  public void unknownUserProfileShowsNoOtherUser() throws Exception {
    signIn("marie@cooking.test", "marie123");
    AccountRepository account = koin(AccountRepository.class);
    await(() -> account.user != null);
    UserProfileActivity profile = launch(UserProfileActivity.class,
        new Intent(app(), UserProfileActivity.class).putExtra("com.facebook.platform.extra.USER_ID", "99"));
    settle(1000);
    assertEquals("", ((android.widget.TextView) profile.findViewById(R.id.user_profile_name)).getText().toString());
  }

  /** J41: my followers, with a follow button per row. */
  @Test
  public void followersListAndFollowFromRow() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    FollowListActivity list = launch(FollowListActivity.class,
        new Intent(app(), FollowListActivity.class).putExtra("followers", true).putExtra("userId", "2"));
    await(() -> list.adapter.getItemCount() == 2);
    androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.follow_list_results);
    settle(100);
    assertTrue(shows(list, "lea"));
    View row = rowOf(rows, "lea");
    assertTrue(ViewDump.inWindow(row));
    assertTrue(ViewDump.inWindow(row.findViewById(R.id.search_user_follow)));
    clickFollowIn(row);
    await(() -> get(token, "users/2/relations?followers=false&page=1&limit=20").toString().contains("\"lea\""));
  }

  /** J42: notifications listed and marked read; the rewards tab's contestable row opens the rules (J37). */
  @Test
  public void historyMarksReadAndOpensComplaint() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    HistoryActivity notifications = launch(HistoryActivity.class);
    await(() -> notifications.getAdapter().getItemCount() == 3);
    await(() -> ViewDump.inWindow(notifications.findViewById(R.id.recipeTitle)));
    await(() -> get(token, "users/me/notifications_count").getAsJsonObject().get("count").getAsInt() == 0);

    HistoryActivity rewards = launch(HistoryActivity.class, new Intent(app(), HistoryActivity.class).putExtra("extraTabIndex", 1));
    await(() -> rewards.getAdapter().getItemCount() > 1);
    androidx.recyclerview.widget.RecyclerView rows = rewards.findViewById(R.id.history_list);
    settle(100);
    View claim = null;
    for (int i = 0; i < rows.getChildCount() && claim == null; i++) {
      View c = rows.getChildAt(i).findViewById(R.id.claim_text);
      if (c != null && c.getVisibility() == View.VISIBLE) claim = c;
    }
    assertNotNull(claim);
    assertTrue(ViewDump.inWindow(claim));
    tap(claim);
    assertEquals(RulesActivity.class.getName(), startedClass(nextStarted(rewards)));
  }

  // ---- helpers ----

  /** Starts home signed in, waits for the account's user, and opens that tab; its fragment. */
  private Fragment tab(int id) throws Exception {
    HomeActivity home = home();
    AccountRepository account = koin(AccountRepository.class);
    await(() -> account.user != null);
    tap(home, id);  // the bottom bar's item
    settle(300);
    NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    return host.getChildFragmentManager().getPrimaryNavigationFragment();
  }

  private static String topReviewId(ReviewFragment review) {
    return ((app.callbacks.ReviewItem) review.getAdapter().getItem(review.getLayoutManager().u.f)).review.getId();
  }

  /** Runs the main looper (with its clock) while background work finishes, until [done] or 10 s. */
  private static void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 500; i++) {
      if (done.getAsBoolean()) return;
      settle(20);
    }
    assertTrue("timed out", done.getAsBoolean());
  }

  private static void settle(long ms) throws InterruptedException {
    for (long t = 0; t < ms; t += 10) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }
  }

  private JsonElement get(String token, String path) {
    return call(new Request.Builder().url(server.baseUrl() + path).header("Authorization", "Bearer " + token).build());
  }

  private JsonElement post(String token, String path, String json) {
    return call(new Request.Builder().url(server.baseUrl() + path).header("Authorization", "Bearer " + token)
        .post(RequestBody.create(json, MediaType.get("application/json"))).build());
  }

  private static JsonElement call(Request request) {
    try (Response r = new OkHttpClient().newCall(request).execute()) {
      return JsonParser.parseString(r.body().string());
    } catch (java.io.IOException e) {
      throw new RuntimeException(e);
    }
  }

  private static EditText findEditText(View v) {
    if (v instanceof EditText) return (EditText) v;
    if (v instanceof android.view.ViewGroup) {
      android.view.ViewGroup g = (android.view.ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        EditText e = findEditText(g.getChildAt(i));
        if (e != null) return e;
      }
    }
    return null;
  }

  private static View rowOf(androidx.recyclerview.widget.RecyclerView rows, String text) {
    for (int i = 0; i < rows.getChildCount(); i++) if (shows(rows.getChildAt(i), text)) return rows.getChildAt(i);
    throw new AssertionError("no row " + text);
  }

  private static void clickFollowIn(View row) {
    View b = row.findViewById(R.id.search_user_follow);
    assertNotNull(b);
    tap(b);
  }

  /** Whether a text view under [v] reads [text], shown or still sliding in. */
  private static boolean holds(View v, String text) {
    if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return true;
    if (v instanceof android.view.ViewGroup) {
      android.view.ViewGroup g = (android.view.ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) if (holds(g.getChildAt(i), text)) return true;
    }
    return false;
  }

  /** Stops the restart's Runtime.exit so the test's JVM lives on. */
  private static final class NoExit extends SecurityManager {
    @Override public void checkPermission(java.security.Permission perm) { }
    @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
  }
}
