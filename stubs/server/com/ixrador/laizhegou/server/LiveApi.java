/*
 * Stand-in for the app's backend (not served here): live rooms, short videos, anchors, gifts,
 * gold coins and live red packets.
 */
package com.ixrador.laizhegou.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.ixrador.laizhegou.server.Req.*;

final class LiveApi {

    private LiveApi() {
    }

    static void register(BackendServer s) {
        s.on("ixrador.app.live.isAnchor", r -> m("status", (long) d(r.user().get("anchor_status"))));
        s.on("ixrador.app.livemy.identity", r -> {
            Map<String, Object> u = r.user();
            if (d(u.get("anchor_status")) == 1) {
                throw fail("2001", "您已经是主播");
            } else if (!r.has("truename") || !r.f("code").matches("\\d{17}[\\dXx]")) {
                throw fail("2001", "请填写真实姓名和正确的身份证号");
            }
            u.put("identity", m("truename", r.f("truename"), "code", r.f("code"), "img1", r.f("img1"), "img2", r.f("img2")));
            u.put("anchor_status", 0L);
            r.msg = "提交成功，请等待审核";
            return m("status", 0L);
        });
        s.on("ixrador.app.live.upload", r -> m("pic_url", r.base + r.upload("pic_url").get(0)));
        s.on("ixrador.app.live.start", r -> {
            Map<String, Object> u = r.user();
            if (d(u.get("anchor_status")) != 1) {
                throw fail("2001", "您还不是主播，请先认证");
            } else if (!r.has("title")) {
                throw fail("2001", "请填写直播标题");
            }
            Map<String, Object> live = r.st.insert("lives", m("uid", u.get("uid"), "title", r.f("title"), "desc", r.f("title"), "pic_url", r.f("pic_url"),
                    "status", "1", "watch_num", "0", "sort", "0", "create_time", now(), "start_time", now(), "goods", new ArrayList<>(), "likes", new ArrayList<>()));
            live.put("play_url", "rtmp://127.0.0.1/live/" + live.get("id"));
            live.put("live_url", live.get("play_url"));
            u.put("is_live", "1");
            return m("id", live.get("id"), "liveUrl", live.get("live_url"));
        });
        s.on("ixrador.app.live.stoplive", r -> {
            Map<String, Object> live = live(r, r.f("live_id"));
            if (!eq(live.get("uid"), r.user().get("uid"))) {
                throw fail("2001", "不是您的直播");
            }
            live.put("status", "2");
            r.user().put("is_live", "0");
            return m("id", live.get("id"), "watch_num", live.get("watch_num"));
        });
        s.on("ixrador.app.live.index", r -> {
            List<Map<String, Object>> rows = new ArrayList<>(r.st.table("lives"));
            rows.sort((a, b) -> Boolean.compare("1".equals(b.get("status")), "1".equals(a.get("status"))));
            return lives(r, r.page(rows));
        });
        s.on("ixrador.app.video.search", r -> lives(r, where(r.st.table("lives"), l -> like(l.get("title"), r.f("keywords"))
                || (r.st.user(s(l.get("uid"))) != null && like(r.st.user(s(l.get("uid"))).get("nickname"), r.f("keywords"))))));
        // the video screen asks its like state here too: an id names a live room or a video, never both
        s.on("ixrador.app.live.detail", r -> detail(r, r.st.byId("lives", r.f("id")) == null ? video(r, r.f("id")) : live(r, r.f("id"))));
        s.on("ixrador.app.live.watchnum", r -> {
            Map<String, Object> live = live(r, r.f("live_id"));
            live.put("watch_num", String.valueOf(Math.max(0, (long) d(live.get("watch_num")) + (r.f("type").equals("1") ? 1 : -1))));
            return m("watch_num", live.get("watch_num"));
        });
        s.on("ixrador.app.shipin.list", r -> videos(r, r.page(r.st.table("videos"))));
        s.on("ixrador.app.video.details", r -> {
            Map<String, Object> v = video(r, r.f("video_id"));
            v.put("volume", String.valueOf((long) d(v.get("volume")) + 1));
            return videos(r, java.util.Collections.singletonList(v)).get(0);
        });
        s.on("ixrador.app.shipin.zan", r -> {
            Map<String, Object> u = r.user(), x = r.f("type").equals("1") ? live(r, r.f("id")) : video(r, r.f("id"));
            List<Object> likes = listIn(x, "likes");
            if (!likes.contains(u.get("uid"))) { // no screen takes a like back: a repeat keeps it
                likes.add(u.get("uid"));
            }
            return m("zan", String.valueOf(likes.size()), "haszan", true);
        });
        s.on("ixrador.app.video.goods", r -> {
            Map<String, Object> x = r.f("type").equals("1") ? video(r, r.f("id")) : live(r, r.f("id"));
            List<Map<String, Object>> goods = goods(r, x);
            Map<String, Object> out = r.f("type").equals("1") ? videos(r, java.util.Collections.singletonList(x)).get(0) : detail(r, x);
            out.put("count", (long) goods.size());
            out.put("goods", goods);
            return out;
        });
        s.on("ixrador.app.video.addgoods", r -> {
            Map<String, Object> u = r.user(), g = null;
            for (Map<String, Object> x : r.st.table("goods")) {
                if (r.has("goods") && (r.f("goods").contains(s(x.get("num_iid"))) || like(x.get("title"), r.f("goods")))) {
                    g = x;
                    break;
                }
            }
            if (g == null) {
                throw fail("2001", "没有找到该商品");
            }
            List<Object> mine = listIn(u, "live_goods");
            if (!mine.contains(g.get("num_iid"))) {
                mine.add(0, g.get("num_iid"));
            }
            Map<String, Object> live = current(r, u);
            if (live != null && !listIn(live, "goods").contains(g.get("num_iid"))) {
                listIn(live, "goods").add(g.get("num_iid"));
            }
            Map<String, Object> out = GoodsApi.goods(r, g);
            out.put("item_id", g.get("num_iid"));
            out.put("id", live == null ? "" : live.get("id"));
            out.put("liveUrl", live == null ? "" : live.get("live_url"));
            r.msg = "添加成功";
            return out;
        });
        s.on("ixrador.app.video.stitle", r -> {
            Map<String, Object> live = live(r, r.f("live_id"));
            if (!listIn(live, "goods").contains(r.f("item_id"))) {
                throw fail("2001", "直播间没有该商品");
            }
            map(live.computeIfAbsent("titles", k -> m())).put(r.f("item_id"), r.f("s_title"));
            return m("id", live.get("id"), "liveUrl", live.get("live_url"));
        });
        s.on("ixrador.app.video.delvideo", r -> {
            Map<String, Object> u = r.user(), v = video(r, r.f("video_id"));
            if (!eq(v.get("uid"), u.get("uid"))) {
                throw fail("2001", "只能删除自己的视频");
            }
            r.st.table("videos").remove(v);
            return videos(r, of(r.st, "videos", "uid", u.get("uid")));
        });
        s.on("ixrador.app.livemy.my", r -> {
            Map<String, Object> u = r.user();
            long volume = 0, zan = 0;
            List<Map<String, Object>> mine = of(r.st, "videos", "uid", u.get("uid"));
            for (Map<String, Object> v : mine) {
                volume += (long) d(v.get("volume"));
                zan += listIn(v, "likes").size();
            }
            return m("user", pick(u, "nickname", "avatar", "intro", "is_live"),
                    "number", m("num", String.valueOf(mine.size()), "volume", String.valueOf(volume), "zan", String.valueOf(zan)));
        });
        s.on("ixrador.app.livemy.mygoods", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object id : listIn(r.user(), "live_goods")) {
                out.add(GoodsApi.goods(r, GoodsApi.find(r, s(id))));
            }
            return r.page(out);
        });
        s.on("ixrador.app.livemy.mylive", r -> lives(r, r.page(of(r.st, "lives", "uid", r.user().get("uid")))));
        s.on("ixrador.app.livemy.myvideo", r -> videos(r, r.page(of(r.st, "videos", "uid", r.user().get("uid")))));
        s.on("ixrador.app.livemy.editIntro", r -> {
            Map<String, Object> u = r.user();
            if (r.form.containsKey("intro")) {
                u.put("intro", r.f("intro"));
            }
            if (r.has("headpic")) {
                u.put("avatar", r.f("headpic"));
            }
            r.msg = "保存成功";
            return pick(u, "nickname", "avatar", "intro");
        });

        s.on("ixrador.app.livegift.index", r -> m("gold_coin", s(r.user().get("gold_coin")), "gift", r.st.table("gifts")));
        s.on("ixrador.app.livegift.sendgift", r -> {
            Map<String, Object> u = r.user(), live = live(r, r.f("live_id"));
            Map<String, Object> g = r.st.byId("gifts", r.f("gift_id"));
            if (g == null) {
                throw fail("2001", "礼物不存在");
            } else if (d(u.get("gold_coin")) < d(g.get("price"))) {
                throw fail("1023", "金币不足，请充值");
            }
            u.put("gold_coin", String.valueOf((long) (d(u.get("gold_coin")) - d(g.get("price")))));
            r.st.insert("giftRecords", m("gift_id", g.get("id"), "gift_name", g.get("name"), "gift_pic", g.get("gift_pic"), "num", "1",
                    "price", g.get("price"), "uid", u.get("uid"), "status", "0", "anchor_id", live.get("uid"), "live_id", live.get("id"),
                    "create_time", now(), "amount", money(d(g.get("price")) * d(r.st.config.get("gold_rate")))));
            return m("gold_coin", u.get("gold_coin"));
        });
        s.on("ixrador.app.livegift.mygift", r -> r.page(of(r.st, "giftRecords", "anchor_id", r.user().get("uid"))));
        s.on("ixrador.app.livegift.exchange", r -> {
            // MyGiftFragment sends the record's gift_id (the kind of gift, not the record id):
            // the anchor's first gift of that kind not yet exchanged
            Map<String, Object> u = r.user(), g = null;
            for (Map<String, Object> x : of(r.st, "giftRecords", "anchor_id", u.get("uid"))) {
                if (eq(x.get("gift_id"), r.f("gift_id")) && eq(x.get("status"), "0")) {
                    g = x;
                    break;
                }
            }
            if (g == null) {
                throw fail("2001", "该礼物不能兑换");
            }
            g.put("status", "1");
            AccountApi.addMoney(r.st, u, d(g.get("amount")), "礼物兑换 " + g.get("gift_name"));
            r.msg = "兑换成功";
            return m("money", u.get("money"));
        });
        s.on("ixrador.app.livegift.mylivegift", r -> {
            Map<String, Map<String, Object>> byGift = new java.util.LinkedHashMap<>();
            long count = 0;
            for (Map<String, Object> g : of(r.st, "giftRecords", "live_id", r.f("live_id"))) {
                Map<String, Object> x = byGift.computeIfAbsent(s(g.get("gift_id")), k -> m("gift_id", k, "gift_name", g.get("gift_name"),
                        "price", g.get("price"), "gift_pic", g.get("gift_pic"), "amount", "0.00", "snum", "0"));
                x.put("snum", String.valueOf((long) d(x.get("snum")) + (long) d(g.get("num"))));
                x.put("amount", money(d(x.get("amount")) + d(g.get("amount"))));
                count += (long) d(g.get("num"));
            }
            return m("count", count, "gift", new ArrayList<>(byGift.values()));
        });
        s.on("ixrador.app.livegift.goldcoin", r -> m("gold_coin", s(r.user().get("gold_coin")), "user_money", s(r.user().get("money")),
                "list", r.st.config.get("gold_packs")));
        s.on("ixrador.app.livegift.goldPay", r -> {
            Map<String, Object> u = r.user(), pack = null;
            for (Object o : list(r.st.config.get("gold_packs"))) {
                pack = eq(map(o).get("id"), r.f("gold_id")) ? map(o) : pack;
            }
            if (pack == null) {
                throw fail("2001", "充值套餐不存在");
            }
            payByBalance(r, u, d(pack.get("money")), "充值金币");
            u.put("gold_coin", String.valueOf((long) (d(u.get("gold_coin")) + d(pack.get("num")))));
            return m("payStatus", 1L, "status", "1", "msg", "支付成功", "pay_data", "");
        });
        s.on("ixrador.app.send.redpacket", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> live = live(r, r.f("type"));
            double money = d(r.f("money"));
            long size = r.i("redSize", 0);
            if (money <= 0 || size <= 0 || money < 0.01 * size) {
                throw fail("2001", "红包金额或个数不正确");
            }
            String[] t = r.f("time").split(":");
            long delay = t.length == 2 ? (long) (d(t[0]) * 60 + d(t[1])) : 0;
            Map<String, Object> red = r.st.insert("liveReds", m("uid", u.get("uid"), "live_id", live.get("id"), "money", money(money), "size", size,
                    "redtype", r.f("redtype"), "msg", r.f("msg"), "delay", delay, "status", "0", "grabs", new ArrayList<>()));
            return m("redId", red.get("id"), "true_money", red.get("money"), "user_money", s(u.get("money")));
        });
        s.on("ixrador.app.redpacket.pay", r -> {
            Map<String, Object> u = r.user(), red = r.st.byId("liveReds", r.f("redId"));
            if (red == null || !eq(red.get("uid"), u.get("uid")) || !eq(red.get("status"), "0")) {
                throw fail("2001", "红包不存在或已支付");
            }
            payByBalance(r, u, d(red.get("money")), "直播间红包");
            red.put("status", "1");
            red.put("paid_at", System.currentTimeMillis());
            return m("payStatus", 1L, "status", "1", "msg", "支付成功", "pay_data", "");
        });
        s.on("ixrador.app.video.livered", r -> {
            for (Map<String, Object> red : of(r.st, "liveReds", "live_id", r.f("live_id"))) {
                List<Object> grabs = listIn(red, "grabs");
                if (eq(red.get("status"), "1") && grabs.size() < d(red.get("size")) && !grabbed(grabs, r.f("uid"))) {
                    return m("id", red.get("id"), "send_time", String.valueOf(waitSeconds(red)));
                }
            }
            throw fail("2001", "暂无红包");
        });
        s.on("ixrador.app.video.livetored", r -> {
            Map<String, Object> u = r.user(), red = r.st.byId("liveReds", r.f("live_red_id"));
            if (red == null || !eq(red.get("status"), "1") || waitSeconds(red) > 0) {
                throw fail("2001", "红包还不能领取");
            }
            List<Object> grabs = listIn(red, "grabs");
            long left = (long) d(red.get("size")) - grabs.size();
            if (grabbed(grabs, s(u.get("uid")))) {
                throw fail("2001", "您已经领过这个红包了");
            } else if (left <= 0) {
                throw fail("2001", "红包已被抢完");
            }
            double rest = d(red.get("money"));
            for (Object g : grabs) {
                rest -= d(map(g).get("money"));
            }
            double got = left == 1 ? rest : "1".equals(red.get("redtype")) ? Math.floor(rest / left * 100) / 100
                    : Math.max(0.01, Math.floor(r.st.random.nextDouble() * (rest / left * 2 - 0.01) * 100) / 100);
            grabs.add(m("uid", u.get("uid"), "money", money(got)));
            AccountApi.addMoney(r.st, u, got, "直播间红包");
            return m("money", money(got));
        });
    }

    private static Map<String, Object> live(Req r, String id) {
        Map<String, Object> l = r.st.byId("lives", id);
        if (l == null) {
            throw fail("2001", "直播间不存在");
        }
        return l;
    }

    private static Map<String, Object> video(Req r, String id) {
        Map<String, Object> v = r.st.byId("videos", id);
        if (v == null) {
            throw fail("2001", "视频不存在");
        }
        return v;
    }

    /** The member's live room that is on air, or null. */
    private static Map<String, Object> current(Req r, Map<String, Object> u) {
        for (Map<String, Object> l : of(r.st, "lives", "uid", u.get("uid"))) {
            if ("1".equals(l.get("status"))) {
                return l;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> lives(Req r, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : rows) {
            Map<String, Object> x = drop(l, "goods", "likes", "titles");
            Map<String, Object> u = r.st.user(s(l.get("uid")));
            x.put("live_id", l.get("id"));
            x.put("nickname", u == null ? "" : u.get("nickname"));
            x.put("avatar", u == null ? "" : u.get("avatar"));
            x.put("wxheadpic", x.get("avatar"));
            x.put("zan", String.valueOf(listIn(l, "likes").size()));
            out.add(x);
        }
        return out;
    }

    private static Map<String, Object> detail(Req r, Map<String, Object> l) {
        return m("id", l.get("id"), "title", l.get("title"), "desc", l.get("desc"), "pic_url", l.get("pic_url"), "status", l.get("status"),
                "play_url", l.get("play_url"), "shareUrl", r.base + "live.html?id=" + l.get("id"), "has_zan", listIn(l, "likes").contains(r.f("uid")) ? 1L : 0L);
    }

    private static List<Map<String, Object>> videos(Req r, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : rows) {
            Map<String, Object> x = drop(v, "goods", "likes");
            Map<String, Object> u = r.st.user(s(v.get("uid")));
            x.put("nickname", u == null ? "" : u.get("nickname"));
            x.put("avatar", u == null ? "" : u.get("avatar"));
            x.put("shareUrl", r.base + "video.html?id=" + v.get("id"));
            x.put("zan", String.valueOf(listIn(v, "likes").size()));
            x.put("item_count", String.valueOf(listIn(v, "goods").size()));
            x.put("haszan", listIn(v, "likes").contains(r.f("uid")));
            out.add(x);
        }
        return out;
    }

    /** The goods of a live room or video, with the anchor's caption (s_title) when set. */
    private static List<Map<String, Object>> goods(Req r, Map<String, Object> x) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : listIn(x, "goods")) {
            Map<String, Object> g = GoodsApi.goods(r, GoodsApi.find(r, s(id)));
            Object title = map(x.get("titles")).get(s(id));
            if (title != null) {
                g.put("s_title", title);
            }
            out.add(g);
        }
        return out;
    }

    /** Pays from the balance (pay_type "2"); Alipay / WeChat are not available here (3001). */
    private static void payByBalance(Req r, Map<String, Object> u, double amount, String what) {
        if (!r.f("pay_type").equals("2")) {
            throw fail("3001", "在线支付未开通，请使用余额支付");
        } else if (d(u.get("money")) < amount) {
            throw fail("1023", "余额不足");
        }
        AccountApi.addMoney(r.st, u, -amount, what);
    }

    private static boolean grabbed(List<Object> grabs, String uid) {
        for (Object g : grabs) {
            if (eq(map(g).get("uid"), uid)) {
                return true;
            }
        }
        return false;
    }

    private static long waitSeconds(Map<String, Object> red) {
        long passed = (System.currentTimeMillis() - (long) d(red.get("paid_at"))) / 1000;
        return Math.max(0, (long) d(red.get("delay")) - passed);
    }
}
