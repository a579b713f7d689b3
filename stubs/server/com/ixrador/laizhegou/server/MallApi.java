/*
 * Stand-in for the app's backend (not served here): the own mall (home, categories, goods,
 * flash sales), cart, addresses, orders with pricing, points deduction, refunds and logistics,
 * offline stores and the points mall.
 */
package com.ixrador.laizhegou.server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.ixrador.laizhegou.server.Req.*;

final class MallApi {

    private static final String[] LIST_FIELDS = {"id", "title", "s_title", "pic_url", "price", "market_price", "sales_volume", "share_money",
            "is_integral", "integral", "integral_money"};

    private MallApi() {
    }

    static void register(BackendServer s) {
        s.on("ixrador.app.shop.home", r -> {
            List<Map<String, Object>> tui = new ArrayList<>();
            for (Map<String, Object> g : of(r.st, "mallGoods", "tui", "1")) {
                tui.add(pick(g, "id", "title", "pic_url", "price", "market_price"));
            }
            List<Map<String, Object>> cats = new ArrayList<>();
            cats.add(m("id", "0", "name", "首页")); // the mall tab makes the list's first entry its home page
            for (Map<String, Object> c : of(r.st, "mallCats", "pid", "0")) {
                cats.add(pick(c, "id", "name"));
            }
            return m("ad", of(r.st, "ads", "position", "mall"), "adsmall", of(r.st, "ads", "position", "mallsmall"),
                    "menu", of(r.st, "menus", "position", "mall"), "tui", tui, "cat", cats, "goods", m("like", brief(r.st.table("mallGoods"))));
        });
        s.on("ixrador.app.shopcat.getall", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : of(r.st, "mallCats", "pid", "0")) {
                List<Map<String, Object>> sub = new ArrayList<>();
                for (Map<String, Object> x : of(r.st, "mallCats", "pid", c.get("id"))) {
                    sub.add(pick(x, "id", "name", "pic_url"));
                }
                out.add(m("id", c.get("id"), "name", c.get("name"), "sub", sub));
            }
            return out;
        });
        s.on("ixrador.app.shop.goods", r -> {
            String cat = r.f("cat_id");
            Map<String, Object> c = r.st.byId("mallCats", cat);
            String top = c == null || eq(c.get("pid"), "0") ? cat : s(c.get("pid"));
            List<Map<String, Object>> cate = new ArrayList<>();
            for (Map<String, Object> x : of(r.st, "mallCats", "pid", top)) {
                cate.add(pick(x, "id", "name", "pic_url"));
            }
            List<Map<String, Object>> rows = where(r.st.table("mallGoods"), g -> cat.isEmpty() || eq(g.get("cat_id"), cat)
                    || (cat.equals(top) && r.st.byId("mallCats", g.get("cat_id")) != null && eq(r.st.byId("mallCats", g.get("cat_id")).get("pid"), cat)));
            return m("cate", cate, "goods", brief(r.page(sort(rows, r.f("sort")))));
        });
        s.on("ixrador.app.shop.goodssearch", r -> m("goods", brief(r.page(sort(where(r.st.table("mallGoods"),
                g -> like(g.get("title"), r.f("keywords")) || like(g.get("s_title"), r.f("keywords"))), r.f("sort"))))));
        s.on("ixrador.app.shop.goodsdetail", r -> m("goods", saleStart(mallGoods(r, r.f("goods_id")))));
        s.on("ixrador.app.shop.integralgoods", r -> m("goods", brief(r.page(sort(of(r.st, "mallGoods", "is_integral", "1"), r.f("sort"))))));
        s.on("ixrador.app.shop.gettime", r -> {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object o : list(r.st.config.get("activity_times"))) {
                Map<String, Object> t = new LinkedHashMap<>(map(o));
                int h = (int) d(s(t.get("time_hi")).split(":")[0]);
                t.put("status_str", h > hour ? "即将开始" : h == hour ? "抢购中" : "已开抢");
                out.add(t);
            }
            return out;
        });
        s.on("ixrador.app.shop.activity", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : r.page(of(r.st, "mallGoods", "activity_time", r.f("time")))) {
                out.add(m("id", g.get("id"), "title", g.get("title"), "pic_url", g.get("pic_url"), "price", g.get("price"),
                        "inventory", s(g.get("stock")), "buy_count", s(g.get("buy_count")), "status_num", saleStatus(r, g),
                        "open_taobao", "0", "taourl", "", "remindId", s(remindOf(r, g.get("id")))));
            }
            return out;
        });
        s.on("ixrador.app.shop.remind", r -> {
            Map<String, Object> g = mallGoods(r, r.f("id"));
            Object id = remindOf(r, g.get("id"));
            if (id == null) {
                id = r.st.insert("reminds", m("key", "shop:" + r.user().get("uid") + ":" + g.get("id"), "uid", r.user().get("uid"), "goods_id", g.get("id"))).get("id");
            }
            r.msg = "设置提醒成功";
            return m("remindId", id);
        });
        s.on("ixrador.app.shop.unremind", r -> {
            Map<String, Object> x = r.st.byId("reminds", r.f("id"));
            x = x != null ? x : r.st.row("reminds", "key", "shop:" + r.user().get("uid") + ":" + r.f("id"));
            r.st.table("reminds").remove(x);
            r.msg = "已取消提醒";
            return true;
        });
        s.on("ixrador.app.shop.word", r -> {
            Map<String, Object> g = mallGoods(r, r.f("goods_id"));
            return "【" + g.get("title") + "】现价￥" + g.get("price") + "，原价￥" + g.get("market_price") + "，" + s(g.get("s_title")) + "，快来抢购吧";
        });

        s.on("ixrador.app.shop.car", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : of(r.st, "cart", "uid", r.user().get("uid"))) {
                Map<String, Object> g = r.st.byId("mallGoods", c.get("goods_id"));
                out.add(m("id", c.get("goods_id"), "goods_id", c.get("goods_id"), "goods_title", g.get("title"), "goods_pic", g.get("pic_url"),
                        "goods_price", g.get("price"), "goods_num", s(c.get("goods_num"))));
            }
            return m("goods", out);
        });
        s.on("ixrador.app.shop.car.add", r -> {
            Map<String, Object> u = r.user(), g = mallGoods(r, r.f("goods_id"));
            Map<String, Object> line = cartLine(r, u, g.get("id"));
            long num = (line == null ? 0 : (long) d(line.get("goods_num"))) + Math.max(1, r.i("goods_num", 1));
            if (num > d(g.get("stock"))) {
                throw fail("2001", "库存不足");
            } else if (line == null) {
                r.st.table("cart").add(m("uid", u.get("uid"), "goods_id", g.get("id"), "goods_num", String.valueOf(num)));
            } else {
                line.put("goods_num", String.valueOf(num));
            }
            r.msg = "加入购物车成功";
            return m("code", "0", "msg", r.msg);
        });
        s.on("ixrador.app.shop.car.edit", r -> {
            Map<String, Object> line = cartLine(r, r.user(), r.f("goods_id"));
            if (line == null) {
                throw fail("2001", "购物车中没有该商品");
            }
            long num = (long) d(line.get("goods_num"));
            num = r.f("car_type").equals("add") ? num + 1 : r.f("car_type").equals("decrease") ? num - 1 : r.i("goods_num", (int) num);
            if (num > d(r.st.byId("mallGoods", line.get("goods_id")).get("stock"))) {
                throw fail("2001", "库存不足");
            }
            line.put("goods_num", String.valueOf(Math.max(1, num)));
            return m("goods_num", line.get("goods_num"));
        });
        s.on("ixrador.app.shop.car.del", r -> {
            Map<String, Object> u = r.user();
            for (String id : ids(r.f("goods_id"))) {
                r.st.table("cart").remove(cartLine(r, u, id));
            }
            r.msg = "删除成功";
            return m("code", "0", "msg", r.msg);
        });

        for (String p : Arrays.asList("sorder", "score")) {
            s.on("ixrador.app." + p + ".addrlist", r -> addresses(r, r.user()));
            s.on("ixrador.app." + p + ".optaddr", MallApi::saveAddress);
            s.on("ixrador.app." + p + ".defaultaddr", r -> {
                Map<String, Object> a = address(r);
                for (Map<String, Object> x : of(r.st, "addresses", "uid", a.get("uid"))) {
                    x.put("ison", x == a ? "1" : "0");
                }
                return true;
            });
            s.on("ixrador.app." + p + ".deladdr", r -> {
                Map<String, Object> a = address(r);
                r.st.table("addresses").remove(a);
                List<Map<String, Object>> rest = of(r.st, "addresses", "uid", a.get("uid"));
                if ("1".equals(a.get("ison")) && !rest.isEmpty()) {
                    rest.get(0).put("ison", "1");
                }
                return true;
            });
        }

        s.on("ixrador.app.sorder.payini", r -> {
            Map<String, Object> u = r.user();
            List<Map<String, Object>> pro = new ArrayList<>();
            double total = 0;
            for (Map<String, Object> it : items(r.f("pro_data"))) {
                Map<String, Object> g = mallGoods(r, s(it.get("id")));
                Map<String, Object> p = price(u, g, (long) Math.max(1, d(it.get("num"))), false);
                total += d(p.get("total_money"));
                p.putAll(pick(g, "id", "title", "pic_url", "market_price"));
                pro.add(p);
            }
            return m("addr", defaultAddress(r, u), "pro", pro, "total_money", money(total));
        });
        s.on("ixrador.app.sorder.changenum", r -> {
            Map<String, Object> g = mallGoods(r, r.f("id"));
            long num = Math.max(1, r.i("num", 1));
            if (num > d(g.get("stock"))) {
                throw fail("2001", "库存不足");
            }
            return price(r.user(), g, num, r.f("is_dikou").equals("1"));
        });
        s.on("ixrador.app.sorder.pay", MallApi::pay);
        s.on("ixrador.app.sorder.opay", r -> {
            Map<String, Object> o = order(r);
            if (!eq(o.get("status"), "0")) {
                throw fail("2001", "订单不是待付款状态");
            } else if (d(o.get("amount_fee")) > 0) {
                throw fail("3001", "在线支付未开通，订单仍为待付款");
            }
            o.put("status", "1");
            return m("status", "2", "code", "0", "msg", "支付成功");
        });
        s.on("ixrador.app.sorder.list", r -> r.page(mallOrders(r)));
        s.on("ixrador.app.sorder.detail", r -> {
            Map<String, Object> o = order(r);
            Map<String, Object> out = pick(o, "name", "tel", "address", "total_num", "amount_fee", "create_time", "suborder", "status");
            out.put("orderid", o.get("id"));
            return out;
        });
        s.on("ixrador.app.sorder.otpstatus", r -> {
            Map<String, Object> o = order(r);
            String type = r.f("type"), status = s(o.get("status"));
            if (type.equals("6") && status.equals("0")) {
                o.put("status", "6");
                AccountApi.addScore(r.st, r.user(), (long) d(o.get("score_used")), "取消订单退回积分");
            } else if (type.equals("100") && Arrays.asList("3", "5", "6").contains(status)) {
                r.st.table("orders").remove(o);
            } else if (type.equals("101") && status.equals("4")) {
                o.put("status", o.get("prev_status"));
            } else {
                throw fail("2001", "订单当前状态不能进行此操作");
            }
            return true;
        });
        s.on("ixrador.app.sorder.receipt", r -> {
            Map<String, Object> o = order(r);
            if (!eq(o.get("status"), "2")) {
                throw fail("2001", "订单尚未发货");
            }
            o.put("status", "3");
            r.msg = "已确认收货";
            return mallOrders(r);
        });
        s.on("ixrador.app.sorder.wuliu", r -> {
            Map<String, Object> o = order(r);
            if (!o.containsKey("express_num")) {
                throw fail("2001", "订单尚未发货");
            }
            return pick(o, "express_name", "express_num", "list");
        });
        s.on("ixrador.app.sorder.refundini", r -> {
            Map<String, Object> o = order(r);
            Map<String, Object> out = pick(o, "amount_fee", "create_time", "suborder");
            out.putAll(m("orderid", o.get("id"), "refund_reason", s(o.get("refund_reason")), "refund_time", s(o.get("refund_time")),
                    "refund_pic", o.containsKey("refund_pic") ? o.get("refund_pic") : new ArrayList<>()));
            return out;
        });
        s.on("ixrador.app.sorder.apply", r -> {
            Map<String, Object> o = order(r);
            if (!Arrays.asList("1", "2", "3").contains(s(o.get("status")))) {
                throw fail("2001", "该订单不能申请退款");
            } else if (!r.has("reason")) {
                throw fail("2001", "请填写退款原因");
            }
            o.put("prev_status", o.get("status"));
            o.put("status", "4");
            o.put("refund_reason", r.f("reason"));
            o.put("refund_way", r.f("way"));
            o.put("refund_time", now());
            o.put("refund_pic", new ArrayList<>(listIn(r.user(), "refund_pics")));
            r.user().remove("refund_pics");
            r.msg = "退款申请已提交";
            return true;
        });
        s.on("ixrador.app.sorder.upload", r -> {
            String url = r.base + r.upload("img").get(0);
            listIn(r.user(), "refund_pics").add(url);
            return m("pic_url", url);
        });

        s.on("ixrador.app.store.list", r -> m("ad", of(r.st, "ads", "position", "store"), "menu", of(r.st, "menus", "position", "store"),
                "list", r.page(stores(r, r.f("keyword")))));
        s.on("ixrador.app.store.search", r -> r.page(stores(r, r.f("keyword"))));
        s.on("ixrador.app.store.detail", r -> store(r, r.f("storeid")));
        s.on("ixrador.app.store.settle", r -> {
            r.user();
            return pick(store(r, r.f("storeid")), "id", "storename", "storepic", "alipay_open", "wxpay_open");
        });
        s.on("ixrador.app.store.pay", r -> {
            Map<String, Object> u = r.user(), store = store(r, r.f("storeid"));
            if (d(r.f("tamount")) <= 0) {
                throw fail("2001", "请输入正确的金额");
            }
            r.st.insert("offlineOrders", m("order_sn", "S" + System.currentTimeMillis(), "uid", u.get("uid"), "storeid", store.get("id"),
                    "shopname", store.get("storename"), "logo", store.get("storepic"), "storepic", store.get("storepic"), "money", money(d(r.f("tamount"))),
                    "status", "待支付", "remark", "", "create_time", String.valueOf(System.currentTimeMillis() / 1000), "ordertime", now(), "pay", r.f("paytype").equals("2") ? "微信" : "支付宝"));
            throw fail("3001", "在线支付未开通，订单已保存为待支付");
        });
        s.on("ixrador.app.store.orderlist", r -> m("list", r.page(where(of(r.st, "offlineOrders", "uid", r.user().get("uid")),
                o -> like(o.get("shopname"), r.f("keywords"))))));
        s.on("ixrador.app.store.orderdetail", r -> {
            Map<String, Object> o = r.st.row("offlineOrders", "order_sn", r.f("order_sn"));
            if (o == null) {
                throw fail("2001", "订单不存在");
            }
            return o;
        });

        s.on("ixrador.app.score.pro", r -> {
            Map<String, Map<String, Object>> cats = new LinkedHashMap<>();
            for (Map<String, Object> g : r.st.table("scoreGoods")) {
                cats.computeIfAbsent(s(g.get("cat_name")), k -> m("name", k, "isvirtual", g.get("isvirtual"), "pro", new ArrayList<>()));
                listIn(cats.get(s(g.get("cat_name"))), "pro").add(pick(g, "id", "title", "img", "price", "score"));
            }
            return m("score", s(r.user().get("score")), "ad", m("content", r.st.config.get("score_ad")), "list", new ArrayList<>(cats.values()));
        });
        s.on("ixrador.app.score.list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : r.page(where(r.st.table("scoreGoods"), g -> !r.has("isvirtual") || eq(g.get("isvirtual"), r.f("isvirtual"))))) {
                out.add(pick(g, "id", "title", "img", "price", "score", "isvirtual"));
            }
            return m("pro", out);
        });
        s.on("ixrador.app.score.record", r -> {
            Map<String, Object> u = r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : r.page(of(r.st, "scoreOrders", "uid", u.get("uid")))) {
                out.add(pick(o, "title", "img", "score", "status", "add_time"));
            }
            return m("score", s(u.get("score")), "ad", m("content", r.st.config.get("score_ad")), "list", out);
        });
        s.on("ixrador.app.score.prodetail", r -> scoreGoods(r));
        s.on("ixrador.app.score.phyexchange", r -> m("pro", scoreGoods(r), "addr", defaultAddress(r, r.user())));
        s.on("ixrador.app.score.saveorder", MallApi::scoreOrder);
    }

    // ---- goods ----

    static Map<String, Object> mallGoods(Req r, String id) {
        Map<String, Object> g = r.st.byId("mallGoods", id);
        if (g == null) {
            throw fail("2001", "商品不存在或已下架");
        }
        return g;
    }

    /**
     * The flash-sale list reads status_num 0 sold out, 1 on sale, 2 not started, 3 not started and
     * reminded (the seed's is_start "1" = on sale).
     */
    private static String saleStatus(Req r, Map<String, Object> g) {
        if (d(g.get("stock")) - d(g.get("buy_count")) <= 0) {
            return "0";
        } else if ("1".equals(s(g.get("is_start")))) {
            return "1";
        }
        return remindOf(r, g.get("id")) == null ? "2" : "3";
    }

    /**
     * The detail screen reads is_start "1" as "not on sale yet" and rush_time as the start in epoch
     * seconds; the seed keeps is_start "1" for goods on sale and rush_time as "HH:mm".
     */
    private static Map<String, Object> saleStart(Map<String, Object> g) {
        Map<String, Object> out = new LinkedHashMap<>(g);
        boolean waiting = "0".equals(s(g.get("is_start")));
        out.put("is_start", waiting ? "1" : "0");
        if (waiting) {
            String[] hm = s(g.get("rush_time")).split(":");
            Calendar start = Calendar.getInstance();
            start.set(Calendar.HOUR_OF_DAY, (int) d(hm[0]));
            start.set(Calendar.MINUTE, hm.length > 1 ? (int) d(hm[1]) : 0);
            start.set(Calendar.SECOND, 0);
            if (start.before(Calendar.getInstance())) {
                start.add(Calendar.DAY_OF_MONTH, 1);
            }
            out.put("rush_time", String.valueOf(start.getTimeInMillis() / 1000));
        }
        return out;
    }

    private static List<Map<String, Object>> brief(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : rows) {
            out.add(pick(g, LIST_FIELDS));
        }
        return out;
    }

    private static Object remindOf(Req r, Object goodsId) {
        Map<String, Object> x = r.st.row("reminds", "key", "shop:" + r.f("uid") + ":" + goodsId);
        return x == null ? null : x.get("id");
    }

    /**
     * Price of num pieces: price * num + postage (ems); with is_dikou the goods' points
     * (integral per piece) pay integral_money per piece, when the member has the points.
     */
    static Map<String, Object> price(Map<String, Object> u, Map<String, Object> g, long num, boolean dikou) {
        long need = (long) d(g.get("integral")) * num;
        double fee = d(g.get("ems")), dedu = 0;
        boolean integral = "1".equals(g.get("is_integral"));
        if (dikou && integral) {
            if (d(u.get("score")) < need) {
                throw fail("1023", "积分不足，无法抵扣");
            }
            dedu = d(g.get("integral_money")) * num;
        }
        return m("id", g.get("id"), "price", s(g.get("price")), "num", String.valueOf(num), "fee", money(fee), "fee_str", fee == 0 ? "包邮" : "运费¥" + money(fee),
                "is_integral", integral ? "1" : "0", "can_score", s(u.get("score")), "dedu_money", money(dedu),
                "dedu_desc", integral ? "可用" + need + "积分抵扣¥" + money(d(g.get("integral_money")) * num) : "",
                "score_used", dedu > 0 ? need : 0L, "total_money", money(Math.max(0, d(g.get("price")) * num + fee - dedu)));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(String proData) {
        List<Map<String, Object>> items = proData.isEmpty() ? null : new Gson().fromJson(proData, List.class);
        if (items == null || items.isEmpty()) {
            throw fail("2001", "请选择商品");
        }
        return items;
    }

    // ---- addresses ----

    private static List<Map<String, Object>> addresses(Req r, Map<String, Object> u) {
        List<Map<String, Object>> out = of(r.st, "addresses", "uid", u.get("uid"));
        out.sort((a, b) -> s(b.get("ison")).compareTo(s(a.get("ison"))));
        List<Map<String, Object>> pub = new ArrayList<>();
        for (Map<String, Object> a : out) {
            pub.add(drop(a, "uid"));
        }
        return pub;
    }

    static Map<String, Object> defaultAddress(Req r, Map<String, Object> u) {
        List<Map<String, Object>> all = addresses(r, u);
        return all.isEmpty() ? null : all.get(0);
    }

    private static Map<String, Object> address(Req r) {
        Map<String, Object> a = r.st.byId("addresses", r.f("id"));
        if (a == null || !eq(a.get("uid"), r.user().get("uid"))) {
            throw fail("2001", "地址不存在");
        }
        return a;
    }

    /** New (id "" or "0") or changed address; ison "1" makes it the default, the first one is default. */
    private static Object saveAddress(Req r) {
        Map<String, Object> u = r.user();
        if (!r.has("username") || !r.has("address") || !r.f("phone").matches("1\\d{10}")) {
            throw fail("2001", "请填写收货人、正确的手机号和地址");
        }
        // the points-mall address screen sends id "0" for a new address
        Map<String, Object> a = r.has("id") && !r.f("id").equals("0") ? address(r) : r.st.insert("addresses", m("uid", u.get("uid")));
        List<Map<String, Object>> mine = of(r.st, "addresses", "uid", u.get("uid"));
        boolean def = r.f("ison").equals("1") || mine.size() == 1;
        for (Map<String, Object> x : def ? mine : new ArrayList<Map<String, Object>>()) {
            x.put("ison", "0");
        }
        a.putAll(m("username", r.f("username"), "phone", r.f("phone"), "address", r.f("address")));
        a.put("ison", def ? "1" : s(a.get("ison")).isEmpty() ? "0" : a.get("ison"));
        r.msg = "保存成功";
        return drop(a, "uid");
    }

    // ---- orders ----

    /**
     * Places the order (pro_data = [{id, num, is_dikou, remark}]) to the default address and
     * takes its goods out of the cart. A total of 0 (points cover it) is paid at once: status 2,
     * as the zero-pay path expects. Otherwise the order stays unpaid and the answer is 3001.
     */
    private static Object pay(Req r) {
        Map<String, Object> u = r.user();
        Map<String, Object> addr = defaultAddress(r, u);
        if (addr == null) {
            throw fail("2001", "请先添加收货地址");
        }
        List<Object> sub = new ArrayList<>();
        double total = 0;
        long num = 0, score = 0;
        for (Map<String, Object> it : items(r.f("pro_data"))) {
            Map<String, Object> g = mallGoods(r, s(it.get("id")));
            long n = (long) Math.max(1, d(it.get("num")));
            if (n > d(g.get("stock"))) {
                throw fail("2001", g.get("title") + " 库存不足");
            }
            Map<String, Object> p = price(u, g, n, "1".equals(s(it.get("is_dikou"))));
            total += d(p.get("total_money"));
            num += n;
            score += (long) d(p.get("score_used"));
            sub.add(m("goods_id", g.get("id"), "title", g.get("title"), "s_title", s(g.get("s_title")), "pic_url", g.get("pic_url"), "num", String.valueOf(n),
                    "price", g.get("price"), "market_price", g.get("market_price"), "money", p.get("total_money"), "fee", p.get("fee"),
                    "integral", String.valueOf((long) d(p.get("score_used"))), "integral_money", p.get("dedu_money"), "yscore", "0", "remark", s(it.get("remark"))));
        }
        if (score > d(u.get("score"))) {
            throw fail("1023", "积分不足，无法抵扣");
        }
        Map<String, Object> o = r.st.insert("orders", m("uid", u.get("uid"), "status", "0", "total_num", String.valueOf(num), "amount_fee", money(total),
                "score_used", score, "suborder", sub, "name", addr.get("username"), "tel", addr.get("phone"), "address", addr.get("address"),
                "pay_type", r.f("pay_type"), "create_time", now()));
        for (Object x : sub) {
            r.st.table("cart").remove(cartLine(r, u, map(x).get("goods_id")));
            Map<String, Object> g = r.st.byId("mallGoods", map(x).get("goods_id"));
            g.put("stock", String.valueOf((long) d(g.get("stock")) - (long) d(map(x).get("num"))));
            g.put("sales_volume", String.valueOf((long) d(g.get("sales_volume")) + (long) d(map(x).get("num"))));
        }
        if (score > 0) {
            AccountApi.addScore(r.st, u, -score, "商城订单积分抵扣");
        }
        if (total > 0) {
            throw fail("3001", "在线支付未开通，订单已保存为待付款");
        }
        o.put("status", "1");
        r.msg = "支付成功";
        return m("status", 2L, "code", "0", "msg", r.msg, "order_id", o.get("id"));
    }

    private static Map<String, Object> order(Req r) {
        Map<String, Object> o = r.st.byId("orders", r.f("order_id"));
        if (o == null || !eq(o.get("uid"), r.user().get("uid"))) {
            throw fail("2001", "订单不存在");
        }
        return o;
    }

    /** The member's mall orders of the status asked ("" all, "4" refunds: 4 and 5). */
    private static List<Map<String, Object>> mallOrders(Req r) {
        String status = r.method.endsWith(".list") ? r.f("status") : "";
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : of(r.st, "orders", "uid", r.user().get("uid"))) {
            String orderStatus = s(o.get("status"));
            if (status.isEmpty() || orderStatus.equals(status) || (status.equals("4") && orderStatus.equals("5"))) {
                out.add(pick(o, "id", "status", "total_num", "amount_fee", "suborder", "create_time"));
            }
        }
        return out;
    }

    private static Map<String, Object> cartLine(Req r, Map<String, Object> u, Object goodsId) {
        for (Map<String, Object> c : of(r.st, "cart", "uid", u.get("uid"))) {
            if (eq(c.get("goods_id"), goodsId)) {
                return c;
            }
        }
        return null;
    }

    // ---- stores ----

    private static Map<String, Object> store(Req r, String id) {
        Map<String, Object> store = r.st.byId("stores", id);
        if (store == null) {
            throw fail("2001", "门店不存在");
        }
        return withDistance(r, store);
    }

    private static Map<String, Object> withDistance(Req r, Map<String, Object> store) {
        Map<String, Object> out = new LinkedHashMap<>(store);
        if (r.has("longitude") && r.has("latitude")) {
            double dx = (d(store.get("lng")) - d(r.f("longitude"))) * 111.32 * Math.cos(Math.toRadians(d(r.f("latitude"))));
            double dy = (d(store.get("lat")) - d(r.f("latitude"))) * 110.57;
            out.put("km", Math.sqrt(dx * dx + dy * dy));
            out.put("distance", String.format(java.util.Locale.ROOT, "%.1fkm", Math.sqrt(dx * dx + dy * dy)));
        } else {
            out.put("km", 0d);
            out.put("distance", "");
        }
        return out;
    }

    /** Stores whose name or category holds the keyword, nearest first. */
    private static List<Map<String, Object>> stores(Req r, String keyword) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> store : r.st.table("stores")) {
            if (like(store.get("storename"), keyword) || like(store.get("category"), keyword)) {
                out.add(withDistance(r, store));
            }
        }
        out.sort((a, b) -> Double.compare(d(a.get("km")), d(b.get("km"))));
        return out;
    }

    // ---- points mall ----

    private static Map<String, Object> scoreGoods(Req r) {
        Map<String, Object> g = r.st.byId("scoreGoods", r.f("id"));
        if (g == null) {
            throw fail("2001", "商品不存在");
        }
        return g;
    }

    /** Exchange: stock, time window and points are checked; physical goods need an address. */
    private static Object scoreOrder(Req r) {
        Map<String, Object> u = r.user(), g = scoreGoods(r);
        long num = Math.max(1, r.i("num", 1));
        String today = today();
        if (d(g.get("stock")) < num) {
            throw fail("1023", "库存不足");
        } else if (today.compareTo(s(g.get("start_time"))) < 0 || (!s(g.get("end_time")).isEmpty() && today.compareTo(s(g.get("end_time"))) > 0)) {
            throw fail("1023", "不在兑换时间内");
        }
        Map<String, Object> addr = r.has("addr_id") ? r.st.byId("addresses", r.f("addr_id")) : defaultAddress(r, u);
        if (!"1".equals(g.get("isvirtual")) && addr == null) {
            throw fail("1023", "请选择收货地址");
        }
        AccountApi.addScore(r.st, u, -(long) d(g.get("score")) * num, "兑换 " + g.get("title"));
        g.put("stock", String.valueOf((long) d(g.get("stock")) - num));
        Map<String, Object> o = r.st.insert("scoreOrders", m("uid", u.get("uid"), "goods_id", g.get("id"), "title", g.get("title"), "img", g.get("img"),
                "num", String.valueOf(num), "score", String.valueOf((long) d(g.get("score")) * num), "status", "0", "remark", r.f("remark"),
                "addr", addr == null ? "" : addr.get("address"), "add_time", now()));
        r.msg = "兑换成功";
        return m("order_id", o.get("id"));
    }
}
