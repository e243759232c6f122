package app.insights.db;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.flow2.SdkState;

import org.json.JSONArray;
import org.json.JSONObject;

import so.plotline.insights.Database.UserDatabase;

/**
 * R8-merged Runnable chosen by kind. Kind 1 replaces the stored widgets (table widget_data) with
 * the given array, keyed by clientElementId; an empty array clears them (logout). Kind 0 stores
 * user attributes.
 */
public final class WidgetParser implements Runnable {
    public final int kind;
    public final Object data;

    public WidgetParser(JSONArray widgets, int kind) {
        this.kind = kind;
        this.data = widgets;
    }

    /** Kind 0: stores the user attributes (table attributes) and keeps them in SdkState.attributes. */
    public WidgetParser(JSONObject attributes) {
        this.kind = 0;
        this.data = attributes;
    }

    @Override
    public void run() {
        if (kind == 0) {
            saveAttributes((JSONObject) data);
            return;
        }
        if (kind != 1) {
            return;
        }
        UserDatabase database = SdkState.getInstance().database;
        if (database == null) {
            return;
        }
        try {
            JSONArray widgets = (JSONArray) data;
            SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
            db.beginTransaction();
            try {
                db.execSQL("DELETE FROM `widget_data`");
                for (int i = 0; i < widgets.length(); i++) {
                    JSONObject widget = widgets.getJSONObject(i);
                    db.execSQL("INSERT OR REPLACE INTO `widget_data` (`clientElementId`,`widgetData`,`lastUpdated`) VALUES (?,?,?)",
                            new Object[]{widget.getString("clientElementId"), widget.toString(), System.currentTimeMillis()});
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void saveAttributes(JSONObject attributes) {
        java.util.Iterator<String> keys = attributes.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            SdkState.getInstance().attributes.put(key, attributes.opt(key));
        }
        UserDatabase database = SdkState.getInstance().database;
        if (database == null) {
            return;
        }
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        keys = attributes.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            db.execSQL("INSERT OR REPLACE INTO `attributes` (`attributeName`,`attribute_value`) VALUES (?,?)",
                    new Object[]{key, String.valueOf(attributes.opt(key))});
        }
    }
}
