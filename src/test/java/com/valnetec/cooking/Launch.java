package com.valnetec.cooking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;
import backend.BackendServer;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Not a test: starts the app under Robolectric as a user opens it, with the backend stand-in on a free
 * loopback port, prints the visible screen and writes a PNG (see README "Start"). Kept out of the test run.
 *   -Dscreen=class       activity to start instead of the launcher
 *   -Dextras=k=v,k2=v2   string extras for it (true/false become booleans)
 *   -Ddata=uri           open it as a VIEW link with that URI (a deep link, e.g. https://cooking.test/recette/ratatouille)
 *   -Dgrant=perm,perm    runtime permissions granted first (e.g. android.permission.CAMERA)
 *   -Dsteps=tap:id;longtap:id;type:id=text;taptext:text;scroll:id=position;back;wait:ms   user steps (an id names the
 *                        view a user sees whole, id@2 the second of them, e.g. a list's second row's; a tap is a
 *                        touch down and up at the view's centre, as a finger; a scroll brings a list's row, a pager's
 *                        page or a scroll view's y to the top, or drags a bottom sheet up (position > 0) or down (0);
 *                        a wait moves the app's clock on as much and draws frames; a shown dialog or sheet is
 *                        searched first); the screen (and a shown dialog or popup, and the last toast) is printed
 *                        again after them, each print followed by the views with an id or text that a user cannot see
 *   -Dqualifiers=q       the device's configuration, e.g. w360dp-h740dp for a phone of 360 by 740 dp
 *   -Dtoken=T            a stored session token (signed-in start); -Dlogin=email:password signs in on the backend
 *                        first and stores its token; -Dmaintenance=true: backend in maintenance; -Doffline=true: no network
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class Launch {
  private Activity current;
  /** The screens under the current one, the last opened first: a screen that finishes uncovers the one below. */
  private final java.util.ArrayDeque<Activity> below = new java.util.ArrayDeque<>();

  /** The Plotline SDK's server stand-in, up before the app starts the SDK (cooking.plotlineUrl). */
  @org.junit.BeforeClass
  public static void startPlotline() {
    System.setProperty("cooking.plotlineUrl", plotline.PlotlineServer.start(0, null).baseUrl());
  }

  @Test
  public void launch() throws Exception {
    if (System.getProperty("qualifiers") != null) RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
    if (Boolean.getBoolean("offline")) AppTest.offline(); else AppTest.online();
    BackendServer server = BackendServer.start(0, Boolean.getBoolean("maintenance"));
    System.setProperty("cooking.baseUrl", server.baseUrl());
    try {
      String token = System.getProperty("token");
      String login = System.getProperty("login");
      if (login != null) {
        String[] up = login.split(":", 2);
        okhttp3.RequestBody body = okhttp3.RequestBody.create("{\"email\":\"" + up[0] + "\",\"password\":\"" + up[1] + "\"}",
            okhttp3.MediaType.get("application/json"));
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(
            new okhttp3.Request.Builder().url(server.baseUrl() + "auth/login").post(body).build()).execute()) {
          token = com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject().get("access_token").getAsString();
        }
      }
      if (token != null) {
        android.app.Application app = RuntimeEnvironment.getApplication();  // the app's prefs hold the session token
        int prefs = app.getResources().getIdentifier("shared_prefs_name", "string", app.getPackageName());
        app.getSharedPreferences(app.getString(prefs), 0).edit().putString("token", token).commit();
      }
      Intent intent;
      String screen = System.getProperty("screen");
      if (screen == null) {
        intent = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
      } else {
        intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(screen));
      }
      String data = System.getProperty("data");
      if (data != null) {  // a link opened with the app: a VIEW intent with that URI
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(android.net.Uri.parse(data));
      }
      String grant = System.getProperty("grant");
      if (grant != null) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(grant.split(","));
      String extras = System.getProperty("extras", "");
      for (String kv : extras.split(",")) {
        if (kv.isEmpty()) continue;
        String[] p = kv.split("=", 2);
        if (p[1].equals("true") || p[1].equals("false")) intent.putExtra(p[0], Boolean.parseBoolean(p[1]));
        else intent.putExtra(p[0], p[1]);
      }
      start(intent);
      String steps = System.getProperty("steps", "");
      if (!steps.isEmpty()) {
        for (String step : steps.split(";")) {
          step(step.trim());
        }
        show("steps");
      }
    } finally {
      server.stop();
    }
  }

  private void start(Intent intent) throws Exception {
    String cls = intent.getComponent().getClassName();
    @SuppressWarnings("unchecked")
    Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(cls);
    if (current != null) below.push(current);
    current = Robolectric.buildActivity(c, intent).setup().get();
    show(c.getSimpleName().equals("MainActivity") ? "launch" : "opened");
    settle();
  }

  /** Runs the main looper while background work (coroutines, OkHttp) finishes; follows started and finished
   *  activities. */
  private void settle() throws Exception {
    for (int i = 0; i < 40; i++) {
      Thread.sleep(25);
      ShadowLooper.idleMainLooper();
      while (current.isFinishing() && !below.isEmpty()) {
        current = below.pop();
        if (!current.isFinishing()) System.out.println("<- back to " + current.getClass().getName());
      }
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next == null && current != null) next = shadowOf(current).getNextStartedActivity();
      if (next != null && next.getComponent() != null) {
        System.out.println("-> started " + next.getComponent().getClassName());
        start(next);
        return;
      }
      if (next != null) System.out.println("-> started " + next.getAction() + " " + next.getDataString());  // another app's screen
    }
  }

  private void step(String step) throws Exception {
    System.out.println("step: " + step);
    if (step.equals("back")) {
      current.onBackPressed();
    } else if (step.startsWith("wait:")) {
      long until = System.currentTimeMillis() + Long.parseLong(step.substring(5));
      while (System.currentTimeMillis() < until) {  // the app's clock moves on with the wait (timers, animations)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        frame();
        settle();
        frame();
      }
    } else if (step.startsWith("tap:")) {
      finger(touch(find(step.substring(4))));
    } else if (step.startsWith("scroll:")) {
      String[] p = step.substring(7).split("=", 2);
      View v = find(p[0]);
      int to = Integer.parseInt(p[1]);
      if (v instanceof androidx.recyclerview.widget.RecyclerView) {
        androidx.recyclerview.widget.RecyclerView.LayoutManager lm = ((androidx.recyclerview.widget.RecyclerView) v).getLayoutManager();
        if (lm instanceof androidx.recyclerview.widget.LinearLayoutManager) {
          ((androidx.recyclerview.widget.LinearLayoutManager) lm).scrollToPositionWithOffset(to, 0);
        } else {
          ((androidx.recyclerview.widget.RecyclerView) v).scrollToPosition(to);
        }
      } else if (v.getLayoutParams() instanceof androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
          && ((androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) v.getLayoutParams()).getBehavior()
              instanceof com.google.android.material.bottomsheet.BottomSheetBehavior) {  // a sheet dragged up (0: down)
        ((com.google.android.material.bottomsheet.BottomSheetBehavior<?>) ((androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams)
            v.getLayoutParams()).getBehavior()).setState(to > 0 ? com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
            : com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED);
      } else if (v instanceof androidx.viewpager2.widget.ViewPager2) {
        ((androidx.viewpager2.widget.ViewPager2) v).setCurrentItem(to, false);
      } else if (v instanceof androidx.viewpager.widget.ViewPager) {
        ((androidx.viewpager.widget.ViewPager) v).setCurrentItem(to, false);
      } else {
        v.scrollTo(0, to);
      }
    } else if (step.startsWith("taptext:")) {
      View v = dialog() != null ? ViewDump.withText(dialog().getWindow().getDecorView(), step.substring(8)) : null;
      if (v == null) v = ViewDump.withText(current.getWindow().getDecorView(), step.substring(8));
      if (v == null) throw new IllegalStateException("no view with text \"" + step.substring(8) + "\"");
      while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
      finger(touch(v));
    } else if (step.startsWith("longtap:")) {
      finger(longTouch(find(step.substring(8))));
    } else if (step.startsWith("type:")) {
      String[] p = step.substring(5).split("=", 2);
      ((TextView) find(p[0])).setText(p[1]);
    }
    settle();
  }

  /** Prints why a finger's tap did not reach its view. */
  private static void finger(String why) {
    if (why != null) System.out.println("tap: " + why);
  }

  /** A frame drawn off screen, as a device draws them during a wait: what moves on only when drawn (a MotionLayout's
   *  transition, on the real clock) does. */
  private void frame() {
    View root = current.getWindow().getDecorView();
    if (root.getWidth() > 0) root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
  }

  /** A finger's tap: a touch down and up at the view's centre, dispatched to its window (what lies on top gets it);
   *  null when [v] got it, else why not: not whole in the window, a window over it, or the view the touch went down to. */
  static String touch(View v) { return touch(v, 50); }

  /** A touch held [holdMs] (a long press when longer than the long-press timeout). */
  static String touch(View v, long holdMs) {
    int[] at = new int[2];
    v.getLocationInWindow(at);
    float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
    String why = ViewDump.inWindow(v) ? windowOver(v) : "the view is not whole in the window, touched at " + x + "," + y;
    if (why != null && why.startsWith("under ")) return why;  // the finger meets that window instead
    View root = v.getRootView();
    long down = android.os.SystemClock.uptimeMillis();
    android.view.MotionEvent e = android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
    root.dispatchTouchEvent(e);
    e.recycle();
    View got = root;  // the view the touch went down to: each group's first touch target from the root on
    while (got instanceof android.view.ViewGroup && org.robolectric.util.ReflectionHelpers.getField(got, "mFirstTouchTarget") != null) {
      got = org.robolectric.util.ReflectionHelpers.getField(org.robolectric.util.ReflectionHelpers.getField(got, "mFirstTouchTarget"), "child");
    }
    if (why == null && !within(got, v) && !within(v, got)) why = "covered: the touch went to " + name(got);
    ShadowLooper.idleMainLooper(holdMs, java.util.concurrent.TimeUnit.MILLISECONDS);
    e = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0);
    root.dispatchTouchEvent(e);
    e.recycle();
    return why;
  }

  /** A long press: held past the long-press timeout. */
  static String longTouch(View v) { return touch(v, android.view.ViewConfiguration.getLongPressTimeout() + 100); }

  /** Whether [inner] is [outer] or lies inside it. */
  private static boolean within(View inner, View outer) {
    for (Object p = inner; p instanceof View; p = ((View) p).getParent()) if (p == outer) return true;
    return false;
  }

  /** A window shown over [v]'s that takes its touch (modal, or lying over the point), or null: "under" it. */
  private static String windowOver(View v) {
    android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
    int[] at = new int[2];
    v.getLocationOnScreen(at);
    int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
    boolean above = false;
    for (String name : windows.getViewRootNames()) {
      View root = windows.getRootView(name);
      if (root == v.getRootView()) { above = true; continue; }
      if (!above || root == null || !root.isShown() || !(root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams)) continue;
      int flags = ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).flags;
      Activity owner = owner(root);
      if ((flags & android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0 || (owner != null && (owner.isFinishing() || owner != owner(v.getRootView())))) continue;
      root.getLocationOnScreen(at);
      boolean modal = (flags & (android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
      if (modal || (x >= at[0] && y >= at[1] && x < at[0] + root.getWidth() && y < at[1] + root.getHeight())) {
        Object callback = null;  // the dialog (or activity) the window shows
        try { callback = ((android.view.Window) org.robolectric.util.ReflectionHelpers.getField(root, "mWindow")).getCallback(); } catch (RuntimeException e) { /* a popup */ }
        return "under the window of " + (callback != null ? callback.getClass().getName() : root.getClass().getSimpleName())
            + (owner == null ? "" : " over " + owner.getClass().getSimpleName());
      }
    }
    return null;
  }

  /** The activity a window root belongs to (its window's context, a dialog's or a popup's), or null. */
  private static Activity owner(View root) {
    android.content.Context c = root.getContext();
    try { c = ((android.view.Window) org.robolectric.util.ReflectionHelpers.getField(root, "mWindow")).getContext(); } catch (RuntimeException e) { /* a popup */ }
    while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
    return c instanceof Activity ? (Activity) c : null;
  }

  private static String name(View v) {
    try { return "#" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return v.getClass().getSimpleName(); }
  }

  /** The view #idName, or with "idName@n" the n-th of them that a user sees whole (e.g. the second list row's). */
  private View find(String idName) {
    int nth = idName.contains("@") ? Integer.parseInt(idName.substring(idName.indexOf('@') + 1)) : 1;
    if (idName.contains("@")) idName = idName.substring(0, idName.indexOf('@'));
    int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
    View v = id == 0 || dialog() == null ? null : seen(dialog().getWindow().getDecorView(), id, nth);
    if (v == null && id != 0) v = seen(current.getWindow().getDecorView(), id, nth);
    if (v == null) throw new IllegalStateException("no view #" + idName + " on " + current.getClass().getName());
    return v;
  }

  /** The [nth] view [id] under [root] that a user sees whole (a list's row, not the one half hidden above it), else
   *  the first one. */
  private static View seen(View root, int id, int nth) {
    View first = root.findViewById(id);
    java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.List.of(root));
    while (first != null && !views.isEmpty()) {
      View v = views.poll();
      if (v.getId() == id && ViewDump.inWindow(v) && --nth == 0) return v;
      if (v instanceof android.view.ViewGroup) {
        for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
      }
    }
    return first;
  }

  /** The dialog or sheet shown over the activity, or null. */
  private android.app.Dialog dialog() {
    android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    android.content.Context owner = d == null ? null : d.getContext();  // a dialog of a screen below is not seen
    while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) owner = ((android.content.ContextWrapper) owner).getBaseContext();
    return d != null && d.isShowing() && owner == current ? d : null;
  }

  private void show(String when) throws Exception {
    show(when, current.getWindow().getDecorView(), current.getClass().getName());
    if (dialog() != null) show(when + "-dialog", dialog().getWindow().getDecorView(), dialog().getClass().getName());
    android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
    for (String name : windows.getViewRootNames()) {  // a popup shown over the screen (the app's message popup)
      View root = windows.getRootView(name);
      if (root != null && root.isShown() && root.getClass().getSimpleName().equals("PopupDecorView")) show(when + "-popup", root, "PopupWindow");
    }
    if (org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null) {
      System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
      org.robolectric.shadows.ShadowToast.reset();
    }
  }

  private void show(String when, View root, String what) throws Exception {
    System.out.println("== " + when + ": " + what);
    System.out.println(ViewDump.dump(root));
    String outside = ViewDump.outside(root);
    if (!outside.isEmpty()) System.out.println("outside the window: " + outside);
    Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    File out = new File(System.getProperty("out", "target/screens") , current.getClass().getSimpleName() + "-" + when + ".png");
    out.getAbsoluteFile().getParentFile().mkdirs();
    try (FileOutputStream fos = new FileOutputStream(out)) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
    }
    System.out.println("PNG: " + out.getAbsolutePath());
  }
}
