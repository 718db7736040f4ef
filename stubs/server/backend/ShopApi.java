// Stand-in for the app's backend (and the SMS gateway): service products, orders and payment.
// Orders are created unpaid (order_sub, pay_sub); nothing here marks an order paid: paid orders
// and the services they bought ("userproducts") come from the seed.
package backend;

import static backend.Server.fail;
import static backend.Server.items;
import static backend.Server.map;
import static backend.Server.newest;
import static backend.Server.num;
import static backend.Server.ok;
import static backend.Server.page;
import static backend.Server.rows;
import static backend.Server.str;
import static backend.Server.strs;
import static backend.Server.toInt;
import static backend.Server.where;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ShopApi {

    private ShopApi() {
    }

    static void routes(Map<String, Server.Api> m) {
        m.put("product_list.rm", ShopApi::products);
        m.put("userinfoproduct_list.rm", ShopApi::myServices);
        m.put("userinfoproduct_qcode.rm", ShopApi::serviceCode);
        m.put("order_sub.rm", ShopApi::orderAdd);
        m.put("order_list.rm", ShopApi::orders);
        m.put("order_detail.rm", ShopApi::orderDetail);
        m.put("pay_sub.rm", ShopApi::pay);
    }

    private static Map<String, Object> products(Server.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : r.store.rows("products")) {
            Map<String, Object> row = strs(p, "productId", "title", "price");
            row.put("num", 0);
            out.add(row);
        }
        return rows(out);
    }

    private static Map<String, Object> myServices(Server.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : page(where(r.store, "userproducts", "userId", r.uid()), r)) {
            Map<String, Object> row = strs(s, "userProductId", "title");
            row.put("proNum", num(s, "proNum"));
            out.add(row);
        }
        return rows(out);
    }

    /** The bought service's name and a QR code PNG (Base64) for staff to scan. */
    private static Map<String, Object> serviceCode(Server.Req r) {
        Map<String, Object> s = mine(r, "userproducts", "userProductId");
        if (s == null) {
            return fail("服务不存在");
        }
        return ok("", map("title", str(s, "title"), "qcode", Png.qrBase64("rehab-service:" + str(s, "userProductId"))));
    }

    private static Map<String, Object> mine(Server.Req r, String table, String key) {
        Map<String, Object> row = r.store.find(table, key, r.p(key));
        return row != null && r.uid().equals(str(row, "userId")) ? row : null;
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    /** productIds = "productId_num,productId_num" (+ targetIntro, the recommender): one unpaid order with a line per product. */
    private static Map<String, Object> orderAdd(Server.Req r) {
        List<Map<String, Object>> lines = new ArrayList<>();
        StringBuilder subject = new StringBuilder();
        double total = 0;
        int count = 0;
        for (String item : r.p("productIds").split(",")) {
            String[] pn = item.split("_");
            Map<String, Object> p = r.store.find("products", "productId", pn[0]);
            int n = pn.length > 1 ? toInt(pn[1]) : 0;
            if (p == null || n <= 0) {
                continue;
            }
            lines.add(map("productId", str(p, "productId"), "title", str(p, "title"), "proNum", n, "proPrice", str(p, "price")));
            subject.append(subject.length() > 0 ? "、" : "").append(str(p, "title"));
            total += Double.parseDouble(str(p, "price")) * n;
            count += n;
        }
        if (lines.isEmpty()) {
            return fail("请选择服务");
        }
        return ok("", newOrder(r, subject.toString(), money(total), count, r.p("targetIntro"), lines));
    }

    private static String newOrder(Server.Req r, String subject, String amount, int count, String intro,
                                   List<Map<String, Object>> lines) {
        String id = r.store.nextId();
        r.store.rows("orders").add(map("orderId", id, "userId", r.uid(), "subject", subject, "createDate", Store.now(),
                "payStatus", 0, "amount", amount, "count", count, "targetName", subject, "targetIntro", intro,
                "orderDetails", lines));
        return id;
    }

    /** payStatus "" or absent: all; otherwise 0 unpaid / 1 paid. */
    private static Map<String, Object> orders(Server.Req r) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> o : newest(where(r.store, "orders", "userId", r.uid()))) {
            if (r.p("payStatus").isEmpty() || r.p("payStatus").equals(str(o, "payStatus"))) {
                mine.add(o);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : page(mine, r)) {
            Map<String, Object> row = strs(o, "orderId", "subject", "createDate");
            row.put("payStatus", num(o, "payStatus"));
            row.put("amount", str(o, "amount"));
            row.put("count", num(o, "count"));
            row.putAll(strs(o, "targetName", "targetIntro"));
            out.add(row);
        }
        return rows(out);
    }

    private static Map<String, Object> orderDetail(Server.Req r) {
        Map<String, Object> o = mine(r, "orders", "orderId");
        if (o == null) {
            return fail("订单不存在");
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> l : items(o, "orderDetails")) {
            lines.add(map("title", str(l, "title"), "proNum", num(l, "proNum"), "proPrice", str(l, "proPrice")));
        }
        return ok("", map("subject", str(o, "subject"), "totalAmount", str(o, "amount"), "orderDetails", lines));
    }

    /**
     * With orderId: the payment strings of that unpaid order. Without (the direct buy): first an
     * unpaid order from count, price (the total), targetName and targetIntro. The reply suits the
     * three readers: top-level data, object.info, and object as the WeChat fields.
     */
    private static Map<String, Object> pay(Server.Req r) {
        Map<String, Object> o;
        if (r.has("orderId")) {
            o = mine(r, "orders", "orderId");
            if (o == null) {
                return fail("订单不存在");
            }
            if (num(o, "payStatus") != 0) {
                return fail("订单已支付");
            }
        } else {
            int count = toInt(r.p("count"));
            double total = r.p("price").matches("\\d+(\\.\\d+)?") ? Double.parseDouble(r.p("price")) : 0;
            List<Map<String, Object>> lines = new ArrayList<>();
            lines.add(map("title", r.p("targetName"), "proNum", count, "proPrice", money(count > 0 ? total / count : total)));
            o = r.store.find("orders", "orderId", newOrder(r, r.p("targetName"), money(total), count, r.p("targetIntro"), lines));
        }
        o.put("payType", r.p("payType"));
        String info = "out_trade_no=\"" + str(o, "orderId") + "\"&subject=\"" + str(o, "subject")
                + "\"&total_fee=\"" + str(o, "amount") + "\"";
        String nonce = r.store.randomHex(16);
        // The WeChat fields are made locally. appId and partnerId are fixed values, and prepayId
        // joins the order id with the first eight nonce characters. sign is random hex. WeChat Pay
        // instead issues the prepay id itself and requires sign to be computed over the fields, so
        // these values cannot start a real payment.
        Map<String, Object> object = map("info", info, "prepayId", "wx" + str(o, "orderId") + nonce.substring(0, 8),
                "nonceStr", nonce, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                "appId", "wx0000000000000000", "partnerId", "1000000000", "sign", r.store.randomHex(16).toUpperCase());
        Map<String, Object> reply = ok("", object);
        reply.put("data", info);
        return reply;
    }
}
