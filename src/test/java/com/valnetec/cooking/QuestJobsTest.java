package com.valnetec.cooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.valnetec.cooking.models.user.Quest;
import com.valnetec.cooking.ui.home.HomeActivity;
import com.valnetec.cooking.ui.home.quest.InterstitialActivity;
import com.valnetec.cooking.ui.home.quest.QuestFragment;
import com.valnetec.cooking.ui.home.quest.details.QuestDetailsActivity;
import com.valnetec.cooking.ui.home.quest.sponsored.QuestSponsoredActivity;
import com.valnetec.cooking.ui.home.quest.transfer.TransferRequestActivity;
import com.valnetec.cooking.ui.home.quest.details.RaffleActivity;
import java.util.function.BooleanSupplier;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** J28-J35 quests and rewards, J56 the Flutter bridge's own code. */
public class QuestJobsTest extends AppTest {
  private String token;

  /** J28: the quest tab lists the server's quests under the slots; a row scrolled to lies in the window and opens where
   *  its type routes (a raffle here); the voucher tab puts the Flutter view in the list's place; the transfer tab lists the slots. */
  @Test
  public void questTabListsQuestsAndRoutesByType() throws Exception {
    QuestFragment quests = questTab("marie@cooking.test", "marie123");
    await(() -> quests.getViewModel().getSlots().getValue() != null && !quests.getViewModel().getSlots().getValue().isEmpty());
    android.widget.TextView score = quests.requireView().findViewById(R.id.quest_reward_score);  // the header: the user's score
    await(() -> "2600".contentEquals(score.getText()));
    int raffle = position(quests, "q13");
    assertTrue(position(quests, "q2") >= 0 && raffle >= 0);
    RecyclerView.ViewHolder row = row(quests, raffle);
    assertTrue(ViewDump.inWindow(row.itemView.findViewById(R.id.quest_title_text)));
    tap(row.itemView);
    assertEquals(RaffleActivity.class.getName(), startedClass(nextStarted(quests.requireActivity())));
    View list = quests.requireView().findViewById(R.id.cash_quest_list), flutter = quests.requireView().findViewById(R.id.flutter_view);
    tap(quests.requireActivity(), R.id.quest_reward_ebons);
    frames(quests.requireActivity()); // the scene's transition to ebons_state runs to its end
    assertTrue(ViewDump.inWindow(flutter));
    assertEquals(View.GONE, list.getVisibility());
    tap(quests.requireActivity(), R.id.quest_reward_transfert); // the transfer tab: the slots' sections
    frames(quests.requireActivity());
    assertEquals(quests.getTransferAdapter(), ((RecyclerView) list).getAdapter());
    assertTrue(ViewDump.inWindow(list));
    assertEquals(View.GONE, flutter.getVisibility());
  }

  /** J29: the progress tap on a finished quest claims it: the reward is added to the score on the server and in the app. */
  @Test
  public void claimAddsTheRewardToTheScore() throws Exception {
    QuestFragment quests = questTab("marie@cooking.test", "marie123");
    int before = score();
    View progress = ((app.quest.QuestViewHolder2) row(quests, position(quests, "q8"))).getProgressContainer();
    assertTrue(ViewDump.inWindow(progress));
    tap(progress);
    await(() -> koin(app.core.AccountRepository.class).user.getScore() == before + 10);
    assertEquals(before + 10, score());
  }

