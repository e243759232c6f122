package com.valnetec.cooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.valnetec.cooking.ui.MainActivity;
import com.valnetec.cooking.ui.home.HomeActivity;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The screens on a phone of 360 by 740 dp, walked by a finger from the launcher. */
@Config(qualifiers = "w360dp-h740dp")
public class PhoneWalkTest extends AppTest {

  /** Launcher, welcome, onboarding, opt-in, the e-mail sign-in, home, each of its tabs and the profile's settings sheet:
   *  on each screen the controls and worded texts lie whole in the window (none 0 px, clipped or off it), and each tap
   *  reaches its view. */
  @Test
  public void walkFromTheStartByTouch() throws Exception {
    shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA);
    session.Session.currentUserEmail.getStore().getPrefs().edit().clear().commit();
    Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    Activity start = next(next(launch(MainActivity.class, launcher)));
    tap(seen(start), R.id.start_button);
    Activity boarding = next(start);
    tap(seen(boarding), R.id.boarding_ready);
    Activity optIn = next(boarding);
    tap(seen(optIn), R.id.notification_ready);
    Activity auth = next(optIn);
    tap(seen(auth), R.id.auth_intro_mail);
    ((EditText) seen(auth).findViewById(R.id.auth_email_field)).setText("marie@cooking.test");
    tap(auth, R.id.auth_email_btn);
    for (int i = 0; i < 100 && auth.findViewById(R.id.auth_pwd_field) == null; i++) settle();
    ((EditText) seen(auth).findViewById(R.id.auth_pwd_field)).setText("marie123");
    tap(auth, R.id.auth_pwd_btn);
    HomeActivity home = closeAnnouncement((HomeActivity) next(auth));
    for (int tab : new int[] {R.id.fragmentChallenge, R.id.cameraFragment, R.id.myRecipeListFragment, R.id.rewardFragment}) {
      tap(seen(home), tab);
    }
    tap(seen(home), R.id.reward_settings);  // the settings sheet, a dialog over the profile tab
    for (int i = 0; i < 40; i++) settle();
    android.view.View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    assertEquals("the settings sheet has outside the window", "", ViewDump.outside(sheet, true));
    tap(sheet.findViewById(R.id.settings_use_sponsor));
  }

  /** The next screen started from [from], opened. */
  private Activity next(Activity from) throws Exception {
    Intent intent = nextStarted(from);
    assertNotNull("nothing opens after " + from.getClass().getSimpleName(), intent);
    return launch(Class.forName(startedClass(intent)).asSubclass(Activity.class), intent);
  }

  /** [a] once its loads and transitions have run, its controls and texts whole in the window. */
  private static Activity seen(Activity a) throws InterruptedException {
    for (int i = 0; i < 40; i++) settle();
    assertEquals(a.getClass().getSimpleName() + " has outside the window", "", ViewDump.outside(a.getWindow().getDecorView(), true));
    return a;
  }

  private static void settle() throws InterruptedException {
    ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
    Thread.sleep(20);
  }
}
