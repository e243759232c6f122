/*
 * Callback for item clicks in a FamilyListAdapter list; ClickDispatchHelper fills its arguments
 * from a bit mask, so quest, launcher and text may arrive as null.
 */
package app.feed2;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FamilyListAdapter;
import app.recipe.ui.BaseActivity;
import com.valnetec.cooking.models.user.Quest;

public interface ItemClickListener {
  void onItemClick(RecyclerView view, FamilyListAdapter adapter, InspirationViewModel2 feedPresenter, BaseActivity baseActivity, Quest quest, boolean flag, ActivityResultLauncher<android.content.Intent> launcher, String text);
}
