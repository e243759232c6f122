package com.valnetec.cooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.TextView;
import app.anr.AnrDetector;
import app.anr.AnrReportUploader;
import facebook.GraphServer;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import org.json.JSONArray;
import campaigns.Question;
import com.valnetec.cooking.ui.boarding.StartActivity;
import poll.ui.FloatingDialog;
import poll.ui.PollDialog;
import ui.ChoiceRowView;
import ui.OptionView;
import app.core.TranslationManager;
import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.InstrumentUtility;
import com.google.firebase.messaging.RemoteMessage;
import com.valnetec.cooking.ui.MainActivity;
import com.valnetec.cooking.utils.MyFirebaseMessagingService;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.json.JSONObject;
import plotline.PlotlineServer;
import app.core.AccountRepository;
import app.flow2.PlotlineUtils;
import app.flow2.SdkState;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;
import so.plotline.insights.Activities.PlotlinePushActivity;
import bottomsheet.FlowBottomSheetDialog;
import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity;
import org.robolectric.shadows.ShadowDialog;

/** J50 push, J55 ANR reports, J57 translation, J54 polls, J53 the Plotline SDK. */
public class SdkJobsTest extends AppTest {

  /** J50: a new token reaches the server; a plain message's notification opens MainActivity. */
  @Test
  public void pushTokenIsKeptAndMessageOpensMain() throws Exception {
    signIn("marie@cooking.test", "marie123");
    MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    service.onNewToken("fcm-token-marie");
    for (int i = 0; i < 250 && server.pushToken("marie@cooking.test") == null; i++) Thread.sleep(20);
    assertEquals("fcm-token-marie", server.pushToken("marie@cooking.test"));

    Bundle fcm = new Bundle();
    fcm.putString("from", "1234");
    fcm.putString("gcm.notification.title", "New recipe");
    fcm.putString("gcm.notification.body", "Apple tart is online");
    service.onMessageReceived(new RemoteMessage(fcm));
    Notification shown = onlyNotification();
    assertEquals("New recipe", shown.extras.getString(Notification.EXTRA_TITLE));
    assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
  }

  /** J50: a Plotline push is shown once per notification id, and a tap goes through PlotlinePushActivity. */
  @Test
  public void plotlinePushIsShownOncePerId() throws Exception {
    MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    Bundle fcm = plotlinePush("n-42", "#FF7043");
    service.onMessageReceived(new RemoteMessage(fcm));
    service.onMessageReceived(new RemoteMessage(fcm));
    ShadowLooper.idleMainLooper();
    Notification shown = onlyNotification();
    assertEquals("Tonight's quest", shown.extras.getString(Notification.EXTRA_TITLE));
    Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
    assertEquals(PlotlinePushActivity.class.getName(), tap.getComponent().getClassName());
    assertEquals("n-42", tap.getBundleExtra("bundle").getString("notificationId"));
    PlotlinePushActivity push = Robolectric.buildActivity(PlotlinePushActivity.class, tap).create().get();
    assertEquals(MainActivity.class.getName(), startedClass(nextStarted(push)));
  }

  /** J50: a Plotline push whose accent colour does not parse is dropped, but its id counts as seen. */
  @Test
  public void plotlinePushWithBadColourIsDropped() throws Exception {
    MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    service.onMessageReceived(new RemoteMessage(plotlinePush("n-43", "orange-ish")));
    NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    assertTrue(app.insights.db.PrefsHelper.getStoredNotificationIds(app()).contains("n-43"));
  }

  /** The data of a Plotline push as FCM delivers it. */
  private static Bundle plotlinePush(String id, String colour) {
    Bundle fcm = new Bundle();
    fcm.putString("isPlotline", "true");
    fcm.putString("notificationId", id);
    fcm.putString("campaignId", "c-7");
    fcm.putString("title", "Tonight's quest");
    fcm.putString("message", "Cook a tart, win points");
    fcm.putString("channelId", "plotline");
    fcm.putString("channelName", "Tips");
    fcm.putString("smallIconBackgroundColour", colour);
    return fcm;
  }

