/*
 * Stand-in for the app's backend (not served here): accounts, SMS codes, profile, wallet, points,
 * sign-in, team/agent, rebate orders, red packets and messages.
 */
package com.ixrador.laizhegou.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.ixrador.laizhegou.server.Req.*;

final class AccountApi {

    private AccountApi() {
    }

    static void register(BackendServer s) {
        s.on("ixrador.app.launch", r -> r.st.launch);
        s.on("ixrador.app.sms.send", AccountApi::smsSend);
        s.on("ixrador.app.user.login", AccountApi::login);
        s.on("ixrador.app.user.oauth", AccountApi::oauth);
        s.on("ixrador.app.user.register", AccountApi::register);
        s.on("ixrador.app.user.reset", AccountApi::reset);
        s.on("ixrador.app.user.info", r -> m("user", userInfo(r.st, r.user())));
        s.on("ixrador.app.user.edit", AccountApi::edit);
        s.on("ixrador.app.avatar.upload", r -> {
            r.user().put("avatar", r.base + r.upload("avatar").get(0));
            return m("avatar_url", r.user().get("avatar"));
        });
        s.on("ixrador.app.draw.info", r -> {
            Map<String, Object> u = r.user();
            double ing = 0;
            for (Map<String, Object> x : records(r.st, u, "3")) {
                ing += "0".equals(x.get("status")) ? d(x.get("money")) : 0;
            }
            return m("money", s(u.get("money")), "jifenbao", s(u.get("score")), "ing_rmb", money(ing), "dai_rmb", s(u.get("dai_fanli")),
                    "ing_jifenbao", "0", "dai_jifenbao", "0", "jifenbao_duiproportion", "100", "time", s(r.st.config.get("draw_time")));
        });
        s.on("ixrador.app.user.draw", AccountApi::draw);
        s.on("ixrador.app.user.sign", AccountApi::sign);
        s.on("ixrador.app.agent.apply", AccountApi::agentApply);
        s.on("ixrador.app.user.update", AccountApi::memberUpdate);
        s.on("ixrador.app.recharge", r -> m("list", r.st.config.get("recharge")));
        for (String m : new String[]{"ixrador.app.pay", "ixrador.app.card.charge"}) {
            s.on(m, r -> {
                r.user();
                throw fail("3001", "在线支付未开通");
            });
        }
        s.on("ixrador.app.user.ad", r -> m("ad", of(r.st, "ads", "position", "user")));
        s.on("ixrador.app.tboauth.check", r -> {
            Map<String, Object> u = r.user();
            long authStatus = (long) d(u.get("tb_auth"));
            return m("id", u.get("uid"), "o_status", authStatus, "msg", authStatus == 1 ? "授权成功" : "未授权");
        });
        s.on("ixrador.app.agent.index", r -> {
            Map<String, Object> u = r.user();
            return m("qrcode", r.base + "img/qr_" + u.get("uid") + ".png", "pic_url", r.st.config.get("agent_pic"),
                    "info", r.st.config.get("agent_info"), "agent_group", u.get("groupname"), "fensi_count", String.valueOf(fans(r.st, u, "").size()),
                    "self_order", String.valueOf(of(r.st, "rebateOrders", "uid", u.get("uid")).size()),
                    "fans_order", String.valueOf(fansOrders(r.st, u).size()), "level", u.get("groupid"));
        });
        s.on("ixrador.app.agent.fans", AccountApi::fansList);
        s.on("ixrador.app.agent.rank", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : sort(r.st.table("users"), "income desc")) {
                rows.add(m("nickname", u.get("nickname"), "avatar", u.get("avatar"), "money", s(u.get("income"))));
            }
            return page(rows, 1, 10);
        });
        s.on("ixrador.app.agent.report", AccountApi::report);
        s.on("ixrador.app.agent.order", r -> {
            String ym = r.has("year") ? r.f("year") + "-" + (r.f("month").length() == 1 ? "0" : "") + r.f("month") : "";
            return r.page(orderFilter(r, fansOrders(r.st, r.user()), ym));
        });
        s.on("ixrador.app.order.list", r -> r.page(orderFilter(r, of(r.st, "rebateOrders", "uid", r.user().get("uid")), "")));
        s.on("ixrador.app.auto.order", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> o = r.st.row("rebateOrders", "orderid", r.f("order_sn"));
            if (o == null) {
                throw fail("2001", "未找到该订单，请稍后再试");
            } else if (!s(o.get("uid")).isEmpty()) {
                throw fail("2001", eq(o.get("uid"), u.get("uid")) ? "该订单已在您的订单中" : "该订单已被其他用户找回");
            }
            o.put("uid", u.get("uid"));
            return m("msg", "订单找回成功");
        });
        s.on("ixrador.app.acount.record", AccountApi::accountRecord);
        s.on("ixrador.app.red.packet", r -> {
            String today = today();
            return where(of(r.st, "redPackets", "uid", r.user().get("uid")), p -> r.f("type").equals(
                    "1".equals(p.get("used")) ? "1" : s(p.get("end_time")).compareTo(today) < 0 ? "2" : "0"));
        });
        s.on("ixrador.app.jackpot.home", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> sc = m("score", s(u.get("score")), "score_yl", s(u.get("score_yl")));
            return m("userscore", sc, "countscore", sc, "jackpo", r.st.config.get("jackpot"), "bonus", bonus(r.st, u),
                    "score", m("total", s(u.get("score")), "usescore", s(u.get("used_score"))), "record", incomeRecords(r.st, u));
        });
        s.on("ixrador.app.jackpot.jffh", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> b = bonus(r.st, u);
            return m("score_yl", s(u.get("score_yl")), "score", s(u.get("score")), "this_month", b.get("this_month"),
                    "today", b.get("today"), "last_month", b.get("last_month"), "yesterday", b.get("yesterday"));
        });
        s.on("ixrador.app.score.myscore", r -> {
            Map<String, Object> u = r.user();
            return m("score", s(u.get("score")), "score_yl", s(u.get("score_yl")), "totalscore", String.valueOf((long) (d(u.get("score")) + d(u.get("score_yl")))),
                    "scorelist", m("time", r.st.config.get("score_expire"), "dg_sore", s(u.get("score_yl")), "zg_score", s(u.get("score"))));
        });
        s.on("ixrador.app.msg.ini", r -> {
            Map<String, Object> u = r.user();
            List<Map<String, Object>> sys = messages(r.st, u, "0"), other = messages(r.st, u, "99");
            // sys_msg / other_msg: 1 while any message of the kind is unread (the screen shows its dot only for 1)
            return m("sys_msg", where(sys, x -> "0".equals(x.get("status"))).isEmpty() ? 0L : 1L, "sys_msg_title", sys.isEmpty() ? "" : sys.get(0).get("title"),
                    "other_msg", where(other, x -> "0".equals(x.get("status"))).isEmpty() ? 0L : 1L, "other_msg_title", other.isEmpty() ? "" : other.get(0).get("title"));
        });
        s.on("ixrador.app.msg.index", r -> r.page(messages(r.st, r.user(), r.f("type"))));
        s.on("ixrador.app.msg.detail", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> msg = r.st.byId("messages", r.f("message_id"));
            if (msg == null) {
                throw fail("2001", "消息不存在");
            }
            listIn(u, "read").add(msg.get("id"));
            return message(msg, u);
        });
        s.on("ixrador.app.msg.readmsg", r -> {
            Map<String, Object> u = r.user();
            String t = r.f("type");
            for (Map<String, Object> x : messages(r.st, u, "")) {
                if (t.isEmpty() || eq(x.get("type"), t) || eq(x.get("id"), t)) {
                    listIn(u, "read").add(x.get("id"));
                }
            }
            return true;
        });
    }

    // ---- accounts ----

    static Map<String, Object> pub(Map<String, Object> u) {
        return drop(u, "password", "token", "oauth", "read", "last_sign", "identity", "live_goods", "refund_pics", "agent_apply");
    }

    /** The member as user.info answers it: the stored fields plus today's / this month's income. */
    static Map<String, Object> userInfo(State st, Map<String, Object> u) {
        Map<String, Object> out = pub(u);
        double today = 0, month = 0;
        for (Map<String, Object> x : records(st, u, "4")) {
            double v = Math.max(0, d(x.get("money")));
            today += s(x.get("create_time")).startsWith(today()) ? v : 0;
            month += s(x.get("create_time")).startsWith(today().substring(0, 7)) ? v : 0;
        }
        out.put("today_ygfh", money(today));
        out.put("todat_yamout", money(today));
        out.put("this_month_ygfh", money(month));
        out.put("present_month_yamout", money(month));
        out.put("usedscore", s(u.get("score"))); // the My tab shows it as the available points
        return out;
    }

    static Map<String, Object> session(Map<String, Object> u) {
        u.put("token", UUID.randomUUID().toString().replace("-", ""));
        return m("user", pub(u), "user_token", m("uid", u.get("uid"), "token", u.get("token")));
    }

    static void checkSms(State st, String mobile, String code) {
        if (code.isEmpty() || !code.equals(st.smsCodes.get(mobile))) {
            throw fail("2003", "验证码不正确或已经失效");
        }
        st.smsCodes.remove(mobile);
    }

    private static Object smsSend(Req r) {
        String mobile = r.f("mobile"), type = r.f("send_type");
        if (!mobile.matches("1\\d{10}")) {
            throw fail("2001", "手机号码格式不正确");
        }
        boolean known = r.st.userByMobile(mobile) != null;
        if (type.equals("register") && known) {
            throw fail("2001", "该手机号已注册");
        } else if ((type.equals("login") || type.equals("reset")) && !known) {
            throw fail("2001", "该手机号未注册");
        }
        String code = String.valueOf(100000 + r.st.random.nextInt(900000));
        r.st.smsCodes.put(mobile, code);
        r.msg = "验证码已发送";
        return m("code", code);
    }

    /**
     * Password log-in (account = mobile or nickname, psw). SMS log-in as the app sends it:
     * code "fast", login_type = mobile, login_client = the SMS code (also login_type "fast" with
     * account = mobile and code = SMS code).
     */
    private static Object login(Req r) {
        boolean fastA = r.f("code").equals("fast"), fastB = r.f("login_type").equals("fast");
        if (fastA || fastB) {
            String mobile = fastA ? r.f("login_type") : r.f("account");
            checkSms(r.st, mobile, fastA ? r.f("login_client") : r.f("code"));
            Map<String, Object> u = r.st.userByMobile(mobile);
            if (u == null) {
                throw fail("2002", "该手机号未注册");
            }
            return session(u);
        }
        Map<String, Object> u = r.st.userByMobile(r.f("account"));
        u = u != null ? u : r.st.row("users", "nickname", r.f("account"));
        if (u == null || r.f("psw").isEmpty() || !r.f("psw").equals(u.get("password"))) {
            throw fail("2002", "账号或密码错误");
        }
        return session(u);
    }

    /**
     * Third-party log-in, fields as the app's screens fill them: openid = platform (weixin, qq,
     * taobao), accesstoken = nickname, nickname = avatar URL in Base64, avatar = mobile to bind
     * ("" on the first try; it must have been sent an SMS code), gender = openid, unionid =
     * platform uid, oauth_type = invite code.
     * oauth_status "0" = logged in (with user and user_token), "1" = a phone must be bound.
     */
    private static Object oauth(Req r) {
        String key = r.f("openid") + ":" + (r.has("gender") ? r.f("gender") : r.f("unionid"));
        for (Map<String, Object> u : r.st.table("users")) {
            if (listIn(u, "oauth").contains(key)) {
                return with(session(u), "oauth_status", "0");
            }
        }
        String mobile = r.f("avatar");
        if (mobile.isEmpty()) {
            return m("oauth_status", "1");
        }
        if (!r.st.smsCodes.containsKey(mobile)) {
            throw fail("2003", "请先获取验证码");
        }
        r.st.smsCodes.remove(mobile);
        Map<String, Object> u = r.st.userByMobile(mobile);
        if (u == null) {
            String avatar = r.f("nickname");
            try {
                avatar = new String(Base64.getDecoder().decode(avatar), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                // not Base64: kept as sent
            }
            u = newUser(r, mobile, "", r.f("accesstoken"), r.f("oauth_type"));
            u.put("avatar", avatar.isEmpty() ? u.get("avatar") : avatar);
        }
        listIn(u, "oauth").add(key);
        return with(session(u), "oauth_status", "0");
    }

    private static Map<String, Object> with(Map<String, Object> map, String k, Object v) {
        map.put(k, v);
        return map;
    }

    /**
     * Registration. As RegisterFinalActivity fills the fields: password = nickname, code =
     * password, invite_code = password again, code2 = invite code; the mobile must have been
     * sent an SMS code. When code holds that SMS code instead, the fields are read by their names.
     */
    private static Object register(Req r) {
        String mobile = r.f("mobile");
        boolean named = !r.f("code").isEmpty() && r.f("code").equals(r.st.smsCodes.get(mobile));
        String password = named ? r.f("password") : r.f("code");
        if (!mobile.matches("1\\d{10}")) {
            throw fail("2001", "手机号码格式不正确");
        } else if (r.st.userByMobile(mobile) != null) {
            throw fail("2001", "该手机号已注册");
        } else if (!r.st.smsCodes.containsKey(mobile)) {
            throw fail("2003", "请先获取验证码");
        } else if (password.isEmpty() || (!named && !password.equals(r.f("invite_code")))) {
            throw fail("2001", "密码不能为空或两次输入不一致");
        }
        Map<String, Object> u = newUser(r, mobile, password, named ? "" : r.f("password"), named ? r.f("invite_code") : r.f("code2"));
        r.st.smsCodes.remove(mobile);
        r.msg = "注册成功";
        Map<String, Object> login = session(u);
        return m("msg", r.msg, "user_token", login.get("user_token"));
    }

    private static Map<String, Object> newUser(Req r, String mobile, String password, String nickname, String invite) {
        Map<String, Object> inviter = invite.isEmpty() ? null : r.st.row("users", "invitecode", invite);
        if (!invite.isEmpty() && inviter == null) {
            throw fail("2001", "邀请码不存在");
        }
        String uid = r.st.nextId();
        Map<String, Object> u = m("uid", uid, "mobile", mobile, "password", password,
                "nickname", nickname.isEmpty() ? "用户" + mobile.substring(7) : nickname, "avatar", r.base + "img/avatar_" + uid + ".png",
                "realname", "", "money", "0.00", "score", "0", "score_yl", "0", "used_score", "0", "income", "0.00", "dai_fanli", "0.00",
                "groupid", "0", "groupname", "普通会员", "is_agent", "0", "invitecode", "I" + uid, "inviter", inviter == null ? "" : inviter.get("uid"),
                "alipay_account", "", "user_pid", "", "user_adzoneId", "", "is_show_qrcode", "0", "qrcode_show_url", "",
                "reg_time", now(), "tb_auth", 0L, "anchor_status", -1L, "gold_coin", "0", "intro", "", "is_live", "0");
        r.st.table("users").add(u);
        return u;
    }

    /**
     * New password. The app sends phone, psw = SMS code, code = new password, type = the new
     * password again; psw and code are told apart by which one is the SMS code issued.
     */
    private static Object reset(Req r) {
        String phone = r.f("phone");
        Map<String, Object> u = r.st.userByMobile(phone);
        if (u == null) {
            throw fail("2001", "该手机号未注册");
        }
        boolean codeInPsw = r.f("psw").equals(r.st.smsCodes.get(phone));
        checkSms(r.st, phone, codeInPsw ? r.f("psw") : r.f("code"));
        String psw = codeInPsw ? r.f("code") : r.f("psw");
        if (psw.isEmpty()) {
            throw fail("2001", "密码不能为空");
        }
        u.put("password", psw);
        u.remove("token");
        r.msg = "密码修改成功";
        return m("msg", r.msg);
    }

    /**
     * Profile edit. signature "1" = a change checked by SMS code (field_list), as the screens
     * fill it: birthday = new mobile (ChangePhoneActivity), or avatar = real name and gender =
     * Alipay account (AlipayAccountActivity). Otherwise nickname, avatar, gender, birthday and
     * city are set when sent.
     */
    private static Object edit(Req r) {
        Map<String, Object> u = r.user();
        if (r.f("signature").equals("1")) {
            String mobile = r.f("birthday");
            if (!mobile.isEmpty()) {
                if (r.st.userByMobile(mobile) != null) {
                    throw fail("2001", "该手机号已被绑定");
                }
                checkSms(r.st, mobile, r.f("field_list"));
                u.put("mobile", mobile);
            } else {
                checkSms(r.st, s(u.get("mobile")), r.f("field_list"));
                u.put("realname", r.f("avatar"));
                u.put("alipay_account", r.f("gender"));
            }
        } else {
            for (String k : Arrays.asList("nickname", "avatar", "gender", "birthday", "city")) {
                if (r.has(k)) {
                    u.put(k, r.f(k));
                }
            }
        }
        r.msg = "修改成功";
        return "1"; // the screens count only the data "1" as success
    }

    static void taobaoAuthorized(State st, String uid) {
        Map<String, Object> u = st.user(uid);
        if (u != null) {
            u.put("tb_auth", 1L);
        }
    }

    // ---- wallet and points ----

    /** The income records (type 1) as the points screen reads them: the source under "type". */
    private static List<Map<String, Object>> incomeRecords(State st, Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : records(st, u, "1")) {
            Map<String, Object> c = m("type", x.get("fname"));
            c.putAll(x);
            out.add(c);
        }
        return out;
    }

    /** The member's points dividend: the income records (type 1) of today, yesterday, this month and last month. */
    private static Map<String, Object> bonus(State st, Map<String, Object> u) {
        List<Map<String, Object>> income = records(st, u, "1");
        return m("today", money(sum(income, "create_time", today(), "money")), "yesterday", money(sum(income, "create_time", day(-1), "money")),
                "this_month", money(sum(income, "create_time", month(0), "money")), "last_month", money(sum(income, "create_time", month(-1), "money")));
    }

    /** The field summed over the rows whose time (under timeKey) starts with the prefix ("" = all). */
    private static double sum(List<Map<String, Object>> rows, String timeKey, String prefix, String field) {
        double sum = 0;
        for (Map<String, Object> x : rows) {
            sum += s(x.get(timeKey)).startsWith(prefix) ? d(x.get(field)) : 0;
        }
        return sum;
    }

    /** How many of the rows have a time (under timeKey) starting with the prefix. */
    private static String count(List<Map<String, Object>> rows, String timeKey, String prefix) {
        return String.valueOf(where(rows, x -> s(x.get(timeKey)).startsWith(prefix)).size());
    }

    static List<Map<String, Object>> records(State st, Map<String, Object> u, String type) {
        return where(st.table("records"), x -> eq(x.get("uid"), u.get("uid")) && (type.isEmpty() || eq(x.get("kind"), type)));
    }

    /** Changes the balance and writes the balance record (type 4). */
    static void addMoney(State st, Map<String, Object> u, double delta, String what) {
        u.put("money", money(d(u.get("money")) + delta));
        st.insert("records", m("uid", u.get("uid"), "kind", "4", "money", (delta >= 0 ? "+" : "") + money(delta), "fname", what, "create_time", now()));
    }

    /** Changes the points and writes the points record (type 2). */
    static void addScore(State st, Map<String, Object> u, long delta, String what) {
        if (d(u.get("score")) + delta < 0) {
            throw fail("1023", "积分不足");
        }
        u.put("score", String.valueOf((long) d(u.get("score")) + delta));
        if (delta < 0) {
            u.put("used_score", String.valueOf((long) d(u.get("used_score")) - delta));
        }
        st.insert("records", m("uid", u.get("uid"), "kind", "2", "type", what, "score", (delta >= 0 ? "+" : "") + delta, "add_time", now()));
    }

    private static Object draw(Req r) {
        Map<String, Object> u = r.user();
        double amount = d(r.f("amount"));
        if (s(u.get("alipay_account")).isEmpty()) {
            throw fail("2001", "请先绑定支付宝账号");
        } else if (amount <= 0 || amount > d(u.get("money"))) {
            throw fail("2001", "提现金额不正确或余额不足");
        }
        addMoney(r.st, u, -amount, "提现");
        r.st.insert("records", m("uid", u.get("uid"), "kind", "3", "money", money(amount), "true_money", money(amount), "status", "0",
                "smsg", "提现到支付宝 " + u.get("alipay_account"), "create_time", now()));
        return m("draw_msg", "提现申请已提交，请等待审核");
    }

    private static Object sign(Req r) {
        Map<String, Object> u = r.user();
        if (today().equals(u.get("last_sign"))) {
            throw fail("2001", "今天已经签到过了");
        }
        u.put("last_sign", today());
        addScore(r.st, u, (long) d(r.st.config.get("sign_score")), "签到");
        r.msg = "签到成功";
        return m("score", u.get("score"));
    }

    private static Object agentApply(Req r) {
        Map<String, Object> u = r.user();
        long need = (long) d(r.st.config.get("agent_min_fans"));
        if (fans(r.st, u, "1").size() < need) {
            return m("allow_status", "0", "allow_msg", "直属粉丝达到" + need + "人后才能申请");
        } else if ("1".equals(u.get("is_agent"))) {
            return m("allow_status", "1", "apply_status", "1", "apply_msg", "您已经是代理");
        }
        u.put("agent_apply", "0");
        return m("allow_status", "1", "apply_status", "0", "apply_msg", "申请已提交，请等待审核");
    }

    /**
     * Records by type as the screens ask: 0 rebates, 1 distribution income, 2 points, 3
     * withdrawals as lists (AccountRecordRequest, whose first field is p, and the points tab);
     * the newer AccountDetailsRequest asks 1, 3 and 4 (balance) as one object with totals.
     * The old lists (AccountRecordRequest) read create_time and add_time as Unix seconds; the old
     * points list shows points earned and puts "+" before each score itself.
     */
    private static Object accountRecord(Req r) {
        Map<String, Object> u = r.user();
        String type = r.f("type");
        boolean legacy = "p".equals(r.form.keySet().iterator().next());
        if (legacy || type.equals("0") || type.equals("2")) {
            List<Map<String, Object>> rows = r.page(where(records(r.st, u, type), x -> !legacy || d(x.get("score")) >= 0), r.i("p", 1), 10);
            if (!legacy) {
                return rows;
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : rows) {
                Map<String, Object> row = new java.util.LinkedHashMap<>(x);
                row.computeIfPresent("create_time", (key, time) -> seconds(time));
                row.computeIfPresent("add_time", (key, time) -> seconds(time));
                row.computeIfPresent("score", (key, score) -> String.valueOf((long) d(score)));
                out.add(row);
            }
            return out;
        }
        double sum = 0;
        for (Map<String, Object> x : records(r.st, u, type)) {
            sum += d(x.get("money"));
        }
        return m("tx_money", money(type.equals("3") ? sum : 0), "money_sum", type.equals("4") ? s(u.get("money")) : money(sum),
                "list", Req.page(records(r.st, u, type), r.i("p", 1), 10));
    }

    // ---- team ----

    /** Fans of the member: level "1" direct, "2" their fans, "" both. */
    static List<Map<String, Object>> fans(State st, Map<String, Object> u, String level) {
        List<Map<String, Object>> one = of(st, "users", "inviter", u.get("uid")), two = new ArrayList<>();
        for (Map<String, Object> f : one) {
            two.addAll(of(st, "users", "inviter", f.get("uid")));
        }
        if (level.equals("1")) {
            return one;
        } else if (level.equals("2")) {
            return two;
        }
        one.addAll(two);
        return one;
    }

    private static Object fansList(Req r) {
        Map<String, Object> u = r.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> f : fans(r.st, u, r.f("level"))) {
            if (like(f.get("nickname"), r.f("keyword")) || like(f.get("mobile"), r.f("keyword"))) {
                Map<String, Object> row = pick(f, "avatar", "nickname", "mobile", "reg_time", "groupid", "groupname");
                if (r.has("sort")) { // the old fans list (AgenFansRequest, the one sending sort) reads reg_time as Unix seconds
                    row.put("reg_time", seconds(f.get("reg_time")));
                }
                list.add(row);
            }
        }
        list.sort((a, b) -> r.f("sort").equals("time_asc") ? s(a.get("reg_time")).compareTo(s(b.get("reg_time"))) : s(b.get("reg_time")).compareTo(s(a.get("reg_time"))));
        Map<String, Object> inviter = r.st.user(s(u.get("inviter")));
        return m("total_fans", String.valueOf(fans(r.st, u, "").size()), "one_fans", String.valueOf(fans(r.st, u, "1").size()),
                "two_fans", String.valueOf(fans(r.st, u, "2").size()), "inviteUser", inviter == null ? "" : inviter.get("nickname"),
                "list", r.page(list));
    }

    /** The member's mall orders that are paid (1 paid, 2 shipped, 3 received). */
    private static List<Map<String, Object>> paidOrders(State st, Map<String, Object> u) {
        return where(of(st, "orders", "uid", u.get("uid")), o -> Arrays.asList("1", "2", "3").contains(s(o.get("status"))));
    }

    /**
     * Member upgrade: the targets of config.member_update with the member's own figures, what it
     * bought (paid mall orders) and its direct fans of the level named (vip, hh, lc: the app's
     * levels 1 超级会员, 2 合伙人, 3 联合创始人) or above, both of the last 365 days, and what is left
     * to reach each target.
     */
    private static Object memberUpdate(Req r) {
        Map<String, Object> u = r.user();
        Map<String, Object> out = new java.util.LinkedHashMap<>(map(r.st.config.get("member_update")));
        out.put("userInfo", m("id", u.get("uid"), "wxnickname", u.get("nickname"), "avatar", u.get("avatar"),
                "agentLevel", u.get("groupid"), "expireTime", s(u.get("expire_time"))));
        String since = day(-365);
        long bought = (long) sum(where(paidOrders(r.st, u), o -> s(o.get("create_time")).compareTo(since) >= 0), "create_time", "", "amount_fee");
        List<Map<String, Object>> direct = where(fans(r.st, u, "1"), f -> s(f.get("reg_time")).compareTo(since) >= 0);
        for (String c : Arrays.asList("conditions_one", "conditions_two")) {
            Map<String, Object> levels = new java.util.LinkedHashMap<>();
            for (Map.Entry<String, Object> e : map(out.get(c)).entrySet()) {
                int level = Arrays.asList("", "vip", "hh", "lc").indexOf(e.getKey());
                long invited = where(direct, f -> d(f.get("groupid")) >= level).size();
                Map<String, Object> t = new java.util.LinkedHashMap<>(map(e.getValue()));
                t.putAll(m("already_num", invited, "left_num", Math.max(0, (long) d(t.get("num")) - invited),
                        "already_money", bought, "left_money", Math.max(0, (long) d(t.get("money")) - bought)));
                levels.put(e.getKey(), t);
            }
            out.put(c, levels);
        }
        out.put("already_money", bought);
        out.put("already_agent", String.valueOf(direct.size()));
        return out;
    }

    static List<Map<String, Object>> fansOrders(State st, Map<String, Object> u) {
        Set<Object> uids = new HashSet<>();
        for (Map<String, Object> f : fans(st, u, "")) {
            uids.add(f.get("uid"));
        }
        return where(st.table("rebateOrders"), o -> uids.contains(o.get("uid")));
    }

    private static List<Map<String, Object>> orderFilter(Req r, List<Map<String, Object>> orders, String yearMonth) {
        // status "-1" is the "全部" page of the old order screens
        return where(orders, o -> (!r.has("status") || "-1".equals(r.f("status")) || eq(o.get("status"), r.f("status")))
                && (!r.has("order_type") || eq(o.get("order_type"), r.f("order_type")))
                && s(o.get("create_time")).startsWith(yearMonth));
    }

    /**
     * Income report (BaobiaoResponse and IncomeStatementBean read the same answer), from the
     * member's records: own rebate orders (fan), fans' orders (share_money), fans, points records,
     * mall and offline orders, income records (type 1, the points dividend, jffh) and the goods
     * rewards (share_money) of its paid mall orders (zy).
     */
    private static Object report(Req r) {
        Map<String, Object> u = r.user();
        List<Map<String, Object>> self = of(r.st, "rebateOrders", "uid", u.get("uid")), fansOrders = fansOrders(r.st, u);
        List<Map<String, Object>> income = records(r.st, u, "1"), mallLines = new ArrayList<>();
        for (Map<String, Object> o : paidOrders(r.st, u)) {
            for (Object line : list(o.get("suborder"))) {
                Map<String, Object> g = r.st.byId("mallGoods", map(line).get("goods_id"));
                mallLines.add(m("create_time", o.get("create_time"), "reward", d(map(line).get("num")) * d(g == null ? 0 : g.get("share_money"))));
            }
        }
        String fansAmount = money(sum(fansOrders, "create_time", "", "share_money"));
        Map<String, Object> out = m("selfamount", money(sum(self, "create_time", "", "fan")), "fansamout", fansAmount, "shareamount", fansAmount,
                "score", s(u.get("score")), "money", s(u.get("money")), "leijimoney", s(u.get("income")));
        for (String[] p : new String[][]{{"present_month", "this_month", month(0)}, {"last_month", "last_month", month(-1)}}) {
            String guide = money(sum(self, "create_time", p[2], "fan"));
            out.putAll(m(p[0] + "_amout", guide, p[0] + "_yamout", guide, p[1] + "_zy", money(sum(mallLines, "create_time", p[2], "reward")),
                    p[1] + "_jffh", money(sum(income, "create_time", p[2], "money"))));
        }
        out.put("last_month_dg", out.get("last_month_yamout"));
        List<Map<String, Object>> earned = where(records(r.st, u, "2"), x -> d(x.get("score")) > 0);
        for (String[] p : new String[][]{{"today", today()}, {"yesterday", day(-1)}}) {
            String guide = money(sum(self, "create_time", p[1], "fan")), shared = money(sum(fansOrders, "create_time", p[1], "share_money"));
            out.putAll(m(p[0] + "_selfamount", guide, p[0] + "_amount", guide, p[0] + "_fansamount", shared, p[0] + "_shareamount", shared,
                    p[0] + "_score", String.valueOf((long) sum(earned, "add_time", p[1], "score")), p[0] + "_newfans", count(fans(r.st, u, ""), "reg_time", p[1]),
                    p[0] + "_salesorder", count(self, "create_time", p[1]), p[0] + "_mallorder", count(of(r.st, "orders", "uid", u.get("uid")), "create_time", p[1]),
                    p[0] + "_o2oorder", count(of(r.st, "offlineOrders", "uid", u.get("uid")), "ordertime", p[1])));
        }
        return out;
    }

    // ---- messages ----

    /** Messages for the member (uid "" = for everyone) of a type ("" = all), with status "0" unread / "1" read. */
    static List<Map<String, Object>> messages(State st, Map<String, Object> u, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : st.table("messages")) {
            if ((s(x.get("uid")).isEmpty() || eq(x.get("uid"), u.get("uid"))) && (type.isEmpty() || eq(x.get("type"), type))) {
                out.add(message(x, u));
            }
        }
        return out;
    }

    private static Map<String, Object> message(Map<String, Object> x, Map<String, Object> u) {
        Map<String, Object> out = drop(x, "uid");
        out.put("status", listIn(u, "read").contains(x.get("id")) ? "1" : "0");
        return out;
    }
}
