/*
 * Plain holder that pairs an ActionHandler state with an untyped list of entries.
 */
package app.insights.db;

import java.util.List;

import insights.ActionHandler;

public final class CacheSnapshot {

    public ActionHandler state;
    public List entries;
}
