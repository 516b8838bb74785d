package com.example.leagues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.example.leagues.bean.VersionBean;
import com.example.leagues.net.StatisticsApiService;
import com.example.leagues.net.VersionApiService;
import com.example.leagues.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(AppTestRunner.class)
public class BuildTest {
    @Test
    public void handWrittenSdkIdsNameThePinnedViews() {
        Resources r = RuntimeEnvironment.getApplication().getResources();
        assertEquals(R.id.wv_demo, com.norretor.h5.sdk.R.id.wv_demo);
        assertEquals("splash_container", r.getResourceEntryName(com.norretor.h5.sdk.R.id.splash_container));
        assertEquals("activity_jkweb", r.getResourceEntryName(com.norretor.h5.sdk.R.layout.activity_jkweb));
    }

    @Test
    public void serverAnswersVersionOverHttpsAndRecordsStatistics() throws Exception {
        VersionApiService version = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.server.example/youshi/").build().create(VersionApiService.class);
        Response<VersionBean> v = version.versionservice("", "1").execute();
        assertEquals(200, v.body().getCode());
        assertEquals(StubServer.store().seed.getAsJsonObject("version").get("version").getAsString(), v.body().getResult().getVersion());

        int before = StubServer.store().callCount("mm/statistics/android/add");
        StatisticsApiService stats = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .baseUrl("http://api.example/app/").build().create(StatisticsApiService.class);
        assertTrue(stats.Tzservice("", "2026", "dev1", "1", "page").execute().body().isSuccess());
        assertEquals(before + 1, StubServer.store().callCount("mm/statistics/android/add"));
    }
}
