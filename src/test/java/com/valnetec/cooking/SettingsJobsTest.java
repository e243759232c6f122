package com.valnetec.cooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.account.SettingsFragment;
import app.core.AccountRepository;
import com.google.gson.JsonObject;
import com.valnetec.cooking.ui.MainActivity;
import com.valnetec.cooking.ui.account.AccountActivity;
import com.valnetec.cooking.ui.account.contact.ContactSlideActivity;
import com.valnetec.cooking.ui.account.sponsorship.RewardSponsorshipActivity;
import com.valnetec.cooking.ui.account.sponsorship.UseSponsorshipActivity;
import com.valnetec.cooking.ui.help.HelpActivity;
import com.valnetec.cooking.ui.home.HomeActivity;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import session.Session;

/** J43 settings and log out, J44 account, J45 use a sponsorship code, J46 referral dashboard, J47 contacts, J48 help. */
public class SettingsJobsTest extends AppTest {

  /** J43: the settings sheet; account, sponsorship and help rows open their screens. */
  @Test
  public void settingsRowsOpenTheirScreens() throws Exception {
    signIn("marie@cooking.test", "marie123");
    HomeActivity home = home();
    tapRow(home, R.id.settings_account);
    assertEquals(AccountActivity.class.getName(), startedClass(nextStarted(home)));
    tapRow(home, R.id.settings_sponsor);
    assertEquals(RewardSponsorshipActivity.class.getName(), startedClass(nextStarted(home)));
    tapRow(home, R.id.settings_help);
    assertEquals(HelpActivity.class.getName(), startedClass(nextStarted(home)));
  }

