/*
 * Builds lookup arrays, once in a static initializer, that turn an enum's ordinal into a small
 * case number, so a switch can branch on the number. A value of 0 means no case was set for that
 * ordinal.
 */
package app.quest;

import com.valnetec.cooking.models.user.QuestType;

// QuestTypeMapping — switch-table indices for QuestTab and QuestType values.
public abstract class QuestTypeMapping {
    /**
     * Indexed by QuestTab ordinal; holds 1, 2 or 3 for ordinals 0 to 2, for example ordinal 1
     * gives 2.
     */
    public static final int[] $SwitchMap$app$quest$QuestTab;

    static {
        // Sized by the number of QuestTab values, so any ordinal beyond 2 stays 0.
        int[] tabMap = new int[QuestTab.values().length];
        try {
            tabMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tabMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            tabMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        // Indexed by QuestType ordinal and sized by the number of QuestType values.
        int[] typeMap = new int[QuestType.values().length];
        try {
            // Each guarded assignment lets the initializer finish even if a constant is missing at
            // runtime; its slot then stays 0. The constants get 1 to 15 in listed order, so WEEK
            // gives 2 and CREATE_RECIPE gives 15.
            typeMap[QuestType.STREAK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[QuestType.WEEK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[QuestType.TOTAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[QuestType.SPONSOR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[QuestType.PLAYLIST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[QuestType.QUEST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[QuestType.RECIPE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[QuestType.SPONSORED_VIDEO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[QuestType.SPONSORED_VIDEO_WITH_RULES.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[QuestType.AFFILIATION_VIDEO.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[QuestType.DEEPLINK.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[QuestType.RAFFLE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[QuestType.URL.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[QuestType.PROFILE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[QuestType.CREATE_RECIPE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        // Only tabMap is published; it is assigned after it is fully filled.
        $SwitchMap$app$quest$QuestTab = tabMap;
    }
}
