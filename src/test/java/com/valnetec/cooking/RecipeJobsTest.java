package com.valnetec.cooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.lanrelia.QtyPickerDialogFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valnetec.cooking.ui.recipe.details.RateActivity;
import com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity;
import com.valnetec.cooking.ui.recipe.details.RecipeRewardActivity;
import com.valnetec.cooking.ui.recipe.video.RecipeVideoActivity;
import com.valnetec.cooking.ui.recipe.opinion.OpinionActivity;
import com.valnetec.cooking.ui.recipe.opinion.OpinionListActivity;
import java.util.function.BooleanSupplier;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** J17-J24: recipe page, its photos, video, opinions, rating form, anti-waste search, adding a recipe. */
public class RecipeJobsTest extends AppTest {

  /** J17: the slug link's page shows the recipe's name, times, author and steps, then its first opinions. */
  @Test
  public void recipePageShowsRecipeAndFirstOpinions() throws Exception {
    signIn("marie@cooking.test", "marie123");
    RecipeDetailsV2Activity page = openRecipe("ratatouille");
    assertTrue(seen(page, "Cooked by chef.admin and 2 others"));  // created_by, and the other cooks of its 3 photos
    assertTrue(seen(page, "45min"));
    assertTrue(seen(page, "20min"));
    assertTrue(seen(page, "1\u20e3 Couper les l\u00e9gumes en d\u00e9s."));
    await(() -> seen(page, "Un peu long."));  // the opinions load after the page, and their row is laid out after that
    assertTrue(seen(page, "Parfait."));
  }

  /** J17: a slug the server does not know closes the page. */
  @Test
  public void unknownRecipeClosesThePage() throws Exception {
    RecipeDetailsV2Activity page = launch(RecipeDetailsV2Activity.class,
        new Intent(app(), RecipeDetailsV2Activity.class).putExtra("extraRecipeId", "no-such-recipe"));
    await(page::isFinishing);
  }

  /** J17: picking the number of people rescales every quantity by servings / minimum, rounded up. */
  @Test
  public void servingsRescaleTheQuantities() throws Exception {
    signIn("marie@cooking.test", "marie123");
    RecipeDetailsV2Activity page = openRecipe("tarte-aux-pommes");
    tap(page, R.id.recipe_details_nb_people_ll);
    QtyPickerDialogFragment picker = (QtyPickerDialogFragment) page.getSupportFragmentManager().findFragmentByTag("preferencesBottomDialogFragment");
    picker.onSelected.onSelected(1);  // 12 people for a recipe of minimum 6: twice the quantities
    assertTrue(seen(page, "500 G"));
    assertTrue(seen(page, "8 PI\u00c8CES"));
    picker.onSelected.onSelected(2);  // 18: three times
    assertTrue(seen(page, "750 G"));
  }

  /** J17: a quantity under 1 l shows in cl: 0.5 l is 50 cl. */
  @Test
  public void litresUnderOneShowInCentilitres() {
    assertEquals("50 cl", new app.core.UnitFormatter().formatAmount("l", 0.5f));
  }

  /** J17: the page opens with the ingredients (at the user's servings) and the steps; the picker's OK rescales the ingredients, the steps stay. */
  @Test
  public void ingredientsAndStepsShowOnOpeningAndAfterThePicker() throws Exception {
    signIn("marie@cooking.test", "marie123");
    RecipeDetailsV2Activity page = openRecipe("tarte-aux-pommes");
    await(() -> shows(page, "4 PI\u00c8CES"));  // marie's 2 adults: the recipe's first choice, 6 people
    assertTrue(seen(page, "POMME"));
    assertTrue(seen(page, "1\u20e3 M\u00e9langer farine et beurre."));
    tap(page, R.id.recipe_details_nb_people_ll);
    QtyPickerDialogFragment picker = (QtyPickerDialogFragment) page.getSupportFragmentManager().findFragmentByTag("preferencesBottomDialogFragment");
    picker.selectedIndex = 1;  // 12 people
    tap(picker.getView().findViewById(R.id.qtyPickerClose));
    ShadowLooper.idleMainLooper();
    assertTrue(seen(page, "8 PI\u00c8CES"));
    assertFalse(shows(page, "4 PI\u00c8CES"));
    assertTrue(seen(page, "1\u20e3 M\u00e9langer farine et beurre."));
  }

