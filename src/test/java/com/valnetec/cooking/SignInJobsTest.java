package com.valnetec.cooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.valnetec.cooking.ui.account.auth.AuthActivity;
import com.valnetec.cooking.ui.account.auth.IntroAuthFragment;
import com.valnetec.cooking.ui.boarding.NotificationActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J6-J9: the sign-in screens (method choice, e-mail check, password, reset) and the route to them. */
public class SignInJobsTest extends AppTest {

  /** The session values (last sign-in method and e-mail) start empty, as on a fresh install. */
  @Before
  public void clearSession() {
    session.Session.currentUserEmail.getStore().getPrefs().edit().clear().commit();
  }

  /** The route: a signed-out user who ends the onboarding (push opt-in) reaches the sign-in. */
  @Test
  public void signedOutOnboardingEndReachesSignIn() throws Exception {
    NotificationActivity optIn = launch(NotificationActivity.class);
    tap(optIn, R.id.notification_ready);
    assertEquals(AuthActivity.class.getName(), startedClass(nextStarted(optIn)));
  }

  /** J6: the e-mail button leads to the e-mail step; the terms title opens its page. */
  @Test
  public void introEmailButtonOpensEmailStep() throws Exception {
    AuthActivity auth = launch(AuthActivity.class);
    tap(auth, R.id.account_creation_title);
    Intent terms = nextStarted(auth);
    assertEquals(Intent.ACTION_VIEW, terms.getAction());
    assertEquals("https", terms.getData().getScheme());
    tap(auth, R.id.auth_intro_mail);
    waitFor(() -> destination(auth) == R.id.emailAuthFragment);
    assertTrue(inWindow(auth.findViewById(R.id.auth_email_field)));
  }

