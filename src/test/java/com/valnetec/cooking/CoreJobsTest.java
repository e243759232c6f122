package com.valnetec.cooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.core.AccountRepository;
import app.util2.AnalyticsTracker;
import com.valnetec.cooking.repo.AuthApi;
import com.valnetec.cooking.repo.RecipeApi;
import com.valnetec.cooking.repo.RewardApi;
import com.valnetec.cooking.repo.UserApi;
import com.valnetec.cooking.repo.UtilsApi;
import com.valnetec.cooking.ui.boarding.StartActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J51 auth headers and token refresh, J52 offline banner and analytics flush, J58 Koin and Retrofit wiring. */
public class CoreJobsTest extends AppTest {

  /** J51: an expired token gets one refresh and the request is replayed with the new token. */
  @Test
  public void expiredTokenIsRefreshedOnceAndReplayed() throws Exception {
    String old = signIn("marie@cooking.test", "marie123");
    OkHttpClient client = koin(OkHttpClient.class);
    server.expireTokens();
    try (Response r = client.newCall(new Request.Builder().url(server.baseUrl() + "users/me").build()).execute()) {
      assertEquals(200, r.code());
    }
    String now = koin(AccountRepository.class).token;
    assertNotNull(now);
    assertNotEquals(old, now);
  }

  /** J51: a refused refresh logs the user out. */
  @Test
  public void refusedRefreshLogsOut() throws Exception {
    signIn("marie@cooking.test", "marie123");
    OkHttpClient client = koin(OkHttpClient.class);
    koin(AccountRepository.class).storeToken("not-a-token", null, false);
    try (Response r = client.newCall(new Request.Builder().url(server.baseUrl() + "users/me").build()).execute()) {
      assertEquals(401, r.code());
    }
    assertNull(koin(AccountRepository.class).token);
  }

  /** J52: without a network the screen gets the offline banner; each stop flushes the queued analytics. */
  @Test
  public void offlineBannerAndAnalyticsFlush() throws Exception {
    offline();
    ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    assertTrue(ViewDump.inWindow(ViewDump.withText(controller.get().getWindow().getDecorView(), app().getString(R.string.error_connection_err))));
    AnalyticsTracker analytics = koin(AnalyticsTracker.class);
    analytics.getPendingEvents().put("recipe_seen", 1);
    controller.pause().stop();
    assertTrue(analytics.getPendingEvents().isEmpty());
  }

  /** J58: Koin builds the five Api interfaces against the base URL setting. */
  @Test
  public void apisAreBuiltAgainstTheBaseUrlSetting() throws Exception {
    for (Class<?> api : new Class<?>[]{RecipeApi.class, UserApi.class, RewardApi.class, UtilsApi.class}) {
      assertNotNull(koin(api));
    }
    // AuthApi.refresh is a plain Call: a bad token reaches this server and is refused there.
    assertEquals(401, koin(AuthApi.class).refresh("Bearer nope").execute().code());
  }
}