  private Notification onlyNotification() {
    NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    List<Notification> all = shadowOf(nm).getAllNotifications();
    assertEquals(1, all.size());
    return all.get(0);
  }

  /** J55: the app's process not responding while its main thread is in SDK code is stored once as an ANR report. */
  @Test
  @Config(shadows = NotRespondingActivityManager.class)
  public void anrIsStoredOncePerStack() throws Exception {
    FacebookSdk.setApplicationId("cooking-test");
    FacebookSdk.setClientToken("cooking-test");
    FacebookSdk.setAutoInitEnabled(false);
    FacebookSdk.sdkInitialize(app());
    ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
    // The main thread waits inside the SDK (its initialisation callback) while the detector scans.
    for (int scan = 0; scan < 2; scan++) {
      FacebookSdk.sdkInitialize(app(), () -> {
        Thread detector = new Thread(() -> AnrDetector.INSTANCE.reportAnr(am));
        detector.start();
        try {
          detector.join();
        } catch (InterruptedException e) {
          throw new AssertionError(e);
        }
      });
    }
    File[] reports = InstrumentUtility.listAnrReportFiles();
    assertEquals(1, reports.length);
    assertEquals("Input dispatching timed out", InstrumentUtility.readFile(reports[0].getName(), false).getString("reason"));
  }

  /** J55, the sixth ANR report: of six stored reports only five are posted as anr_reports (to the Graph stand-in); on its success all six are cleared. */
  @Test
  public void sixthAnrReportIsNotSent() throws Exception {
    GraphServer graph = new GraphServer();
    SSLSocketFactory systemTrust = HttpsURLConnection.getDefaultSSLSocketFactory();
    HttpsURLConnection.setDefaultSSLSocketFactory(GraphServer.context(false).getSocketFactory());
    String domain = FacebookSdk.getFacebookDomain();
    try {
      FacebookSdk.setFacebookDomain(graph.domain());
      FacebookSdk.setApplicationId("cooking-test");
      FacebookSdk.setClientToken("cooking-test");
      FacebookSdk.setAutoInitEnabled(false);
      FacebookSdk.sdkInitialize(app());
      FacebookSdk.fullyInitialize(); // what auto-init (on by default, the app's manifest keeps it) does: else every Graph response is an error
      for (File left : InstrumentUtility.listAnrReportFiles()) left.delete(); // another test's report
      for (long at = 1700000001L; at <= 1700000006L; at++) {
        InstrumentUtility.writeFile("anr_log_" + at + ".json", new JSONObject().put("reason", "Input dispatching timed out")
            .put("callstack", "[\"app.recipe.ui.BaseActivity.onStop(BaseActivity.kt:121)\"]").put("timestamp", at).toString());
      }
      assertEquals(6, InstrumentUtility.listAnrReportFiles().length);
      AnrReportUploader.uploadAnrReports();
      String path = "/" + FacebookSdk.getGraphApiVersion() + "/cooking-test/instruments";
      // The SDK hands its response to ReportCallback on the main looper.
      for (int i = 0; i < 500 && InstrumentUtility.listAnrReportFiles().length > 0; i++) {
        ShadowLooper.idleMainLooper();
        Thread.sleep(10);
      }
      List<String> sent = graph.posted(path, "anr_reports");
      assertEquals(1, sent.size());
      assertEquals(5, new JSONArray(sent.get(0)).length());
      assertEquals(0, InstrumentUtility.listAnrReportFiles().length); // the callback clears every valid report, the sixth too
    } finally {
      FacebookSdk.setFacebookDomain(domain);
      HttpsURLConnection.setDefaultSSLSocketFactory(systemTrust);
      graph.stop();
    }
  }

