/*
 * Retrofit interface for a GET /time request that returns a TimeModel.
 */
package com.zentatro.skinexpert.connectivity;

import com.zentatro.skinexpert.model.TimeModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TimeServerInterface {
    @GET("/time")
    Call<TimeModel> getTime();
}
