package app.insights.db;

/** Row of storyview: the last slide viewed of a story, and when. */
public final class StoryViewRecord {
    public String storyId;
    public Integer lastViewedSlideIndex;
    public Long lastUpdated;
}
