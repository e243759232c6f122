package app.quest;

import com.valnetec.cooking.models.user.Quest;

// QuestSource.java — access to a quest card: its quest, whether it is completed, and dismissing it.
public interface QuestSource {
    /**
     * Implementations decide what dismissing does; dismiss returns nothing to confirm it.
     */
    Quest getQuest();

    boolean isCompleted();

    void dismiss();
}
