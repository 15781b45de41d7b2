// Stand-in for the app's subscription/account backend (…/iap-subcription/rest/, as app/iap/ApiService declares it:
// signin, users GET/DELETE, purchase, getsubcription, cancelsubcription, purchaseinfo). Part of ContentServer.
// It answers unpaid: a user has no subscription (status 517) until a purchase is posted for them (by the install
// token in the query or by email); cancelsubcription cancels it. Answers are the BaseResponse envelope
// {status, message, data, error} with UserSubscription data; GET users answers a bare {status}.
package contentserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class IapBackend {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final int NO_SUBSCRIPTION = 517;
    private static final int USER_NOT_FOUND = 512;

    /** Subscriptions by "t:" + install token and "e:" + email. */
    private final Map<String, Map<String, Object>> subscriptions = new HashMap<>();
    /** Emails that signed in or bought. */
    private final Set<String> users = new HashSet<>();
    private long orders;

    synchronized ContentServer.Reply handle(String method, String op, Map<String, String> q, byte[] body, Headers headers) {
        String token = q.getOrDefault("token", "");
        JsonObject request = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        String email = headers.getFirst("email") != null ? headers.getFirst("email") : str(request, "email");
        switch (op) {
            case "signin": {
                if (!email.isEmpty()) users.add(email);
                Map<String, Object> sub = find(email, token);
                if (sub != null && !email.isEmpty()) subscriptions.put("e:" + email, sub);
                return sub != null ? ok(sub) : fail(NO_SUBSCRIPTION, "no subscription");
            }
            case "getsubcription":
            case "purchaseinfo": {
                Map<String, Object> sub = find(email, token);
                return sub != null ? ok(sub) : fail(NO_SUBSCRIPTION, "no subscription");
            }
            case "purchase": {
                String sku = str(request, "subscriptionId");
                String purchaseToken = str(request, "token");
                if (sku.isEmpty() || purchaseToken.isEmpty()) return fail(400, "no purchase");
                long now = System.currentTimeMillis();
                boolean lifetime = sku.contains("lifetime");
                long days = lifetime ? 36500 : sku.contains("year") ? 365 : sku.contains("week") ? 7 : 30;
                Map<String, Object> sub = new LinkedHashMap<>();
                sub.put("userId", ++orders);
                sub.put("orderId", "GPA.0000-" + orders);
                sub.put("skuId", sku);
                sub.put("packageName", str(request, "packageName"));
                sub.put("priceCurrencyCode", "USD");
                sub.put("linkedPurchaseToken", "");
                sub.put("purchaseToken", purchaseToken);
                sub.put("acknowledgementState", 1);
                sub.put("startTimeMillis", now);
                sub.put("expiryTimeMillis", now + days * DAY);
                sub.put("autoResumeTimeMillis", 0L);
                sub.put("autoRenewing", !lifetime);
                sub.put("paymentState", 1);
                sub.put("cancelReason", "");
                sub.put("currentTimeMillis", now);
                sub.put("isVIP", true);
                if (!token.isEmpty()) subscriptions.put("t:" + token, sub);
                if (!email.isEmpty()) {
                    subscriptions.put("e:" + email, sub);
                    users.add(email);
                }
                return ok(sub);
            }
            case "cancelsubcription": {
                Map<String, Object> sub = find(email, token);
                if (sub == null) return fail(NO_SUBSCRIPTION, "no subscription");
                subscriptions.values().removeIf(s -> s == sub);
                Map<String, Object> cancelled = new LinkedHashMap<>(sub);
                cancelled.put("autoRenewing", false);
                cancelled.put("isVIP", false);
                cancelled.put("cancelReason", "0");
                cancelled.put("currentTimeMillis", System.currentTimeMillis());
                return ok(cancelled);
            }
            case "users": {
                boolean known = users.contains(email) || find(email, "") != null;
                if ("DELETE".equals(method)) {
                    if (!known) return fail(USER_NOT_FOUND, "user not found");
                    Map<String, Object> sub = subscriptions.remove("e:" + email);
                    subscriptions.values().removeIf(s -> s == sub);
                    users.remove(email);
                    return ok(Map.of("status", 200));
                }
                return known ? ContentServer.Reply.json(200, Map.of("status", 200))
                        : ContentServer.Reply.json(404, Map.of("status", USER_NOT_FOUND));
            }
            default:
                return fail(404, "unknown " + op);
        }
    }

    /** The live subscription of the email, else of the install token. */
    private Map<String, Object> find(String email, String token) {
        Map<String, Object> sub = email.isEmpty() ? null : subscriptions.get("e:" + email);
        if (sub == null && !token.isEmpty()) sub = subscriptions.get("t:" + token);
        return sub != null && (long) sub.get("expiryTimeMillis") > System.currentTimeMillis() ? sub : null;
    }

    private static ContentServer.Reply ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 200);
        m.put("message", "success");
        m.put("data", data);
        return ContentServer.Reply.json(200, m);
    }

    private static ContentServer.Reply fail(int status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        m.put("error", Map.of());
        return ContentServer.Reply.json(200, m);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
