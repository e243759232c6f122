package app.quest;

import holder.PairHolder;

// QuestRoutePair.java — holds a RewardListItem together with a RewardListHolder.
public final class QuestRoutePair implements PairHolder {

    public final RewardListItem first;
    public final RewardListHolder second;


    /**
     * The parameter second is stored in first and third in second; pass them by position, not by
     * name.
     */
    public QuestRoutePair(RewardListItem second, RewardListHolder third) {
        this.first = second;
        this.second = third;
    }
}
