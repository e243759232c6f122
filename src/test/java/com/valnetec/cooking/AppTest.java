package com.valnetec.cooking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import backend.BackendServer;
import com.google.gson.JsonParser;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/** Test base: the backend stand-in on a free loopback port, the app's base URL pointed at it, Koin stopped after. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // text measured as the start command draws it
public abstract class AppTest {
  protected BackendServer server;

  @Before
  public void startBackend() {
    online();
    server = BackendServer.start(0, false);
    System.setProperty("cooking.baseUrl", server.baseUrl());
  }

  @After
  public void stopBackend() {
    server.stop();
    GlobalContext.INSTANCE.stopKoin();
  }

  protected static Application app() { return RuntimeEnvironment.getApplication(); }

  /** A default network with internet, as a phone on line has (Robolectric's own has no INTERNET capability). */
  static void online() {
    android.net.ConnectivityManager cm = app().getSystemService(android.net.ConnectivityManager.class);
    android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
    shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
  }

  /** No network: the default network inactive, no active network. */
  static void offline() {
    android.net.ConnectivityManager cm = app().getSystemService(android.net.ConnectivityManager.class);
    shadowOf(cm).setDefaultNetworkActive(false);
    shadowOf(cm).setActiveNetworkInfo(null);
  }

  /** The app's Koin definition of that type. */
  protected static <T> T koin(Class<T> type) { return org.koin.java.KoinJavaComponent.get(type); }

  /** Signs in on the backend and stores the token where the app keeps it (a signed-in start). */
  protected String signIn(String email, String password) throws Exception {
    RequestBody body = RequestBody.create("{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}",
        MediaType.get("application/json"));
    try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "auth/login").post(body).build()).execute()) {
      String token = JsonParser.parseString(r.body().string()).getAsJsonObject().get("access_token").getAsString();
      app().getSharedPreferences(app().getString(R.string.shared_prefs_name), 0).edit().putString("token", token).commit();
      return token;
    }
  }

  /** Sends [body] to [url] with that token. */
  protected static void send(String token, String method, String url, String body) throws Exception {
    Request req = new Request.Builder().url(url).header("Authorization", "Bearer " + token)
        .method(method, RequestBody.create(body, MediaType.get("application/json"))).build();
    try (Response r = new OkHttpClient().newCall(req).execute()) {
      org.junit.Assert.assertTrue(r.body().string(), r.isSuccessful());
    }
  }

  /** The server's users/me for that token. */
  protected com.google.gson.JsonObject me(String token) throws Exception {
    Request get = new Request.Builder().url(server.baseUrl() + "users/me").header("Authorization", "Bearer " + token).build();
    try (Response r = new OkHttpClient().newCall(get).execute()) {
      return JsonParser.parseString(r.body().string()).getAsJsonObject();
    }
  }

  protected <T extends Activity> T launch(Class<T> c) { return launch(c, new Intent(app(), c)); }

  protected <T extends Activity> T launch(Class<T> c, Intent intent) { return Robolectric.buildActivity(c, intent).setup().get(); }

  /** Runs the main looper while background work finishes; the next activity started (from the app or [from]), or null. */
  protected Intent nextStarted(Activity from) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      ShadowLooper.idleMainLooper();
      Intent next = shadowOf(app()).getNextStartedActivity();
      if (next == null && from != null) next = shadowOf(from).getNextStartedActivity();
      if (next != null) return next;
      Thread.sleep(20);
    }
    return null;
  }

  protected static String startedClass(Intent intent) { return intent == null ? null : intent.getComponent().getClassName(); }

  /** Whether a shown text view of the activity's window reads [text]. */
  protected static boolean shows(Activity a, String text) { return shows(a.getWindow().getDecorView(), text); }

  protected static boolean shows(View v, String text) { return ViewDump.withText(v, text) != null; }

  /** Whether [v] lies whole inside the window once the screen's slide-in or step transition has run (half a second on
   *  the app's clock). */
  protected static boolean inWindow(View v) {
    ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
    return v != null && ViewDump.inWindow(v);
  }

  /** Home as a user finds it: the announcement that it shows on opening (campaigns) closed by a tap on its close. */
  protected com.valnetec.cooking.ui.home.HomeActivity home() throws InterruptedException {
    return closeAnnouncement(launch(com.valnetec.cooking.ui.home.HomeActivity.class));
  }

  /** Waits for home's announcement and closes it with a finger, as a user does before anything else. */
  protected static com.valnetec.cooking.ui.home.HomeActivity closeAnnouncement(com.valnetec.cooking.ui.home.HomeActivity home) throws InterruptedException {
    View close = null;
    for (int i = 0; i < 200 && close == null; i++) {
      ShadowLooper.idleMainLooper();
      androidx.fragment.app.Fragment f = home.getSupportFragmentManager().findFragmentByTag("AnnouncementDialog");
      android.app.Dialog d = f instanceof androidx.fragment.app.DialogFragment ? ((androidx.fragment.app.DialogFragment) f).getDialog() : null;
      close = d != null && d.isShowing() && ViewDump.inWindow(d.findViewById(R.id.close)) ? d.findViewById(R.id.close) : null;
      if (close == null) Thread.sleep(20);
    }
    org.junit.Assert.assertNotNull("home shows no announcement", close);
    tap(close);
    return home;
  }

  /** A finger's tap on the first view [id] of the screen (Launch.touch): it must be shown whole in the window and on top. */
  protected static void tap(Activity a, int id) { tap(a.findViewById(id)); }

  /** [v] brought into the window as a user's swipe of its scroll view does. */
  protected static View scrolledTo(View v) {
    v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
    ShadowLooper.idleMainLooper();
    return v;
  }

  /** A finger's tap on [v] (Launch.touch): fails when a user could not tap it (not whole in the window, or covered). */
  protected static void tap(View v) {
    org.junit.Assert.assertNotNull("no view to tap", v);
    String why = Launch.touch(v);
    org.junit.Assert.assertNull(why, why);
    ShadowLooper.idleMainLooper();
  }

  /** A finger's long press on [v]. */
  protected static void longTap(View v) {
    String why = Launch.longTouch(v);
    org.junit.Assert.assertNull(why, why);
    ShadowLooper.idleMainLooper();
  }

  /** A finger's tap on the shown text [text] under [root] (on its clickable row, as the start command's taptext:). */
  protected static void tapText(View root, String text) {
    View v = ViewDump.withText(root, text);
    org.junit.Assert.assertNotNull("no view reads " + text, v);
    while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
    tap(v);
  }
}
