package com.valnetec.cooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.Fragment;
import challenge.ChallengeArgs;
import challenge.ChallengeBus;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.Gson;
import com.valnetec.cooking.models.user.Quest;
import com.valnetec.cooking.ui.MainActivity;
import com.valnetec.cooking.ui.home.HomeActivity;
import com.valnetec.cooking.ui.home.camera.ValbeTroAdsActivity;
import com.valnetec.cooking.ui.home.camera.ValbeTroFragment;
import com.valnetec.cooking.ui.home.camera.ValbeTroSendActivity;
import com.valnetec.cooking.utils.DailyReceiverV2;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import session.Session;

/** J25-J27, J49: the camera tab, sending a photo for points, the ad screen's reward, the daily reminder. */
public class CameraJobsTest extends AppTest {

  /** J25: the campaign's sticker (a GIF) shows; the flash toggles; in the seeded quest without local food moderation the shutter saves a picture, labels it and opens the send screen with it. */
  @Test
  public void shutterSavesLabelsAndHandsOnTheQuestPhoto() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
    HomeActivity home = cameraTab();
    android.widget.ImageView sticker = home.findViewById(R.id.valbe_tro_sticker);
    for (int i = 0; i < 200 && !(sticker.getDrawable() instanceof GifDrawable); i++) { Thread.sleep(20); ShadowLooper.idleMainLooper(); }
    assertTrue(sticker.getDrawable() instanceof GifDrawable);
    assertEquals(View.VISIBLE, sticker.getVisibility());
    Quest quest = quest(token, "q4");  // as "I cooked" on its details hands it to the camera tab (J31)
    koin(ChallengeBus.class).getEvents().onNext(new ChallengeArgs(null, null, quest));
    ShadowLooper.idleMainLooper();
    assertTrue(ViewDump.inWindow(home.findViewById(R.id.valbe_tro_flash)) && ViewDump.inWindow(home.findViewById(R.id.valbe_tro_btn)));
    tap(home, R.id.valbe_tro_flash);  // flash off -> on, on the bound capture
    assertEquals(androidx.camera.core.ImageCapture.FLASH_MODE_ON, camera(home).getImageCapture().getFlashMode());

