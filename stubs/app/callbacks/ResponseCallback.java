// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the Retrofit callback of its fire-and-forget
// requests; results are ignored.
package app.callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResponseCallback implements Callback {
    public final int kind;

    public ResponseCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
