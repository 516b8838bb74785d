package com.example.leagues.stub;

import java.util.Map;
import java.util.TreeMap;

/** Statistics (every call recorded) and the version record. */
final class CoreRoutes {
    private CoreRoutes() {}

    static void register(Map<String, StubServer.Route> r) {
        for (String path : new String[] {"mm/statistics/android/add", "juliubaoTable/openApi/juliubaoComparison",
                "mmChannelMbt/openApi/mbtComparison", "mmChannelUc/openApi/comparison", "qutoutiaoTable/openApi/comparison",
                "mm/statistics/android/openApi/first/add", "mm/statistics/android/openApi/time/add"}) {
            r.put(path, req -> {
                req.storeCall(path + " " + new TreeMap<>(req.params));
                return "操作成功";
            });
        }
        r.put("api/v2/config/maxVersion", req -> req.store().seed.getAsJsonObject("version"));
    }
}
