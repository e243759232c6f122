// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the Retrofit interface of its backend.
package network;

import java.util.Map;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    @POST("v1/events/schema")
    Call<ResponseBody> sendEventSchema(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("v1/init")
    Call<ResponseBody> postConfig(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("v1/storage/object")
    Call<ResponseBody> uploadObject(@HeaderMap Map<String, String> headers, @Query("sessionId") String sessionId, @Body String body);

    @POST("v1/push/token")
    Call<ResponseBody> registerToken(@Query("userId") String userId, @Body String body);

    /** The content of the campaigns an event triggered ({eventName, properties, campaigns}); answered with {flows}. */
    @POST("v1/campaigns/fetch")
    Call<ResponseBody> fetchCampaigns(@HeaderMap Map<String, String> headers, @Body String body);

    /** A flow question's answer ({flowId, questionId, answers}). */
    @POST("v1/flows/response")
    Call<ResponseBody> sendFlowResponse(@HeaderMap Map<String, String> headers, @Body String body);
}
