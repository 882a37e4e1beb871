/*
 * Stand-in for the app's server: membership (Member/*), course orders (Corder/*) and coupons (Coupon/*).
 * Billing is not rebuilt: orders are priced from the catalogue and the user's coupons and stored, but every order
 * stays unpaid and membership stays "none"; no endpoint here marks anything paid. The payment arguments it hands
 * back only describe the order, so the app's own "no payment app" branches run.
 */
package com.gartevio.guoxue.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MemberService {
    private MemberService() {
    }

    // ---- coupons ----

    static boolean hasCoupon(Store.UserState st, int couponId) {
        return !J.filter(st.list("coupons"), c -> J.i(c, "coupon_id") == couponId).isEmpty();
    }

    static void grantCoupon(Store.UserState st, JsonObject coupon) {
        st.list("coupons").add(J.o("coupon_id", J.i(coupon, "id"),
                "status", "available", "created_at", java.time.LocalDate.now().toString(), "used_at", null));
    }

    /** The user's available coupons of a scope, with their seed terms. */
    static List<JsonObject> available(Store s, Store.UserState st, String scope) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject held : J.objs(st.list("coupons"))) {
            JsonObject c = J.byId(s.seed("coupons"), J.i(held, "coupon_id"));
            if (c != null && "available".equals(J.s(held, "status")) && (scope.isEmpty() || scope.equals(J.s(c, "scope")))) out.add(c);
        }
        out.sort(Comparator.comparingDouble(c -> J.d(c, "discount")));
        return out;
    }

    static JsonObject brief(JsonObject c) {
        return J.o("couponId", J.i(c, "id"), "discount", J.d(c, "discount"), "scope", J.s(c, "scope"), "scopeLabel", J.s(c, "scope_label"),
                "name", J.s(c, "name"), "validTo", J.s(c, "valid_to"));
    }

    /** The coupon an order uses: the one asked for (0 = none), or else the best the user holds (a membership order; a course order without one uses none). */
    static JsonObject chooseCoupon(Store s, Store.UserState st, String scope, Req r) {
        List<JsonObject> mine = available(s, st, scope);
        if (!r.has("coupon_id")) return mine.isEmpty() ? null : mine.get(0);
        int id = r.i("coupon_id");
        if (id == 0) return null;
        for (JsonObject c : mine) if (J.i(c, "id") == id) return c;
        throw new Backend.Fail(0, "优惠券不可用");
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** What the app hands to a payment SDK: a description of the order, never a real payment. */
    static JsonObject payArgs(String orderNo, long amountFen, String channel, String subject) {
        JsonObject o = J.o("order_no", orderNo, "amount_fen", amountFen, "channel", channel, "order_string", "", "pay_params", null);
        if (channel.startsWith("alipay")) {
            // Alipay's app SDK expects a signed order string that carries app_id, biz_content and
            // sign; this one holds only the order number, amount and subject, so the SDK cannot
            // open a payment from it.
            o.addProperty("order_string", "out_trade_no=" + orderNo + "&total_amount=" + J.money(amountFen / 100.0) + "&subject=" + subject);
        } else {
            // A real WeChat Pay app request carries the merchant's appId and partnerId, a prepayId
            // from WeChat's order call, and a sign over all of them; here those four are empty,
            // and only the package, nonce and timestamp are filled in.
            o.add("pay_params", J.o("appId", "", "partnerId", "", "prepayId", "", "packageValue", "Sign=WXPay",
                    "nonceStr", Long.toHexString(orderNo.hashCode() & 0xffffffffL), "timeStamp", String.valueOf(J.now()), "sign", ""));
        }
        return o;
    }

    private static JsonObject preview(Store s, Store.UserState st, JsonObject course, Req r) {
        double origin = J.d(course, "price");
        JsonObject coupon = r.has("coupon_id") ? chooseCoupon(s, st, "course", r) : null;
        double couponAmount = coupon == null ? 0 : round2(origin * (1 - J.d(coupon, "discount")));
        JsonArray coupons = new JsonArray();
        for (JsonObject c : available(s, st, "course")) coupons.add(brief(c));
        return J.o("price_origin", origin, "member_discount", 0.0, "coupon_id", coupon == null ? 0 : J.i(coupon, "id"),
                "coupon_amount", couponAmount, "price_pay", round2(origin - couponAmount), "coupons", coupons,
                "best_hint", coupon != null ? "chosen" : coupons.size() > 0 ? "coupon" : "none", "pay_channels", J.a("wx_app", "alipay_app"));
    }

    private static JsonObject courseOrder(Store.UserState st, String no) {
        for (JsonObject o : J.objs(st.list("course_orders"))) if (J.s(o, "order_no").equals(no)) return o;
        throw new Backend.Fail(0, "订单不存在");
    }

    private static JsonObject memberSku(Store s, String sku) {
        for (JsonObject p : J.objs(s.seed("member_plans"))) if (J.s(p, "sku").equals(sku)) return p;
        throw new Backend.Fail(0, "会员套餐不存在");
    }

    static void register(Backend b) {
        Store s = b.store;
        b.api("Coupon/mine", r -> {
            r.me();
            JsonArray out = new JsonArray();
            for (JsonObject held : J.objs(r.state().list("coupons"))) {
                JsonObject c = J.byId(s.seed("coupons"), J.i(held, "coupon_id"));
                JsonObject o = brief(c);
                o.addProperty("couponId", J.i(held, "coupon_id"));
                o.addProperty("type", J.s(c, "type"));
                o.addProperty("status", J.s(held, "status"));
                o.addProperty("createdAt", J.s(held, "created_at"));
                o.add("usedAt", held.get("used_at"));
                out.add(o);
            }
            return out;
        });
        b.api("Coupon/redeem", r -> {
            r.me();
            JsonObject code = null;
            for (JsonObject c : J.objs(s.seed("redeem_codes"))) if (J.s(c, "code").equalsIgnoreCase(r.str("code").trim())) code = c;
            if (code == null) throw new Backend.Fail(0, "兑换码无效");
            JsonObject used = r.state().map("redeemed");
            if (used.has(J.s(code, "code"))) throw new Backend.Fail(0, "兑换码已使用");
            JsonObject c = J.byId(s.seed("coupons"), J.i(code, "coupon_id"));
            grantCoupon(r.state(), c);
            used.addProperty(J.s(code, "code"), J.now());
            return J.o("reward_type", "coupon", "discount", J.d(c, "discount"), "scope", J.s(c, "scope"), "coupon_name", J.s(c, "name"),
                    "coupon_valid_to", J.s(c, "valid_to"), "level", "", "days", 0, "expire", "", "overall", "", "app", "", "app_label", "");
        });

        // ---- course orders ----
        b.api("Corder/preview", r -> {
            r.me();
            JsonObject c = CourseService.courseByPlan(s, r.i("plan_id"));
            return preview(s, r.state(), c, r);
        });
        b.api("Corder/create", r -> {
            r.me();
            JsonObject c = CourseService.courseByPlan(s, r.i("plan_id"));
            if (J.i(c, "is_free") == 1 || J.d(c, "price") <= 0) throw new Backend.Fail(0, "免费课程无需购买");
            if (CourseService.owned(r.state(), c)) throw new Backend.Fail(0, "已拥有该课程");
            JsonObject p = preview(s, r.state(), c, r);
            long now = J.now();
            JsonObject order = J.o("id", s.nextId(), "order_no", s.orderNo("C"), "course_set_id", J.i(c, "id"), "course_id", J.i(c, "plan_id"),
                    "title_snapshot", J.s(c, "title"), "cover_snapshot", J.s(c, "cover"), "price_origin", J.money(J.d(p, "price_origin")),
                    "member_discount", J.money(0), "coupon_id", J.i(p, "coupon_id"), "coupon_amount", J.money(J.d(p, "coupon_amount")),
                    "price_pay", J.money(J.d(p, "price_pay")), "pay_channel", r.str("channel"), "iap_product_id", "", "pay_status", "pending",
                    "transaction_id", "", "paid_time", 0, "created_time", now, "updated_time", now);
            r.state().list("course_orders").add(order);
            return J.o("order_no", J.s(order, "order_no"), "price_pay", J.d(p, "price_pay"), "pay_status", "pending");
        });
        b.api("Corder/pay", r -> {
            r.me();
            JsonObject o = courseOrder(r.state(), r.str("order_no"));
            JsonObject args = payArgs(J.s(o, "order_no"), Math.round(Double.parseDouble(J.s(o, "price_pay")) * 100), J.s(o, "pay_channel"),
                    J.s(o, "title_snapshot"));
            return J.o("paid", false, "channel", J.s(o, "pay_channel"), "order_string", args.get("order_string"), "code_url", "", "pay_url", "",
                    "pay_params", args.get("pay_params"));
        });
        b.api("Corder/detail", r -> {
            r.me();
            return courseOrder(r.state(), r.str("order_no"));
        });
        b.api("Corder/list", r -> {
            r.me();
            List<JsonObject> rows = J.objs(r.state().list("course_orders"));
            rows.sort(Comparator.comparingLong((JsonObject o) -> J.l(o, "created_time")).reversed());
            return J.page(rows, r.i("page", 1), 10, "page_size");
        });

        // ---- membership ----
        b.api("Member/mine", r -> {
            r.me();
            double paid = 0;
            for (JsonObject o : J.filter(r.state().list("course_orders"), o -> "paid".equals(J.s(o, "pay_status")))) {
                paid += Double.parseDouble(J.s(o, "price_pay"));
            }
            // The user's membership record: no payment here ever writes it (orders stay unpaid), so it is
            // "none" unless a test seeds it.
            JsonObject m = r.state().map("member");
            String level = m.has("level") ? J.s(m, "level") : "none";
            return J.o("level", level, "level_raw", level, "valid_until", J.l(m, "valid_until"), "is_permanent", 0, "is_svip", "svip".equals(level),
                    "svip_source", J.s(m, "svip_source"), "paid_svip_until", J.l(m, "valid_until"), "offline_svip_until", 0,
                    "course_paid_total", J.money(paid), "has_offline", 0, "source", "",
                    "upgrade_hint", "开通 SVIP 解锁全部课程", "paid_sku", "", "bundle", "", "bundle_name", "");
        });
        b.api("Member/plans", r -> {
            JsonArray meals = new JsonArray();
            for (JsonObject p : J.objs(s.seed("member_plans"))) {
                double price = J.l(p, "price_fen") / 100.0;
                int days = J.i(p, "duration_days");
                meals.add(J.o("sku", J.s(p, "sku"), "name", J.s(p, "name"), "level", J.s(p, "level"), "duration_days", days,
                        "price", price, "price_ios", price, "enabled", 1, "badge", J.s(p, "badge"),
                        "per_month_label", days >= 60 ? "约 ¥" + J.money(price * 30 / days) + "/月" : "",
                        "recommended", J.i(p, "recommended"), "apps", J.arr(p, "apps")));
            }
            return J.o("plans", s.seed("member_levels"), "meals", meals, "notice", "会员权益以开通时页面说明为准");
        });
        b.api("Member/orders", r -> {
            r.me();
            JsonArray list = new JsonArray();
            List<JsonObject> rows = J.objs(r.state().list("member_orders"));
            for (int i = rows.size() - 1; i >= 0; i--) list.add(rows.get(i));
            return J.o("list", list);
        });
        b.api("Member/coupons", r -> {
            r.me();
            memberSku(s, r.str("sku"));
            JsonArray list = new JsonArray();
            for (JsonObject c : available(s, r.state(), "member")) list.add(brief(c));
            return J.o("scope", "member", "list", list);
        });
        b.api("Member/orderCreate", r -> {
            r.me();
            JsonObject sku = memberSku(s, r.str("sku"));
            JsonObject coupon = chooseCoupon(s, r.state(), "member", r);
            double discount = coupon == null ? 1.0 : J.d(coupon, "discount");
            long amount = Math.round(J.l(sku, "price_fen") * discount);
            String no = s.orderNo("M");
            String created = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
            r.state().list("member_orders").add(J.o("order_no", no, "meal_id", 0, "level", J.s(sku, "level"),
                    "duration_days", J.i(sku, "duration_days"), "paid_at", "", "created_at", created, "sku", J.s(sku, "sku"),
                    "name", J.s(sku, "name"), "status", "pending", "amount_fen", amount, "channel", r.str("channel")));
            JsonObject out = payArgs(no, amount, r.str("channel"), J.s(sku, "name"));
            // The membership page hands pay_url to Alipay as its order string.
            out.add("pay_url", out.get("order_string"));
            out.addProperty("sku", J.s(sku, "sku"));
            out.addProperty("expire_at", J.now() + 1800);
            out.addProperty("origin_fen", J.l(sku, "price_fen"));
            out.addProperty("discount", discount);
            out.addProperty("coupon_id", coupon == null ? 0 : J.i(coupon, "id"));
            return out;
        });
        b.api("Member/orderStatus", r -> {
            r.me();
            for (JsonObject o : J.objs(r.state().list("member_orders"))) {
                if (!J.s(o, "order_no").equals(r.str("order_no"))) continue;
                return J.o("order_no", J.s(o, "order_no"), "status", J.s(o, "status"), "amount_fen", J.l(o, "amount_fen"), "paid_at", "",
                        "member", J.o("level", "none", "is_svip", false, "svip_source", "", "valid_until", 0, "paid_svip_until", 0));
            }
            throw new Backend.Fail(0, "订单不存在");
        });
    }
}