  /** Robolectric's activity manager with the app's own process not responding. */
  @Implements(ActivityManager.class)
  public static class NotRespondingActivityManager extends ShadowActivityManager {
    @Implementation
    protected List<ActivityManager.ProcessErrorStateInfo> getProcessesInErrorState() {
      ActivityManager.ProcessErrorStateInfo info = new ActivityManager.ProcessErrorStateInfo();
      info.condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING;
      info.uid = Process.myUid();
      info.processName = "com.valnetec.cooking";
      info.shortMsg = "Input dispatching timed out";
      return Collections.singletonList(info);
    }
  }

  /** J57: without a language model (ML Kit's stand-ins) text never counts as foreign and is left as is. */
  @Test
  public void translationFallsBackToTheTextAsIs() throws Exception {
    TranslationManager translation = koin(TranslationManager.class);
    ShadowLooper.idleMainLooper();
    assertFalse(translation.getEnabled());
    String comment = "Une tarte aux pommes délicieuse";
    assertFalse(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> translation.isNonLocalText(comment, cont)));
    assertFalse(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> translation.isNonLocalText(null, cont)));
    // The identifier answers on the main thread: the suspending calls run on another one meanwhile.
    assertEquals("und", whileMainRuns(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> translation.identifyLanguage(comment, cont))));
    List<String> translated = new ArrayList<>();
    whileMainRuns(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> translation.translate(comment, t -> { translated.add(t); return kotlin.Unit.INSTANCE; }, cont)));
    ShadowLooper.idleMainLooper();
    assertTrue(translated.isEmpty());

    // The comment rows ask it (CommentViewHolder): a French comment shows as written, with no translation link.
    signIn("marie@cooking.test", "marie123");
    com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity comments = Robolectric.buildActivity(
        com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity.class,
        new Intent(app(), com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity.class)
            .putExtra("extraRewardId", "w2").putExtra("from", "reward")).setup().get();
    android.view.View message = null;
    for (int i = 0; i < 250 && (message == null || !ViewDump.inWindow(message)); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
      message = ViewDump.withText(comments.getWindow().getDecorView(), "Superbe ratatouille !");
    }
    assertTrue(ViewDump.inWindow(message));
    android.view.View row = (android.view.View) message.getParent();
    assertEquals(android.view.View.GONE, row.findViewById(R.id.previewTv).getVisibility());
  }

  /** Runs [work] on another thread while the main looper runs; its result. */
  private static <T> T whileMainRuns(java.util.concurrent.Callable<T> work) throws Exception {
    java.util.concurrent.FutureTask<T> task = new java.util.concurrent.FutureTask<>(work);
    new Thread(task).start();
    for (int i = 0; i < 500 && !task.isDone(); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(10);
    }
    return task.get(1, java.util.concurrent.TimeUnit.SECONDS);
  }

  /** J54: a single-choice poll: a tapped row answers, the next question can be skipped, the sheet closes after the last. */
  @Test
  public void singleChoicePollAnswersAndSkips() throws Exception {
    StartActivity host = launch(StartActivity.class);
    ArrayList<Question> questions = new ArrayList<>(java.util.Arrays.asList(question(false, "Tart", "Cake", "Mousse"), question(false, "Lunch", "Dinner")));
    PollDialog poll = PollDialog.create(host, "Your tastes", questions, false, "Poll", true);
    poll.show();
    ShadowLooper.idleMainLooper();
    ViewGroup rows = (ViewGroup) ((ViewGroup) poll.findViewById(R.id.poll_question_container)).getChildAt(0);
    assertTrue(ViewDump.inWindow(((ChoiceRowView) rows.getChildAt(1)).container));
    tap(((ChoiceRowView) rows.getChildAt(1)).container);
    ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
    rows = (ViewGroup) ((ViewGroup) poll.findViewById(R.id.poll_question_container)).getChildAt(0);
    assertEquals("Dinner", ((ChoiceRowView) rows.getChildAt(1)).subtitleView.getText().toString());
    assertTrue(ViewDump.inWindow(((ChoiceRowView) rows.getChildAt(1)).subtitleView) && ViewDump.inWindow(poll.findViewById(R.id.poll_skip)));
    tap(poll.findViewById(R.id.poll_skip));
    assertEquals("{0=[Cake], 1=[]}", poll.controller.responses.toString());
    assertFalse(poll.isShowing());
  }

  /** J54: a multiple-choice poll keeps submit off while nothing is checked, then sends the checked options; a mandatory one has no skip. */
  @Test
  public void multipleChoicePollSubmitsOnlyWithAChoice() throws Exception {
    StartActivity host = launch(StartActivity.class);
    ArrayList<Question> questions = new ArrayList<>(Collections.singletonList(question(true, "Tart", "Cake", "Mousse")));
    PollDialog poll = PollDialog.create(host, "Desserts you like", questions, true, "Poll", true);
    poll.show();
    ShadowLooper.idleMainLooper();  // the sheet laid out
    TextView submit = poll.findViewById(R.id.poll_submit);
    assertFalse(submit.isEnabled());
    assertNull(poll.findViewById(R.id.poll_skip));
    ViewGroup options = poll.findViewById(R.id.option_choices);
    for (int i : new int[]{0, 2, 2, 1}) tap(((OptionView) options.getChildAt(i)).container);
    assertTrue(submit.isEnabled());
    ShadowLooper.idleMainLooper();
    assertTrue(ViewDump.inWindow(submit));
    tap(submit);
    assertEquals("{0=[Tart, Cake]}", poll.controller.responses.toString());
    assertFalse(poll.isShowing());
  }

  /** J54: the floating dialog is tracked once: a new one closes the one before. */
  @Test
  public void floatingDialogReplacesTheOneBefore() throws Exception {
    StartActivity host = launch(StartActivity.class);
    FloatingDialog first = FloatingDialog.create(host);
    first.show();
    FloatingDialog second = FloatingDialog.create(host);
    assertFalse(first.isShowing());
    assertSame(second, FloatingDialog.instance);
  }

  private static Question question(boolean mandatory, String... options) {
    Question q = new Question();
    q.mandatory = mandatory;
    for (String o : options) q.options.put(o);
    return q;
  }

  private static PlotlineServer plotline;

  /** The Plotline SDK's server stand-in, up before the app (and so the SDK) starts. */
  @BeforeClass
  public static void startPlotline() {
    plotline = PlotlineServer.start(0, null);
    System.setProperty("cooking.plotlineUrl", plotline.baseUrl());
  }

  @AfterClass
  public static void stopPlotline() { plotline.stop(); }

  /** J53: the SDK started by the app takes its config from its server, keeps it in its Room database, stores and reports an event the app tracks, and logout resets it. */
  @Test
  public void plotlineStartsFromItsServerAndTracks() throws Exception {
    SdkState sdk = SdkState.getInstance();
    for (int i = 0; i < 300 && !sdk.enabled; i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
    }
    assertTrue(sdk.enabled);
    assertEquals("cooking-android", sdk.appKey);
    assertTrue(sdk.seenIds.contains("Default: App Open"));
    assertTrue(whileMainRuns(() -> sdk.database.initDataDao().getLatestConfig().initData).contains("Default: App Open"));

    PlotlineUtils.trackEvent("recipe_liked", new JSONObject().put("recipeId", "r1"));
    for (int i = 0; i < 250 && !plotline.schemas().containsKey("recipe_liked"); i++) Thread.sleep(20);
    assertEquals("[\"recipeId\"]", String.valueOf(plotline.schemas().get("recipe_liked")));
    String stored = null;
    for (int i = 0; i < 100 && stored == null; i++) {
      stored = whileMainRuns(() -> {
        try (android.database.Cursor row = sdk.database.getOpenHelper().getReadableDatabase()
            .query("SELECT count, properties FROM events WHERE eventName = ?", new Object[]{"recipe_liked"})) {
          return row.moveToFirst() ? row.getInt(0) + " " + row.getString(1) : null;
        }
      });
      if (stored == null) Thread.sleep(20);
    }
    assertEquals("1 {\"recipeId\":\"r1\"}", stored);

    signIn("marie@cooking.test", "marie123");
    koin(AccountRepository.class).logout();
    assertFalse(sdk.enabled);
    assertEquals("", sdk.userInfo.userId);
  }

  /**
   * J53: the recipe page's Plotline link (affiliation "plotline_event:carbonara_tips") tracks its event, which the SDK
   * stores in Room; the seeded flow it triggers shows its question in a sheet, and the tapped answer reaches the SDK's server.
   */
  @Test
  public void recipeLinkShowsTheTriggeredFlowAndSendsTheAnswer() throws Exception {
    signIn("marie@cooking.test", "marie123");
    RecipeDetailsV2Activity page = launch(RecipeDetailsV2Activity.class,
        new Intent(app(), RecipeDetailsV2Activity.class).putExtra("extraRecipeId", "pates-carbonara"));
    for (int i = 0; i < 300 && (page.recipeDetails == null || !SdkState.getInstance().enabled); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
    }
    tap(page.findViewById(R.id.recipe_details_affiliate_link));
    android.app.Dialog sheet = null;
    for (int i = 0; i < 300 && !(sheet instanceof FlowBottomSheetDialog && sheet.isShowing()); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
      sheet = ShadowDialog.getLatestDialog();
    }
    TextView question = sheet.findViewById(R.id.flow_question_text);
    assertEquals("Which cheese goes in your carbonara?", question.getText().toString());
    assertTrue(ViewDump.inWindow(question));
    ViewGroup rows = (ViewGroup) ((ViewGroup) question.getParent()).getChildAt(1);
    ChoiceRowView parmesan = (ChoiceRowView) rows.getChildAt(1);
    assertEquals("Parmesan", parmesan.subtitleView.getText().toString());
    assertTrue(ViewDump.inWindow(parmesan.container));
    tap(parmesan.container);
    ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
    assertFalse(sheet.isShowing());
    for (int i = 0; i < 250 && plotline.responses().isEmpty(); i++) Thread.sleep(20);
    assertEquals("{\"flowId\":\"f-carbonara-tips\",\"questionId\":\"q-cheese\",\"answers\":[\"Parmesan\"],\"userId\":\""
        + SdkState.getInstance().userInfo.userId + "\"}", plotline.responses().get(0).toString());
    SdkState sdk = SdkState.getInstance();
    assertEquals(Integer.valueOf(1), whileMainRuns(() -> {
      try (android.database.Cursor row = sdk.database.getOpenHelper().getReadableDatabase()
          .query("SELECT count FROM events WHERE eventName = ?", new Object[]{"carbonara_tips"})) {
        return row.moveToFirst() ? row.getInt(0) : null;
      }
    }));
  }

  /** J53: an event that triggers no campaign is still reported (its schema), but no flow is asked for or shown. */
  @Test
  public void eventOfNoCampaignShowsNoFlow() throws Exception {
    launch(StartActivity.class);
    for (int i = 0; i < 300 && !SdkState.getInstance().enabled; i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
    }
    int fetches = plotline.campaignFetches();
    PlotlineUtils.trackEvent("recipe_shared", new JSONObject().put("recipeId", "r3"));
    for (int i = 0; i < 250 && !plotline.schemas().containsKey("recipe_shared"); i++) Thread.sleep(20);
    for (int i = 0; i < 50; i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
    }
    assertTrue(plotline.schemas().containsKey("recipe_shared"));
    assertEquals(fetches, plotline.campaignFetches());
    assertNull(ShadowDialog.getLatestDialog());
  }
}
