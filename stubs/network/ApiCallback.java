// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the response callback of its backend
// calls (kind 0 the init config, kind 1 the screenshot upload); hands the body, or null on failure, to the listener with the call's data.
package network;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ApiCallback implements Callback<ResponseBody> {
    public interface Listener {
        void onResult(Object data, String body);
    }

    public final Object data;
    public final Listener listener;
    public final int kind;

    public ApiCallback(Object data, Listener listener, int kind) {
        this.data = data;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        String body = null;
        try {
            if (response.isSuccessful() && response.body() != null) {
                body = response.body().string();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onResult(data, body);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
        listener.onResult(data, null);
    }
}
