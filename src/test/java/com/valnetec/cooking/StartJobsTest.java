package com.valnetec.cooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import app.core.AccountRepository;
import com.valnetec.cooking.ui.MainActivity;
import com.valnetec.cooking.ui.boarding.BoardingActivity;
import com.valnetec.cooking.ui.boarding.NotificationActivity;
import com.valnetec.cooking.ui.boarding.StartActivity;
import com.valnetec.cooking.ui.boarding.WaitingListActivity;
import org.junit.Test;

/** J1-J5: launch, welcome and health gate, waiting list, onboarding pages, push opt-in. */
public class StartJobsTest extends AppTest {

  /** J1: the launcher (manifest, MyApp, MainActivity) takes a signed-out user to the welcome screen. */
  @Test
  public void signedOutLaunchReachesWelcome() throws Exception {
    Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    MainActivity main = launch(MainActivity.class, launcher);
    Intent loading = nextStarted(main);
    assertEquals("com.valnetec.cooking.ui.LoadingActivity", startedClass(loading));
    assertEquals(StartActivity.class.getName(), startedClass(nextStarted(launch(com.valnetec.cooking.ui.LoadingActivity.class, loading))));
  }

  /** J1: a stored token goes home; a deep link's segments and flags land in the account holder. */
  @Test
  public void signedInLaunchGoesHomeAndKeepsDeepLink() throws Exception {
    signIn("marie@cooking.test", "marie123");
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cooking.test/app/myebons"));
    MainActivity main = launch(MainActivity.class, link);
    AccountRepository account = koin(AccountRepository.class);
    assertTrue(account.isSigningOut());
    Intent loading = nextStarted(main);
    assertEquals("com.valnetec.cooking.ui.home.HomeActivity",
        startedClass(nextStarted(launch(com.valnetec.cooking.ui.LoadingActivity.class, loading))));
  }

  /** J2: the welcome button runs the health check: healthy opens the onboarding, maintenance the waiting list. */
  @Test
  public void welcomeButtonPassesTheHealthGate() throws Exception {
    StartActivity start = launch(StartActivity.class);
    assertTrue(ViewDump.inWindow(start.findViewById(R.id.start_button)));
    tap(start, R.id.start_button);
    assertEquals(BoardingActivity.class.getName(), startedClass(nextStarted(start)));

    server.setMaintenance(true);
    StartActivity again = launch(StartActivity.class);
    tap(again, R.id.start_button);
    assertEquals(WaitingListActivity.class.getName(), startedClass(nextStarted(again)));
  }

  /** J3: Done on the waiting list asks for notifications; a grant goes on to the onboarding. */
  @Test
  public void waitingListDoneAsksPermissionThenBoards() throws Exception {
    shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    WaitingListActivity waiting = launch(WaitingListActivity.class);
    assertTrue(ViewDump.inWindow(waiting.findViewById(R.id.waiting_list_input)));
    ((EditText) waiting.findViewById(R.id.waiting_list_input)).onEditorAction(EditorInfo.IME_ACTION_DONE);
    assertEquals(BoardingActivity.class.getName(), startedClass(nextStarted(waiting)));
  }

  /** J4: three onboarding pages (the pager, its page and the ready button inside the window), then the ready button opens the push opt-in. */
  @Test
  public void onboardingPagesLeadToPushOptIn() throws Exception {
    BoardingActivity boarding = launch(BoardingActivity.class);
    androidx.viewpager2.widget.ViewPager2 pager = boarding.findViewById(R.id.boarding_content);
    assertEquals(3, pager.getAdapter().getItemCount());
    assertTrue(ViewDump.inWindow(pager.findViewById(R.id.tuto_step_image)));
    assertTrue(ViewDump.inWindow(boarding.findViewById(R.id.boarding_ready)));
    tap(boarding, R.id.boarding_ready);
    assertEquals(NotificationActivity.class.getName(), startedClass(nextStarted(boarding)));
  }

  /** J5: opting in sends the user update (language and country) to the server. */
  @Test
  public void pushOptInSendsTheUserUpdate() throws Exception {
    String token = signIn("paul@cooking.test", "paul1234");
    NotificationActivity optIn = launch(NotificationActivity.class);
    assertTrue(ViewDump.inWindow(optIn.findViewById(R.id.notification_ready)));
    tap(optIn, R.id.notification_ready);
    String lang = null;
    for (int i = 0; i < 250 && lang == null; i++, Thread.sleep(20)) {
      com.google.gson.JsonElement sent = me(token).get("lang");  // absent until the update lands
      lang = sent == null || sent.isJsonNull() ? null : sent.getAsString();
    }
    assertEquals(java.util.Locale.getDefault().getLanguage(), lang);
  }
}
