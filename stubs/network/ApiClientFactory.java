// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the Retrofit client of its backend, on
// SdkState.baseUrl.
package network;

import app.flow2.SdkState;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClientFactory {
    public static Retrofit client;

    public static Retrofit getClient() {
        String baseUrl = SdkState.getInstance().baseUrl;
        if (client == null || !client.baseUrl().toString().equals(baseUrl + "/")) {
            client = new Retrofit.Builder().baseUrl(baseUrl + "/").addConverterFactory(GsonConverterFactory.create()).build();
        }
        return client;
    }
}
