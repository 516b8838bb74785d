package com.example.leagues.stub;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import jdk.security.jarsigner.JarSigner;

/**
 * The start screens: the APK the version record names, the tasks tab (balance, gold-to-cash exchange, ad reward,
 * task list, sign-in, claiming a task's reward). Tables "convertibilityTask" (exchange offers) and "mmTask" (tasks)
 * come from the seed; a task's state per account is Store.Account.tasks, or follows from what the account did.
 */
final class StartRoutes {
    private StartRoutes() {}

    static void register(Map<String, StubServer.Route> r) throws Exception {
        Store store = StubServer.store();
        String apkUrl = store.seed.getAsJsonObject("version").get("apkUrl").getAsString();
        store.files.put(apkUrl.substring(apkUrl.lastIndexOf("sys/common/static/") + 18), apk());

        r.put("mmMoneyRecord/getUserMmVirtualCurrency", req -> {
            Store.Account a = req.login();
            JsonObject o = new JsonObject();
            o.addProperty("cash", a.cash);
            o.addProperty("accelerationValue", a.acceleration);
            o.addProperty("mmVirtualCurrency", a.coins);
            return o;
        });
        r.put("convertibilityTask/openAPI/taskList", req -> req.store().table("convertibilityTask"));
        r.put("convertibilityTask/conversionMoney", req -> {
            Store.Account a = req.login();
            JsonObject offer = req.store().item("convertibilityTask", req.need("taskId"));
            int cost = offer.get("accelerationValue").getAsInt();
            if (a.acceleration < cost) throw new StubServer.Refused("金币不足");
            a.acceleration -= cost;
            a.cash = BigDecimal.valueOf(a.cash).add(new BigDecimal(offer.get("money").getAsString())).doubleValue();
            return "兑换成功";
        });
        r.put("convertibilityTask/accelerationValueAdd", req -> {
            Store.Account a = req.login();
            int reward = req.store().seed.get("adReward").getAsInt();
            a.acceleration += reward;
            return "获得" + reward + "金币";
        });
        r.put("mmTask/list", req -> {
            Store.Account a = req.login();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : req.store().table("mmTask")) {
                JsonObject o = t.deepCopy();
                o.addProperty("finishState", state(a, t.get("type").getAsString()));
                list.add(o);
            }
            return list;
        });
        r.put("mmTask/sign", req -> {
            Store.Account a = req.login();
            if (state(a, "qian_dao") == 2) throw new StubServer.Refused("今天已签到");
            JsonObject t = task(req.store(), "qian_dao");
            int reward = t.get("mmVirtualCurrency").getAsInt();
            a.coins += reward;
            a.tasks.put("qian_dao", 2);
            MoneyRoutes.record(req.store(), a, "1", t.get("title").getAsString(), "+" + reward + "MM币", 0);
            return "签到成功";
        });
        r.put("mmTask/receiveAward", req -> {
            Store.Account a = req.login();
            String type = req.need("type");
            JsonObject t = task(req.store(), type);
            int state = state(a, type);
            if (state == 0) throw new StubServer.Refused("任务还未完成");
            if (state == 2) throw new StubServer.Refused("奖励已领取");
            int reward = t.get("mmVirtualCurrency").getAsInt();
            a.coins += reward;
            a.tasks.put(type, 2);
            MoneyRoutes.record(req.store(), a, "1", t.get("title").getAsString(), "+" + reward + "MM币", 0);
            return "领取成功，获得" + reward + "MM币";
        });
    }

    /** 0 to do, 1 done (claimable), 2 claimed: as marked, else from the account's follows, likes and profile */
    static int state(Store.Account a, String type) {
        Integer s = a.tasks.get(type);
        if (s != null) return s;
        switch (type) {
            case "guan_zhu":
                return a.follows.isEmpty() ? 0 : 1;
            case "dian_zan":
                return a.likes.isEmpty() ? 0 : 1;
            case "wan_shan":
                return a.avatar == null || a.avatar.isEmpty() || a.briefIntroduction.isEmpty() ? 0 : 1;
            default:
                return 0;
        }
    }

    private static JsonObject task(Store store, String type) throws StubServer.Refused {
        for (JsonObject t : store.table("mmTask")) if (type.equals(t.get("type").getAsString())) return t;
        throw new StubServer.Refused("没有该任务");
    }

    /**
     * The app's package as a release server holds it: the build's resource package (manifest of
     * com.example.leagues and its resources), signed (v1, jarsigner) with the build's key.
     */
    private static byte[] apk() throws Exception {
        String ks = System.getProperty("stub.keystore", System.getProperty("javax.net.ssl.trustStore"));
        char[] pw = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(ks)) { keys.load(in, pw); }
        JarSigner signer = new JarSigner.Builder((PrivateKey) keys.getKey("stub", pw),
                CertificateFactory.getInstance("X.509").generateCertPath(Arrays.asList(keys.getCertificateChain("stub"))))
                .signerName("LEAGUES").build();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipFile unsigned = new ZipFile(System.getProperty("stub.apk", "target/resources.ap_"))) {
            signer.sign(unsigned, out);
        }
        return out.toByteArray();
    }
}
