/*
 * Stand-in for the app's server: the shop catalogue (shop/*, ShopResult envelope), the mall's addresses, cart,
 * orders, comments and invoices (Mall/*) and classroom textbooks (Textbook/*). Mall orders are priced from the SKUs,
 * freight and the user's coupons; like every order here they stay unpaid (status 1), so the steps that need a paid
 * order (shipping, receipt, comment, refund) answer that the order is not paid; an invoice application is kept unissued.
 */
package com.gartevio.guoxue.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class ShopService {
    private ShopService() {
    }

    static String thumb(JsonObject g) {
        return "/media/img/good-" + J.i(g, "id") + ".png";
    }

    private static JsonObject good(Store s, int id) {
        JsonObject g = J.byId(s.seed("goods"), id);
        if (g == null) throw new Backend.Fail(404, "商品不存在");
        return g;
    }

    private static JsonObject sku(JsonObject g, int skuId) {
        JsonObject k = J.byId(J.arr(g, "skus"), skuId);
        if (k == null) throw new Backend.Fail(0, "规格不存在");
        return k;
    }

    private static JsonObject card(JsonObject g) {
        return J.o("id", J.i(g, "id"), "title", J.s(g, "title"), "summary", J.s(g, "summary"), "thumbnail", thumb(g), "price", J.d(g, "price"),
                "market_price", J.d(g, "market_price"), "unit", J.s(g, "unit"), "stock", J.i(g, "stock"), "sales", J.i(g, "sales"),
                "tag", J.s(g, "tag"), "cate_id", J.i(g, "cate_id"), "brand_id", J.i(g, "brand_id"), "area", J.s(g, "area"));
    }

    private static JsonObject listPage(Store s, List<JsonObject> goods, Req r, JsonArray subs) {
        switch (r.str("sort")) {
            case "sales" -> goods.sort(Comparator.comparingInt((JsonObject g) -> J.i(g, "sales")).reversed());
            case "price" -> goods.sort(Comparator.comparingDouble(g -> J.d(g, "price")));
            case "new" -> goods.sort(Comparator.comparingInt((JsonObject g) -> J.i(g, "id")).reversed());
            default -> { }
        }
        int size = Math.max(1, r.i("page_size", 20));
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject g : J.slice(goods, r.i("page", 1), size)) cards.add(card(g));
        return J.o("list", cards, "subs", subs, "total", goods.size(), "page", r.i("page", 1), "page_size", size,
                "total_page", Math.max(1, (goods.size() + size - 1) / size));
    }

    // ---- mall ----

    private static JsonObject address(Store.UserState st, int id) {
        JsonObject a = J.byId(st.list("addresses"), id);
        if (a == null) throw new Backend.Fail(0, "地址不存在");
        return a;
    }

    private static JsonObject cartItem(Store s, JsonObject c) {
        JsonObject g = good(s, J.i(c, "hid"));
        JsonObject k = sku(g, J.i(c, "model_id"));
        int num = J.i(c, "num");
        return J.o("cart_id", J.i(c, "id"), "hid", J.i(g, "id"), "model_id", J.i(k, "id"), "model_name", J.s(k, "name"), "title", J.s(g, "title"),
                "thumbnail", thumb(g), "price", J.d(k, "price"), "market_price", J.d(k, "market_price"), "unit", J.s(k, "unit"), "num", num,
                "stock", J.i(k, "stock"), "freight", J.d(g, "freight"), "subtotal", J.money(J.d(k, "price") * num));
    }

    private static JsonObject mallOrder(Store.UserState st, int id) {
        JsonObject o = J.byKey(st.list("mall_orders"), "order_id", id);
        if (o == null) throw new Backend.Fail(0, "订单不存在");
        return o;
    }

    private static JsonObject orderRow(JsonObject o) {
        return J.pick(o, "order_id", "no", "pay_urls", "statu", "statu_text", "shipped", "pay_statu", "total_price", "pay_price", "order_time",
                "can_comment", "commented", "items");
    }

    private static boolean statusMatches(JsonObject o, String status) {
        int statu = J.i(o, "statu");
        return switch (status) {
            case "", "all" -> true;
            case "unpaid" -> statu == 1;
            case "undelivered" -> statu == 10 || statu == 11;
            case "delivered" -> statu >= 20 && statu < 30;
            case "done" -> statu >= 30;
            default -> false;
        };
    }

    private static void requirePaid(JsonObject o) {
        if (J.i(o, "pay_statu") != 1) throw new Backend.Fail(0, "订单未支付");
    }

    static void register(Backend b) {
        Store s = b.store;
        b.on("shop/home", Backend.Envelope.SHOP, r -> {
            JsonArray cats = new JsonArray();
            for (JsonObject c : J.objs(s.seed("shop_categories"))) cats.add(J.pick(c, "id", "name", "icon"));
            JsonArray featured = new JsonArray();
            for (JsonObject g : J.filter(s.seed("goods"), g -> g.get("featured").getAsBoolean())) featured.add(card(g));
            JsonArray banners = new JsonArray();
            for (JsonObject g : J.filter(s.seed("goods"), g -> g.get("featured").getAsBoolean())) {
                banners.add(J.o("id", J.i(g, "id"), "image", "/media/img/shop-banner-" + J.i(g, "id") + ".png", "good_id", J.i(g, "id")));
            }
            return J.o("banners", banners, "categories", cats, "featured", featured);
        });
        b.on("shop/category", Backend.Envelope.SHOP, r -> {
            JsonObject cat = J.byId(s.seed("shop_categories"), r.i("cat"));
            if (cat == null) throw new Backend.Fail(404, "分类不存在");
            JsonObject price = r.has("price_id") ? J.byId(s.seed("shop_prices"), r.i("price_id")) : null;
            List<JsonObject> goods = J.filter(s.seed("goods"), g -> J.i(g, "cate_id") == J.i(cat, "id")
                    && (!r.has("sub") || J.i(g, "sub_id") == r.i("sub"))
                    && (price == null || J.d(g, "price") >= J.d(price, "min") && J.d(g, "price") < J.d(price, "max")));
            return listPage(s, goods, r, J.arr(cat, "subs"));
        });
        b.on("shop/search", Backend.Envelope.SHOP, r -> {
            String kw = r.str("kw").trim();
            return listPage(s, J.filter(s.seed("goods"), g -> CourseService.matches(g, kw, "title", "summary", "brand_name")), r, new JsonArray());
        });
        b.on("shop/product", Backend.Envelope.SHOP, r -> {
            JsonObject g = good(s, r.i("id"));
            JsonObject cat = J.byId(s.seed("shop_categories"), J.i(g, "cate_id"));
            JsonArray skus = new JsonArray();
            for (JsonObject k : J.objs(J.arr(g, "skus"))) {
                skus.add(J.o("id", J.i(k, "id"), "name", J.s(k, "name"), "img", thumb(g), "price", J.d(k, "price"),
                        "market_price", J.d(k, "market_price"), "stock", J.i(k, "stock"), "unit", J.s(k, "unit")));
            }
            return J.o("id", J.i(g, "id"), "title", J.s(g, "title"), "summary", J.s(g, "summary"),
                    "images", J.a(thumb(g), "/media/img/good-" + J.i(g, "id") + "-2.png"), "price", J.d(g, "price"),
                    "market_price", J.d(g, "market_price"), "tuan_price", J.d(g, "tuan_price"), "stock", J.i(g, "stock"), "unit", J.s(g, "unit"),
                    "spec", J.s(g, "spec"), "origin", J.s(g, "origin"), "freight", J.d(g, "freight"), "weight", J.d(g, "weight"),
                    "sales", J.i(g, "sales"), "area", J.s(g, "area"), "cate_id", J.i(g, "cate_id"), "cate_name", J.s(cat, "name"),
                    "brand_id", J.i(g, "brand_id"), "brand_name", J.s(g, "brand_name"), "content", J.s(g, "content"), "skus", skus,
                    "user_once_num", 10, "user_total_num", 100);
        });

        // ---- addresses ----
        b.api("Mall/addressList", r -> {
            r.me();
            return r.state().list("addresses");
        });
        b.api("Mall/addressSave", r -> {
            r.me();
            Store.UserState st = r.state();
            for (String k : List.of("name", "tel", "province", "city", "address")) {
                if (r.str(k).isBlank()) throw new Backend.Fail(0, "请填写完整的收货信息");
            }
            JsonObject a = r.has("id") && r.i("id") > 0 ? address(st, r.i("id")) : null;
            if (a == null) {
                a = J.o("id", s.nextId());
                st.list("addresses").add(a);
            }
            for (String k : List.of("name", "tel", "province", "city", "county", "address")) a.addProperty(k, r.str(k));
            boolean def = r.i("is_default") == 1 || st.list("addresses").size() == 1;
            if (def) for (JsonObject x : J.objs(st.list("addresses"))) x.addProperty("is_default", false);
            a.addProperty("is_default", def || a.has("is_default") && a.get("is_default").getAsBoolean());
            return a;
        });
        b.api("Mall/addressDelete", r -> {
            r.me();
            r.state().list("addresses").remove(address(r.state(), r.i("id")));
            return null;
        });
        b.api("Mall/addressSetDefault", r -> {
            r.me();
            JsonObject a = address(r.state(), r.i("id"));
            for (JsonObject x : J.objs(r.state().list("addresses"))) x.addProperty("is_default", x == a);
            return null;
        });

        // ---- cart ----
        b.api("Mall/cartList", r -> {
            r.me();
            JsonArray list = new JsonArray();
            int total = 0;
            for (JsonObject c : J.objs(r.state().list("cart"))) {
                list.add(cartItem(s, c));
                total += J.i(c, "num");
            }
            return J.o("list", list, "total_num", total);
        });
        b.api("Mall/cartAdd", r -> {
            r.me();
            JsonObject g = good(s, r.i("hid"));
            JsonObject k = sku(g, r.i("model_id"));
            int num = Math.max(1, r.i("num", 1));
            JsonArray cart = r.state().list("cart");
            JsonObject c = null;
            for (JsonObject x : J.objs(cart)) if (J.i(x, "hid") == J.i(g, "id") && J.i(x, "model_id") == J.i(k, "id")) c = x;
            int want = num + (c == null ? 0 : J.i(c, "num"));
            if (want > J.i(k, "stock")) throw new Backend.Fail(0, "库存不足");
            if (c == null) {
                c = J.o("id", s.nextId(), "hid", J.i(g, "id"), "model_id", J.i(k, "id"), "num", 0);
                cart.add(c);
            }
            c.addProperty("num", want);
            return J.o("cart_id", J.i(c, "id"), "num", want);
        });
        b.api("Mall/cartUpdate", r -> {
            r.me();
            JsonObject c = J.byId(r.state().list("cart"), r.i("cart_id"));
            if (c == null) throw new Backend.Fail(0, "购物车中没有该商品");
            int num = r.i("num");
            if (num <= 0) {
                r.state().list("cart").remove(c);
                return null;
            }
            if (num > J.i(sku(good(s, J.i(c, "hid")), J.i(c, "model_id")), "stock")) throw new Backend.Fail(0, "库存不足");
            c.addProperty("num", num);
            return null;
        });
        b.api("Mall/cartRemove", r -> {
            r.me();
            Set<Integer> ids = idSet(r.str("cart_ids"));
            for (JsonObject c : J.filter(r.state().list("cart"), c -> ids.contains(J.i(c, "id")))) r.state().list("cart").remove(c);
            return J.o("removed", ids.size());
        });
        b.api("Mall/coupons", r -> {
            r.me();
            JsonArray out = new JsonArray();
            for (JsonObject c : MemberService.available(s, r.state(), "mall")) {
                out.add(J.o("couponId", J.i(c, "id"), "discount", J.d(c, "discount"), "name", J.s(c, "name"), "scope", "mall",
                        "validTo", J.s(c, "valid_to")));
            }
            return J.o("coupons", out);
        });
        b.api("Mall/goodComments", r -> {
            JsonObject g = good(s, r.i("good_id"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : J.objs(J.arr(g, "comments"))) {
                all.add(J.o("id", J.i(g, "id") * 1000 + all.size() + 1, "star", J.i(c, "star"), "content", J.s(c, "content"), "time", Store.STARTED + J.l(c, "offset"), "user", J.s(c, "user"),
                        "avatar", "/media/img/avatar-c.png"));
            }
            int good = 0;
            double sum = 0;
            for (JsonObject c : all) {
                if (J.i(c, "star") >= 4) good++;
                sum += J.i(c, "star");
            }
            String filter = r.str("filter");
            List<JsonObject> shown = J.filter(J.a(all), c -> switch (filter) {
                case "good" -> J.i(c, "star") >= 4;
                case "bad" -> J.i(c, "star") <= 2;
                case "medium" -> J.i(c, "star") == 3;
                default -> true;
            });
            int size = Math.max(1, r.i("page_size", 10));
            return J.o("summary", J.o("count", all.size(), "good_count", good, "avg_star", all.isEmpty() ? 0 : (float) (sum / all.size())),
                    "list", J.slice(shown, r.i("page", 1), size), "total", shown.size(), "page", r.i("page", 1), "page_size", size);
        });

        // ---- orders ----
        b.api("Mall/orderList", r -> {
            r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : J.objs(r.state().list("mall_orders"))) if (statusMatches(o, r.str("status"))) rows.add(orderRow(o));
            rows.sort(Comparator.comparingLong((JsonObject o) -> J.l(o, "order_time")).reversed());
            int size = Math.max(1, r.i("page_size", 10));
            return J.o("list", J.slice(rows, r.i("page", 1), size), "total", rows.size(), "page", r.i("page", 1), "page_size", size);
        });
        b.api("Mall/orderDetail", r -> {
            r.me();
            return mallOrder(r.state(), r.i("id"));
        });
        b.api("Mall/orderComment", r -> {
            r.me();
            JsonObject o = mallOrder(r.state(), r.i("id"));
            if (!o.get("can_comment").getAsBoolean()) throw new Backend.Fail(0, "订单完成后才能评价");
            return null;
        });
        b.api("Mall/orderRefund", r -> {
            r.me();
            requirePaid(mallOrder(r.state(), r.i("id")));
            return null;
        });
        b.api("Mall/orderDelete", r -> {
            r.me();
            JsonObject o = mallOrder(r.state(), r.i("id"));
            r.state().list("mall_orders").remove(o);
            return null;
        });
        b.api("Mall/orderConfirmReceive", r -> {
            r.me();
            JsonObject o = mallOrder(r.state(), r.i("id"));
            requirePaid(o);
            if (!o.get("shipped").getAsBoolean()) throw new Backend.Fail(0, "订单尚未发货");
            return null;
        });
        b.api("Mall/orderTracking", r -> {
            r.me();
            JsonObject o = mallOrder(r.state(), r.i("id"));
            // No courier is queried here: a shipped order gives its carrier and number with no track.
            JsonObject l = o.get("logistics").isJsonObject() ? o.getAsJsonObject("logistics") : null;
            return J.o("order_id", J.i(o, "order_id"), "com_name", l == null ? "" : J.s(l, "company"), "nu", l == null ? "" : J.s(l, "no"),
                    "query_ok", false, "state", "", "state_text", J.s(o, "statu_text"),
                    "message", l == null ? "订单尚未发货，暂无物流信息" : "", "nodes", new JsonArray());
        });
        b.api("Mall/orderCreate", r -> {
            r.me();
            Store.UserState st = r.state();
            JsonObject addr = address(st, r.i("address_id"));
            Set<Integer> ids = idSet(r.str("cart_ids"));
            List<JsonObject> lines = J.filter(st.list("cart"), c -> ids.contains(J.i(c, "id")));
            if (lines.isEmpty()) throw new Backend.Fail(0, "请选择要结算的商品");
            double goods = 0;
            double freight = 0;
            JsonArray items = new JsonArray();
            for (JsonObject c : lines) {
                JsonObject it = cartItem(s, c);
                if (J.i(it, "num") > J.i(it, "stock")) throw new Backend.Fail(0, J.s(it, "title") + " 库存不足");
                goods += J.d(it, "price") * J.i(it, "num");
                freight = Math.max(freight, J.d(it, "freight"));
                items.add(J.o("hid", J.i(it, "hid"), "model_id", J.i(it, "model_id"), "title", J.s(it, "title"), "thumbnail", J.s(it, "thumbnail"),
                        "model_name", J.s(it, "model_name"), "unit", J.s(it, "unit"), "price", J.d(it, "price"), "num", J.i(it, "num")));
            }
            long couponId = r.l("coupon_id", 0);
            double couponDeduct = 0;
            if (couponId > 0) {
                JsonObject c = null;
                for (JsonObject x : MemberService.available(s, st, "mall")) if (J.i(x, "id") == couponId) c = x;
                if (c == null) throw new Backend.Fail(0, "优惠券不可用");
                couponDeduct = MemberService.round2(goods * (1 - J.d(c, "discount")));
            }
            double pay = MemberService.round2(goods + freight - couponDeduct);
            int id = s.nextId();
            String no = s.orderNo("S");
            JsonObject payUrls = J.o("alipay", "", "wechat", "");
            JsonObject order = J.o("order_id", id, "no", no, "freight", J.money(freight), "pay_urls", payUrls, "statu", 1,
                    "statu_text", "待付款", "shipped", false, "pay_statu", 0, "total_price", J.money(goods), "pay_price", J.money(pay),
                    "order_time", J.now(), "order_note", r.str("order_note"), "coupon_deduct", J.money(couponDeduct), "refund_address", "",
                    "refund_reject_reason", "", "can_comment", false, "commented", false, "comment", null,
                    "address", addr.deepCopy(), "logistics", null, "items", items);
            st.list("mall_orders").add(order);
            for (JsonObject c : lines) st.list("cart").remove(c);
            return J.o("order_id", id, "no", no, "freight", J.money(freight), "total_price", J.money(goods),
                    "coupon_deduct", J.money(couponDeduct), "deduction_free", 0.0, "deduction_integral", 0.0, "pay_price", J.money(pay),
                    "need_pay", pay > 0, "pay_params", null, "pay_urls", payUrls);
        });
        b.api("Mall/orderPay", r -> {
            r.me();
            JsonObject o = mallOrder(r.state(), r.i("order_id"));
            if (J.i(o, "statu") != 1) throw new Backend.Fail(0, "订单状态不可支付");
            JsonObject args = MemberService.payArgs(J.s(o, "no"), Math.round(Double.parseDouble(J.s(o, "pay_price")) * 100),
                    r.str("channel"), "商城订单 " + J.s(o, "no"));
            return J.o("pay_urls", o.get("pay_urls"), "channel", r.str("channel"), "order_string", args.get("order_string"),
                    "pay_params", args.get("pay_params"));
        });

        // ---- invoices: only paid orders can have one ----
        b.api("Mall/invoiceList", r -> {
            r.me();
            return J.o("list", r.state().list("invoices"));
        });
        b.api("Mall/invoiceOrders", r -> {
            r.me();
            JsonArray list = new JsonArray();
            for (JsonObject o : J.filter(r.state().list("mall_orders"), o -> J.i(o, "pay_statu") == 1
                    && J.byKey(r.state().list("invoices"), "order_id", J.i(o, "order_id")) == null)) {
                list.add(J.o("order_id", J.i(o, "order_id"), "no", J.s(o, "no"), "title", J.s(J.arr(o, "items").get(0).getAsJsonObject(), "title"),
                        "pay_price", J.s(o, "pay_price"), "order_time", J.l(o, "order_time")));
            }
            return J.o("list", list);
        });
        b.api("Mall/invoiceApply", r -> {
            r.me();
            // Recorded at once, even before payment; the merchant issues it (statu 1, pdf_url) only once paid.
            JsonObject o = mallOrder(r.state(), r.i("order_id"));
            r.state().list("invoices").add(J.o("id", s.nextId(), "order_id", J.i(o, "order_id"), "order_no", J.s(o, "no"), "type", r.i("type", 1),
                    "title", r.str("title"), "tax_no", r.str("tax_no"), "email", r.str("email"), "amount", J.s(o, "pay_price"), "statu", 0,
                    "pdf_url", "", "time", J.now()));
            return null;
        });

        // ---- classroom textbooks ----
        b.api("Textbook/info", r -> {
            JsonObject cr = StudyService.classroom(s, r.i("classroom_id"));
            JsonObject me = r.user();
            Store.UserState st = r.state();
            boolean member = me != null && StudyService.member(st, J.i(cr, "id"));
            JsonArray books = new JsonArray();
            for (JsonObject bk : J.objs(J.arr(cr, "books"))) {
                JsonObject g = good(s, J.i(bk, "good_id"));
                books.add(J.o("good_id", J.i(g, "id"), "title", J.s(g, "title"), "thumbnail", thumb(g), "qty", J.i(bk, "qty")));
            }
            List<JsonObject> claims = J.filter(st.list("textbook_claims"), c -> J.i(c, "classroom_id") == J.i(cr, "id"));
            String reason = me == null ? "请先登录" : !member ? "仅限本班学员领取" : !claims.isEmpty() ? "已领取" : books.isEmpty() ? "本班没有教材" : "";
            JsonObject t = J.byId(s.seed("teachers"), J.i(cr, "teacher_id"));
            return J.o("enabled", books.isEmpty() ? 0 : 1, "classroom", J.o("id", J.i(cr, "id"), "title", J.s(cr, "title"), "teacher", J.s(t, "name")),
                    "identity", member ? "student" : "guest", "can_claim", reason.isEmpty() ? 1 : 0, "reason", reason, "books", books, "claims", claims);
        });
        b.api("Textbook/claim", r -> {
            r.me();
            JsonObject cr = StudyService.classroom(s, r.i("classroom_id"));
            Store.UserState st = r.state();
            if (!StudyService.member(st, J.i(cr, "id"))) throw new Backend.Fail(0, "仅限本班学员领取");
            if (J.arr(cr, "books").isEmpty()) throw new Backend.Fail(0, "本班没有教材");
            if (!J.filter(st.list("textbook_claims"), c -> J.i(c, "classroom_id") == J.i(cr, "id")).isEmpty()) throw new Backend.Fail(0, "已领取");
            JsonObject a = address(st, r.i("address_id"));
            JsonObject claim = J.o("id", s.nextId(), "classroom_id", J.i(cr, "id"), "seq", 1, "mode", "ship", "mode_text", "邮寄",
                    "status", "pending", "status_text", "待发货", "order_id", 0, "created_at", java.time.LocalDate.now().toString(),
                    "receiver", J.o("name", J.s(a, "name"), "tel", J.s(a, "tel"),
                            "region", J.s(a, "province") + J.s(a, "city") + J.s(a, "county"), "address", J.s(a, "address")),
                    "logistics", null);
            st.list("textbook_claims").add(claim);
            return claim;
        });
    }

    private static Set<Integer> idSet(String csv) {
        Set<Integer> out = new HashSet<>();
        for (String p : csv.replaceAll("[\\[\\]\\s]", "").split(",")) if (!p.isEmpty()) out.add(Integer.parseInt(p));
        return out;
    }
}