  /** J6: Google and Apple answer "no account", the intro takes its failure path and a new try can start. */
  @Test
  public void googleAndAppleFailuresKeepIntroUsable() throws Exception {
    AuthActivity auth = launch(AuthActivity.class);
    IntroAuthFragment intro = (IntroAuthFragment) current(auth);
    tap(auth, R.id.auth_intro_google);
    Intent google = nextStarted(auth);
    Activity hub = Robolectric.buildActivity(Class.forName(google.getComponent().getClassName()).asSubclass(Activity.class), google).setup().get();
    assertTrue(hub.isFinishing());
    shadowOf(auth).receiveResult(google, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
    ShadowLooper.idleMainLooper();
    assertFalse(intro.getSignInInProgress());

    tap(auth, R.id.auth_intro_apple);
    assertTrue(intro.getSignInInProgress());
    Intent apple = nextStarted(auth);
    Robolectric.buildActivity(Class.forName(apple.getComponent().getClassName()).asSubclass(Activity.class), apple).setup();
    waitFor(() -> !intro.getSignInInProgress());
    assertEquals(R.id.introAuthFragment, destination(auth));
  }

  /** J7: auth/check finds a known address: the password step opens as sign-in, with the reset link. */
  @Test
  public void emailCheckOpensSignInForKnownAddress() throws Exception {
    AuthActivity auth = toPasswordStep("marie@cooking.test");
    assertTrue(inWindow(auth.findViewById(R.id.auth_pwd_forgot_field)));
    assertTrue(inWindow(ViewDump.withText(auth.getWindow().getDecorView(), "Enter your password")));
  }

  /** J7: a new address: the password step opens as sign-up, without the reset link. */
  @Test
  public void emailCheckOpensSignUpForNewAddress() throws Exception {
    AuthActivity auth = toPasswordStep("newcook@cooking.test");
    assertEquals(View.GONE, auth.findViewById(R.id.auth_pwd_forgot_field).getVisibility());
    assertTrue(inWindow(ViewDump.withText(auth.getWindow().getDecorView(), "Choose a password")));
  }

  /** J7: an empty or malformed address keeps the continue button (inside the window) off. */
  @Test
  public void emptyOrMalformedEmailKeepsContinueOff() throws Exception {
    AuthActivity auth = launch(AuthActivity.class);
    tap(auth, R.id.auth_intro_mail);
    waitFor(() -> destination(auth) == R.id.emailAuthFragment);
    View button = auth.findViewById(R.id.auth_email_btn);
    assertTrue(inWindow(button));
    assertFalse(button.isEnabled());
    ((EditText) auth.findViewById(R.id.auth_email_field)).setText("marie@");
    assertFalse(button.isEnabled());
    ((EditText) auth.findViewById(R.id.auth_email_field)).setText("marie@cooking.test");
    assertTrue(button.isEnabled());
  }

  /** J8 and the route: a known account signs in (auth/login), the token is stored and home opens. */
  @Test
  public void passwordSignInStoresTokenAndGoesHome() throws Exception {
    AuthActivity auth = toPasswordStep("marie@cooking.test");
    submitPassword(auth, "marie123");
    assertEquals("com.valnetec.cooking.ui.home.HomeActivity", startedClass(nextStarted(auth)));
    String token = storedToken();
    assertEquals("marie@cooking.test", me(token).get("email").getAsString());
  }

  /** J8: a new address is registered on the server (auth/register), which then knows it. */
  @Test
  public void passwordSignUpCreatesTheAccount() throws Exception {
    AuthActivity auth = toPasswordStep("newcook@cooking.test");
    submitPassword(auth, "secret12");
    Intent next = null;
    for (int i = 0; i < 3 && next == null; i++) {  // the sign-up waits a second on purpose (the app's clock) before going on
      org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
      next = nextStarted(auth);
    }
    assertEquals("com.valnetec.cooking.ui.home.HomeActivity", startedClass(next));
    assertEquals("newcook@cooking.test", me(storedToken()).get("email").getAsString());
  }

  /** J8: a wrong password shows the server's refusal and stores nothing. */
  @Test
  public void wrongPasswordShowsRefusal() throws Exception {
    AuthActivity auth = toPasswordStep("marie@cooking.test");
    submitPassword(auth, "wrongpass");
    EditText field = auth.findViewById(R.id.auth_pwd_field);
    waitFor(() -> field.getError() != null);
    assertEquals(auth.getString(R.string.error_login_bad_credentials), field.getError().toString());
    assertTrue(inWindow(field));
    assertNull(storedToken());
  }

  /** J9: auth/forgotPassword for a known address shows the success page, whose button leads back to the password step (a sign-in); an unknown one the error toast. */
  @Test
  public void forgotPasswordShowsSuccessOrError() throws Exception {
    AuthActivity auth = toPasswordStep("marie@cooking.test");
    tap(auth, R.id.auth_pwd_forgot_field);
    waitFor(() -> destination(auth) == R.id.pwdForgotAuthFragment);
    ((EditText) auth.findViewById(R.id.auth_pwd_forgot_field)).setText("nobody@cooking.test");
    tap(auth, R.id.auth_pwd_forgot_btn);
    waitFor(() -> ShadowToast.getLatestToast() != null);
    assertEquals(auth.getString(R.string.auth_error), ShadowToast.getTextOfLatestToast());
    assertEquals(R.id.pwdForgotAuthFragment, destination(auth));

    ((EditText) auth.findViewById(R.id.auth_pwd_forgot_field)).setText("marie@cooking.test");
    tap(auth, R.id.auth_pwd_forgot_btn);
    waitFor(() -> destination(auth) == R.id.pwdForgotSuccessAuthFragment);
    assertTrue(inWindow(ViewDump.withText(auth.getWindow().getDecorView(), "We sent an email to marie@cooking.test")));
    tap(auth, R.id.auth_pwd_forgot_success_btn);  // log in with the new password: the password step, the address kept
    waitFor(() -> auth.findViewById(R.id.auth_pwd_field) != null);
    submitPassword(auth, "marie123");
    assertEquals("com.valnetec.cooking.ui.home.HomeActivity", startedClass(nextStarted(auth)));
  }

  /** J9: the reset step holds the address checked at the e-mail step, so Send resets it without typing it again. */
  @Test
  public void forgotPasswordFieldHoldsTheCheckedEmail() throws Exception {
    AuthActivity auth = toPasswordStep("tom@cooking.test");
    tap(auth, R.id.auth_pwd_forgot_field);
    waitFor(() -> destination(auth) == R.id.pwdForgotAuthFragment);
    assertEquals("tom@cooking.test", ((EditText) auth.findViewById(R.id.auth_pwd_forgot_field)).getText().toString());
    tap(auth, R.id.auth_pwd_forgot_btn);
    waitFor(() -> destination(auth) == R.id.pwdForgotSuccessAuthFragment);
    assertTrue(shows(auth, "We sent an email to tom@cooking.test"));
  }

  /** Opens the sign-in, takes the e-mail button and checks [email]; the password step is shown. */
  private AuthActivity toPasswordStep(String email) throws Exception {
    AuthActivity auth = launch(AuthActivity.class);
    tap(auth, R.id.auth_intro_mail);
    waitFor(() -> destination(auth) == R.id.emailAuthFragment);
    ((EditText) auth.findViewById(R.id.auth_email_field)).setText(email);
    tap(auth, R.id.auth_email_btn);
    waitFor(() -> destination(auth) == R.id.pwdAuthFragment);
    return auth;
  }

  private void submitPassword(AuthActivity auth, String password) {
    ((EditText) auth.findViewById(R.id.auth_pwd_field)).setText(password);
    tap(auth, R.id.auth_pwd_btn);
  }

  private String storedToken() {
    return app().getSharedPreferences(app().getString(R.string.shared_prefs_name), 0).getString("token", null);
  }

  private static int destination(AuthActivity auth) {
    return auth.getNavHostFragment().getNavController().getCurrentDestination().getId();
  }

  private static Fragment current(AuthActivity auth) {
    return auth.getNavHostFragment().getChildFragmentManager().getPrimaryNavigationFragment();
  }

  /** Runs the main looper (its clock too) while background work finishes, until [done] holds. */
  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    assertTrue(done.getAsBoolean());
  }
}
