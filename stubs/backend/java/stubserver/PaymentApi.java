// Stand-in for the operator's backend, billing area: packages (for the app and for a piece of content),
// coupons and vouchers, order checkout (with a saved card of the user's, when one is named), summary and status,
// active packages and transaction history, saved cards.
// Billing answers unpaid: an order stays pending ("P") unless a test calls StubServer.markOrderPaid; a gateway's
// success claim grants nothing, a failure claim fails the order.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class PaymentApi {
    static void register(Router r) {
        r.on("/package/api/v2/packages/info", PaymentApi::packagesGeneric);
        r.on("/package/api/v2/packages/for/content", PaymentApi::packagesGeneric);
        r.on("/package/api/v1/packages/info", PaymentApi::packagesV2);
        r.on("/package/api/v1/packages/info/for/content", PaymentApi::packagesV2);
        r.on("/package/api/v1/packages/for/content", PaymentApi::packagesV2);
        r.on("/package/api/v1/packages/list", PaymentApi::packagesV2);
        r.on("/payment/api/gateway/list", q -> Req.ok(q.store.billing.get("gateways")));
        r.on("/package/api/v1/package/cart", PaymentApi::applyCoupon);
        r.on("/service/api/v1/voucher/apply", PaymentApi::redeemVoucher);
        r.on("/payment/api/v1/order/summary", PaymentApi::orderSummary);
        r.on("/payment/api/v1/order/checkout", PaymentApi::checkout);
        r.op("order/checkout", PaymentApi::checkout);
        r.on("/payment/api/v1/gift/packages", PaymentApi::checkout);
        r.on("/payment/api/v1/change/plan", PaymentApi::checkout);
        r.on("/payment/api/v1/change/package", PaymentApi::checkout);
        r.on("/payment/api/v1/package/upgrade", PaymentApi::checkout);
        r.on("/payment/api/v1/order/status", PaymentApi::orderStatus);
        r.on("/payment/api/v1/mpesa/enquiry/request", PaymentApi::orderStatus);
        r.on("/payment/api/v1/payment/capture", PaymentApi::capture);
        r.on("/payment/api/v1/change/package/pre/info", PaymentApi::preInfo);
        r.on("/service/api/auth/user/activepackages", PaymentApi::activePackages);
        r.on("/service/api/auth/transaction/history", PaymentApi::transactions);
        r.on("/service/api/auth/user/creditcards", PaymentApi::cards);
        r.on("/payment/api/v1/add/card/details", PaymentApi::saveCard);
        r.op("card/update", PaymentApi::saveCard);
        r.on("/payment/api/v1/delete/card/details", PaymentApi::deleteCard);
    }

    // ---- saved cards: kept on the user, only masked (the last four digits), with the expiry ----

    static JsonArray savedCards(JsonObject user) {
        if (!user.has("cards")) user.add("cards", new JsonArray());
        return user.getAsJsonArray("cards");
    }

    /** The user's saved cards, of the asked gateway when one is given. */
    static JsonObject cards(Req r) {
        String gateway = r.param("gateway", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : savedCards(r.requireUser())) {
            if (gateway.isEmpty() || gateway.equalsIgnoreCase(e.getAsJsonObject().get("gateway").getAsString())) list.add(e);
        }
        return Req.ok(list);
    }

    /** Adds a card, or (with payment_profile_info_id) replaces the number and expiry of a saved one. */
    static JsonObject saveCard(Req r) {
        JsonArray cards = savedCards(r.requireUser());
        String number = cardNumber(r);
        String expiry = r.param("expiry_date", r.param("expiration_date", ""));
        if (expiry.isEmpty()) throw new ApiError(-1, "Enter the card's expiry date");
        JsonObject card = null;
        String id = r.param("payment_profile_info_id");
        for (JsonElement e : cards) if (e.getAsJsonObject().get("paymentProfileInfoId").getAsString().equals(id)) card = e.getAsJsonObject();
        if (id != null && card == null) throw new ApiError(-1, "No such card");
        if (card == null) {
            card = new JsonObject();
            card.addProperty("paymentProfileInfoId", Long.parseLong(r.store.newId("")));
            card.addProperty("gateway", r.param("gateway", "braintree"));
            card.addProperty("isUpdateable", true);
            cards.add(card);
        }
        card.addProperty("partialCreditCard", "XXXX" + number.substring(number.length() - 4));
        card.addProperty("cardType", r.param("card_type", CatalogApi.str(card, "cardType")));
        card.addProperty("expiryDate", expiry);
        if (id != null) {
            JsonObject o = new JsonObject();
            o.addProperty("partialCardNumber", card.get("partialCreditCard").getAsString());
            return Req.ok(o);
        }
        JsonObject o = new JsonObject();
        JsonArray messages = new JsonArray();
        messages.add("Card " + card.get("partialCreditCard").getAsString() + " saved");
        o.add("messages", messages);
        return Req.ok(o);
    }

    /** The card number sent, without spaces or dashes; refused unless it has 12 to 19 digits. */
    static String cardNumber(Req r) {
        String number = r.param("card_number", "").replaceAll("[ -]", "");
        if (!number.matches("[0-9]{12,19}")) throw new ApiError(-1, "Enter a valid card number");
        return number;
    }

    /** The user's saved card with the id; refused when the user has no such card. */
    static JsonObject savedCard(JsonObject user, String id) {
        for (JsonElement e : savedCards(user)) if (e.getAsJsonObject().get("paymentProfileInfoId").getAsString().equals(id)) return e.getAsJsonObject();
        throw new ApiError(-1, "No such card");
    }

    static JsonObject deleteCard(Req r) {
        JsonObject user = r.requireUser();
        savedCards(user).remove(savedCard(user, r.param("profile_id", "")));
        return Req.message("Card removed");
    }

    static JsonObject pkg(Req r, String id) {
        for (JsonElement e : r.store.billing.getAsJsonArray("packages")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new ApiError(-1, "No such package: " + id);
    }

    static JsonObject coupon(Req r, String code) {
        if (code == null || code.isEmpty()) return null;
        for (JsonElement e : r.store.billing.getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code.trim())) return e.getAsJsonObject();
        }
        throw new ApiError(-1, "The code " + code + " is not valid");
    }

    static double price(JsonObject p, JsonObject coupon) {
        double price = p.get("price").getAsDouble();
        if (coupon != null) price = price * (100 - coupon.get("percentOff").getAsInt()) / 100.0;
        return Math.round(price * 100) / 100.0;
    }

    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** Packages that unlock the content at path (all when no path is given). */
    static List<JsonObject> packagesFor(Req r) {
        String path = r.param("path", "").replaceAll("^/+", "");
        List<String> codes = null;
        if (!path.isEmpty()) {
            JsonObject item = r.store.content.get(path);
            if (item == null) throw new ApiError(404, "Content not found");
            codes = new ArrayList<>();
            if (item.has("packages")) for (JsonElement c : item.getAsJsonArray("packages")) codes.add(c.getAsString());
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : r.store.billing.getAsJsonArray("packages")) {
            if (codes == null || codes.contains(e.getAsJsonObject().get("code").getAsString())) list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject packageJson(Req r, JsonObject p, JsonObject coupon, List<String> held) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.get("id").getAsInt());
        o.addProperty("packageMasterId", 1);
        o.addProperty("name", p.get("name").getAsString());
        o.addProperty("currency", p.get("currency").getAsString());
        o.addProperty("listPrice", p.get("price").getAsDouble());
        o.addProperty("salePrice", price(p, coupon));
        o.addProperty("durationCode", p.get("durationCode").getAsString());
        // When the package would run out if bought now.
        o.addProperty("expiryDate", System.currentTimeMillis() + p.get("durationDays").getAsLong() * CatalogApi.DAY);
        o.addProperty("isSubscribed", held.contains(p.get("id").getAsString()));
        o.addProperty("selectable", !held.contains(p.get("id").getAsString()));
        // The store's product id of the package: the plans page asks for a Google in-app purchase by it.
        JsonObject parameters = new JsonObject();
        parameters.addProperty("googleInAppPackageCode", p.get("planCode").getAsString());
        o.add("parameters", parameters);
        return o;
    }

    static JsonObject master(JsonObject p) {
        JsonObject m = new JsonObject();
        m.addProperty("code", p.get("code").getAsString());
        m.addProperty("name", "Premium");
        m.addProperty("description", p.get("description").getAsString());
        m.addProperty("packageType", "subscription");
        return m;
    }

    /** The package's own gateways when it names them, else every gateway. */
    static JsonArray gateways(Req r, JsonObject p) {
        return (p.has("gateways") ? p.getAsJsonArray("gateways") : r.store.billing.getAsJsonArray("gateways")).deepCopy();
    }

    static List<String> held(Req r) {
        JsonObject user = CatalogApi.userOrNull(r);
        return user == null ? new ArrayList<>() : r.store.paidPackages(UserApi.id(user));
    }

    /** The packages page: durations, and the packages (priced with coupon_code when given), each under its master with its gateways. */
    static JsonObject packagesGeneric(Req r) {
        JsonObject coupon = coupon(r, r.param("coupon_code"));
        List<String> held = held(r);
        List<JsonObject> list = packagesFor(r);
        JsonArray responses = new JsonArray();
        JsonArray durations = new JsonArray();
        for (JsonObject p : list) {
            JsonArray packages = new JsonArray();
            packages.add(packageJson(r, p, coupon, held));
            JsonObject d = new JsonObject();
            d.addProperty("code", p.get("durationCode").getAsString());
            d.addProperty("title", p.get("durationDays").getAsInt() >= 365 ? "Yearly" : "Monthly");
            durations.add(d);
            JsonObject info = new JsonObject();
            info.add("master", master(p));
            info.add("packages", packages);
            JsonObject resp = new JsonObject();
            resp.add("packageInfo", info);
            resp.add("supportedGateway", gateways(r, p));
            responses.add(resp);
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", "Choose your plan");
        o.addProperty("description", "Watch every channel, movie and show.");
        o.addProperty("note", coupon == null ? "" : coupon.get("description").getAsString());
        o.addProperty("defaultDuration", list.isEmpty() ? "" : list.get(0).get("durationCode").getAsString());
        o.add("durations", durations);
        o.add("features", new JsonArray());
        o.add("packageResponse", responses);
        return Req.ok(o);
    }

    /** The packages as a list of PackagesV2 (one per package, each with its gateways). */
    static JsonObject packagesV2(Req r) {
        List<String> held = held(r);
        JsonArray list = new JsonArray();
        for (JsonObject p : packagesFor(r)) {
            JsonObject info = new JsonObject();
            info.add("master", master(p));
            JsonArray packages = new JsonArray();
            packages.add(packageJson(r, p, null, held));
            info.add("packages", packages);
            JsonObject o = new JsonObject();
            o.add("packageInfo", info);
            o.add("supportedPaymentGateways", gateways(r, p));
            list.add(o);
        }
        return Req.ok(list);
    }

    static List<JsonObject> packagesOf(Req r, String ids) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids.replaceAll("[\\[\\]\" ]", "").split(",")) if (!id.isEmpty()) list.add(pkg(r, id));
        if (list.isEmpty()) throw new ApiError(-1, "Choose a package");
        return list;
    }

    /** A coupon on a cart of packages: what is left to pay. */
    static JsonObject applyCoupon(Req r) {
        JsonObject coupon = coupon(r, r.param("coupon_code"));
        if (coupon == null) throw new ApiError(-1, "Enter a coupon code");
        double full = 0, pay = 0;
        for (JsonObject p : packagesOf(r, r.param("packages", ""))) {
            full += price(p, null);
            pay += price(p, coupon);
        }
        JsonObject o = new JsonObject();
        o.addProperty("payAmount", pay);
        o.addProperty("discountAmount", Math.round((full - pay) * 100) / 100.0);
        return Req.ok(o);
    }

    /**
     * A voucher of the vouchers list answers with the package it activates (its master and when it would run out;
     * no order or active package records it); any other code is refused, a coupon code too (it discounts an order
     * through the order summary's coupon call).
     */
    static JsonObject redeemVoucher(Req r) {
        r.requireUser();
        for (JsonElement e : r.store.billing.getAsJsonArray("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (!v.get("code").getAsString().equalsIgnoreCase(r.param("voucher_code", "").trim())) continue;
            JsonObject p = pkg(r, v.get("packageId").getAsString());
            JsonObject duration = new JsonObject();
            duration.addProperty("effectiveTo", System.currentTimeMillis() + p.get("durationDays").getAsLong() * CatalogApi.DAY);
            JsonObject redeemed = new JsonObject();
            redeemed.add("activationDuration", duration);
            JsonObject activated = new JsonObject();
            activated.add("redeemMasterPack", master(p));
            activated.add("redeemedPackages", new JsonArray());
            activated.getAsJsonArray("redeemedPackages").add(redeemed);
            JsonObject o = new JsonObject();
            o.addProperty("message", "Voucher " + v.get("code").getAsString() + " accepted: " + v.get("description").getAsString());
            o.add("activatedPackages", new JsonArray());
            o.getAsJsonArray("activatedPackages").add(activated);
            return Req.ok(o);
        }
        JsonObject coupon = coupon(r, r.param("voucher_code", ""));
        if (coupon == null) throw new ApiError(-1, "Enter a voucher code");
        throw new ApiError(-1, "The code " + coupon.get("code").getAsString() + " is not a voucher: enter it on the order summary");
    }

    static JsonObject couponFor(Req r) {
        String code = r.param("coupon_code", r.param("couponCode", ""));
        return coupon(r, code.isEmpty() ? null : code);
    }

    static JsonObject orderSummary(Req r) {
        r.requireUser();
        JsonObject coupon = couponFor(r);
        List<JsonObject> list = packagesOf(r, r.param("packages", r.param("package_id", "")));
        double full = 0, pay = 0;
        for (JsonObject p : list) {
            full += price(p, null);
            pay += price(p, coupon);
        }
        JsonObject o = new JsonObject();
        o.addProperty("planName", list.get(0).get("name").getAsString());
        o.addProperty("planPrice", money(full));
        o.addProperty("finalTxnAmount", money(pay));
        o.addProperty("button", "Pay " + list.get(0).get("currency").getAsString() + " " + money(pay));
        JsonObject couponInfo = new JsonObject();
        couponInfo.addProperty("status", coupon != null);
        couponInfo.addProperty("couponCode", coupon == null ? "" : coupon.get("code").getAsString());
        couponInfo.addProperty("couponDiscount", money(full - pay));
        o.add("couponInfo", couponInfo);
        JsonObject taxInfo = new JsonObject();
        taxInfo.addProperty("effectivePlanPrice", money(pay));
        // The stub's prices carry no tax.
        JsonObject taxes = new JsonObject();
        for (String tax : new String[]{"IGST", "CGST", "SGST"}) taxes.addProperty(tax, money(0));
        taxInfo.add("taxes", taxes);
        o.add("taxInfo", taxInfo);
        return Req.ok(o);
    }

    /** A new order for the packages: unpaid (status P) until a test marks it paid; a new card's number is checked as saveCard does. */
    static JsonObject checkout(Req r) {
        JsonObject user = r.requireUser();
        if (r.param("card_number") != null) cardNumber(r);
        String ids = r.param("packages", r.param("package_id", r.param("packageId", "")));
        List<JsonObject> list = packagesOf(r, ids);
        JsonObject coupon = couponFor(r);
        double pay = 0;
        for (JsonObject p : list) pay += price(p, coupon);
        JsonObject order = new JsonObject();
        if (r.param("userPaymentId") != null) order.addProperty("card", savedCard(user, r.param("userPaymentId")).get("partialCreditCard").getAsString());
        String orderId = r.store.newId("ORD");
        order.addProperty("orderId", orderId);
        order.addProperty("userId", UserApi.id(user));
        order.addProperty("packageId", list.get(0).get("id").getAsString());
        order.addProperty("packageName", list.get(0).get("name").getAsString());
        order.addProperty("gateway", r.param("gateway", ""));
        order.addProperty("amount", Math.round(pay * 100) / 100.0);
        order.addProperty("currency", list.get(0).get("currency").getAsString());
        order.addProperty("status", "pending");
        order.addProperty("createdAt", System.currentTimeMillis());
        if (r.param("mobile") != null) order.addProperty("giftTo", r.param("mobile"));
        r.store.orders.put(orderId, order);
        JsonObject target = new JsonObject();
        target.addProperty("amount", money(pay));
        target.addProperty("currency", list.get(0).get("currency").getAsString());
        target.addProperty("isRecurring", "" + list.get(0).get("isRecurring").getAsBoolean());
        target.addProperty("redirectionUrl", "{base}/web/pay/" + orderId);
        target.addProperty("msg1", "Order " + orderId + " created");
        target.addProperty("msg2", "Waiting for payment");
        JsonObject o = new JsonObject();
        o.addProperty("orderId", orderId);
        o.addProperty("captureCall", false);
        o.add("targetParams", target);
        return Req.ok(o);
    }

    static JsonObject order(Req r, JsonObject user) {
        JsonObject o = r.store.orders.get(r.param("order_id", ""));
        if (o == null || !o.get("userId").getAsString().equals(UserApi.id(user))) throw new ApiError(-1, "No such order");
        return o;
    }

    /** S when a test marked the order paid, F when the gateway reported a failure, else P (waiting for payment). */
    static JsonObject orderStatus(Req r) {
        JsonObject order = order(r, r.requireUser());
        String status = order.get("status").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("orderId", order.get("orderId").getAsString());
        o.addProperty("status", status.equals("paid") ? "S" : status.equals("failed") ? "F" : "P");
        o.addProperty("message", status.equals("paid") ? "Payment received, " + order.get("packageName").getAsString() + " is active"
                : status.equals("failed") ? "The payment failed" : "Waiting for the payment to be confirmed");
        o.addProperty("gateway", order.get("gateway").getAsString());
        o.addProperty("planName", order.get("packageName").getAsString());
        o.addProperty("referenceId", order.get("orderId").getAsString());
        if (status.equals("paid")) {
            long from = order.get("paidAt").getAsLong();
            o.addProperty("startTime", from);
            // The expiry as the app parses it: day/month name/year (UTC).
            o.addProperty("expiryDate", CatalogApi.date("dd/MMM/yyyy", from + pkg(r, order.get("packageId").getAsString()).get("durationDays").getAsLong() * CatalogApi.DAY));
        }
        return Req.ok(o);
    }

    /** A gateway's report on an order: a failure fails it; a success claim is not trusted and leaves it pending. */
    static JsonObject capture(Req r) {
        JsonObject order = order(r, r.requireUser());
        if ("failed".equalsIgnoreCase(r.param("status", "")) && !order.get("status").getAsString().equals("paid")) {
            order.addProperty("status", "failed");
            order.addProperty("failure", r.param("error_reason", ""));
        }
        JsonObject target = new JsonObject();
        target.addProperty("msg1", order.get("status").getAsString().equals("failed") ? "The payment failed" : "Waiting for the payment to be confirmed");
        JsonObject o = new JsonObject();
        o.addProperty("orderId", order.get("orderId").getAsString());
        o.addProperty("captureCall", false);
        o.add("targetParams", target);
        return Req.ok(o);
    }

    static JsonObject preInfo(Req r) {
        r.requireUser();
        JsonObject p = pkg(r, r.param("package_id", r.param("packages", "")).split(",")[0]);
        JsonObject o = new JsonObject();
        o.addProperty("message", "You will pay " + p.get("currency").getAsString() + " " + money(price(p, null)) + " for " + p.get("name").getAsString());
        o.addProperty("nextBillingDate", CatalogApi.date("dd MMM yyyy", System.currentTimeMillis() + p.get("durationDays").getAsLong() * CatalogApi.DAY));
        o.addProperty("refundAmount", "0.00");
        return Req.ok(o);
    }

    /** Packages held through paid orders. */
    static JsonObject activePackages(Req r) {
        JsonObject user = r.requireUser();
        JsonArray list = new JsonArray();
        for (JsonObject order : r.store.orders.values()) {
            if (!order.get("userId").getAsString().equals(UserApi.id(user)) || !order.get("status").getAsString().equals("paid")) continue;
            JsonObject p = pkg(r, order.get("packageId").getAsString());
            long from = order.get("paidAt").getAsLong();
            JsonObject o = new JsonObject();
            o.addProperty("code", p.get("planCode").getAsString());
            o.addProperty("name", p.get("name").getAsString());
            o.addProperty("message", "Active until " + java.time.Instant.ofEpochMilli(from + p.get("durationDays").getAsLong() * CatalogApi.DAY).toString().substring(0, 10));
            o.addProperty("gateway", order.get("gateway").getAsString());
            o.addProperty("currencySymbol", p.get("currency").getAsString());
            o.addProperty("packageAmount", order.get("amount").getAsDouble());
            o.addProperty("packageType", "subscription");
            o.addProperty("effectiveFrom", "" + from);
            o.addProperty("purchaseDate", from);
            o.addProperty("expiryDate", from + p.get("durationDays").getAsLong() * CatalogApi.DAY);
            o.addProperty("isRecurring", p.get("isRecurring").getAsBoolean());
            o.addProperty("isUnSubscribed", false);
            o.addProperty("currentlyActivePlan", true);
            list.add(o);
        }
        return Req.ok(list);
    }

    /** Every order of the user, newest first, page by page. */
    static JsonObject transactions(Req r) {
        JsonObject user = r.requireUser();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject order : r.store.orders.values()) if (order.get("userId").getAsString().equals(UserApi.id(user))) mine.add(0, order);
        int page = Math.max(0, r.intParam("page", 0));
        int count = r.intParam("count", 20);
        JsonArray list = new JsonArray();
        for (JsonObject order : mine.subList(Math.min(mine.size(), page * count), Math.min(mine.size(), page * count + count))) {
            JsonObject o = new JsonObject();
            String status = order.get("status").getAsString();
            o.addProperty("orderId", order.get("orderId").getAsString());
            o.addProperty("packageName", order.get("packageName").getAsString());
            o.addProperty("gateway", order.get("gateway").getAsString());
            o.addProperty("status", status.equals("paid") ? "Success" : status.equals("failed") ? "Failed" : "Pending");
            o.addProperty("message", status.equals("paid") ? "Paid" : status.equals("failed") ? "Payment failed" : "Not paid");
            o.addProperty("currency", order.get("currency").getAsString());
            o.addProperty("purchaseTime", order.get("createdAt").getAsLong());
            o.addProperty("amount", order.get("amount").getAsDouble());
            o.addProperty("tax", 0.0);
            o.addProperty("totalAmount", order.get("amount").getAsDouble());
            list.add(o);
        }
        return Req.ok(list);
    }
}
