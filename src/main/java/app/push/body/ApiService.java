package app.push.body;

import io.reactivex.rxjava3.core.Single;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The orders API. Every call is authenticated by the web page's cookie, sent as the Cookie header.
 */
public interface ApiService {

    /**
     * The path is relative and resolves against the client's base URL, which therefore has to end
     * in a slash.
     */
    @PUT("push_notification_token")
    Single<ResponseBody> updatePushNotificationToken(@Header("Cookie") String cookie,
                                                     @Body PushNotificationRequestBody body);

    /**
     * orderId fills the path segment; the body carries the rest of the change.
     */
    @PUT("orders/{orderId}/status")
    Single<ResponseBody> changeOrderStatus(@Header("Cookie") String cookie,
                                           @Path("orderId") int orderId,
                                           @Body ChangeStatusBody body);
}
