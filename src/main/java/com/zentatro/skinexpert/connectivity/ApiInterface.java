/*
 * Declares the single call to the AI server's instantCheckup endpoint: a multipart POST that sends
 * the photo as a file part beside its flag and name parts, with the session token in the
 * authorization header.
 */
package com.zentatro.skinexpert.connectivity;

import com.zentatro.skinexpert.constants.ServerConstant;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit interface of the AI server: uploads an instant checkup photo for analysis.
 */
public interface ApiInterface {
    @Multipart
    @POST("instantCheckup")
    Call<ResponseBody> postInstantCheckupImage(@Part("debug") boolean debug,
                                               @Header(ServerConstant.AUTHORIZATION) String sessionToken,
                                               @Part("image") String image,
                                               @Part("aiLatest") boolean aiLatest,
                                               @Part("aiLocal") boolean aiLocal,
                                               @Part("username") String username,
                                               @Part MultipartBody.Part file,
                                               @Part("fileName") String fileName);
}
