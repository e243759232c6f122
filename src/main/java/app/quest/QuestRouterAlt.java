/*
 * Implements QuestNavigator by keeping a QuestFragment and an AdapterItem, both stored by
 * reference exactly as given.
 */
package app.quest;

import items.AdapterItem;
import app.home.quest.QuestNavigator;
import com.valnetec.cooking.ui.home.quest.QuestFragment;

// QuestRouterAlt.java — QuestNavigator callback holding a QuestFragment and an AdapterItem.
public final class QuestRouterAlt implements QuestNavigator {
    public final QuestFragment fragment;
    public final AdapterItem callbacks;

    public QuestRouterAlt(QuestFragment fragment, AdapterItem callbacks) {
        this.fragment = fragment;
        // The AdapterItem is kept in the callbacks field.
        this.callbacks = callbacks;
    }
}
