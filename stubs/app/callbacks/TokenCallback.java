// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the callback of its push token
// registration; a success stores the token and the user it was sent for.
package app.callbacks;

import android.content.Context;
import app.flow2.SdkState;
import app.insights.db.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TokenCallback implements Callback {
    public final Context context;
    public final String token;
    public final SdkState state;

    public TokenCallback(Context context, String token, SdkState state) {
        this.context = context;
        this.token = token;
        this.state = state;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            PrefsHelper.putString(context, "fcmToken", token);
            PrefsHelper.putString(context, "lastKnownUserIdfcm", state.userInfo.userId);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
