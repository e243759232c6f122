/*
 * Tells a GridLayoutManager how many spans each item of a FamilyListAdapter takes, based on the
 * item's type.
 */
package app.feed2;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.FamilyListAdapter;
import app.feed.PlaylistItem;
import items.AdapterItem;
import app.list.LoadingItem;

public final class ItemSpanLookup extends GridLayoutManager.SpanSizeLookup {
  public final FamilyListAdapter adapter;

  public ItemSpanLookup(FamilyListAdapter familyListAdapter) {
    this.adapter = familyListAdapter;
  }

  @Override
  public final int getSpanSize(int setting) {
    AdapterItem feedItem = this.adapter.getItem(setting);
    if (feedItem == null) {
      return 2;
    }
    // PlaylistItem, RecipeItem, InspirationItem and InspirationItem2 take one span; a missing item
    // at that position, a LoadingItem or any other type takes two.
    return feedItem instanceof LoadingItem ? 2 : feedItem instanceof PlaylistItem ? 1 : feedItem instanceof RecipeItem ? 1 : feedItem instanceof InspirationItem ? 1 : feedItem instanceof InspirationItem2 ? 1 : 2;
  }
}
