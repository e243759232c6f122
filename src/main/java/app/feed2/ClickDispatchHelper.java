/*
 * Expands a bit mask into the arguments of ItemClickListener.onItemClick: bits 16, 64 and 128
 * replace quest, launcher and text with null, and bit 32 sets the boolean flag.
 */
package app.feed2;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FamilyListAdapter;
import app.recipe.ui.BaseActivity;
import com.valnetec.cooking.models.user.Quest;

public abstract class ClickDispatchHelper {
  public static void dispatchClick(ItemClickListener clickListener, RecyclerView view, FamilyListAdapter adapter, InspirationViewModel2 feedPresenter, BaseActivity baseActivity, Quest quest, ActivityResultLauncher launcher, String text, int mask) {
    // For mask 48 (16 | 32) the quest is dropped and flag is true, while launcher and text pass
    // through.
    quest = ((mask & 16) != 0) ? null : quest;
    launcher = ((mask & 64) != 0) ? null : launcher;
    text = ((mask & 128) != 0) ? null : text;
    // the flag is set only when bit 32 of the mask is present
    clickListener.onItemClick(view, adapter, feedPresenter, baseActivity, quest, (mask & 32) != 0, launcher, text);
  }
}
