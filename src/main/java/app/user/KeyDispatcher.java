package app.user;

/**
 * R8-merged class chosen by kind. Kind 27 is the SDK user's identity held in SdkState.userInfo:
 * the ids start empty and are blanked again on logout.
 */
public final class KeyDispatcher implements app.lanrelia.SelectionCallback {
    public final int kind;
    public String userId;
    public String anonymousId;
    public String fcmToken;
    public String deviceId;

    public KeyDispatcher(int kind) {
        this.kind = kind;
    }

    /** Embedding's accessibility channel: the bridge's message handler, null until a view attaches. */
    public Object accessibilityDelegate;

    public final java.util.HashMap<Integer, java.util.Map> overlays = new java.util.HashMap<>();

    /** Loads the stored ids of the SDK user (kind 27), the given value standing for missing ones. */
    public void reset(android.content.Context context, String defValue) {
        userId = app.insights.db.PrefsHelper.getString(context, "userId", defValue);
        deviceId = app.insights.db.PrefsHelper.getString(context, "deviceId", defValue);
    }

    /** Keeps the document overlays of a write batch by its id. */
    public void saveOverlays(int batchId, java.util.Map overlayMap) {
        overlays.put(batchId, overlayMap);
    }

    /** Kind 17: the recipe screen's servings picker (choices, recipe, screen). */
    public Object choices, recipe, screen;

    public KeyDispatcher(int kind, Object choices, Object recipe, Object screen) {
        this.kind = kind;
        this.choices = choices;
        this.recipe = recipe;
        this.screen = screen;
    }

    /**
     * Kind 17: the picked servings are kept for this recipe, so the ingredient quantities are
     * recomputed for them; a null pick changes nothing.
     */
    @Override
    public void onSelected(Integer num) {
        if (kind != 17 || num == null) return;
        com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity activity =
                (com.valnetec.cooking.ui.recipe.details.RecipeDetailsV2Activity) screen;
        String servings = (String) ((java.util.List<?>) choices).get(num);
        app.recipe.ui.RecipeDetailViewModel viewModel = (app.recipe.ui.RecipeDetailViewModel) activity.getViewModel();
        viewModel.getRecipeRepo().getCache().put(((com.valnetec.cooking.models.recipe.RecipeDetails) recipe).getId(), Integer.parseInt(servings));
        activity.setSavedOffset(num);
        new app.recipe.details.IngredientListFiller(activity).fill();
    }

    /** Kinds 1-5: the Plotline insight database's DAOs (events, attributes, widget data, init data, story views). */
    public androidx.room.RoomDatabase database;

    public KeyDispatcher(androidx.room.RoomDatabase database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    /** Kind 4: the newest stored init response, or null when none is stored. */
    public app.insights.db.InitDataRecord getLatestConfig() {
        android.database.Cursor cursor = database.query("SELECT * FROM init_data ORDER BY id DESC LIMIT 1", null);
        try {
            if (!cursor.moveToFirst()) return null;
            app.insights.db.InitDataRecord record = new app.insights.db.InitDataRecord();
            record.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
            record.initData = cursor.getString(cursor.getColumnIndexOrThrow("initData"));
            int time = cursor.getColumnIndexOrThrow("lastInitTime"), ttl = cursor.getColumnIndexOrThrow("ttl");
            record.lastInitTime = cursor.isNull(time) ? null : cursor.getLong(time);
            record.ttl = cursor.isNull(ttl) ? null : cursor.getLong(ttl);
            return record;
        } finally {
            cursor.close();
        }
    }

    /** Kind 4: keeps only the given init response (the table's old rows are deleted first). */
    public void replaceConfig(app.insights.db.InitDataRecord record) {
        database.assertNotSuspendingTransaction();
        app.insights.db.SharedStatement deleteAll = new app.insights.db.SharedStatement(database, 3);
        androidx.sqlite.db.SupportSQLiteStatement clear = deleteAll.acquire();
        database.beginTransaction();
        try {
            clear.executeUpdateDelete();
            new app.insights.db.EntityInserter(database, 3).insert(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAll.release(clear);
        }
    }

    /** Drops the document overlays of an acknowledged or rejected write batch. */
    public void removeForBatch(int batchId) {
        overlays.remove(batchId);
    }
}
