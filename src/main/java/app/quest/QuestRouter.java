/*
 * Implements CacheResult by keeping a QuestFragment and an AdapterItem, stored by reference as
 * given.
 */
package app.quest;

import items.AdapterItem;
import app.home.quest.CacheResult;
import com.valnetec.cooking.ui.home.quest.QuestFragment;

// QuestRouter.java — CacheResult callback holding a QuestFragment and an AdapterItem.
public final class QuestRouter implements CacheResult {
    public final AdapterItem viewModel;

    public final QuestFragment fragment;


    public QuestRouter(QuestFragment fragment, AdapterItem viewModel) {
        this.fragment = fragment;
        // The AdapterItem is stored in the field named viewModel.
        this.viewModel = viewModel;
    }
}
