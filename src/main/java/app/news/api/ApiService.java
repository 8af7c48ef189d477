/*
 * Retrofit interface for the news server. Paths resolve against the base URL set in retrofit(),
 * and each method returns a Call that the caller must enqueue or execute.
 */
package app.news.api;

import com.torlarex.yahu.models.CurrentRate;
import com.torlarex.yahu.models.News;
import com.torlarex.yahu.models.User;
import com.torlarex.yahu.models.Withdraw;

import java.util.List;

import kotlin.Unit;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The news server's REST API.
 */
public interface ApiService {
    /**
     * News comes in pages; the page number goes in the page query parameter.
     */
    @GET("news")
    Call<List<News>> getNews(@Query("page") int page);

    @GET("news/{id}")
    Call<News> getSingleNews(@Path("id") long id);

    @GET("rate")
    Call<CurrentRate> getCurrentRate();

    @POST("withdraws")
    Call<Unit> requestWithdraw(@Body Withdraw withdraw);

    /** Changes the user's balance by points; a negative value takes points off. */
    @POST("users/{id}/points")
    Call<Unit> addPoints(@Path("id") String userId, @Query("points") int points);

    /**
     * Sends the user as a JSON body and returns a User parsed from the reply.
     */
    @POST("users")
    Call<User> createUser(@Body User user);

    @GET("users/{id}")
    Call<User> getUser(@Path("id") String id);
}
