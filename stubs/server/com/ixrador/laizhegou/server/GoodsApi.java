/*
 * Stand-in for the app's backend and for the search-suggest and geocoder services (not served
 * here): rebate goods (Taobao/Tmall/JD/PDD lists, search, ranking, links), the flash-sale guide,
 * the circle feed, posters, help and the share (show-off) posts.
 */
package com.ixrador.laizhegou.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static com.ixrador.laizhegou.server.Req.*;

final class GoodsApi {

    private GoodsApi() {
    }

    static void register(BackendServer s) {
        s.on("ixrador.app.cat.get", r -> r.st.table("cats"));
        s.on("ixrador.app.taobao.get", r -> platform(r, "0", "taobao"));
        s.on("ixrador.app.tmall.get", r -> platform(r, "1", "tmall"));
        s.on("ixrador.app.pdd.get", r -> platform(r, "2", "pdd"));
        s.on("ixrador.app.jd.get", r -> platform(r, "3", "jd"));
        s.on("ixrador.cat.coupon.get", r -> r.page(goods(r, sort(where(r.st.table("goods"), g -> inCat(r.st, g, r.f("catId"))), r.f("sort")))));
        s.on("ixrador.app.item.rank", r -> r.page(goods(r, sort(where(r.st.table("goods"), g -> inCat(r.st, g, r.f("catId"))), "volume desc"))));
        s.on("ixrador.app.spread.get", GoodsApi::spread);
        s.on("ixrador.app.spread.share", r -> {
            String ids = String.join(",", ids(r.f("num_iid")));
            return m("short_url", r.base + "s/" + Integer.toHexString(ids.hashCode()), "long_url", r.base + "share.html?uid=" + r.f("uid") + "&ids=" + ids);
        });
        s.on("ixrador.app.item.share", r -> {
            Map<String, Object> g = find(r, r.f("num_iid"));
            List<Object> images = new ArrayList<>(list(g.get("images")));
            images.add(0, g.get("pic_url"));
            return m("short_url", r.base + "s/" + g.get("num_iid"), "taotoken", "￥" + Integer.toHexString(s(g.get("num_iid")).hashCode()) + "￥", "images", images);
        });
        s.on("ixrador.app.item.tranfrom", r -> m("click_url", r.f("click_url") + (r.f("click_url").contains("?") ? "&" : "?") + "pid=" + r.f("pid") + "&uid=" + r.f("uid")));
        s.on("ixrador.app.item.deatil", r -> m("small_images", m("strings", find(r, r.f("num_iid")).get("images"))));
        s.on("ixrador.app.convert", r -> m("click_url", s(find(r, r.f("num_iid")).get("click_url")) + "&uid=" + r.f("uid")));
        s.on("ixrador.app.ad.deatil", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : ids(r.f("num_iid"))) {
                out.add(goods(r, find(r, id)));
            }
            return out;
        });
        s.on("ixrador.app.hot.search", r -> r.st.config.get("hot_search"));
        s.on("ixrador.app.deduct", r -> {
            AccountApi.addMoney(r.st, r.user(), -d(r.f("coupon_pirce")), "扣款 " + r.f("num_iid"));
            return m("money", r.user().get("money"));
        });
        s.on("ixrador.app.autosearch", GoodsApi::autoSearch);
        s.on("ixrador.miao.time.get", r -> {
            // is_on as the screen reads it: "0" an earlier slot, "1" the slot on now, "2" not started
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            List<Map<String, Object>> out = new ArrayList<>();
            Map<String, Object> now = null;
            for (Object o : list(r.st.config.get("guide_times"))) {
                Map<String, Object> t = new java.util.LinkedHashMap<>(map(o));
                t.put("is_on", d(t.get("time")) <= hour ? "0" : "2");
                if (d(t.get("time")) <= hour && (now == null || d(t.get("time")) > d(now.get("time")))) {
                    now = t;
                }
                out.add(t);
            }
            if (now != null) {
                now.put("is_on", "1");
            }
            return out;
        });
        s.on("ixrador.miao.coupon.get", r -> m("list", r.page(guide(r, r.f("hour")))));
        s.on("ixrador.miao.remind.get", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> g = find(r, r.f("num_iid"));
            if (r.st.row("reminds", "key", u.get("uid") + ":" + g.get("num_iid")) == null) {
                r.st.insert("reminds", m("key", u.get("uid") + ":" + g.get("num_iid"), "uid", u.get("uid"), "num_iid", g.get("num_iid"),
                        "remind_time", r.f("remind_time"), "json_data", r.f("json_data")));
            }
            r.msg = "设置提醒成功";
            return m("list", guide(r, s(g.get("miao_hour"))));
        });
        s.on("ixrador.miao.unset.remind", r -> {
            Map<String, Object> x = r.st.byId("reminds", r.f("remind_id"));
            if (x == null) {
                throw fail("2001", "提醒不存在");
            }
            r.st.table("reminds").remove(x);
            r.msg = "已取消提醒";
            return m("list", new ArrayList<>());
        });
        s.on("ixrador.app.circle.index", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : r.page(of(r.st, "circles", "type", r.f("type")))) {
                Map<String, Object> x = drop(c, "goods");
                List<Object> pics = new ArrayList<>();
                for (Object id : list(c.get("goods"))) {
                    pics.add(goods(r, find(r, s(id))));
                }
                x.put("pic_data", pics);
                out.add(x);
            }
            return out;
        });
        s.on("ixrador.app.poster.list", r -> m("desc", r.st.config.get("poster_desc"), "list", r.st.table("posters")));
        s.on("ixrador.app.help.index", r -> m("list", of(r.st, "helpCats", "pid", r.has("pid") ? r.f("pid") : "0")));
        s.on("ixrador.app.help.catepro", r -> { // the categories with their articles, as the FAQ screen reads them
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : r.st.table("helpCats")) {
                List<Map<String, Object>> list = of(r.st, "helps", "cat_id", c.get("id"));
                if (!list.isEmpty()) {
                    out.add(m("id", c.get("id"), "name", c.get("name"), "list", list));
                }
            }
            return out;
        });
        s.on("ixrador.app.share.list", r -> shares(r, r.page(r.st.table("shares"))));
        s.on("ixrador.app.share.mylist", r -> shares(r, r.page(of(r.st, "shares", "uid", r.user().get("uid")))));
        s.on("ixrador.app.share.detail", r -> {
            Map<String, Object> x = share(r, r.f("share_id"));
            Map<String, Object> out = shares(r, java.util.Collections.singletonList(x)).get(0);
            out.put("item", x.get("item"));
            List<Object> comments = new ArrayList<>();
            for (Object o : list(x.get("comments"))) {
                Map<String, Object> c = new java.util.LinkedHashMap<>(map(o));
                Map<String, Object> cu = r.st.user(s(c.get("uid")));
                c.put("nickname", cu == null ? "" : cu.get("nickname"));
                c.put("avatar", cu == null ? "" : cu.get("avatar"));
                c.put("create_time", seconds(c.get("create_time"))); // the comment rows parse it as Unix seconds
                comments.add(c);
            }
            out.put("comment", comments);
            return out;
        });
        s.on("ixrador.app.share.comment", r -> {
            Map<String, Object> u = r.user(), x = share(r, r.f("share_id"));
            if (!r.has("comment")) {
                throw fail("2001", "评论内容不能为空");
            }
            listIn(x, "comments").add(0, m("uid", u.get("uid"), "content", r.f("comment"), "create_time", now()));
            r.msg = "评论成功";
            return m("pnum", String.valueOf(listIn(x, "comments").size()));
        });
        s.on("ixrador.app.share.ding", r -> {
            Map<String, Object> u = r.user(), x = share(r, r.f("share_id"));
            List<Object> likes = listIn(x, "likes");
            boolean liked = likes.remove(u.get("uid"));
            if (!liked) {
                likes.add(u.get("uid"));
            }
            return m("praise", String.valueOf(likes.size()), "already_ding", liked ? 0L : 1L);
        });
        s.on("ixrador.app.share.itemselect", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : of(r.st, "rebateOrders", "uid", r.user().get("uid"))) {
                if (r.st.row("shares", "orderid", o.get("orderid")) == null) {
                    out.add(pick(o, "orderid", "title", "pic_url"));
                }
            }
            return out;
        });
        s.on("ixrador.app.share.publish", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> o = r.st.row("rebateOrders", "orderid", r.f("orderid"));
            if (o == null || !eq(o.get("uid"), u.get("uid"))) {
                throw fail("2001", "请选择您的订单");
            }
            List<String> imgs = new ArrayList<>();
            for (String p : ids(r.f("rel_img_url"))) {
                imgs.add(p.startsWith("http") ? p : r.base + p);
            }
            Map<String, Object> x = r.st.insert("shares", m("uid", u.get("uid"), "content", r.f("comment"), "img", String.join(",", imgs),
                    "orderid", o.get("orderid"), "item", pick(o, "title", "price", "pic_url", "click_url"), "likes", new ArrayList<>(),
                    "comments", new ArrayList<>(), "create_time", now()));
            r.msg = "发布成功";
            return m("id", x.get("id"));
        });
        s.on("ixrador.app.img.upload", r -> {
            r.user();
            List<String> paths = r.upload("img"), urls = new ArrayList<>();
            for (String p : paths) {
                urls.add(r.base + p);
            }
            return m("up_status", "1", "up_msg", "上传成功", "img_url", String.join(",", urls), "rel_img_url", String.join(",", paths));
        });
    }

    // ---- goods ----

    static Map<String, Object> find(Req r, String numIid) {
        Map<String, Object> g = r.st.row("goods", "num_iid", numIid);
        if (g == null) {
            throw fail("2001", "商品不存在");
        }
        return g;
    }

    /** A goods item as the member sees it: Taobao authorization state and reminder id added. */
    static Map<String, Object> goods(Req r, Map<String, Object> g) {
        Map<String, Object> out = new java.util.LinkedHashMap<>(g);
        Map<String, Object> u = r.st.user(r.f("uid"));
        out.put("auth_status", u == null ? 0L : (long) d(u.get("tb_auth")));
        out.put("auth_url", r.base + "tboauth?uid=" + r.f("uid"));
        Map<String, Object> remind = u == null ? null : r.st.row("reminds", "key", u.get("uid") + ":" + g.get("num_iid"));
        out.put("remindId", remind == null ? "0" : remind.get("id"));
        return out;
    }

    static List<Map<String, Object>> goods(Req r, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : rows) {
            out.add(goods(r, g));
        }
        return out;
    }

    /** Category filter: the id, jd_catid or pdd_catid of a goods category; "" = all. */
    static boolean inCat(State st, Map<String, Object> g, String cat) {
        // "0" is the app's "all categories" (ranking 总榜, promotion goods before a category is picked)
        if (cat.isEmpty() || "0".equals(cat) || eq(g.get("cat_id"), cat)) {
            return true;
        }
        for (Map<String, Object> c : st.table("cats")) {
            if (eq(c.get("id"), g.get("cat_id")) && (eq(c.get("jd_catid"), cat) || eq(c.get("pdd_catid"), cat))) {
                return true;
            }
        }
        return false;
    }

    private static Object platform(Req r, String shopType, String adPosition) {
        List<Map<String, Object>> rows = where(r.st.table("goods"), g -> eq(g.get("shop_type"), shopType)
                && inCat(r.st, g, r.f("cat_id")) && like(g.get("title"), r.f("keywords")));
        return m("ad", of(r.st, "ads", "position", adPosition), "list", r.page(goods(r, sort(rows, r.f("sort")))));
    }

    /** Goods for promotion: keyword q, platform, category, price range (after_price), sort. */
    private static Object spread(Req r) {
        double min = d(r.f("minPrice")), max = r.has("maxPrice") ? d(r.f("maxPrice")) : Double.MAX_VALUE;
        List<Map<String, Object>> rows = where(r.st.table("goods"), g -> like(g.get("title"), r.f("q")) && inCat(r.st, g, r.f("catId"))
                && (!r.has("shop_type") || eq(g.get("shop_type"), r.f("shop_type"))) && d(g.get("after_price")) >= min && d(g.get("after_price")) <= max);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : r.page(sort(rows, r.f("sort")))) {
            Map<String, Object> x = goods(r, g);
            x.put("coupon_price", g.get("quan_price"));
            x.put("long_url", g.get("click_url"));
            out.add(x);
        }
        return out;
    }

    /** Flash-sale goods of the hour (goods with that miao_hour). */
    private static List<Map<String, Object>> guide(Req r, String hour) {
        return goods(r, where(r.st.table("goods"), g -> eq(g.get("miao_hour"), hour)));
    }

    /**
     * Clipboard lookup (content = Base64 text): a mall goods title in it gives show_type 2 with
     * goods_id; rebate goods matching it give show_type 1 with searchData; else show_type 0.
     */
    private static Object autoSearch(Req r) {
        String text;
        try {
            text = new String(Base64.getMimeDecoder().decode(r.f("content")), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            text = r.f("content");
        }
        final String t = text;
        for (Map<String, Object> g : r.st.table("mallGoods")) {
            if (!t.isEmpty() && t.contains(s(g.get("title")))) {
                return m("show_type", 2L, "title", g.get("title"), "goods_id", g.get("id"), "item_ifno", pick(g, "title", "price", "pic_url"));
            }
        }
        List<Map<String, Object>> hits = where(r.st.table("goods"), g -> !t.isEmpty() && (t.contains(s(g.get("num_iid"))) || t.contains(s(g.get("title"))) || like(g.get("title"), t)));
        if (!hits.isEmpty()) {
            return m("show_type", 1L, "title", t, "goods_id", hits.get(0).get("num_iid"), "item_ifno", pick(hits.get(0), "title", "price", "pic_url"),
                    "searchData", goods(r, hits));
        }
        return m("show_type", 0L, "title", t);
    }

    /** Search suggestions: {"result":[["word","count"],...]} from goods titles and hot words. */
    static Map<String, Object> suggest(State st, String q) {
        List<Object> out = new ArrayList<>();
        List<Object> words = new ArrayList<>(list(st.config.get("hot_search")));
        for (Map<String, Object> g : st.table("goods")) {
            words.add(g.get("title"));
        }
        for (Object w : words) {
            if (q != null && !q.isEmpty() && like(w, q) && out.size() < 10) {
                out.add(java.util.Arrays.asList(s(w), String.valueOf(s(w).length() * 37)));
            }
        }
        return m("result", out);
    }

    /** Geocoder answer for a city of the "cities" table; unknown names get status "UNKNOWN". */
    static Map<String, Object> geocode(State st, String address) {
        for (Map<String, Object> c : st.table("cities")) {
            if (address != null && !s(c.get("name")).isEmpty() && (address.contains(s(c.get("name"))) || s(c.get("name")).contains(address))) {
                return m("status", "OK", "result", m("location", m("lng", d(c.get("lng")), "lat", d(c.get("lat"))), "level", "城市"));
            }
        }
        return m("status", "UNKNOWN", "result", m());
    }

    // ---- share posts ----

    private static Map<String, Object> share(Req r, String id) {
        Map<String, Object> x = r.st.byId("shares", id);
        if (x == null) {
            throw fail("2001", "晒单不存在");
        }
        return x;
    }

    private static List<Map<String, Object>> shares(Req r, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : rows) {
            Map<String, Object> u = r.st.user(s(x.get("uid")));
            out.add(m("id", x.get("id"), "nickname", u == null ? "" : u.get("nickname"), "avatar", u == null ? "" : u.get("avatar"),
                    "content", x.get("content"), "img", x.get("img"), "praise", String.valueOf(listIn(x, "likes").size()),
                    "pnum", String.valueOf(listIn(x, "comments").size()), "already_ding", listIn(x, "likes").contains(r.f("uid")) ? 1L : 0L,
                    "create_time", x.get("create_time")));
        }
        return out;
    }
}
