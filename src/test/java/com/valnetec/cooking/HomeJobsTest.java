package com.valnetec.cooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import app.core.AccountRepository;
import app.feed.SearchUserItem;
import app.feed.UserItem;
import app.feed2.InspirationItem;
import app.feed2.RecipeItem;
import com.valnetec.cooking.ui.LoadingActivity;
import com.valnetec.cooking.ui.MainActivity;
import com.valnetec.cooking.ui.home.HomeActivity;
import com.valnetec.cooking.ui.home.camera.ValbeTroFragment;
import com.valnetec.cooking.ui.home.quest.QuestFragment;
import com.valnetec.cooking.ui.home.review.ReviewFragment;
import app.home.HomeViewModel;
import com.valnetec.cooking.ui.home.inspiration.PlaylistListFragment;
import com.valnetec.cooking.ui.home.inspiration.RecipePagerSlideActivity;
import com.valnetec.cooking.ui.home.inspiration.SearchActivity;
import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity;
import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import items.AdapterItem;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** J10-J16: the home shell, the feed, playlists, search, the photo-card actions and comments. */
public class HomeJobsTest extends AppTest {

  /** J10: home shows the user's coins (users/me) and takes the announcement from campaigns; the tabs open their fragments. */
  @Test
  public void homeShowsCoinsAnnouncementAndTabs() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    HomeActivity home = launch(HomeActivity.class);
    HomeViewModel model = (HomeViewModel) home.getViewModel();
    waitFor(() -> model.getCampaignLiveData().getValue() != null);
    assertEquals("challenges", model.getCampaignLiveData().getValue().getDeeplink());
    waitFor(() -> announcement(home) != null && announcement(home).getDialog() != null && announcement(home).getDialog().isShowing());
    settle(1500); // its image (campaigns/summer.png) loads; a failed load would close the dialog
    assertTrue(announcement(home).getDialog().isShowing());
    assertTrue(ViewDump.inWindow(announcement(home).requireView().findViewById(R.id.image)));
    assertTrue(ViewDump.inWindow(announcement(home).requireView().findViewById(R.id.close)));
    tap(announcement(home).requireView().findViewById(R.id.close));
    String score = String.valueOf(me(token).get("score").getAsInt());
    assertEquals(score, ((TextView) home.findViewById(R.id.coin_balance)).getText().toString());
    assertTrue(current(home) instanceof PlaylistListFragment);
    tap(home, R.id.fragmentChallenge);
    waitFor(() -> current(home) instanceof QuestFragment);
    tap(home, R.id.cameraFragment);
    waitFor(() -> current(home) instanceof ValbeTroFragment);
    tap(home, R.id.myRecipeListFragment);
    waitFor(() -> current(home) instanceof ReviewFragment);
    tap(home, R.id.rewardFragment);
    waitFor(() -> current(home) instanceof com.valnetec.cooking.ui.home.reward.RewardFragment);
    waitFor(() -> ViewDump.inWindow(home.findViewById(R.id.coin_balance)));  // the coins show on the profile tab
    tap(home, R.id.recipeListFragment);  // back to the feed: its list comes back
    waitFor(() -> current(home) instanceof PlaylistListFragment);
  }

  /** J10: the unread notification count (users/me/notifications_count) reaches the profile's and the quests' badges. */
  @Test
  public void notificationCountShowsOnTheBadges() throws Exception {
    signIn("paul@cooking.test", "paul1234");
    HomeActivity home = home();
    tap(home, R.id.rewardFragment);
    waitFor(() -> "1".contentEquals(((TextView) home.findViewById(R.id.user_profile_notification_count)).getText()));
    assertTrue(home.findViewById(R.id.user_profile_notification_count).isShown());
    tap(home, R.id.fragmentChallenge);
    waitFor(() -> "1".contentEquals(((TextView) home.findViewById(R.id.quest_reward_notification_count)).getText()));
    assertTrue(home.findViewById(R.id.quest_reward_notification_count).isShown());
  }

  /** J10: a link naming no recipe (/recette) opens home and no recipe page. */
  @Test
  public void deepLinkWithoutARecipeOpensOnlyHome() throws Exception {
    signIn("marie@cooking.test", "marie123");
    MainActivity main = launch(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://cooking.test/recette")));
    HomeActivity home = launch(HomeActivity.class, nextStarted(launch(LoadingActivity.class, nextStarted(main))));
    assertNull(nextStarted(home));
    assertNull(koin(AccountRepository.class).getRecipes());
  }

  /** J10: a VIEW link through the launcher reaches its screen; one naming an unknown recipe still opens the recipe page with that slug. */
  @Test
  public void deepLinkThroughLauncherOpensTheRecipeScreen() throws Exception {
    signIn("marie@cooking.test", "marie123");
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cooking.test/recette/no-such-dish"));
    MainActivity main = launch(MainActivity.class, link);
    Intent loading = nextStarted(main);
    Intent homeIntent = nextStarted(launch(LoadingActivity.class, loading));
    HomeActivity home = launch(HomeActivity.class, homeIntent);
    Intent recipe = nextStarted(home);
    assertEquals(RecipeDetailsV2Activity.class.getName(), startedClass(recipe));
    assertEquals("no-such-dish", recipe.getStringExtra("extraRecipeId"));
    assertNull(koin(AccountRepository.class).getRecipes());
  }

  /** J11: Discover shows the seed's photos and recipes after the friends-of-friends carousel, even after the empty next pages. */
  @Test
  public void discoverFeedKeepsItsRowsAndFollowsFromTheCarousel() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    HomeActivity home = home();
    PlaylistListFragment feed = (PlaylistListFragment) current(home);
    waitFor(() -> feed.getMainAdapter().getItemCount() > 0 && rows(feed).size() > 1);
    settle(1000); // the scroll listener asks for the next (empty) pages
    List<AdapterItem> rows = rows(feed);
    assertTrue(rows.stream().anyMatch(r -> r instanceof RecipeItem && "Ratatouille".equals(((RecipeItem) r).getRecipeDetails().getTitle())));
    assertTrue(rows.stream().anyMatch(r -> r instanceof InspirationItem));
    UserItem lea = (UserItem) feed.getMainAdapter().getItem(0);
    assertEquals("lea", lea.getUser().getUsername());

    scrollTo(feed, InspirationItem.class);  // the first photo card and the first recipe card, with their pictures
    waitFor(() -> ViewDump.inWindow(home.findViewById(R.id.winnerCard)));
    scrollTo(feed, RecipeItem.class);
    waitFor(() -> ViewDump.inWindow(home.findViewById(R.id.postImage)));
    feed.getBinding().homeCatList.scrollToPosition(0);
    assertEquals(1, me(token).get("followingCount").getAsInt());
    waitFor(() -> ViewDump.inWindow(home.findViewById(R.id.item_user_follow_text)));
    tap(home, R.id.item_user_follow_text);
    waitFor(() -> me(token).get("followingCount").getAsInt() == 2);
  }

  /** J11: the Friends header shows the followed users' photos; Categories the widgets' playlists. */
  @Test
  public void friendsAndCategoriesHeadersShowTheirRows() throws Exception {
    signIn("marie@cooking.test", "marie123");
    HomeActivity home = home();
    PlaylistListFragment feed = (PlaylistListFragment) current(home);
    assertTrue(ViewDump.inWindow(home.findViewById(R.id.home_header_friends)));
    tap(home, R.id.home_header_friends);
    waitFor(() -> rows(feed).stream().anyMatch(r -> r instanceof InspirationItem));
    waitFor(() -> ViewDump.inWindow(home.findViewById(R.id.userNameText)));  // the first friend's photo card, under its author
    assertTrue(ViewDump.inWindow(home.findViewById(R.id.home_header_categories)));
    tap(home, R.id.home_header_categories);
    waitFor(() -> feed.getListAdapter().getItemCount() > 0 && rows(feed).stream().noneMatch(r -> r instanceof InspirationItem));
    List<String> playlists = new ArrayList<>();  // the rows of the widgets after the carousel: their playlists
    for (AdapterItem r : rows(feed)) if (r instanceof app.feed.PlaylistItem) playlists.add(((app.feed.PlaylistItem) r).getPlaylist().getName());
    assertEquals(java.util.Arrays.asList("Desserts", "En 15 minutes", "Veggie"), playlists);
  }

  /** J11: with no friends' photos (tom follows nobody) Friends shows its invite, also after Discover has loaded; the invite leads back to Discover. */
  @Test
  public void friendsWithoutPhotosShowsTheInvite() throws Exception {
    signIn("tom@cooking.test", "tom12345");
    HomeActivity home = home();
    PlaylistListFragment feed = (PlaylistListFragment) current(home);
    waitFor(() -> rows(feed).stream().anyMatch(r -> r instanceof RecipeItem));  // Discover first
    tap(home, R.id.home_header_friends);
    waitFor(() -> ViewDump.inWindow(home.findViewById(R.id.home_friends_empty_btn)));
    assertTrue(rows(feed).stream().noneMatch(r -> r instanceof InspirationItem));
    tap(home, R.id.home_friends_empty_btn);
    waitFor(() -> rows(feed).stream().anyMatch(r -> r instanceof RecipeItem));
    assertEquals(View.GONE, home.findViewById(R.id.home_friends_empty).getVisibility());
  }

  /** J13: typed text searches recipes after the debounce; the users tab searches users with the same field. */
  @Test
  public void searchFindsRecipesThenUsers() throws Exception {
    signIn("marie@cooking.test", "marie123");
    SearchActivity search = launch(SearchActivity.class);
    ((TextView) search.findViewById(R.id.search_field_et)).setText("Ratat");
    waitFor(() -> search.getResultAdapter().getItemCount() == 1);
    assertEquals("Ratatouille", ((SearchUserItem) search.getResultAdapter().getItem(0)).getData().getTitle());
    waitFor(() -> ViewDump.inWindow(search.findViewById(R.id.search_user_username)));
    assertTrue(ViewDump.inWindow(search.findViewById(R.id.search_field_et)));
    assertTrue(ViewDump.inWindow(search.findViewById(R.id.search_list_header_user)));
    tap(search, R.id.search_list_header_user);
    ((TextView) search.findViewById(R.id.search_field_et)).setText("lea");
    waitFor(() -> search.getResultAdapter().getItemCount() == 1
        && "lea".equals(((SearchUserItem) search.getResultAdapter().getItem(0)).getData().getUsername()));
  }

  /** J13: a text that matches nothing leaves the list empty (the earlier results go). */
  @Test
  public void searchWithoutMatchShowsNoRows() throws Exception {
    signIn("marie@cooking.test", "marie123");
    SearchActivity search = launch(SearchActivity.class);
    ((TextView) search.findViewById(R.id.search_field_et)).setText("tarte");
    waitFor(() -> search.getResultAdapter().getItemCount() == 1);
    ((TextView) search.findViewById(R.id.search_field_et)).setText("zzzzz");
    waitFor(() -> search.getResultAdapter().getItemCount() == 0);
  }

  /** J12: a playlist tapped in Categories opens its pager, which pages the playlist's recipe cards (playlists/{id}); a finger's tap on the card opens its recipe. */
  @Test
  public void playlistFromCategoriesPagesItsRecipes() throws Exception {
    signIn("marie@cooking.test", "marie123");
    HomeActivity home = home();
    tap(home, R.id.home_header_categories);
    waitFor(() -> home.findViewById(R.id.item_carousel_mixed_center_title_view) != null);
    View row = home.findViewById(R.id.item_carousel_mixed_center_title_view);
    while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
    tap(row);
    Intent pager = nextStarted(home);
    assertEquals(RecipePagerSlideActivity.class.getName(), startedClass(pager));
    RecipePagerSlideActivity slide = launch(RecipePagerSlideActivity.class, pager);
    waitFor(() -> {
      androidx.viewpager2.widget.ViewPager2 cards = slide.findViewById(R.id.category_vp);
      return cards != null && cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2;
    });
    assertTrue(ViewDump.inWindow(slide.findViewById(R.id.category_vp)));
    View card = ViewDump.withText(slide.getWindow().getDecorView(), "Ratatouille du soleil");
    assertTrue(card != null && ViewDump.inWindow(card));
    androidx.viewpager2.widget.ViewPager2 cards = slide.findViewById(R.id.category_vp);
    String shown = ((ui.recipe.playlist.RecipesAdapter2) cards.getAdapter()).getPlaylist().getContains().get(cards.getCurrentItem()).getId();
    tap(cards);  // a finger on the card: the pager's list hands it to its gesture detector (GestureHandler, kind 4)
    Intent recipe = nextStarted(slide);
    assertEquals(RecipeDetailsV2Activity.class.getName(), startedClass(recipe));
    assertEquals(shown, recipe.getStringExtra("extraRecipeId"));
  }

  /** J14: the search page of the recipe pager searches recipes (recipes?name=) after the debounce and pages the results. */
  @Test
  public void pagerSearchShowsMatchingRecipeCards() throws Exception {
    signIn("marie@cooking.test", "marie123");
    RecipePagerSlideActivity slide = launch(RecipePagerSlideActivity.class,
        new Intent(app(), RecipePagerSlideActivity.class).putExtra("extraSearch", true));
    waitFor(() -> slide.findViewById(R.id.search_field_et) != null);
    ((TextView) slide.findViewById(R.id.search_field_et)).setText("tarte");
    waitFor(() -> {
      androidx.viewpager2.widget.ViewPager2 cards = slide.findViewById(R.id.search_vp);
      return cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1;
    });
    assertTrue(ViewDump.inWindow(slide.findViewById(R.id.search_vp)));
    View card = ViewDump.withText(slide.getWindow().getDecorView(), "Tarte aux pommes de mamie");
    assertTrue(card != null && ViewDump.inWindow(card));
  }

  /** J15: the like on a feed photo is written to the server (rewards/{id}/like), which then reports it liked. */
  @Test
  public void likeOnAFeedPhotoIsStoredOnTheServer() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    HomeActivity home = home();
    PlaylistListFragment feed = (PlaylistListFragment) current(home);
    waitFor(() -> rows(feed).stream().anyMatch(r -> r instanceof InspirationItem));
    scrollTo(feed, InspirationItem.class);
    waitFor(() -> ViewDump.inWindow(home.findViewById(R.id.nutritionsLayout)));
    tap(home, R.id.nutritionsLayout);
    waitFor(() -> get(token, "home/discover").getAsJsonArray().get(0).getAsJsonObject()
        .getAsJsonObject("reward").get("liked").getAsBoolean());
  }

  /** J15: the heart on a feed recipe card is its bookmark (users/me/likes): Ratatouille joins tom's likes; with row 0 scrolled
   *  out of the feed the bottom navigation stays whole at the window's bottom (the scroll moves the header and the coin bar). */
  @Test
  public void bookmarkOnAFeedRecipeUpdatesTheUsersLikes() throws Exception {
    String token = signIn("tom@cooking.test", "tom12345");
    assertFalse(get(token, "users/me/likes").toString().contains("Ratatouille"));
    HomeActivity home = home();
    PlaylistListFragment feed = (PlaylistListFragment) current(home);
    waitFor(() -> rows(feed).stream().anyMatch(r -> r instanceof RecipeItem));
    scrollTo(feed, RecipeItem.class);  // Ratatouille, the first recipe card, at the top: row 0 has left the list
    waitFor(() -> ViewDump.inWindow(home.findViewById(R.id.recipeCardNutritionsLayout)));
    tap(home, R.id.recipeCardNutritionsLayout);
    waitFor(() -> get(token, "users/me/likes").toString().contains("Ratatouille"));
    View nav = home.findViewById(R.id.bottom_nav);
    int[] at = new int[2];
    nav.getLocationInWindow(at);
    assertTrue(ViewDump.inWindow(nav));
    assertEquals(home.getWindow().getDecorView().getHeight() - nav.getHeight(), at[1]);
  }

  /** J15: the card menu on one's own photo (profile tab, tapped into the list) deletes it (DELETE rewards/{id}?soft); on a friend's photo (Friends, list mode) it reports it, hidden for the reporter. */
  @Test
  public void cardMenuDeletesOwnPhotoAndReportsAFriendsPhoto() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    HomeActivity home = home();
    waitFor(() -> koin(AccountRepository.class).user != null);
    tap(home, R.id.rewardFragment);
    waitFor(() -> current(home) instanceof com.valnetec.cooking.ui.home.reward.RewardFragment);
    androidx.recyclerview.widget.RecyclerView profile = photoSheet(home);
    assertTrue(get(token, "rewards").toString().contains("\"w2\""));
    waitFor(() -> card(profile, "w2") != null && ViewDump.inWindow(card(profile, "w2").itemView));
    tap(card(profile, "w2").itemView);  // the grid becomes the list, whose cards have the menu
    waitFor(() -> !(profile.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager) && card(profile, "w2") != null
        && ViewDump.inWindow(((app.feed2.InspirationViewHolder) card(profile, "w2")).statusBadge));
    tap(((app.feed2.InspirationViewHolder) card(profile, "w2")).statusBadge);
    menuItem(app().getString(R.string.do_delete));
    confirmDialog();
    waitFor(() -> !get(token, "rewards").toString().contains("\"w2\""));

    HomeActivity feed = home();
    tap(((app.feed2.InspirationViewHolder) friendsCard(feed, "w3")).statusBadge);
    menuItem(app().getString(R.string.do_report));
    confirmDialog();
    waitFor(() -> !get(token, "home/friends").toString().contains("\"w3\""));
  }

  /** J15: share on a friend's photo hands a text naming its author to the share chooser. */
  @Test
  public void shareOnAFriendsPhotoOpensTheChooser() throws Exception {
    signIn("marie@cooking.test", "marie123");
    HomeActivity home = home();
    View button = ((app.feed2.InspirationViewHolder) friendsCard(home, "w3")).getTagsLayout();
    scrolledTo(button);  // the card's foot swiped up
    waitFor(() -> ViewDump.inWindow(button));
    tap(button);
    Intent chooser = nextStarted(home);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("paul"));
  }

  /** J15: on one's own photo without a recipe (profile tab), the card's picture opens the add-recipe screen for that photo. */
  @Test
  public void ownPhotoWithoutRecipeOpensAddRecipe() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    com.google.gson.JsonObject slot = get(token, "rewards/upload/1").getAsJsonObject();  // a cooked photo not yet given a recipe
    String key = slot.get("Key").getAsString();
    send(token, "PUT", slot.get("url").getAsString(), "jpeg");
    send(token, "POST", server.baseUrl() + "rewards/cooked", "{\"url\":\"" + key + "\"}");
    HomeActivity home = home();
    waitFor(() -> koin(AccountRepository.class).user != null);
    tap(home, R.id.rewardFragment);
    waitFor(() -> current(home) instanceof com.valnetec.cooking.ui.home.reward.RewardFragment);
    androidx.recyclerview.widget.RecyclerView profile = photoSheet(home);
    waitFor(() -> card(profile, null) != null && ViewDump.inWindow(((app.feed2.InspirationViewHolder2) card(profile, null)).getPlayIcon()));
    tap(((app.feed2.InspirationViewHolder2) card(profile, null)).getPlayIcon());
    Intent add = nextStarted(home);
    assertEquals(com.valnetec.cooking.ui.recipe.add.AddRecipeActivity.class.getName(), startedClass(add));
    assertNotNull(add.getStringExtra("extraRewardId"));
  }

  /** J15: the author link on a friend's photo (Friends, list mode) opens the poster's profile. */
  @Test
  public void authorLinkOpensThePostersProfile() throws Exception {
    signIn("marie@cooking.test", "marie123");
    HomeActivity home = home();
    tap(((app.feed2.InspirationViewHolder2) friendsCard(home, "w3")).getNameView());
    Intent profile = nextStarted(home);
    assertEquals(com.valnetec.cooking.ui.home.social.UserProfileActivity.class.getName(), startedClass(profile));
    assertEquals("3", profile.getStringExtra("com.facebook.platform.extra.USER_ID"));
  }

  /** J15: a Discover photo, tapped into the list, shows a follow label for its author not followed yet; the label follows (users/{id}/follow). */
  @Test
  public void followLabelOnADiscoverPhotoFollowsItsAuthor() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    HomeActivity home = home();
    androidx.recyclerview.widget.RecyclerView feed = current(home).requireView().findViewById(R.id.home_cat_list);
    waitFor(() -> card(feed, "w6") != null);
    tap(card(feed, "w6").itemView);  // the grid becomes the list
    waitFor(() -> feed.getLayoutManager().getClass() == androidx.recyclerview.widget.LinearLayoutManager.class && card(feed, "w6") != null
        && ViewDump.inWindow(((app.feed2.InspirationViewHolder2) card(feed, "w6")).getFollowLabel()));
    tap(((app.feed2.InspirationViewHolder2) card(feed, "w6")).getFollowLabel());
    waitFor(() -> me(token).get("followingCount").getAsInt() == 2);
  }

  /** J15: the comments link (the count) on a Discover photo opens that photo's comments. */
  @Test
  public void commentsLinkOnADiscoverPhotoOpensItsComments() throws Exception {
    signIn("tom@cooking.test", "tom12345");
    HomeActivity home = home();
    androidx.recyclerview.widget.RecyclerView feed = current(home).requireView().findViewById(R.id.home_cat_list);
    waitFor(() -> card(feed, "w2") != null && ViewDump.inWindow(((app.feed2.InspirationViewHolder2) card(feed, "w2")).getCaptionView()));
    tap(((app.feed2.InspirationViewHolder2) card(feed, "w2")).getCaptionView());
    Intent comments = nextStarted(home);
    assertEquals(CommentActivity.class.getName(), startedClass(comments));
    assertEquals("w2", comments.getStringExtra("extraRewardId"));
  }

  /** The profile tab's photo list, its sheet dragged up over the header as a user does. */
  private androidx.recyclerview.widget.RecyclerView photoSheet(HomeActivity home) throws Exception {
    View sheet = current(home).requireView().findViewById(R.id.bottom_sheet);
    com.google.android.material.bottomsheet.BottomSheetBehavior.from(sheet).setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
    waitFor(() -> inWindow(sheet));
    return sheet.findViewById(R.id.reward_list_item);
  }

  /** The Friends tab's card of that photo, once loaded and scrolled to the list's top. */
  private androidx.recyclerview.widget.RecyclerView.ViewHolder friendsCard(HomeActivity home, String rewardId) throws Exception {
    tap(home, R.id.home_header_friends);
    androidx.recyclerview.widget.RecyclerView friends = current(home).requireView().findViewById(R.id.home_cat_list);
    waitFor(() -> card(friends, rewardId) != null);
    return card(friends, rewardId);
  }

  /** The shown photo card of reward [rewardId] in [list] (null: the first photo without a recipe), scrolled to the list's top, or null. */
  private static androidx.recyclerview.widget.RecyclerView.ViewHolder card(androidx.recyclerview.widget.RecyclerView list, String rewardId) {
    app.adapter.FamilyListAdapter rows = (app.adapter.FamilyListAdapter) list.getAdapter();
    for (int i = 0; i < rows.getItemCount(); i++) {  // scrolls the card to the list's top, as a user would
      if (isCard(rows.getItem(i), rewardId)) { ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i, 0); break; }
    }
    ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);  // laid out at that scroll
    for (int i = 0; i < list.getChildCount(); i++) {
      androidx.recyclerview.widget.RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
      if (!(h instanceof app.feed2.InspirationViewHolder) || !(h.getBindingAdapter() instanceof app.adapter.FamilyListAdapter)) continue;
      int pos = h.getBindingAdapterPosition();
      if (pos < 0) continue;
      if (isCard(((app.adapter.FamilyListAdapter) h.getBindingAdapter()).getItem(pos), rewardId)) return h;
    }
    return null;
  }

  private static boolean isCard(AdapterItem item, String rewardId) {
    if (!(item instanceof InspirationItem)) return false;
    com.valnetec.cooking.repo.InspirationData d = ((InspirationItem) item).getInspirationData();
    return rewardId == null ? d.getRecipe() == null : rewardId.equals(d.getId());
  }

  /** Picks the entry titled [title] of the shown popup menu. */
  private static void menuItem(String title) throws Exception {
    waitFor(() -> popupRow(title) != null);
    View row = popupRow(title);
    while (!(row.getParent() instanceof android.widget.AdapterView)) row = (View) row.getParent();
    tap(row);
    ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getPressedStateDuration(), java.util.concurrent.TimeUnit.MILLISECONDS);  // the list clicks its row once shown pressed
  }

  /** J16: a photo's comments show; a typed comment is sent (rewards/{id}/comment) and lands on the server. */
  @Test
  public void commentsShowAndATypedCommentIsSent() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    CommentActivity comments = launch(CommentActivity.class,
        new Intent(app(), CommentActivity.class).putExtra("extraRewardId", "w2").putExtra("from", "reward"));
    waitFor(() -> comments.getCommentAdapter().getItemCount() >= 1);
    waitFor(() -> ViewDump.inWindow(comments.findViewById(R.id.messageTv)));
    assertTrue(ViewDump.inWindow(comments.findViewById(R.id.comment_et)));
    ((TextView) comments.findViewById(R.id.comment_et)).setText("Miam");
    waitFor(() -> comments.findViewById(R.id.comment_send).isEnabled());
    assertTrue(ViewDump.inWindow(comments.findViewById(R.id.comment_send)));
    tap(comments, R.id.comment_send);
    waitFor(() -> get(token, "rewards/w2/comments").toString().contains("Miam"));
  }

  /** J16: with no text the send button stays off, so an empty comment is not sent. */
  @Test
  public void emptyCommentCannotBeSent() throws Exception {
    signIn("marie@cooking.test", "marie123");
    CommentActivity comments = launch(CommentActivity.class,
        new Intent(app(), CommentActivity.class).putExtra("extraRewardId", "w2").putExtra("from", "reward"));
    ((TextView) comments.findViewById(R.id.comment_et)).setText("a");
    waitFor(() -> comments.findViewById(R.id.comment_send).isEnabled());
    ((TextView) comments.findViewById(R.id.comment_et)).setText("");
    waitFor(() -> !comments.findViewById(R.id.comment_send).isEnabled());
  }

  /** J16: a comment's reply action answers its author (an @mention); the reply is stored under that comment (parent_id). */
  @Test
  public void replyIsStoredUnderItsComment() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    CommentActivity comments = openComments("w2");
    assertTrue(ViewDump.inWindow(commentRow(comments, "Superbe").findViewById(R.id.titleTv)));
    tap(commentRow(comments, "Superbe").findViewById(R.id.titleTv));
    waitFor(() -> ViewDump.inWindow(comments.findViewById(R.id.comment_answer_line)));
    ((TextView) comments.findViewById(R.id.comment_et)).append("oui");
    tap(comments, R.id.comment_send);
    waitFor(() -> get(token, "rewards/w2/comments?parent_id=c1").toString().contains("<b id=\\\"3\\\">@paul</b> oui"));
  }

  /** J16: once two comments have replies, the list shows both with their replies rows (each row keeps an id of its own). */
  @Test
  public void repliesUnderTwoCommentsListTogether() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    CommentActivity comments = openComments("w2");
    ((TextView) comments.findViewById(R.id.comment_et)).setText("Miam");
    tap(comments, R.id.comment_send);
    waitFor(() -> get(token, "rewards/w2/comments").toString().contains("Miam"));
    CommentActivity again = openComments("w2");
    waitFor(() -> commentRow(again, "Miam") != null);
    tap(commentRow(again, "Miam").findViewById(R.id.titleTv));
    waitFor(() -> ViewDump.inWindow(again.findViewById(R.id.comment_answer_line)));
    ((TextView) again.findViewById(R.id.comment_et)).append("merci");
    tap(again, R.id.comment_send);
    waitFor(() -> get(token, "rewards/w2/comments?parent_id=" + rootId(token, "Miam")).toString().contains("merci"));
    CommentActivity both = openComments("w2");
    waitFor(() -> commentRow(both, "Miam") != null && both.findViewById(R.id.showReplies) != null);
  }

  /** J16: the like of a comment toggles it on the server (marie's like of paul's comment, from the seed, is taken back). */
  @Test
  public void likeOfACommentTogglesOnTheServer() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    CommentActivity comments = openComments("w2");
    tap(commentRow(comments, "Superbe").findViewById(R.id.likeFt));
    waitFor(() -> get(token, "rewards/w2/comments").getAsJsonArray().get(0).getAsJsonObject().get("likes").getAsInt() == 0);
    waitFor(() -> "".equals(((TextView) commentRow(comments, "Superbe").findViewById(R.id.likeCountTv)).getText().toString()));
  }

  /** J16: typing @ and a name searches users (users?search=); the picked user is sent as a mention. */
  @Test
  public void mentionPicksAUserFromTheSearch() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    CommentActivity comments = openComments("w2");
    TextView field = comments.findViewById(R.id.comment_et);
    field.append("Bravo @le");
    waitFor(() -> popupRow("@lea") != null);
    tap(popupRow("@lea"));
    tap(comments, R.id.comment_send);
    waitFor(() -> get(token, "rewards/w2/comments").toString().contains("<b id=\\\"4\\\">"));
  }

  /** J16: a mention typed out in full, not picked from the popup, is sent tagged as the searched user. */
  @Test
  public void typedMentionIsSentAsTheUser() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    CommentActivity comments = openComments("w2");
    TextView field = comments.findViewById(R.id.comment_et);
    field.append("Bravo @le");
    waitFor(() -> popupRow("@lea") != null);
    field.append("a !");
    tap(comments, R.id.comment_send);
    waitFor(() -> get(token, "rewards/w2/comments").toString().contains("Bravo <b id=\\\"4\\\">@lea</b> !"));
  }

  /** J16: a long press on one's own comment deletes it on the server; on someone else's it reports it (hidden for the reporter). */
  @Test
  public void longPressDeletesOwnCommentAndReportsOthers() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    CommentActivity comments = openComments("w2");
    ((TextView) comments.findViewById(R.id.comment_et)).setText("A effacer");
    tap(comments, R.id.comment_send);
    waitFor(() -> get(token, "rewards/w2/comments").toString().contains("A effacer"));
    comments = openComments("w2");
    CommentActivity screen = comments;
    waitFor(() -> commentRow(screen, "A effacer") != null);
    longTap(commentRow(screen, "A effacer"));
    confirmDialog();
    waitFor(() -> !get(token, "rewards/w2/comments").toString().contains("A effacer") && commentRow(screen, "A effacer") == null);
    longTap(commentRow(screen, "Superbe"));
    confirmDialog();
    waitFor(() -> !get(token, "rewards/w2/comments").toString().contains("Superbe"));
    String paul = signIn("paul@cooking.test", "paul1234");
    assertTrue(get(paul, "rewards/w2/comments").toString().contains("Superbe"));
  }

  /** The id of w2's root comment whose message contains [text]. */
  private String rootId(String token, String text) throws Exception {
    for (JsonElement c : get(token, "rewards/w2/comments").getAsJsonArray()) {
      if (c.getAsJsonObject().get("message").getAsString().contains(text)) return c.getAsJsonObject().get("_id").getAsString();
    }
    return null;
  }

  private CommentActivity openComments(String rewardId) throws InterruptedException {
    CommentActivity comments = launch(CommentActivity.class,
        new Intent(app(), CommentActivity.class).putExtra("extraRewardId", rewardId).putExtra("from", "reward"));
    waitFor(() -> commentRow(comments, "Superbe") != null);
    return comments;
  }

  /** The comment list's row whose message contains [text], or null. */
  private static View commentRow(CommentActivity comments, String text) {
    androidx.recyclerview.widget.RecyclerView list = comments.findViewById(R.id.comment_list);
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView message = list.getChildAt(i).findViewById(R.id.messageTv);
      if (message != null && message.getText().toString().contains(text)) return list.getChildAt(i);
    }
    return null;
  }

  /** The row of a shown window (the mention popup) whose text is [text]. */
  @SuppressWarnings("unchecked")
  private static View popupRow(String text) throws Exception {
    Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
    java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
    views.setAccessible(true);
    for (View root : new ArrayList<>((List<View>) views.get(global))) {
      View found = find(root, text);
      if (found != null) return (View) found.getParent();
    }
    return null;
  }

  private static View find(View v, String text) {
    if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
    if (v instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
        View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
        if (f != null) return f;
      }
    }
    return null;
  }

  private static void confirmDialog() throws InterruptedException {
    waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
        && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    tap(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
        .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
  }

  private static androidx.fragment.app.Fragment current(HomeActivity home) {
    return home.navHostFragment.getChildFragmentManager().getFragments().get(0);
  }

  private static app.home.AnnouncementDialog announcement(HomeActivity home) {
    for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
      if (f instanceof app.home.AnnouncementDialog) return (app.home.AnnouncementDialog) f;
    }
    return null;
  }

  private static List<AdapterItem> rows(PlaylistListFragment feed) {
    List<AdapterItem> l = new ArrayList<>();
    for (int i = 0; i < feed.getListAdapter().getItemCount(); i++) l.add(feed.getListAdapter().getItem(i));
    return l;
  }

  /** Scrolls the feed so that its first row of [type] is at the top, as a user's swipe would. */
  private static void scrollTo(PlaylistListFragment feed, Class<?> type) {
    List<AdapterItem> rows = rows(feed);
    for (int i = 0; i < rows.size(); i++) {
      if (type.isInstance(rows.get(i))) {
        ((androidx.recyclerview.widget.LinearLayoutManager) feed.getBinding().homeCatList.getLayoutManager()).scrollToPositionWithOffset(i, 0);
        return;
      }
    }
  }

  private static void settle(long ms) throws InterruptedException {
    long until = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < until) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
    }
  }

  private interface Check { boolean done() throws Exception; }

  private static void waitFor(Check check) throws InterruptedException {
    BooleanSupplier done = () -> {
      try { return check.done(); } catch (Exception e) { return false; }
    };
    for (int i = 0; i < 250 && !done.getAsBoolean(); i++) settle(20);
    assertTrue("condition not reached", done.getAsBoolean());
  }

  /** The server's answer to a GET of [path] for that token. */
  private JsonElement get(String token, String path) throws Exception {
    Request get = new Request.Builder().url(server.baseUrl() + path).header("Authorization", "Bearer " + token).build();
    try (Response r = new OkHttpClient().newCall(get).execute()) {
      return JsonParser.parseString(r.body().string());
    }
  }
}
