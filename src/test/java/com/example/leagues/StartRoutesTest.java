package com.example.leagues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.leagues.bean.MmMoney;
import com.example.leagues.bean.ResignBean;
import com.example.leagues.bean.TasksListBean;
import com.example.leagues.net.MmMoneyApiService;
import com.example.leagues.stub.Store;
import com.example.leagues.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The tasks tab's routes on the server stand-in, and the APK the version record names. */
@RunWith(AppTestRunner.class)
public class StartRoutesTest {
    @Test
    public void adGoldExchangesForCashAndTasksPayOnce() throws Exception {
        Store store = StubServer.store();
        Store.Account a = store.register("13900000010", "pw123456");
        String token = store.login(a);
        MmMoneyApiService api = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.server.example/youshi/").build().create(MmMoneyApiService.class);

        assertEquals("金币不足", api.conversionservice(token, "c1").execute().body().getMessage());
        assertEquals(200, api.setconversionservice(token).execute().body().getCode());
        assertEquals(200, api.conversionservice(token, "c1").execute().body().getCode());
        MmMoney.ResultBean money = api.mmmoneylistservice(token).execute().body().getResult();
        assertEquals(0.3, money.getCash(), 1e-9);
        assertEquals(0, money.getAccelerationValue());

        assertEquals(200, api.signservice(token).execute().body().getCode());
        assertFalse(api.signservice(token).execute().body().isSuccess());
        assertFalse(api.service(token, "guan_zhu").execute().body().isSuccess());
        a.follows.add("a1");
        ResignBean claim = api.service(token, "guan_zhu").execute().body();
        assertTrue(claim.getMessage(), claim.isSuccess());
        assertEquals(15, api.mmmoneylistservice(token).execute().body().getResult().getMmVirtualCurrency());
        for (TasksListBean.ResultBean t : api.tasklistservice(token).execute().body().getResult()) {
            if (t.getType().equals("qian_dao") || t.getType().equals("guan_zhu")) assertEquals(2, t.getFinishState());
        }
        assertFalse(api.tasklistservice("").execute().body().getCode() == 200);
    }

    @Test
    public void versionRecordNamesASignedPackageOfTheApp() throws Exception {
        String url = StubServer.store().seed.getAsJsonObject("version").get("apkUrl").getAsString();
        byte[] apk;
        try (InputStream in = new URL(url).openStream()) { apk = in.readAllBytes(); }
        boolean manifest = false, signature = false;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(apk))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                manifest |= e.getName().equals("AndroidManifest.xml");
                signature |= e.getName().equals("META-INF/LEAGUES.RSA");
            }
        }
        assertTrue(manifest && signature);
    }
}
