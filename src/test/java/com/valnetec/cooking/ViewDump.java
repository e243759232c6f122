package com.valnetec.cooking;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class ViewDump {
  public static String dump(View v) { StringBuilder sb = new StringBuilder(); walk(v, 0, sb); return sb.toString(); }
  private static void walk(View v, int depth, StringBuilder sb) {
    if (v.getVisibility() != View.VISIBLE) return;
    sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
    if (v.getId() != View.NO_ID) {
      try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception e) { sb.append(" #").append(v.getId()); }
    }
    sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']');
    if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
    if (v instanceof android.widget.ProgressBar) sb.append(' ').append(((android.widget.ProgressBar) v).getProgress()).append('/').append(((android.widget.ProgressBar) v).getMax());
    sb.append('\n');
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), depth + 1, sb);
    }
  }

  /** Whether [v] is shown, has a size and lies whole inside its window (not clipped by a parent). */
  public static boolean inWindow(View v) {
    android.graphics.Rect r = new android.graphics.Rect();
    return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && v.getGlobalVisibleRect(r)
        && r.width() >= v.getWidth() && r.height() >= v.getHeight();  // a fractional translation rounds the rect out
  }

  /** The shown views under [root] with an id or a text that a user cannot see whole (outside the window, clipped or
   *  0 px), leaving out those inside a scrolling parent (a swipe brings them in): "#id" or the text, space-separated. */
  public static String outside(View root) { return outside(root, false); }

  /** With [controls], only the controls (views a tap reaches) and the texts that have a word. */
  public static String outside(View root, boolean controls) {
    StringBuilder sb = new StringBuilder();
    outside(root, sb, controls);
    return sb.toString().trim();
  }

  private static void outside(View v, StringBuilder sb, boolean controls) {
    if (v.getVisibility() != View.VISIBLE) return;
    CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
    boolean named = controls ? v.isClickable() || (text != null && text.length() > 0) : v.getId() != View.NO_ID || (text != null && text.length() > 0);
    if (named && !inWindow(v)) {
      String name;
      try { name = "#" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { name = text != null && text.length() > 0 ? "\"" + text + "\"" : v.getClass().getSimpleName(); }
      sb.append(' ').append(name);
    }
    if (v instanceof ViewGroup && !scrolls(v)) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) outside(((ViewGroup) v).getChildAt(i), sb, controls);
    }
  }

  /** A list, pager or scroll view: its children are brought into the window by a swipe. */
  static boolean scrolls(View v) {
    return v instanceof android.widget.ScrollView || v instanceof android.widget.HorizontalScrollView
        || v instanceof androidx.core.widget.NestedScrollView || v instanceof androidx.recyclerview.widget.RecyclerView
        || v instanceof android.widget.AbsListView || v instanceof androidx.viewpager.widget.ViewPager;
  }

  /** The first shown view under [v] whose text is [text], or null. */
  public static View withText(View v, String text) {
    if (v.getVisibility() != View.VISIBLE) return null;
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View f = withText(((ViewGroup) v).getChildAt(i), text);
        if (f != null) return f;
      }
    }
    return null;
  }
}
