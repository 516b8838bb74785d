package com.example.leagues.stub;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Coin records by type and page, the Alipay account (get, set), cash out against the balance, charge rules and
 * charge orders (by rule and by amount). Records are items of "mmMoneyRecord" (userId, type, title,
 * transactionName, createTime, pay: 1 spent, 0 earned); the Alipay accounts are items of "mmAlipay" under the
 * user's id; orders are items of "mmChargeOrder", unpaid when made.
 */
final class MoneyRoutes {
    /** MM coins per yuan, for an order by amount */
    static final int COINS_PER_YUAN = 10;

    private MoneyRoutes() {}

    static void register(Map<String, StubServer.Route> r) {
        r.put("mmMoneyRecord/listByType", req -> {
            Store.Account a = req.login();
            String type = req.need("type");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : req.store().table("mmMoneyRecord")) {
                if (a.id.equals(o.get("userId").getAsString()) && type.equals(o.get("type").getAsString())) mine.add(o);
            }
            Collections.reverse(mine);
            int size = req.num("pageSize", 10), no = req.num("pageNo", 1);
            JsonObject page = new JsonObject();
            page.addProperty("total", mine.size());
            page.addProperty("current", no);
            page.addProperty("size", size);
            page.add("records", StubServer.GSON.toJsonTree(mine.subList(Math.min(mine.size(), (no - 1) * size), Math.min(mine.size(), no * size))));
            return page;
        });
        r.put("mm/alipay/getAliPayData", req -> {
            Store.Account a = req.login();
            Map<String, JsonObject> bound = req.store().items.get("mmAlipay");
            return bound != null && bound.containsKey(a.id) ? bound.get(a.id) : new JsonObject();
        });
        r.put("mm/alipay/editAliPayData", req -> {
            Store.Account a = req.login();
            JsonObject body = req.json();
            JsonObject ali = new JsonObject();
            ali.addProperty("id", a.id);
            for (String key : new String[] {"alipayAccount", "alipayName", "payPhone"}) {
                if (!body.has(key) || body.get(key).getAsString().trim().isEmpty()) throw new StubServer.Refused(key + "不能为空");
                ali.addProperty(key, body.get(key).getAsString().trim());
            }
            req.store().add("mmAlipay", ali);
            return "绑定成功";
        });
        r.put("mm/alipay/cashOutByMoney", req -> {
            Store.Account a = req.login();
            Map<String, JsonObject> bound = req.store().items.get("mmAlipay");
            if (bound == null || !bound.containsKey(a.id)) throw new StubServer.Refused("请先绑定支付宝账号");
            JsonObject body = req.json();
            BigDecimal amount = body.has("cashOutMoney") ? body.get("cashOutMoney").getAsBigDecimal() : BigDecimal.ZERO;
            BigDecimal cash = BigDecimal.valueOf(a.cash);
            if (amount.signum() <= 0) throw new StubServer.Refused("提现金额不正确");
            if (amount.compareTo(cash) > 0) throw new StubServer.Refused("提现金额超过现金余额");
            a.cash = cash.subtract(amount).doubleValue();
            record(req.store(), a, "2", "提现到支付宝", "-" + amount.stripTrailingZeros().toPlainString() + "元", 1);
            return "提现申请已提交";
        });
        r.put("mmChargeRule/openApi/listChargeRule", req -> req.store().table("mmChargeRule"));
        r.put("mmChargeRule/ali/chargeByRuleId", req -> {
            Store.Account a = req.login();
            JsonObject rule = req.store().item("mmChargeRule", req.need("ruleId"));
            return order(req.store(), a, rule.get("id").getAsString(), rule.get("money").getAsString(), rule.get("mmVirtualCurrency").getAsInt());
        });
        r.put("mmChargeRule/ali/chargeByCustom", req -> {
            Store.Account a = req.login();
            int coins;
            try {
                coins = Integer.parseInt(req.need("mmVirtualCurrency").trim());
            } catch (NumberFormatException e) {
                coins = 0;
            }
            if (coins <= 0) throw new StubServer.Refused("请输入正确的充值数量");
            return order(req.store(), a, null, BigDecimal.valueOf(coins).divide(BigDecimal.valueOf(COINS_PER_YUAN)).toPlainString(), coins);
        });
    }

    /** stores a coin record of the account */
    static void record(Store store, Store.Account a, String type, String name, String title, int pay) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", a.id);
        o.addProperty("type", type);
        o.addProperty("transactionName", name);
        o.addProperty("title", title);
        o.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        o.addProperty("pay", pay);
        store.add("mmMoneyRecord", o);
    }

    /** a new unpaid order and the Alipay order string the app hands to PayTask */
    private static JsonObject order(Store store, Store.Account a, String ruleId, String money, int coins) {
        JsonObject o = new JsonObject();
        o.addProperty("tradeNo", "T" + System.currentTimeMillis() + store.newId());
        o.addProperty("userId", a.id);
        if (ruleId != null) o.addProperty("ruleId", ruleId);
        o.addProperty("money", money);
        o.addProperty("mmVirtualCurrency", coins);
        o.addProperty("status", "unpaid");
        store.add("mmChargeOrder", o);
        JsonObject info = new JsonObject();
        info.addProperty("tradeNo", o.get("tradeNo").getAsString());
        JsonObject result = new JsonObject();
        result.add("payPayInfo", info);
        result.addProperty("aliPayUrl", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + o.get("tradeNo").getAsString()
                + "&total_amount=" + money + "&subject=" + coins + "MM币");
        return result;
    }
}