    tap(home, R.id.valbe_tro_btn);
    Intent send = nextStarted(home);
    assertEquals(ValbeTroSendActivity.class.getName(), startedClass(send));
    Uri photo = send.getParcelableExtra("extraRewardImage");
    assertTrue(new File(photo.getPath()).length() > 0);
    assertEquals("r4", send.getStringExtra("extraRecipeId"));  // the user's own recipe (users/me)
    assertEquals("q4", ((Quest) send.getParcelableExtra("extraQuest")).getId());
    assertTrue(camera(home).isLabelingDone());
  }

  /** J25: without a quest, a photo in which the labeller finds no food is refused with a message and goes nowhere. */
  @Test
  public void photoWithoutFoodIsRefused() throws Exception {
    signIn("marie@cooking.test", "marie123");
    shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
    HomeActivity home = cameraTab();
    tap(home, R.id.valbe_tro_btn);
    for (int i = 0; i < 50 && !camera(home).isLabelingDone(); i++) { Thread.sleep(20); ShadowLooper.idleMainLooper(); }
    assertTrue(camera(home).isLabelingDone());
    ShadowLooper.idleMainLooper();
    android.widget.TextView message = home.getPopupView().findViewById(R.id.msg1);
    assertEquals(home.getString(R.string.request_failed), message.getText().toString());
    assertTrue(ViewDump.inWindow(message));
    assertNull(nextStarted(home));
  }

  /** J25: without camera permission the screen asks for it and shows its permission prompt. */
  @Test
  public void missingCameraPermissionShowsThePrompt() throws Exception {
    signIn("marie@cooking.test", "marie123");
    HomeActivity home = cameraTab();
    org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
    assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
    int[] denied = new int[asked.requestedPermissions.length];
    java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
    home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);  // the user denies
    ShadowLooper.idleMainLooper();
    assertTrue(ViewDump.inWindow(home.findViewById(R.id.valbe_tro_outline_permission)));
    assertTrue(ViewDump.inWindow(ViewDump.withText(home.getWindow().getDecorView(), home.getString(R.string.camera_permission_button))));
  }

  /** J26 (and J49's reschedule): send, in the seeded quest the camera hands on, puts the photo at the signed URL, the server adds the points and the quest's progress, the reminder is set; the photo is served where the app loads it. */
  @Test
  public void sendUploadsThePhotoAndAddsPoints() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    int before = me(token).get("score").getAsInt();
    ValbeTroSendActivity send = sendScreen(quest(token, "q4"));
    assertTrue(ViewDump.inWindow(send.findViewById(R.id.valbe_tro_preview_btn)));
    tap(send, R.id.valbe_tro_preview_btn);
    for (int i = 0; i < 200 && !send.isFinishing(); i++) { Thread.sleep(20); ShadowLooper.idleMainLooper(); }
    assertTrue(send.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
    String url = shadowOf(send).getResultIntent().getStringExtra("extraRewardImageUrl");
    try (Response photo = new OkHttpClient().newCall(new Request.Builder().url(MyApp.getRewardsBaseUrl() + url).build()).execute()) {
      assertEquals(4, photo.body().bytes().length);  // the picture sent, at MyApp.rewardsBaseUrl + its url
    }
    assertEquals(before + 50, me(token).get("score").getAsInt());  // rewardInfo.cocoPoints
    assertEquals(1, quest(token, "q4").getCookedSize());
    AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
    assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
  }

  /** J26: the resize button opens uCrop's screen (request 69) at 9:16 on the photo; its result leaves the screen the cropped photo. */
  @Test
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  public void resizeCropsThePhotoToNineBySixteen() throws Exception {
    signIn("marie@cooking.test", "marie123");
    ValbeTroSendActivity send = sendScreen();
    File photo = new File(app().getFilesDir(), "recipePictures/image.jpeg");
    try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
      android.graphics.Bitmap.createBitmap(160, 160, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
    }
    assertTrue(ViewDump.inWindow(send.findViewById(R.id.valbe_tro_resize)));
    tap(send, R.id.valbe_tro_resize);
    Intent crop = nextStarted(send);
    assertEquals(com.yalantis.ucrop.UCropActivity.class.getName(), startedClass(crop));
    Activity cropScreen = org.robolectric.Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop).setup().get();
    shadowOf(send).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
    assertEquals(Uri.fromFile(photo), send.getRewardImage());
    android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
    size.inJustDecodeBounds = true;
    try (java.io.InputStream in = new java.io.FileInputStream(photo)) { android.graphics.BitmapFactory.decodeStream(in, null, size); }
    assertEquals(90, size.outWidth);
    assertEquals(160, size.outHeight);
  }

  /** J26: an upload the server refuses (the day's maximum of photos reached) shows the server's message and finishes nothing. */
  @Test
  public void refusedUploadShowsTheServerMessage() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    for (int i = 0; i < 3; i++) sendDirectly(token);  // rewardInfo.maxCookedByDay
    ValbeTroSendActivity send = sendScreen();
    tap(send, R.id.valbe_tro_preview_btn);
    for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) { Thread.sleep(20); ShadowLooper.idleMainLooper(); }
    assertEquals("MAX_COOKED_BY_DAY", ShadowToast.getTextOfLatestToast());
    assertFalse(send.isFinishing());
  }

  /** J27: with no ad filled, the 8 s countdown ends in the get-coins button, which plays the reward; back cancels. */
  @Test
  public void adScreenCountsDownThenGivesTheReward() throws Exception {
    signIn("marie@cooking.test", "marie123");
    ValbeTroAdsActivity ads = launch(ValbeTroAdsActivity.class);
    assertEquals(0, ((android.view.ViewGroup) ads.findViewById(R.id.reward_ads_container)).getChildCount());
    assertEquals(View.GONE, ads.findViewById(R.id.reward_ads_footer_get_coins_bg).getVisibility());
    ShadowLooper.idleMainLooper(8100, java.util.concurrent.TimeUnit.MILLISECONDS);
    assertTrue(ViewDump.inWindow(ads.findViewById(R.id.reward_ads_footer_get_coins_bg)));
    tap(ads, R.id.reward_ads_footer_get_coins_bg);
    for (int i = 0; i < 100 && ads.findViewById(R.id.reward_ads_footer_success_tv).getVisibility() != View.VISIBLE; i++) {
      Thread.sleep(20);
      ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
    assertTrue(ViewDump.inWindow(ads.findViewById(R.id.reward_ads_footer_success_tv)));
    ads.onBackPressed();
    assertEquals(Activity.RESULT_CANCELED, shadowOf(ads).getResultCode());
  }

  /** J49: the "daily" alarm of today posts the photo_channel reminder that opens MainActivity; another day's does not. */
  @Test
  public void dailyAlarmPostsTheReminderOfToday() throws Exception {
    int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    new DailyReceiverV2().onReceive(app(), new Intent("daily").putExtra("index", today % 7 + 1));
    assertEquals(0, shadowOf(notifications).size());

    app().sendBroadcast(new Intent("daily").setClass(app(), DailyReceiverV2.class).putExtra("index", today + 10).putExtra("date", "19:00"));
    ShadowLooper.idleMainLooper();
    Notification posted = shadowOf(notifications).getNotification(1);
    assertEquals("photo_channel", posted.getChannelId());
    Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    assertTrue(opens.getBooleanExtra("daily_notif", false));
  }

  /** J49: after a reboot the saved days' times are scheduled again, one alarm per time. */
  @Test
  public void bootSchedulesTheSavedReminders() throws Exception {
    Session.selectedDays.set("[\"08:30/19:00\",\"12:00\"]");
    new DailyReceiverV2().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
    AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
    assertEquals(3, shadowOf(alarms).getScheduledAlarms().size());
  }

  /** Home, signed in, on the camera tab. */
  private HomeActivity cameraTab() throws Exception {
    HomeActivity home = home();
    tap(home, R.id.cameraFragment);
    for (int i = 0; i < 20; i++) { Thread.sleep(20); ShadowLooper.idleMainLooper(); }
    return home;
  }

  private static ValbeTroFragment camera(HomeActivity home) {
    for (Fragment f : home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getFragments()) {
      if (f instanceof ValbeTroFragment) return (ValbeTroFragment) f;
    }
    throw new AssertionError("no camera fragment");
  }

  /** The send screen as the camera opens it, with a picture saved where the camera saves them. */
  private ValbeTroSendActivity sendScreen() throws Exception { return sendScreen(null); }

  private ValbeTroSendActivity sendScreen(Quest quest) throws Exception {
    File photo = new File(app().getFilesDir(), "recipePictures/image.jpeg");
    photo.getParentFile().mkdirs();
    Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
    Intent intent = new Intent(app(), ValbeTroSendActivity.class)
        .putExtra("extraRecipeId", "r1").putExtra("extraRewardImage", Uri.fromFile(photo)).putExtra("extraQuest", quest);
    ValbeTroSendActivity send = launch(ValbeTroSendActivity.class, intent);
    for (int i = 0; i < 20; i++) { Thread.sleep(20); ShadowLooper.idleMainLooper(); }
    return send;
  }

  /** The server's quest, as the app reads it. */
  private Quest quest(String token, String id) throws Exception {
    Request get = new Request.Builder().url(server.baseUrl() + "quests/" + id).header("Authorization", "Bearer " + token).build();
    try (Response r = new OkHttpClient().newCall(get).execute()) {
      return new Gson().fromJson(r.body().string(), Quest.class);
    }
  }

  /** One photo sent for points straight to the server: signed URL, PUT, cooked. */
  private void sendDirectly(String token) throws Exception {
    OkHttpClient http = new OkHttpClient();
    Request slot = new Request.Builder().url(server.baseUrl() + "rewards/upload/2").header("Authorization", "Bearer " + token).build();
    com.google.gson.JsonObject up;
    try (Response r = http.newCall(slot).execute()) { up = com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject(); }
    RequestBody jpeg = RequestBody.create(new byte[] {1, 2, 3}, MediaType.get("image/jpeg"));
    http.newCall(new Request.Builder().url(up.get("url").getAsString()).put(jpeg).build()).execute().close();
    RequestBody cooked = RequestBody.create("{\"id\":\"2\",\"url\":\"" + up.get("Key").getAsString() + "\"}", MediaType.get("application/json"));
    http.newCall(new Request.Builder().url(server.baseUrl() + "rewards/cooked").header("Authorization", "Bearer " + token).post(cooked).build()).execute().close();
  }
}
