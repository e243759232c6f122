/*
 * Crops a captured bitmap, writes it as a PNG file and starts an upload request for it, then
 * reports the outcome in a toast. The caller sets the activity, dialog, bitmap, page id, target
 * size and file path before running the task. doInBackground returns a status message, which
 * onPostExecute shows on the UI thread after showing the floating dialog. The upload is enqueued
 * with an ApiCallback holding the file path and a Dispatcher built from this task.
 */
package app.task;

import analytics.Analytics;

import app.flow2.SdkState;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.recipe.ui.CallbackAdapter;

import app.widget.Dispatcher;

import poll.ui.FloatingDialog;

import network.ApiClientFactory;
import network.ApiCallback;
import network.ApiService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScreenshotTask extends AsyncTask<Void, Void, String> {
    public static final int DEFAULT_TYPE = 0;

    public Activity activity;

    public CallbackAdapter loadingDialog;

    public JSONArray elementsJson;

    public Bitmap screenshot;

    public String pageId;

    public String storageKey;

    public int targetWidth;

    public int targetHeight;

    public String filePath;

    /* Flattens the view hierarchy; every child's views are preceded by their parent. */
    public static ArrayList collectViews(View view) {
        // A non-group view yields a one-item list. For a group, each child's subtree is appended
        // after another copy of the group itself, so a group g with leaf children c1, c2 and c3
        // gives [g, c1, g, c2, g, c3].
        if (!(view instanceof ViewGroup)) {
            ArrayList<View> single = new ArrayList<View>();
            single.add(view);
            return single;
        } else {
            ArrayList result = new ArrayList();
            ViewGroup parent = (ViewGroup) view;

            for (int i = 0; i < parent.getChildCount(); ++i) {
                View child = parent.getChildAt(i);
                ArrayList<View> childList = new ArrayList<View>();
                childList.add(view);
                childList.addAll(collectViews(child));
                result.addAll(childList);
            }

            return result;
        }
    }

    @Override
    public String doInBackground(Void[] voidArr) {
        String resultMsg = "Screenshot Capture Failed";
        if (this.screenshot == null) {
            resultMsg = "Screenshot Capture Failed";
            return resultMsg;
        }

        // The bitmap is cropped only when it covers the target in both dimensions. For example, a
        // 1080x2000 bitmap with a 1080x1920 target is cut to its top-left 1080x1920, while a
        // smaller bitmap is saved unchanged.
        if (this.screenshot.getHeight() >= this.targetHeight && this.screenshot.getWidth() >= this.targetWidth) {
            this.screenshot = Bitmap.createBitmap(this.screenshot, 0, 0, this.targetWidth, this.targetHeight);
        }

        String filePath = this.filePath;
        File file = new File(filePath);

        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value 85 here.
            this.screenshot.compress(Bitmap.CompressFormat.PNG, 85, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            resultMsg = "Screenshot Save Failed";
            return resultMsg;
        }

        String clientPageId = this.pageId;
        Dispatcher callback = new Dispatcher(this, 22);
        ApiService service = ApiClientFactory.getClient().create(ApiService.class);
        SdkState sdkState = SdkState.getInstance();
        JSONObject jSONObject = new JSONObject();

        try {
            jSONObject.put("clientPageId", clientPageId);
            jSONObject.put("operation", "putObject");
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        ApiCallback apiCallback = new ApiCallback(filePath, callback, 1);
        service.uploadObject(Analytics.createBody(null), sdkState.sessionId, jSONObject.toString()).enqueue(apiCallback);
        // Success here means the upload was enqueued, not that it finished.
        resultMsg = "Screenshot Capture Successful";
        return resultMsg;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        ((FloatingDialog) this.loadingDialog.target).show();

        try {
            Toast.makeText(this.activity, result, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
