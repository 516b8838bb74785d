package com.example.leagues.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * MM coins and cash: the gift list, giving a gift to an item's author (paid from the balance, refused when it is
 * too low; kept in table "mm_gift_reward"), the ranking of an item's givers, the charge rules, and charge orders (table "mm_charge_order", created unpaid: nothing here
 * marks an order paid, so the balance stays until a payment is confirmed); the coin records by type and page
 * (table "mm_money_record": userId, type, transactionName, title, createTime, pay 1 spent / 0 earned); the Alipay
 * account (table "mm_alipay", under the user's id) and cash out against Account.cash.
 */
final class MoneyRoutes {
    static final String GIFT = "mm_gift";
    static final String REWARD = "mm_gift_reward";
    static final String RULE = "mm_charge_rule";
    static final String ORDER = "mm_charge_order";
    static final String RECORD = "mm_money_record";
    static final String ALIPAY = "mm_alipay";
    /** MM coins for one yuan, for a custom amount */
    static final int COINS_PER_YUAN = 10;

    private MoneyRoutes() {}

    static void register(Map<String, StubServer.Route> r) {
        r.put("mmGiftReward/openApi/giftGiveARewardList", req -> req.store().table(GIFT));
        r.put("mmGiftReward/giveGifts", req -> {
            Store.Account me = req.login();
            JsonObject gift = req.store().item(GIFT, req.need("giftId"));
            JsonObject item = req.store().item(req.need("tableName"), req.need("id"));
            Store.Account author = req.store().accounts.get(VideoRoutes.str(item, "authorId"));
            int price = gift.get("mmVirtualCurrency").getAsInt();
            if (me.coins < price) throw new StubServer.Refused("MM币余额不足，请先充值");
            me.coins -= price;
            record(req.store(), me, "1", "赠送" + gift.get("giftName").getAsString(), "-" + price + "MM币", 1);
            if (author != null) {
                author.coins += price;
                record(req.store(), author, "1", "收到" + gift.get("giftName").getAsString(), "+" + price + "MM币", 0);
            }
            JsonObject reward = new JsonObject();
            reward.addProperty("userId", me.id);
            reward.addProperty("giftId", gift.get("id").getAsString());
            reward.addProperty("belongId", item.get("id").getAsString());
            reward.addProperty("belongTable", item.get("tableName").getAsString());
            reward.addProperty("createTime", VideoRoutes.now());
            req.store().add(REWARD, reward);
            VideoRoutes.record(req, me, "song_li");
            return "赠送成功";
        });
        r.put("mmGiftReward/openApi/listGiftRewardRanking", req -> {
            String table = req.need("tableName"), id = req.need("id");
            // per giver: gift id -> quantity, and what the gifts were worth
            Map<String, Map<String, Integer>> given = new LinkedHashMap<>();
            Map<String, Integer> worth = new LinkedHashMap<>();
            for (JsonObject g : req.store().table(REWARD)) {
                if (!table.equals(VideoRoutes.str(g, "belongTable")) || !id.equals(VideoRoutes.str(g, "belongId"))) continue;
                String user = VideoRoutes.str(g, "userId"), giftId = VideoRoutes.str(g, "giftId");
                given.computeIfAbsent(user, u -> new LinkedHashMap<>()).merge(giftId, 1, Integer::sum);
                worth.merge(user, req.store().item(GIFT, giftId).get("mmVirtualCurrency").getAsInt(), Integer::sum);
            }
            List<String> givers = new ArrayList<>(given.keySet());
            givers.sort((a, b) -> worth.get(b) - worth.get(a));
            List<JsonObject> ranking = new ArrayList<>();
            for (String user : givers.subList(0, Math.min(givers.size(), req.num("pageSize", 10)))) {
                Store.Account giver = req.store().accounts.get(user);
                JsonObject o = new JsonObject();
                o.addProperty("avatar", VideoRoutes.media(giver.avatar));
                o.addProperty("nickname", giver.nickname);
                JsonArray gifts = new JsonArray();
                for (Map.Entry<String, Integer> e : given.get(user).entrySet()) {
                    JsonObject g = new JsonObject();
                    g.addProperty("giftName", req.store().item(GIFT, e.getKey()).get("giftName").getAsString());
                    g.addProperty("quantity", e.getValue());
                    gifts.add(g);
                }
                o.add("giftList", gifts);
                ranking.add(o);
            }
            return ranking;
        });
        r.put("mmChargeRule/openApi/listChargeRule", req -> req.store().table(RULE));
        r.put("mmChargeRule/ali/chargeByRuleId", req -> {
            Store.Account me = req.login();
            JsonObject rule = req.store().items.getOrDefault(RULE, new LinkedHashMap<>()).get(req.need("ruleId"));
            if (rule == null) throw new StubServer.Refused("充值规则不存在");
            return order(req, me, rule.get("mmVirtualCurrency").getAsInt(), rule.get("money").getAsString());
        });
        r.put("mmChargeRule/ali/chargeByCustom", req -> {
            Store.Account me = req.login();
            int coins;
            try {
                coins = Integer.parseInt(req.need("mmVirtualCurrency").trim());
            } catch (NumberFormatException e) {
                coins = 0;
            }
            if (coins <= 0) throw new StubServer.Refused("请输入正确的充值数量");
            return order(req, me, coins, String.format("%.2f", coins / (double) COINS_PER_YUAN));
        });
        r.put("mmMoneyRecord/listByType", req -> {
            Store.Account me = req.login();
            String type = req.need("type");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : req.store().table(RECORD)) {
                if (me.id.equals(o.get("userId").getAsString()) && type.equals(o.get("type").getAsString())) mine.add(o);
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
            Store.Account me = req.login();
            JsonObject bound = req.store().items.getOrDefault(ALIPAY, new LinkedHashMap<>()).get(me.id);
            return bound != null ? bound : new JsonObject();
        });
        r.put("mm/alipay/editAliPayData", req -> {
            Store.Account me = req.login();
            JsonObject body = req.json();
            JsonObject ali = new JsonObject();
            ali.addProperty("id", me.id);
            for (String key : new String[] {"alipayAccount", "alipayName", "payPhone"}) {
                if (!body.has(key) || body.get(key).getAsString().trim().isEmpty()) throw new StubServer.Refused(key + "不能为空");
                ali.addProperty(key, body.get(key).getAsString().trim());
            }
            req.store().add(ALIPAY, ali);
            return "绑定成功";
        });
        r.put("mm/alipay/cashOutByMoney", req -> {
            Store.Account me = req.login();
            if (!req.store().items.getOrDefault(ALIPAY, new LinkedHashMap<>()).containsKey(me.id)) {
                throw new StubServer.Refused("请先绑定支付宝账号");
            }
            JsonObject body = req.json();
            BigDecimal amount = body.has("cashOutMoney") ? body.get("cashOutMoney").getAsBigDecimal() : BigDecimal.ZERO;
            BigDecimal cash = BigDecimal.valueOf(me.cash);
            if (amount.signum() <= 0) throw new StubServer.Refused("提现金额不正确");
            if (amount.compareTo(cash) > 0) throw new StubServer.Refused("提现金额超过现金余额");
            me.cash = cash.subtract(amount).doubleValue();
            record(req.store(), me, "2", "提现到支付宝", "-" + amount.stripTrailingZeros().toPlainString() + "元", 1);
            return "提现申请已提交";
        });
    }

    /** stores a coin record of the account */
    static void record(Store store, Store.Account me, String type, String name, String title, int pay) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", me.id);
        o.addProperty("type", type);
        o.addProperty("transactionName", name);
        o.addProperty("title", title);
        o.addProperty("createTime", VideoRoutes.now());
        o.addProperty("pay", pay);
        store.add(RECORD, o);
    }

    /** a new unpaid order; the reply carries the order string for the payment SDK and the trade number */
    private static JsonObject order(Req req, Store.Account me, int coins, String money) {
        JsonObject order = new JsonObject();
        order.addProperty("tradeNo", "MM" + System.currentTimeMillis() + req.store().newId());
        order.addProperty("userId", me.id);
        order.addProperty("mmVirtualCurrency", coins);
        order.addProperty("money", money);
        order.addProperty("paid", false);
        order.addProperty("createTime", VideoRoutes.now());
        req.store().add(ORDER, order);
        JsonObject info = new JsonObject();
        info.addProperty("tradeNo", order.get("tradeNo").getAsString());
        JsonObject o = new JsonObject();
        // Alipay's app payment expects an order string that carries a sign and puts out_trade_no,
        // total_amount and subject inside biz_content. This string has no sign and puts those
        // fields at the top level, so the real Alipay SDK would not accept it as an order.
        o.addProperty("aliPayUrl", "app_id=leagues&method=alipay.trade.app.pay&out_trade_no=" + order.get("tradeNo").getAsString()
                + "&total_amount=" + money + "&subject=" + coins + "MM币");
        o.add("payPayInfo", info);
        return o;
    }
}
