/*
 * Fetches the user's sent announcements with one Retrofit GET, filtered by the msgCategory query
 * and limited by pageSize. The token goes in the X-Access-Token header.
 */
package com.example.leagues.net;

import com.example.leagues.bean.AnnounBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface AnnounApiService {
    @GET("api/v1/notice/muAnnouncementSend/getMyAnnouncementSend")
    Call<AnnounBean> Listbyuserservice(
            @Header("X-Access-Token") String token,
            @Query("msgCategory") String msg,
            @Query("pageSize") int size
    );
}