  /** J43 gate: a code is used only within the two days after sign-up and while sponsors/code allows one; else the sheet closes. */
  @Test
  public void useSponsorshipRowIsGated() throws Exception {
    signIn("marie@cooking.test", "marie123");  // signed up 30 days ago
    HomeActivity home = home();
    SettingsFragment sheet = tapRow(home, R.id.settings_use_sponsor);
    assertFalse(sheet.isAdded());
    assertNull(nextStarted(home));

    AccountRepository account = koin(AccountRepository.class);
    account.storeToken(signIn("nina@cooking.test", "nina1234"), null, false);  // signed up 20 hours ago
    kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, c) -> account.refreshUser(c));
    Session.codeFlag.set(false);  // sponsors/code answered 412
    sheet = tapRow(home, R.id.settings_use_sponsor);
    assertFalse(sheet.isAdded());
    assertNull(nextStarted(home));
    Session.codeFlag.set(true);
  }

  /** J43/J45: nina (signed up 20 hours ago) opens the code screen from the profile tab's settings once sponsors/code allows a code. */
  @Test
  public void allowedCodeOpensTheCodeScreenFromSettings() throws Exception {
    signIn("nina@cooking.test", "nina1234");
    HomeActivity home = home();
    tap(home, R.id.rewardFragment);
    waitFor(() -> home.findViewById(R.id.reward_settings) != null);
    tap(home, R.id.reward_settings);
    waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("settingsBottomDialogFragment") != null);
    SettingsFragment sheet = (SettingsFragment) home.getSupportFragmentManager().findFragmentByTag("settingsBottomDialogFragment");
    tap(sheet.getView().findViewById(R.id.settings_use_sponsor));
    ShadowLooper.idleMainLooper();
    assertEquals(UseSponsorshipActivity.class.getName(), startedClass(nextStarted(home)));
  }

  /** J43: log out clears the stored session, signs out of Google, resets OneSignal and Plotline, restarts at MainActivity. */
  @Test
  public void logOutClearsTheSessionAndRestarts() throws Exception {
    signIn("marie@cooking.test", "marie123");
    Session.setSessionType("google");
    HomeActivity home = home();
    AccountRepository account = koin(AccountRepository.class);
    waitFor(() -> account.user != null);  // the start's user load has landed, as before a user's own tap
    idle(800);  // and the locale update that follows it (PUT users/me, which sets the user again)
    tapRow(home, R.id.settings_log_out);
    Intent restart = nextStarted(home);
    assertEquals(MainActivity.class.getName(), startedClass(restart));
    assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
        restart.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
    assertNull(account.token);
    assertNull(account.user);
    assertNull(app().getSharedPreferences(app().getString(R.string.shared_prefs_name), 0).getString("token", null));
    assertNull(Session.currentUser.get());
    assertEquals("", app.flow2.SdkState.getInstance().userInfo.userId);
  }

  /** J44: the form is filled from users/me; edited names and city are saved with PUT users/me. */
  @Test
  public void accountEditsAreSaved() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    AccountActivity account = launch(AccountActivity.class);
    TextView first = account.findViewById(R.id.account_first_name);
    waitFor(() -> "Marie".contentEquals(first.getText()));
    assertTrue(inWindow(first));
    idle(800);  // the form is filled again once users/me is reloaded, and that username checked
    ((TextView) account.findViewById(R.id.account_username)).setText("marie");
    waitFor(() -> Boolean.TRUE.equals(account.getValidated()));
    first.setText("Mariette");
    ((TextView) account.findViewById(R.id.account_city)).setText("Grenoble");
    tap(scrolledTo(account.findViewById(R.id.account_save)));
    waitFor(account::isFinishing);
    JsonObject me = me(token);
    assertEquals("Mariette", me.get("firstName").getAsString());
    assertEquals("Grenoble", me.get("city").getAsString());
    assertEquals("+33612345678", me.get("phone").getAsString());
    assertEquals("[1,2]", me.get("tools").toString());  // her tastes, shown checked from users/me/infos, kept
  }

  /** J44: a username another user has is refused on screen; a free one is accepted. */
  @Test
  public void takenUsernameIsRefusedOnScreen() throws Exception {
    signIn("marie@cooking.test", "marie123");
    AccountActivity account = launch(AccountActivity.class);
    TextView username = account.findViewById(R.id.account_username);
    View refused = account.findViewById(R.id.account_username_check_tv);
    View check = account.findViewById(R.id.account_username_check_iv);
    waitFor(() -> "marie".contentEquals(username.getText()));
    idle(800);  // the form is filled again once users/me is reloaded, and that text checked
    username.setText("paul");
    waitFor(() -> refused.getVisibility() == View.VISIBLE);
    assertTrue(shows(account, account.getString(R.string.account_username_taken)));
    assertTrue(inWindow(refused));
    assertFalse(check.isSelected());
    assertEquals(Boolean.FALSE, account.getValidated());
    username.setText("marie.chef");
    waitFor(() -> refused.getVisibility() == View.GONE);
    assertTrue(check.isSelected());
  }

  /** J44: the picked avatar (the picker stand-in's placeholder image) is uploaded to the signed URL. */
  @Test
  public void avatarIsPickedAndUploaded() throws Exception {
    signIn("marie@cooking.test", "marie123");
    AccountActivity account = launch(AccountActivity.class);
    tap(account, R.id.account_pic);
    android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    tap(dialog.findViewById(R.id.image_picker_gallery));
    Intent picker = nextStarted(account);
    assertEquals(com.github.drjacky.imagepicker.ImagePickerActivity.class.getName(), startedClass(picker));
    java.io.File image = new java.io.File(app().getCacheDir(), "avatar.jpg");
    android.graphics.Bitmap placeholder = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
    placeholder.eraseColor(0xFF4CAF50);
    try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
      placeholder.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
    }
    shadowOf(account).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(image)));
    waitFor(() -> avatarBytes("2") == image.length());
    android.widget.ImageView shown = account.findViewById(R.id.account_pic);  // loaded back from users/2/avatar
    waitFor(() -> shown.getDrawable() != null);
  }

  /** J44: deleting the account removes the user on the server, clears the session and restarts. */
  @Test
  public void deletedAccountIsGoneAndTheAppRestarts() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    AccountActivity account = launch(AccountActivity.class);
    tap(scrolledTo(account.findViewById(R.id.account_delete)));
    tap(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
        .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    assertEquals(MainActivity.class.getName(), startedClass(nextStarted(account)));
    assertNull(koin(AccountRepository.class).token);
    try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
        .url(server.baseUrl() + "users/me").header("Authorization", "Bearer " + token).build()).execute()) {
      assertEquals(401, r.code());
    }
  }

  /** J48: the support mail carries the app version and the user's e-mail. */
  @Test
  public void helpMailCarriesVersionAndEmail() throws Exception {
    signIn("marie@cooking.test", "marie123");
    HelpActivity help = launch(HelpActivity.class);
    waitFor(() -> koin(AccountRepository.class).user != null);
    assertTrue(inWindow(help.findViewById(R.id.help_ask_bg)));
    tap(help, R.id.help_ask_bg);
    Intent mail = nextStarted(help);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("mailto:", mail.getDataString());
    assertEquals(help.getString(R.string.help_ask), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("5.2.33"));
    assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("marie@cooking.test"));
  }

  /** J45: a code is credited on the server (sponsored points, username taken), the countdown runs from remindTime. */
  @Test
  public void sponsorshipCodeIsCredited() throws Exception {
    String token = signIn("nina@cooking.test", "nina1234");
    UseSponsorshipActivity use = launch(UseSponsorshipActivity.class);
    TextView timer = use.findViewById(R.id.timer_text);
    waitFor(() -> timer.getText().toString().startsWith("\u231a\ufe0f"));
    assertTrue(inWindow(timer));
    ((TextView) use.findViewById(R.id.username_input)).setText("nina");
    ((TextView) use.findViewById(R.id.code_input)).setText("marie2");
    assertTrue(inWindow(use.findViewById(R.id.code_input)) && inWindow(use.findViewById(R.id.use_sponsor_btn)));
    tap(use, R.id.use_sponsor_btn);
    waitFor(use::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(use).getResultCode());
    JsonObject me = me(token);
    assertEquals("nina", me.get("username").getAsString());
    assertEquals(200, me.get("score").getAsInt());
  }

  /** J45: a wrong code shows the server's refusal and credits nothing. */
  @Test
  public void wrongSponsorshipCodeShowsTheRefusal() throws Exception {
    String token = signIn("nina@cooking.test", "nina1234");
    UseSponsorshipActivity use = launch(UseSponsorshipActivity.class);
    ((TextView) use.findViewById(R.id.username_input)).setText("nina");
    ((TextView) use.findViewById(R.id.code_input)).setText("NOPE");
    tap(use, R.id.use_sponsor_btn);
    waitFor(() -> use.getPopupView() != null && "INVALID_CODE".contentEquals(((TextView) use.getPopupView().findViewById(R.id.msg1)).getText()));
    assertTrue(use.getPopupWindow().isShowing());
    assertFalse(use.isFinishing());
    assertEquals(100, me(token).get("score").getAsInt());
  }

  /** J46: my invite code and sponsored friends; a friend past the threshold is claimed, the row turns used. */
  @Test
  public void referralDashboardClaimsABonus() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    RewardSponsorshipActivity dash = launch(RewardSponsorshipActivity.class);
    waitFor(() -> shows(dash, "paul") && shows(dash, "tom"));
    assertTrue(inWindow(ViewDump.withText(dash.getWindow().getDecorView(), "MARIE2")));
    assertTrue(inWindow(ViewDump.withText(dash.getWindow().getDecorView(), "0/600")));
    View tomRow = rowOf(dash, "tom");
    tap(tomRow.findViewById(R.id.pendingLayout));
    waitFor(() -> shows(dash, "300/300"));
    assertTrue(inWindow(ViewDump.withText(dash.getWindow().getDecorView(), "300/300")));
    android.view.ViewGroup list = dash.findViewById(R.id.reward_sponsorship_list);
    list.scrollTo(0, list.getChildAt(0).getHeight());  // the rows, at the list's end
    assertTrue(inWindow(ViewDump.withText(dash.getWindow().getDecorView(), dash.getString(R.string.status_used))));
    assertTrue(inWindow(rowOf(dash, "paul")));
    assertEquals(2900, me(token).get("score").getAsInt());
    // paul is under the threshold: the server refuses, nothing is credited
    tap(rowOf(dash, "paul").findViewById(R.id.pendingLayout));
    idle(500);
    assertEquals(2900, me(token).get("score").getAsInt());
  }

  /** J47: my phone saved, the device's contacts sent, a member followed from its row, an SMS invite for the rest. */
  @Test
  public void contactsAreMatchedFollowedAndInvited() throws Exception {
    String token = signIn("nina@cooking.test", "nina1234");  // no phone yet
    Session.sponsorCode.set(null);  // a fresh install: no code kept from an earlier session
    shadowOf(app()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
    android.content.pm.ProviderInfo contacts = new android.content.pm.ProviderInfo();
    contacts.authority = android.provider.ContactsContract.AUTHORITY;
    org.robolectric.Robolectric.buildContentProvider(DeviceContacts.class).create(contacts);
    ContactSlideActivity slide = launch(ContactSlideActivity.class);
    waitFor(() -> slide.findViewById(R.id.phone_number) != null);
    ((TextView) slide.findViewById(R.id.phone_number)).setText("+33 6 22 33 44 55");
    waitFor(() -> ViewDump.inWindow(slide.findViewById(R.id.phone_valid)));  // the phone step laid out
    tap(slide, R.id.phone_valid);
    waitFor(() -> shows(slide, "paul") && shows(slide, "Mamie"));
    ShadowLooper.idleMainLooper();
    assertTrue(ViewDump.inWindow(ViewDump.withText(slide.getWindow().getDecorView(), "paul")));
    assertTrue(ViewDump.inWindow(ViewDump.withText(slide.getWindow().getDecorView(), "Mamie")));
    assertEquals("+33622334455", me(token).get("phone").getAsString());
    tap(slide.findViewById(R.id.search_user_follow));
    waitFor(() -> get(token, "users/3").get("follow").getAsBoolean());
    View mamie = slide.findViewById(R.id.contactName);
    tap(((View) mamie.getParent()));
    Intent sms = nextStarted(slide);
    assertEquals("smsto:+33 6 11 11 11 11", sms.getDataString());
    assertTrue(sms.getStringExtra("sms_body").contains("NINA5"));
  }

  /** The device's contacts (ContactsContract): Paul, a member by his number, and Mamie, who is not one. */
  public static class DeviceContacts extends android.content.ContentProvider {
    @Override public boolean onCreate() { return true; }

    @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
      String path = uri.getPath();
      String id = selection == null ? null : selection.replaceAll("\\D", "");
      if (path.equals("/contacts")) {
        android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{"_id", "display_name", "has_phone_number"});
        c.addRow(new Object[]{1L, "Paul", 1});
        c.addRow(new Object[]{2L, "Mamie", 1});
        return c;
      }
      if (path.endsWith("/phones")) {
        android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{"data1"});
        c.addRow(new Object[]{"1".equals(id) ? "+33 6 98 76 54 32" : "+33 6 11 11 11 11"});
        return c;
      }
      return new android.database.MatrixCursor(new String[]{"data1"});
    }

    @Override public String getType(android.net.Uri uri) { return null; }
    @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
    @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
  }

  // ---- helpers ----

  /**
   * Opens the settings sheet on the home screen as the profile tab's settings button does (settingsDialogCoroutine)
   * and taps the row [id].
   */
  private SettingsFragment tapRow(HomeActivity home, int id) throws InterruptedException {
    SettingsFragment sheet = new SettingsFragment();
    sheet.setPendingDialog(new selection.SelectionCallback(sheet, home));
    sheet.showNow(home.getSupportFragmentManager(), "settingsBottomDialogFragment");
    View row = sheet.getView().findViewById(id);
    waitFor(() -> ViewDump.inWindow(row));  // the sheet laid out and slid in
    tap(row);
    ShadowLooper.idleMainLooper();
    return sheet;
  }

  private JsonObject get(String token, String path) {
    try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
        .url(server.baseUrl() + path).header("Authorization", "Bearer " + token).build()).execute()) {
      return com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject();
    } catch (java.io.IOException e) {
      throw new AssertionError(e);
    }
  }

  /** The size of the avatar the server holds for that user, or -1. */
  private long avatarBytes(String userId) {
    try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
        .url(server.baseUrl() + "users/" + userId + "/avatar").build()).execute()) {
      return r.isSuccessful() ? r.body().bytes().length : -1;
    } catch (java.io.IOException e) {
      return -1;
    }
  }

  private static View rowOf(Activity a, String username) {
    android.view.ViewGroup list = a.findViewById(R.id.reward_sponsorship_recycler);
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      if (username.contentEquals(((TextView) row.findViewById(R.id.usernameText)).getText())) return row;
    }
    throw new AssertionError("no row for " + username);
  }

  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
    }
    assertTrue(done.getAsBoolean());
  }

  private static void idle(long ms) throws InterruptedException {
    for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
    }
  }
}
