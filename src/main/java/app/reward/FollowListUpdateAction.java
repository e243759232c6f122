/*
 * Turns an observed list of SearchUserResponse into SearchUserItem rows and passes them to the
 * activity's adapter through submitList. The mode given at construction sets the second
 * SearchUserItem flag: false for mode 0 and true for any other mode. The third flag is always
 * false, and a null list submits nothing.
 */
package app.reward;

import app.feed.SearchUserItem;
import com.valnetec.cooking.models.user.SearchUserResponse;
import com.valnetec.cooking.ui.home.reward.FollowListActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Maps an observed user list to list items and submits them to the
 * activity's adapter; mode 0 and the other modes build the items
 * with different flags.
 */
public final class FollowListUpdateAction implements Function1 {

    public final int mode;
    public final FollowListActivity activity;

    public FollowListUpdateAction(
            FollowListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object item) {
        switch (mode) {
            case 0: {
                List users = (List) item;
                // A null value leaves the adapter's current list in place, and Unit is still
                // returned.
                if (users != null) {
                    Iterable iter = users;
                    // Because a List is a Collection, collectionSizeOrDefault returns its own
                    // size, so three users give an ArrayList of capacity 3 holding three mapped
                    // items in the same order.
                    Collection target = new ArrayList(CollectionsKt.collectionSizeOrDefault(iter, 10));
                    for (Object user : (Iterable<SearchUserResponse>) iter) {
                        SearchUserItem mapped = new SearchUserItem((SearchUserResponse) user, false, false);
                        target.add(mapped);
                    }
                    List result = (List) target;
                    activity.adapter.submitList(result);
                }
                return Unit.INSTANCE;
            }
            default: {
                List users = (List) item;
                if (users != null) {
                    Iterable iter = users;
                    Collection target = new ArrayList(CollectionsKt.collectionSizeOrDefault(iter, 10));
                    for (Object user : (Iterable<SearchUserResponse>) iter) {
                        // Same mapping as mode 0, except that the second flag is true.
                        SearchUserItem mapped = new SearchUserItem((SearchUserResponse) user, true, false);
                        target.add(mapped);
                    }
                    List result = (List) target;
                    activity.adapter.submitList(result);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