  /** J17: the favourite adds the recipe to the user's likes on the server, a second tap takes it out. */
  @Test
  public void favouriteWritesTheUsersLikes() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    RecipeDetailsV2Activity page = openRecipe("tarte-aux-pommes");
    tap(page, R.id.quest_details_like);
    await(() -> likes(token).contains("\"r2\""));
    assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("like", false));
    tap(page, R.id.quest_details_like);
    await(() -> !likes(token).contains("\"r2\""));
  }

  /** J17: "I cooked it" returns RESULT_OK to the caller. */
  @Test
  public void cookedReturnsOk() throws Exception {
    signIn("marie@cooking.test", "marie123");
    RecipeDetailsV2Activity page = openRecipe("ratatouille");
    tap(page, R.id.recipe_details_reward_btn);
    assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
  }

  /** J18: the page's photos button, shown for more than two photos and scrolled to, opens the photos cooked for the
   *  recipe, each with its picture. */
  @Test
  public void photosButtonShowsTheRecipesPhotos() throws Exception {
    signIn("marie@cooking.test", "marie123");
    RecipeDetailsV2Activity page = openRecipe("ratatouille");
    android.view.View more = page.findViewById(R.id.recipe_details_rewards_more);
    await(() -> { ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS); return more.isShown(); });  // shown 200 ms (app clock) after the photos load
    RecipeRewardActivity photos = opens(page, R.id.recipe_details_rewards_more, RecipeRewardActivity.class);
    await(() -> photos.getRewardAdapter().getItemCount() == 3);  // marie's, nina's and tom's
    assertTrue(seen(photos, "Ratatouille du soleil"));  // the grid's cell
    android.view.ViewGroup grid = photos.findViewById(R.id.recipe_reward_list);
    await(() -> {  // three cells, each with its picture loaded from MyApp.rewardsBaseUrl + the photo's url
      if (grid.getChildCount() != 3) return false;
      for (int i = 0; i < 3; i++) if (((android.widget.ImageView) grid.getChildAt(i).findViewById(R.id.winnerCard)).getDrawable() == null) return false;
      return true;
    });
  }

  /** J19: the video button opens the recipe's steps; next moves to the following step and the seek bar to its time
   *  over the video's length (ms: 20 s of 60 s). */
  @Test
  public void videoStepsMoveWithNext() throws Exception {
    signIn("marie@cooking.test", "marie123");
    RecipeDetailsV2Activity page = openRecipe("tarte-aux-pommes");
    RecipeVideoActivity video = opens(page, R.id.recipe_details_video_play, RecipeVideoActivity.class);
    await(() -> shows(video, "P\u00e2te"));
    tap(video, R.id.recipe_video_video_player_next);
    await(() -> shows(video, "Cuisson"));
    assertTrue(seen(video, "Cuisson"));
    android.widget.SeekBar bar = video.findViewById(R.id.seek_bar);
    await(() -> bar.getMax() == 60000 && bar.getProgress() == 20000);
  }

  /** J20: the opinion button does nothing for a signed-out user. */
  @Test
  public void opinionButtonIsClosedToSignedOutUsers() throws Exception {
    RecipeDetailsV2Activity page = openRecipe("ratatouille");
    tap(page, R.id.recipe_details_footer_btn);
    assertEquals(null, nextStarted(page));
  }

  /** J20: a signed-in user's reported issue, with its text, is stored on the server; the screen returns RESULT_OK. */
  @Test
  public void reportedIssueIsStored() throws Exception {
    signIn("marie@cooking.test", "marie123");
    RecipeDetailsV2Activity page = openRecipe("tarte-aux-pommes");
    await(() -> koin(app.core.AccountRepository.class).user != null);
    OpinionActivity opinion = opens(page, R.id.recipe_details_footer_btn, OpinionActivity.class);
    tap(opinion, R.id.issue_prep);
    ((android.widget.EditText) opinion.findViewById(R.id.issue_comment)).setText("Trop sucr\u00e9");
    tap(opinion, R.id.issue_opinion_send);
    await(opinion::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(opinion).getResultCode());
    String stored = get("opinions/r2");
    assertTrue(stored.contains("Trop sucr\u00e9"));
    assertTrue(stored.contains("\"type\":[3]"));
  }

  /** J20: the first rating row, 10, is stored; the recipe page shows the average's label. */
  @Test
  public void ratingOfTenIsStoredAndAveraged() throws Exception {
    signIn("marie@cooking.test", "marie123");
    OpinionActivity opinion = launch(OpinionActivity.class, new Intent(app(), OpinionActivity.class).putExtra("extraRecipeId", "r2"));
    tap(((androidx.recyclerview.widget.RecyclerView) opinion.findViewById(R.id.opinion_recycler)).getChildAt(0));
    tap(opinion, R.id.opinion_opinion_send);
    await(opinion::isFinishing);
    RecipeDetailsV2Activity page = openRecipe("tarte-aux-pommes");
    android.widget.TextView average = page.findViewById(R.id.recipe_details_opinion_title);
    await(() -> app().getResources().getStringArray(R.array.opinion_labels)[9].contentEquals(average.getText()));  // avgScore 10
  }

  /** J20: with no kind picked nothing is sent: the screen says so and stays. */
  @Test
  public void emptyOpinionIsNotSent() throws Exception {
    signIn("marie@cooking.test", "marie123");
    OpinionActivity opinion = launch(OpinionActivity.class, new Intent(app(), OpinionActivity.class).putExtra("extraRecipeId", "r2"));
    ((android.widget.EditText) opinion.findViewById(R.id.issue_comment)).setText("Trop sucré");
    tap(opinion, R.id.issue_opinion_send);
    tap(opinion, R.id.opinion_opinion_send);
    Thread.sleep(200);
    ShadowLooper.idleMainLooper();
    assertEquals(app().getString(R.string.opinion_missing), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    assertFalse(opinion.isFinishing());
    assertTrue(get("opinions/r2").contains("\"total\":0"));
  }

  /** J21: "see more opinions" opens the opinion list with the page already loaded. */
  @Test
  public void seeMoreOpinionsOpensTheList() throws Exception {
    signIn("marie@cooking.test", "marie123");
    RecipeDetailsV2Activity page = openRecipe("ratatouille");
    await(() -> shows(page, "Un peu long."));
    OpinionListActivity list = opens(page, R.id.recipe_details_opinion_see_more, OpinionListActivity.class);
    assertTrue(seen(list, "Un peu long."));
    assertTrue(seen(list, "Parfait."));
    android.view.View row = (android.view.View) ViewDump.withText(list.getWindow().getDecorView(), "Parfait.").getParent();
    me.zhanghai.android.materialratingbar.MaterialRatingBar stars = row.findViewById(R.id.materialRatingBar);  // paul's 10/10
    assertTrue(ViewDump.inWindow(stars));  // the five stars whole in the row
    assertEquals(stars.getNumStars() * stars.getHeight(), stars.getWidth());
  }

  /** J22: the page's average rating (its title) opens the rating form for the recipe, with the user's e-mail. */
  @Test
  public void ratingFormCarriesRecipeAndEmail() throws Exception {
    signIn("tom@cooking.test", "tom12345");
    RecipeDetailsV2Activity page = openRecipe("ratatouille");
    await(() -> page.findViewById(R.id.recipe_details_opinion_title).isShown());  // shown with the opinions' average
    RateActivity rate = opens(page, R.id.recipe_details_opinion_title, RateActivity.class);
    android.webkit.WebView web = rate.findViewById(R.id.web_view);
    await(() -> shadowOf(web).getLastLoadedUrl() != null);
    assertEquals("https://survey.example/to/FORM_ID?recipename=ratatouille&email=tom%40cooking.test", shadowOf(web).getLastLoadedUrl());
  }

  /** J23: the anti-waste intro opens the ingredient search; a typed name lists the matching families from the server;
   *  the search's icon closes the search: the text and the list go. */
  @Test
  public void antiWasteSearchListsFamilies() throws Exception {
    signIn("marie@cooking.test", "marie123");
    com.valnetec.cooking.ui.recipe.eco.EcoFriendlySlideActivity eco = launch(com.valnetec.cooking.ui.recipe.eco.EcoFriendlySlideActivity.class);
    tap(eco, R.id.eco_friendly_field_bg);
    await(() -> eco.findViewById(R.id.search_field_et) != null);
    ((android.widget.EditText) eco.findViewById(R.id.search_field_et)).setText("tom");
    await(() -> shows(eco, "Tomate"));
    assertTrue(seen(eco, "Tomate"));
    tap(eco, R.id.search_field_icon);
    assertEquals("", ((android.widget.EditText) eco.findViewById(R.id.search_field_et)).getText().toString());
    assertFalse(eco.findViewById(R.id.eco_friendly_ingredients).isShown());
  }

  /** J17: two copies of a recipe for the same people are equal and hash alike, whatever else differs (a set keeps one). */
  @Test
  public void sameRecipeForTheSamePeopleHashesAlike() {
    com.valnetec.cooking.models.recipe.RecipeDetails a = new com.valnetec.cooking.models.recipe.RecipeDetails(), b = new com.valnetec.cooking.models.recipe.RecipeDetails();
    a.setId("ratatouille");
    b.setId("ratatouille");
    b.setTitle("Ratatouille du soleil");
    assertEquals(a, b);
    assertEquals(1, new java.util.HashSet<>(java.util.Arrays.asList(a, b)).size());
  }

  /** J23: a chosen family gives the server's anti-waste recipes in the pager; with none chosen the button stays off. */
  @Test
  public void chosenFamiliesGiveAntiWasteRecipes() throws Exception {
    signIn("marie@cooking.test", "marie123");
    com.valnetec.cooking.ui.recipe.eco.EcoFriendlySlideActivity eco = launch(com.valnetec.cooking.ui.recipe.eco.EcoFriendlySlideActivity.class);
    tap(eco, R.id.eco_friendly_field_bg);
    await(() -> eco.findViewById(R.id.search_field_et) != null);
    android.view.View button = eco.findViewById(R.id.category_cooked);
    assertFalse(button.isShown());
    ((android.widget.EditText) eco.findViewById(R.id.search_field_et)).setText("tom");
    await(() -> shows(eco, "Tomate"));
    tapRow(eco.findViewById(R.id.eco_friendly_ingredients), "Tomate");
    ui.recipe.playlist.RecipesAdapter2 pager = (ui.recipe.playlist.RecipesAdapter2)
        ((androidx.viewpager2.widget.ViewPager2) eco.findViewById(R.id.recipes_pager)).getAdapter();
    await(button::isShown);
    assertTrue(ViewDump.inWindow(button));
    assertTrue(seen(eco, "Ratatouille du soleil"));  // the pager's card
    assertEquals(1, pager.getItemCount());  // the only seeded recipe with tomatoes
    assertEquals("ratatouille", pager.getPlaylist().getContains().get(0).getSlug());
    tapRow(eco.findViewById(R.id.eco_friendly_ingredients_selected), "Tomate");  // none chosen again
    await(() -> pager.getItemCount() == 0);
    assertFalse(button.isShown());
  }

  /** J24: times, people and an ingredient picked with its quantity and unit are published with the photo; the server stores the recipe and RESULT_OK returns. */
  @Test
  public void addedRecipeIsStoredWithThePhoto() throws Exception {
    String token = signIn("marie@cooking.test", "marie123");
    com.valnetec.cooking.ui.recipe.add.AddRecipeActivity add = launch(com.valnetec.cooking.ui.recipe.add.AddRecipeActivity.class,
        new Intent(app(), com.valnetec.cooking.ui.recipe.add.AddRecipeActivity.class).putExtra("extraRewardId", "w7").putExtra("extraRewardImageUrl", "seed/w7.jpg"));
    tap(add, R.id.require_recipe_item_bg);
    Intent pick = nextStarted(add);
    assertEquals(com.valnetec.cooking.ui.recipe.add.LanreLiaSlideActivity.class.getName(), startedClass(pick));
    com.valnetec.cooking.ui.recipe.add.LanreLiaSlideActivity slide = launch(com.valnetec.cooking.ui.recipe.add.LanreLiaSlideActivity.class, pick);
    await(() -> slide.findViewById(R.id.search_field_et) != null);
    ((android.widget.EditText) slide.findViewById(R.id.search_field_et)).setText("tom");
    await(() -> shows(slide, "Tomate"));
    tapRow(slide.findViewById(R.id.eco_friendly_ingredients), "Tomate");
    await(() -> slide.findViewById(R.id.lanreLiaValue) != null);
    ((android.widget.EditText) slide.findViewById(R.id.lanreLiaValue)).setText("3");
    tap(slide, R.id.lanreLiaUnit);  // the unit picker's "kg" replaces the ingredient's own unit
    QtyPickerDialogFragment units = (QtyPickerDialogFragment) slide.getSupportFragmentManager().findFragmentByTag("preferencesBottomDialogFragment");
    units.selectedIndex = 1;  // the wheel turned to "kg"
    tap(units.requireView().findViewById(R.id.qtyPickerClose));
    tap(slide, R.id.lanreLiaValid);
    assertTrue(slide.isFinishing());
    shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(slide).getResultIntent());
    ShadowLooper.idleMainLooper();
    ((android.widget.EditText) add.findViewById(R.id.add_recipe_title)).setText("Soupe de tomates");
    ((android.widget.TextView) add.findViewById(R.id.add_recipe_time_prep)).setText("15");
    ((android.widget.TextView) add.findViewById(R.id.add_recipe_time_cooking)).setText("30");
    ((android.widget.TextView) add.findViewById(R.id.add_recipe_nb_people)).setText("4");
    tap(add, R.id.add_recipe_valid);
    await(add::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    com.valnetec.cooking.models.recipe.RecipeDetails made = shadowOf(add).getResultIntent().getParcelableExtra("extraRecipe");
    JsonObject stored = JsonParser.parseString(get("recipes/s/" + made.getSlug(), token)).getAsJsonObject();
    assertEquals("Soupe de tomates", stored.get("title").getAsString());
    assertEquals("stable", stored.get("status").getAsString());
    assertEquals(4, stored.get("minimum").getAsInt());
    assertEquals("PT15M", stored.get("prepTime").getAsString());  // ISO, as the recipe page parses it
    assertEquals("PT30M", stored.get("cookTime").getAsString());
    JsonObject tomato = stored.getAsJsonArray("requires").get(0).getAsJsonObject();
    assertEquals("tomate", tomato.get("slug").getAsString());
    assertEquals(3, tomato.get("value").getAsInt());
    assertEquals("kg", tomato.get("unit").getAsString());
  }

  /** J24: without a title nothing is sent; the screen stays open with the code's message. */
  @Test
  public void recipeWithoutTitleIsNotSent() throws Exception {
    signIn("marie@cooking.test", "marie123");
    com.valnetec.cooking.ui.recipe.add.AddRecipeActivity add = launch(com.valnetec.cooking.ui.recipe.add.AddRecipeActivity.class,
        new Intent(app(), com.valnetec.cooking.ui.recipe.add.AddRecipeActivity.class).putExtra("extraRewardId", "w7"));
    tap(add, R.id.add_recipe_draft);
    ShadowLooper.idleMainLooper();
    assertFalse(add.isFinishing());
    assertEquals(add.getString(R.string.error_enter_recipe_name),
        ((android.widget.TextView) add.getPopupView().findViewById(R.id.msg1)).getText().toString());
  }

  /** Whether a shown view of [a] reads [text] and, scrolled to as a user would, lies whole inside the window. */
  private static boolean seen(Activity a, String text) {
    ShadowLooper.idleMainLooper();  // lays out what the app has just added
    android.view.View v = ViewDump.withText(a.getWindow().getDecorView(), text);
    return v != null && ViewDump.inWindow(scrolledTo(v));
  }

  /** Taps the list row that shows [text]. */
  private static void tapRow(android.view.View list, String text) {
    android.view.ViewGroup rows = (android.view.ViewGroup) list;
    for (int i = 0; i < rows.getChildCount(); i++) {
      if (reads(rows.getChildAt(i), text)) {
        tap(rows.getChildAt(i));
        ShadowLooper.idleMainLooper();
        return;
      }
    }
    throw new AssertionError("no row " + text);
  }

  private static boolean reads(android.view.View v, String text) {
    if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return true;
    if (!(v instanceof android.view.ViewGroup)) return false;
    for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (reads(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
    return false;
  }

  private RecipeDetailsV2Activity openRecipe(String slug) throws Exception {
    RecipeDetailsV2Activity page = launch(RecipeDetailsV2Activity.class,
        new Intent(app(), RecipeDetailsV2Activity.class).putExtra("extraRecipeId", slug));
    await(() -> page.recipeDetails != null);
    return page;
  }

  /** Scrolls [page] to [id] as a user's swipe does and taps it: the screen it starts must be [screen], which is then
   *  opened with that intent. */
  private <T extends android.app.Activity> T opens(RecipeDetailsV2Activity page, int id, Class<T> screen) throws Exception {
    tap(scrolledTo(page.findViewById(id)));
    Intent next = nextStarted(page);
    assertEquals(screen.getName(), startedClass(next));
    return launch(screen, next);
  }

  private String likes(String token) {
    return get("users/me/likes", token);
  }

  private String get(String path) {
    return get(path, null);
  }

  private String get(String path, String token) {
    Request.Builder get = new Request.Builder().url(server.baseUrl() + path);
    if (token != null) get.header("Authorization", "Bearer " + token);
    try (Response r = new OkHttpClient().newCall(get.build()).execute()) {
      return r.body().string();
    } catch (java.io.IOException e) {
      throw new RuntimeException(e);
    }
  }

  /** Runs the main looper while background work finishes, until [done]. */
  private static void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
    }
    ShadowLooper.idleMainLooper();
    assertTrue(done.getAsBoolean());
  }
}
