package app.events;

import com.valnetec.cooking.models.user.Quest;

/** Posted on the app's event subject when the user marks the recipe of a quest as cooked; fields b and c are unset (defaults mask). */
public final class QuestEvent {
    public final Quest quest;
    public final Object b;
    public final Object c;

    public QuestEvent(Quest quest, Object b, Object c, int defaults) {
        this.quest = quest;
        this.b = b;
        this.c = c;
    }
}
