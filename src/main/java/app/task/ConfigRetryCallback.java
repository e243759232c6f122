package app.task;

import app.flow2.SdkState;
import app.insights.db.InitDataRecord;

import network.ApiCallback;

import org.json.JSONObject;

import util.TaskLauncher;

/**
 * Receives the init config response: a new body is stored as the latest config and applied; when the
 * request fails, the last stored body (the call's data) is applied instead.
 */
public final class ConfigRetryCallback implements ApiCallback.Listener {
    public final ConfigLoadTask task;

    public ConfigRetryCallback(ConfigLoadTask task) {
        this.task = task;
    }

    @Override
    public void onResult(Object data, String body) {
        String response = body != null ? body : (String) data;
        if (response == null) {
            return;
        }
        TaskLauncher.launch(() -> {
            try {
                JSONObject config = new JSONObject(response);
                if (body != null) {
                    InitDataRecord record = new InitDataRecord();
                    record.initData = body;
                    record.lastInitTime = System.currentTimeMillis();
                    record.ttl = config.optLong("ttl", 0L);
                    SdkState.getInstance().database.initDataDao().replaceConfig(record);
                }
                task.applyConfig(config);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
