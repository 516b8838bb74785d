package com.example.leagues.stub;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

/**
 * Accounts: SMS codes (kept per phone and mode, and logged, since no phone receives them), register, login by code
 * or password, password reset. smsmode 0 login, 1 register, 2 forgot password, 3 change password.
 */
final class AccountRoutes {
    private static final Random RANDOM = new Random();

    private AccountRoutes() {}

    static void register(Map<String, StubServer.Route> r) {
        r.put("api/v1/sys/sms", req -> {
            String phone = req.need("mobile");
            int mode = req.num("smsmode", 0);
            if (!phone.matches("1\\d{10}")) throw new StubServer.Refused("手机号格式不正确");
            Store.Account a = req.store().byPhone(phone);
            if (mode == 1 && a != null) throw new StubServer.Refused("该手机号已注册");
            if (mode != 1 && a == null) throw new StubServer.Refused("该手机号未注册");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            req.store().smsCodes.put(phone + ":" + mode, code);
            System.out.println("[stub] SMS code for " + phone + " (smsmode " + mode + "): " + code);
            return "验证码已发送";
        });
        r.put("api/v1/sys/register", req -> {
            String phone = req.need("phone");
            String password = req.need("password");
            if (req.store().byPhone(phone) != null) throw new StubServer.Refused("该手机号已注册");
            useCode(req, phone, 1);
            req.store().register(phone, password);
            return "注册成功";
        });
        r.put("api/v1/sys/smsLogin", req -> {
            Store.Account a = account(req);
            useCode(req, a.phone, 0);
            return token(req.store(), a);
        });
        r.put("api/v1/sys/phoneLogin", req -> {
            Store.Account a = account(req);
            if (!req.need("password").equals(a.password)) throw new StubServer.Refused("密码错误");
            return token(req.store(), a);
        });
        r.put("api/v1/sys/resetPassword", req -> {
            Store.Account a = account(req);
            String password = req.need("password");
            useCode(req, a.phone, 2, 3);
            a.password = password;
            return "密码修改成功";
        });
    }

    /** the account of the "phone" field; refused when there is none */
    private static Store.Account account(Req req) throws StubServer.Refused {
        Store.Account a = req.store().byPhone(req.need("phone"));
        if (a == null) throw new StubServer.Refused("该手机号未注册");
        return a;
    }

    /** the "smscode" field must be the last code sent to the phone in one of the modes; it is used up */
    private static void useCode(Req req, String phone, int... modes) throws StubServer.Refused {
        String code = req.need("smscode");
        for (int mode : modes) {
            if (code.equals(req.store().smsCodes.get(phone + ":" + mode))) {
                req.store().smsCodes.remove(phone + ":" + mode);
                return;
            }
        }
        throw new StubServer.Refused("验证码错误或已失效");
    }

    private static JsonObject token(Store store, Store.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("token", store.login(a));
        return o;
    }
}