  /** J29: a highlighted quest done (a third photo this week) shows its points in the highlighted list; their tap claims it. */
  @Test
  public void doneHighlightedQuestIsClaimedFromItsPoints() throws Exception {
    String first = signIn("marie@cooking.test", "marie123");
    com.google.gson.JsonObject slot;
    try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.baseUrl() + "rewards/upload/1").header("Authorization", "Bearer " + first).build()).execute()) {
      slot = com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject();
    }
    send(first, "PUT", slot.get("url").getAsString(), "jpeg");
    send(first, "POST", server.baseUrl() + "rewards/cooked", "{\"url\":\"" + slot.get("Key").getAsString() + "\"}");
    QuestFragment quests = questTab("marie@cooking.test", "marie123");
    int before = score();
    int list = 0;
    while (!(quests.getQuestAdapter().getItem(list) instanceof app.quest.RewardListItem)) list++;
    RecyclerView highlighted = row(quests, list).itemView.findViewById(R.id.reward_list_view);
    tap(((app.quest.QuestViewHolder) row(highlighted, 0)).getClaimedLayout());
    await(() -> koin(app.core.AccountRepository.class).user.getScore() == before + 150);
  }

  /** J29: a quest that is not done yet is refused (412) and the server's message is shown. */
  @Test
  public void refusedClaimShowsTheServerMessage() throws Exception {
    QuestFragment quests = questTab("marie@cooking.test", "marie123");
    int before = score();
    tap(((app.quest.QuestViewHolder2) row(quests, position(quests, "q4"))).getProgressContainer());
    await(() -> snackbar(quests.requireActivity()).equals("QUEST_NOT_DONE"));
    assertEquals(before, score());
  }

  /** J30: every question answered, send stores the answers on the server and the screen returns its quest. */
  @Test
  public void questionnaireAnswersAreStored() throws Exception {
    token = signIn("marie@cooking.test", "marie123");
    InterstitialActivity sheet = launch(InterstitialActivity.class, withQuest(InterstitialActivity.class, "q11"));
    RecyclerView list = sheet.findViewById(R.id.interstitial_list);
    for (int i = 0; i < 2; i++) tap(row(list, i).itemView.findViewById(R.id.selection_1));
    tap(sheet, R.id.interstitial_btn);
    await(() -> { try { return quest("q11").getCookedSize() == 1; } catch (Exception e) { return false; } });
    await(() -> org.robolectric.Shadows.shadowOf(sheet).getResultCode() == Activity.RESULT_OK);
  }

  /** J30: an unanswered question keeps send off: an alert, nothing stored. */
  @Test
  public void unansweredQuestionnaireIsNotSent() throws Exception {
    token = signIn("marie@cooking.test", "marie123");
    InterstitialActivity sheet = launch(InterstitialActivity.class, withQuest(InterstitialActivity.class, "q11"));
    tap(row(sheet.findViewById(R.id.interstitial_list), 0).itemView.findViewById(R.id.selection_1));
    tap(sheet, R.id.interstitial_btn);
    await(() -> snackbar(sheet).equals(sheet.getString(R.string.interstitial_quest_alert)));
    Thread.sleep(200);
    assertEquals(0, quest("q11").getCookedSize());
  }

  /** J31: the details show the quest's progress; "I cooked" closes them and the home's camera tab takes the quest. */
  @Test
  public void questDetailsShowProgressAndCookedOpensTheCameraWithTheQuest() throws Exception {
    org.robolectric.Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA);
    HomeActivity home = (HomeActivity) questTab("marie@cooking.test", "marie123").requireActivity();
    QuestDetailsActivity details = launch(QuestDetailsActivity.class, withQuest(QuestDetailsActivity.class, "q1"));
    assertTrue(ViewDump.inWindow(ViewDump.withText(details.getWindow().getDecorView(), quest("q1").getCookedSize() + "/3")));
    tap(details, R.id.quest_details_cooked);
    await(() -> {
      Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getFragments().get(0);
      return shown instanceof com.valnetec.cooking.ui.home.camera.ValbeTroFragment
          && ((com.valnetec.cooking.ui.home.camera.ValbeTroFragment) shown).getQuest() != null
          && "q1".equals(((com.valnetec.cooking.ui.home.camera.ValbeTroFragment) shown).getQuest().getId());
    });
  }

  /** J31: a finished quest hides "I cooked". */
  @Test
  public void finishedQuestHidesCooked() throws Exception {
    token = signIn("marie@cooking.test", "marie123");
    QuestDetailsActivity details = launch(QuestDetailsActivity.class, withQuest(QuestDetailsActivity.class, "q12"));
    assertEquals(View.GONE, details.findViewById(R.id.quest_details_cooked).getVisibility());
  }

  /** J28: a recipe quest's row opens its sponsored screen, whose Discover opens the quest's link in another app. */
  @Test
  public void recipeQuestDiscoverOpensTheQuestsLink() throws Exception {
    QuestFragment quests = questTab("marie@cooking.test", "marie123");
    tap(row(quests, position(quests, "q14")).itemView);
    Intent screen = nextStarted(quests.requireActivity());
    assertEquals(QuestSponsoredActivity.class.getName(), startedClass(screen));
    QuestSponsoredActivity sponsored = launch(QuestSponsoredActivity.class, screen);
    tap(sponsored, R.id.quest_sponsored_discover);
    Intent link = nextStarted(sponsored);
    assertEquals(Intent.ACTION_VIEW, link.getAction());
    assertEquals(quest("q14").getUrl(), link.getDataString());
  }

  /** J32: one's own photo in a sponsored quest's details opens its rules; Discover slides them in, opens nothing while
   *  the rule is not chosen, and once its row is tapped opens the details and stores the rules as seen. */
  @Test
  public void sponsoredRulesAreChosenBeforeTheDetails() throws Exception {
    QuestFragment quests = questTab("marie@cooking.test", "marie123");
    tap(row(quests, position(quests, "q11")).itemView.findViewById(R.id.logo_image));  // the sponsored row, taller than the list
    QuestDetailsActivity details = launch(QuestDetailsActivity.class, nextStarted(quests.requireActivity()));
    await(() -> details.getQuestAdapter().getItemCount() == 3);  // the tabs, the quest's pinned rules image, marie's photo
    tap(row(details.findViewById(R.id.quest_details_list), 2).itemView);
    Intent rules = nextStarted(details);
    assertEquals(QuestSponsoredActivity.class.getName(), startedClass(rules));
    QuestSponsoredActivity sponsored = launch(QuestSponsoredActivity.class, rules);
    tap(sponsored, R.id.quest_sponsored_discover);
    ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS); // the rules panel slides in
    assertTrue(ViewDump.inWindow(sponsored.findViewById(R.id.quest_sponsored_rules)));
    tap(sponsored, R.id.quest_sponsored_discover); // the rule not chosen yet: a reminder, no details
    assertEquals(null, org.robolectric.Shadows.shadowOf(sponsored).getNextStartedActivity());
    tapText(sponsored.findViewById(R.id.quest_sponsored_rules), "Montre le produit");
    tap(sponsored, R.id.quest_sponsored_discover);
    assertEquals(QuestDetailsActivity.class.getName(), startedClass(nextStarted(sponsored)));
    assertTrue(koin(android.content.SharedPreferences.class).getBoolean("q11_rules", false));
  }

  /** J33: tickets bought with points once the ticket row is unlocked: the server takes their price and the app shows
   *  the new score. */
  @Test
  public void raffleTicketsAreBoughtWithPoints() throws Exception {
    token = signIn("marie@cooking.test", "marie123");
    RaffleActivity raffle = launch(RaffleActivity.class, withQuest(RaffleActivity.class, "q13"));
    tap(raffle, R.id.raffle_tickets_lock);  // the ticket row lies under its lock until a tap opens it
    tap(raffle, R.id.raffle_plus);
    tap(raffle, R.id.raffle_plus);
    assertTrue(ViewDump.inWindow(ViewDump.withText(raffle.getWindow().getDecorView(), "200")));
    tap(raffle, R.id.raffle_participate);
    await(() -> { try { return score() == 2400; } catch (Exception e) { return false; } });
    await(raffle::isFinishing);
  }

  /** J33: more tickets than the score pays for: the server refuses and its message is shown. */
  @Test
  public void raffleBeyondTheScoreIsRefused() throws Exception {
    token = signIn("paul@cooking.test", "paul1234");
    RaffleActivity raffle = launch(RaffleActivity.class, withQuest(RaffleActivity.class, "q13"));
    tap(raffle, R.id.raffle_tickets_lock);
    for (int i = 0; i < 4; i++) tap(raffle, R.id.raffle_plus);
    tap(raffle, R.id.raffle_participate);
    await(() -> snackbar(raffle).equals("NOT_ENOUGH_POINTS"));
    assertEquals(300, score());
  }

  /** J34: a slot the score pays for: its sheet's button spends the points; the claim's status sheet cancels it and refunds. */
  @Test
  public void slotIsBoughtThenCancelled() throws Exception {
    QuestFragment quests = questTab("marie@cooking.test", "marie123");
    app.home.quest.SlotItem voucher = slot(quests, "s1");
    tapSlot(quests, voucher);
    androidx.fragment.app.DialogFragment sheet = sheet(quests);
    tap(sheet.requireView().findViewById(R.id.reward_transfer_btn));
    await(() -> { try { return score() == 1600; } catch (Exception e) { return false; } });
    quests.requireActivity().finish();
    QuestFragment again = questTab("marie@cooking.test", "marie123"); // the transfer tab, opened again, shows the claim
    await(() -> claim(again) != null);
    tap(transferRow(again, again.getTransferAdapter().getItemAdapter().getAdapterItems().indexOf(claim(again))).itemView);
    androidx.fragment.app.DialogFragment status = sheet(again);
    View cancel = status.requireView().findViewById(R.id.claim_status_cancel);
    await(() -> ViewDump.inWindow(cancel)); // a pending claim's sheet shows its cancel button, once laid out
    tap(cancel);
    ShadowLooper.idleMainLooper();
    androidx.fragment.app.DialogFragment confirm = (androidx.fragment.app.DialogFragment) status.getParentFragmentManager().findFragmentByTag("reportBottomDialogFragment");
    tap(confirm.requireView().findViewById(R.id.report_action));
    ShadowLooper.idleMainLooper();
    tap(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    await(() -> { try { return score() == 2600; } catch (Exception e) { return false; } });
  }

  /** J34: a slot above the score: the sheet tells the points missing and its button spends nothing. */
  @Test
  public void slotAboveTheScoreCannotBeBought() throws Exception {
    QuestFragment quests = questTab("marie@cooking.test", "marie123");
    tapSlot(quests, slot(quests, "s3"));
    androidx.fragment.app.DialogFragment sheet = sheet(quests);
    android.widget.TextView button = sheet.requireView().findViewById(R.id.reward_transfer_btn);
    assertTrue(button.getText().toString().contains("2400"));
    tap(button);
    Thread.sleep(300);
    ShadowLooper.idleMainLooper();
    assertEquals(2600, score());
  }

  /** J35: IBAN, BIC, the ID document and an e-mail: the document is uploaded, the bank details stored and the slot claimed. */
  @Test
  public void bankTransferIsRequested() throws Exception {
    QuestFragment quests = questTab("admin@cooking.test", "admin123");
    tapSlot(quests, slot(quests, "s3"));
    tap(sheet(quests).requireView().findViewById(R.id.reward_transfer_btn));
    Intent request = nextStarted(quests.requireActivity());
    assertEquals(TransferRequestActivity.class.getName(), startedClass(request));
    TransferRequestActivity transfer = launch(TransferRequestActivity.class, request);
    ((android.widget.TextView) transfer.findViewById(R.id.transfer_request_iban_edit)).setText("FR7630006000011234567890189");
    ((android.widget.TextView) transfer.findViewById(R.id.transfer_request_bic_edit)).setText("AGRIFRPP");
    ((android.widget.TextView) transfer.findViewById(R.id.transfer_request_email_edit)).setText("admin@cooking.test");
    tap(transfer, R.id.transfer_request_id_field);
    Intent chooser = org.robolectric.Shadows.shadowOf(transfer).getNextStartedActivityForResult().intent;
    java.io.File id = java.io.File.createTempFile("identity", ".jpg");
    java.nio.file.Files.write(id.toPath(), new byte[]{1, 2, 3});
    org.robolectric.Shadows.shadowOf(transfer).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(id)));
    tap(transfer, R.id.transfer_request_btn);
    // The server claims a bank-transfer slot only once the ID document and the bank details are stored.
    await(() -> { try { return score() == 0; } catch (Exception e) { return false; } });
  }

  /** J35: an IBAN that the pattern refuses is shown as an error and nothing is sent. */
  @Test
  public void badIbanIsRefusedOnScreen() throws Exception {
    token = signIn("admin@cooking.test", "admin123");
    TransferRequestActivity transfer = launch(TransferRequestActivity.class, new Intent(app(), TransferRequestActivity.class));
    ((android.widget.TextView) transfer.findViewById(R.id.transfer_request_iban_edit)).setText("FR76-not-an-iban");
    assertEquals(View.GONE, transfer.findViewById(R.id.transfer_request_iban_field_error).getVisibility());
    tap(transfer, R.id.transfer_request_btn);
    assertTrue(ViewDump.inWindow(transfer.findViewById(R.id.transfer_request_iban_field_error_tv)));
    assertEquals(transfer.getString(R.string.transfer_iban_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
  }

  /** J28/J56: the Flutter side's calls on coco_channel: a token refresh through auth/refresh, a route opened in a Flutter screen. */
  @Test
  public void cocoChannelRefreshesTheTokenAndOpensRoutes() throws Exception {
    QuestFragment quests = questTab("marie@cooking.test", "marie123");
    Object[] reply = new Object[1];
    io.flutter.plugin.common.MethodChannel.Result result = replyInto(reply);
    io.flutter.embedding.engine.dart.DartExecutor dart = MyApp.Companion.getFlutterEngine().getDartExecutor();
    dart.handleMethodCallFromDart("coco_channel", new io.flutter.plugin.common.MethodCall("refreshToken", null), result);
    await(() -> reply[0] != null);
    assertNotEquals(token, reply[0]);
    assertEquals(200, meCode((String) reply[0]));
    dart.handleMethodCallFromDart("coco_channel", new io.flutter.plugin.common.MethodCall("openRoute", java.util.Collections.singletonMap("route", "myBPPage")), result);
    assertEquals("test", reply[0]);
    Intent flutter = nextStarted(quests.requireActivity());
    assertEquals("full_engine", flutter.getStringExtra("cached_engine_id"));
    dart.handleMethodCallFromDart("coco_channel", new io.flutter.plugin.common.MethodCall("nope", null), result);
    assertEquals("notImplemented", reply[0]);
  }

  /** J56: the engine's share and url_launcher plugins answer the Flutter side's calls: a share chooser, a URL opened, a bad call refused. */
  @Test
  public void flutterPluginsShareAndLaunchUrls() throws Exception {
    QuestFragment quests = questTab("marie@cooking.test", "marie123");
    Object[] reply = new Object[1];
    io.flutter.plugin.common.MethodChannel.Result result = replyInto(reply);
    io.flutter.embedding.engine.dart.DartExecutor dart = MyApp.Companion.getFlutterEngine().getDartExecutor();
    java.util.Map<String, Object> share = new java.util.HashMap<>();
    share.put("text", "Mon plat");
    dart.handleMethodCallFromDart("plugins.flutter.io/share", new io.flutter.plugin.common.MethodCall("share", share), result);
    Intent chooser = nextStarted(quests.requireActivity());
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals("Mon plat", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    java.util.Map<String, Object> url = new java.util.HashMap<>();
    url.put("url", "https://example.org/blog");
    url.put("useWebView", false);
    url.put("enableJavaScript", false);
    url.put("enableDomStorage", false);
    url.put("headers", new java.util.HashMap<String, String>());
    dart.handleMethodCallFromDart("plugins.flutter.io/url_launcher_android", new io.flutter.plugin.common.MethodCall("launch", url), result);
    assertEquals(true, reply[0]);
    assertEquals("https://example.org/blog", nextStarted(quests.requireActivity()).getDataString());
    dart.handleMethodCallFromDart("plugins.flutter.io/share", new io.flutter.plugin.common.MethodCall("nope", null), result);
    assertEquals("notImplemented", reply[0]);
  }

  private int meCode(String bearer) throws Exception {
    Request get = new Request.Builder().url(server.baseUrl() + "users/me").header("Authorization", "Bearer " + bearer).build();
    try (Response r = new OkHttpClient().newCall(get).execute()) { return r.code(); }
  }

  /** The transfer tab's slot [id], as the server's slots built it. */
  private static app.home.quest.SlotItem slot(QuestFragment f, String id) throws InterruptedException {
    app.home.quest.SlotItem[] found = new app.home.quest.SlotItem[1];
    await(() -> {
      for (Object item : f.getTransferAdapter().getItemAdapter().getAdapterItems()) {
        if (!(item instanceof app.home.quest.NestedRecyclerItem)) continue;
        for (Object s : ((app.home.quest.NestedRecyclerItem) item).getAdapter().getItemAdapter().getAdapterItems()) {
          if (id.equals(((app.home.quest.SlotItem) s).getSlot().getId())) found[0] = (app.home.quest.SlotItem) s;
        }
      }
      return found[0] != null;
    });
    return found[0];
  }

  /** The transfer tab's claim row, once the server reports one. */
  /** A finger's tap on [slot]'s row in the transfer tab, its section brought to the top first, as a user swipes. */
  private static void tapSlot(QuestFragment quests, app.home.quest.SlotItem slot) throws InterruptedException {
    java.util.List<?> sections = quests.getTransferAdapter().getItemAdapter().getAdapterItems();
    for (int i = 0; i < sections.size(); i++) {
      if (!(sections.get(i) instanceof app.home.quest.NestedRecyclerItem)) continue;
      int at = ((app.home.quest.NestedRecyclerItem) sections.get(i)).getAdapter().getItemAdapter().getAdapterItems().indexOf(slot);
      if (at >= 0) tap(row((RecyclerView) transferRow(quests, i).itemView.findViewById(R.id.nested_recycler), at).itemView);
    }
  }

  /** The transfer tab (opened with a finger) and its row at [pos], brought to the top. */
  private static RecyclerView.ViewHolder transferRow(QuestFragment quests, int pos) throws InterruptedException {
    tap(quests.requireActivity(), R.id.quest_reward_transfert);
    frames(quests.requireActivity());
    return row(quests, pos);
  }

  private static app.home.quest.ClaimItem claim(QuestFragment f) {
    for (Object item : f.getTransferAdapter().getItemAdapter().getAdapterItems()) if (item instanceof app.home.quest.ClaimItem) return (app.home.quest.ClaimItem) item;
    return null;
  }

  private static androidx.fragment.app.DialogFragment sheet(QuestFragment f) throws InterruptedException {
    androidx.fragment.app.DialogFragment[] found = new androidx.fragment.app.DialogFragment[1];
    await(() -> (found[0] = (androidx.fragment.app.DialogFragment) f.requireActivity().getSupportFragmentManager().findFragmentByTag("reportBottomDialogFragment")) != null);
    return found[0];
  }

  private Intent withQuest(Class<? extends Activity> screen, String questId) throws Exception {
    return new Intent(app(), screen).putExtra("extraQuest", quest(questId));
  }

  private QuestFragment questTab(String email, String password) throws Exception {
    token = signIn(email, password);
    MyApp.Companion.setFlutterEngine(null); // a fresh process: the engine and its plugins come with the quest screen
    HomeActivity home = home();
    tap(home, R.id.fragmentChallenge);
    QuestFragment[] found = new QuestFragment[1];
    await(() -> {
      Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
      for (Fragment f : host.getChildFragmentManager().getFragments()) if (f instanceof QuestFragment) found[0] = (QuestFragment) f;
      return found[0] != null && position(found[0], "q12") >= 0; // the finished sponsored quests come last
    });
    return found[0];
  }

  /** The quest list's position of the row holding that quest, or -1. */
  private static int position(QuestFragment f, String questId) {
    for (int i = 0; i < f.getQuestAdapter().getItemCount(); i++) {
      Object item = f.getQuestAdapter().getItem(i);
      if (item instanceof app.quest.QuestSource && questId.equals(((app.quest.QuestSource) item).getQuest().getId())) return i;
    }
    return -1;
  }

  /** The row at [pos], scrolled to the top of the list as a user brings it in, laid out in the window. */
  private static RecyclerView.ViewHolder row(QuestFragment f, int pos) {
    return row((RecyclerView) f.requireView().findViewById(R.id.cash_quest_list), pos);
  }

  private static RecyclerView.ViewHolder row(RecyclerView list, int pos) {
    ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
    for (int i = 0; i < 10 && (list.isLayoutRequested() || list.findViewHolderForAdapterPosition(pos) == null); i++) ShadowLooper.idleMainLooper();
    return list.findViewHolderForAdapterPosition(pos);
  }

  /** Frames drawn a moment apart, as a device draws them: a MotionLayout transition (which moves on when drawn, on the
   *  real clock) runs to its end. */
  private static void frames(Activity a) throws InterruptedException {
    View root = a.getWindow().getDecorView();
    android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
    root.draw(canvas);
    Thread.sleep(500);
    root.draw(canvas);
  }


  /** The text of the screen's message popup (its snackbar) once it is shown inside the window, or "". */
  private static String snackbar(Activity a) {
    View popup = ((app.recipe.ui.BaseActivity) a).getPopupView();
    return popup == null || !ViewDump.inWindow(popup.findViewById(R.id.msg1)) ? "" : String.valueOf(((android.widget.TextView) popup.findViewById(R.id.msg1)).getText());
  }

  private static void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
      ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);  // the app's clock moves on (its delays run out)
      Thread.sleep(20);
    }
    assertTrue(done.getAsBoolean());
  }

  /** The server's view of quest [id] for the signed-in user, as the app reads it. */
  private Quest quest(String id) throws Exception {
    Request get = new Request.Builder().url(server.baseUrl() + "quests/" + id).header("Authorization", "Bearer " + token).build();
    try (Response r = new OkHttpClient().newCall(get).execute()) {
      return new Gson().fromJson(r.body().string(), Quest.class);
    }
  }

  private int score() throws Exception { return me(token).get("score").getAsInt(); }

  /** The Flutter side's result holder: the last reply (an error as "error <code>", "notImplemented") lands in reply[0]. */
  private static io.flutter.plugin.common.MethodChannel.Result replyInto(Object[] reply) {
    return new io.flutter.plugin.common.MethodChannel.Result() {
      public void success(Object r) { reply[0] = r; }
      public void error(String c, String m, Object d) { reply[0] = "error " + c; }
      public void notImplemented() { reply[0] = "notImplemented"; }
    };
  }
}
