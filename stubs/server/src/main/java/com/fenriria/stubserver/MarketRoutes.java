/*
 * The backend stand-in's market, produce-listing, crop-health, notification, subscription/payment and menu
 * endpoints. Payments are billing: a transaction stays unpaid unless a test calls BackendServer.markPaid.
 */
package com.fenriria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.fenriria.stubserver.Routes.array;
import static com.fenriria.stubserver.Routes.first;
import static com.fenriria.stubserver.Routes.is;
import static com.fenriria.stubserver.Routes.num;
import static com.fenriria.stubserver.Routes.obj;
import static com.fenriria.stubserver.Routes.ok;
import static com.fenriria.stubserver.Routes.own;
import static com.fenriria.stubserver.Routes.pick;
import static com.fenriria.stubserver.Routes.str;

final class MarketRoutes {
    private MarketRoutes() {
    }

    private static final int PAGE = 5;

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("GET", "/api/market-prices", r -> {
            Integer asked = r.qInt("market");
            JsonObject market = st.get("markets", asked != null ? asked : userMarket(st, r.user));
            if (asked != null) r.user.addProperty("market", asked);
            if (r.q("version") != null) r.user.addProperty("appVersion", r.q("version"));
            String date = r.q("date") != null ? Routes.date(r.q("date"), "date").toString() : latest(st, num(market, "id"));
            return array(st.where("market_prices", p -> num(p, "market") == num(market, "id") && is(p, "date", date))
                    .stream().map(p -> price(st, p)).toList());
        });
        s.on("GET", "/api/market-prices/graph", r -> {
            Integer market = r.qInt("market"), product = r.qInt("product"), days = r.qInt("days");
            if (market == null || product == null) throw new BackendServer.Fail(400, "market and product are required");
            st.get("markets", market);
            st.get("products", product);
            List<JsonObject> rows = st.where("market_prices", p -> num(p, "market") == market && num(p, "product") == product);
            rows.sort(Comparator.comparing(p -> str(p, "date")));
            JsonObject graph = obj("avg_data", new JsonArray(), "max_data", new JsonArray(),
                    "min_data", new JsonArray());
            if (rows.isEmpty()) return graph;
            LocalDate from = LocalDate.parse(str(rows.get(rows.size() - 1), "date")).minusDays(days == null ? 30 : days);
            for (JsonObject p : rows) {
                LocalDate d = LocalDate.parse(str(p, "date"));
                if (!d.isAfter(from)) continue;
                long x = d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                double max = p.get("retailMax").getAsDouble(), min = p.get("retailMin").getAsDouble();
                graph.getAsJsonArray("avg_data").add(obj("x", x, "y", (max + min) / 2));
                graph.getAsJsonArray("max_data").add(obj("x", x, "y", max));
                graph.getAsJsonArray("min_data").add(obj("x", x, "y", min));
            }
            return graph;
        });
        s.on("GET", "/api/market-prices/farmer-crops", r -> {
            long market = userMarket(st, r.user);
            String date = latest(st, market);
            Set<Long> products = new LinkedHashSet<>();
            for (JsonObject fc : st.where("farmer_crops", "user", r.userId())) {
                JsonObject crop = st.get("crops", num(fc, "crop"));
                if (num(crop, "product") != 0) products.add(num(crop, "product"));
            }
            List<String> parts = new ArrayList<>();
            for (long product : products) {
                JsonObject p = first(st.where("market_prices", x -> num(x, "market") == market && num(x, "product") == product && is(x, "date", date)));
                if (p != null) parts.add(str(st.get("products", product), "name") + " रु " + str(p, "retailMin") + "-" + str(p, "retailMax"));
            }
            return ok(parts.isEmpty() ? "No prices for your crops today." : str(st.get("markets", market), "name"), String.join(", ", parts));
        });

        s.on("GET", "/api/market/listings", r -> {
            List<JsonObject> mine = st.where("listings", "user", r.userId());
            mine.sort(Comparator.comparingLong(o -> -num(o, "id")));
            return Routes.shortPage(r, mine.stream().map(l -> listing(st, l)).toList(), PAGE);
        });
        s.on("POST", "/api/market/listings", r -> {
            st.get("products", Long.parseLong(r.need("items")));
            if (Double.parseDouble(r.need("quantity")) <= 0 || Double.parseDouble(r.need("sellingPrice")) <= 0)
                throw new BackendServer.Fail(400, "quantity and sellingPrice must be more than 0");
            st.insert("listings", obj("user", r.userId(), "items", Long.parseLong(r.text("items")), "quantity", Long.parseLong(r.text("quantity")),
                    "sellingPrice", Double.parseDouble(r.text("sellingPrice")), "availableDateNepali", r.text("availableNepaliDate"),
                    "availableEnglishDate", Routes.date(r.need("availableEnglishDate"), "availableEnglishDate").toString(),
                    "description", null, "status", "available"));
            return ok("Product added.");
        });
        s.on("PUT", "/api/market/listings/{id}", r -> {
            JsonObject row = own(st, r, "listings", r.id("id")), l = row.deepCopy();
            JsonObject in = r.body();
            if (in.has("quantity") && !in.get("quantity").isJsonNull()) {
                if (in.get("quantity").getAsLong() <= 0) throw new BackendServer.Fail(400, "quantity must be more than 0");
                l.add("quantity", in.get("quantity"));
            }
            if (in.has("markedPrice") && !in.get("markedPrice").isJsonNull()) {
                if (in.get("markedPrice").getAsDouble() <= 0) throw new BackendServer.Fail(400, "markedPrice must be more than 0");
                l.add("sellingPrice", in.get("markedPrice"));
            }
            if (str(in, "englishDate") != null) l.addProperty("availableEnglishDate", Routes.date(str(in, "englishDate"), "englishDate").toString());
            if (str(in, "nepaliDate") != null) l.add("availableDateNepali", in.get("nepaliDate"));
            if (str(in, "description") != null) l.add("description", in.get("description"));
            if (str(in, "status") != null) {
                if (!is(in, "status", "sold") && !is(in, "status", "available")) throw new BackendServer.Fail(400, "status must be sold or available");
                l.add("status", in.get("status"));
            }
            Routes.commit(row, l);
            return ok("Product updated.");
        });
        s.on("DELETE", "/api/market/listings/{id}", r -> {
            st.delete("listings", num(own(st, r, "listings", r.id("id")), "id"));
            return ok("Product deleted.");
        });

        s.on("GET", "/api/tags", r -> {
            String type = r.q("type");
            if ("crop".equals(type) || "livestock".equals(type)) return array(st.where("tags", "type", type).stream().map(t -> pick(t, "tag")).toList());
            if (!"subscribed_crop_and_livestock".equals(type)) throw new BackendServer.Fail(400, "type must be crop, livestock or subscribed_crop_and_livestock");
            Set<String> crops = new LinkedHashSet<>(), species = new LinkedHashSet<>();
            st.where("farmer_crops", "user", r.userId()).forEach(fc -> crops.add(str(fc, "crop")));
            st.where("livestock", "user", r.userId()).forEach(l -> species.add(str(l, "species")));
            return array(st.where("tags", t -> crops.contains(str(t, "crop")) || species.contains(str(t, "species")))
                    .stream().map(t -> pick(t, "tag")).toList());
        });

        s.on("POST", "/api/crop-health/questions", r -> {
            JsonObject q = r.part("question");
            List<String> images = r.files.getOrDefault("image", List.of()), audios = r.files.getOrDefault("audio", List.of());
            // A recorded voice note stands in for the typed tag and description.
            for (String f : audios.isEmpty() ? new String[]{"type", "tag", "description"} : new String[]{"type"})
                if (str(q, f) == null || str(q, f).isBlank()) throw new BackendServer.Fail(400, f + " is required");
            if (!is(q, "type", "crop") && !is(q, "type", "livestock")) throw new BackendServer.Fail(400, "type must be crop or livestock");
            String asked = Routes.now();
            st.insert("questions", obj("user", r.userId(), "type", str(q, "type"), "tag", str(q, "tag"), "title", q.get("title"),
                    "description", str(q, "description"), "plantQuery", q.get("plantQuery"), "image", images.isEmpty() ? null : images.get(0),
                    "images", images, "audio", audios.isEmpty() ? null : audios.get(0), "livestockAge", q.get("livestockAge"),
                    "askedOn", asked, "askedOnNepali", Routes.nepaliDate(LocalDate.parse(asked.substring(0, 10))), "open", true));
            return ok("Your question has been sent to the experts.");
        });
        s.on("GET", "/api/crop-health/questions", r -> {
            List<JsonObject> mine = st.where("questions", "user", r.userId());
            mine.sort(Comparator.comparing((JsonObject q) -> str(q, "askedOn")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : mine) {
                JsonObject o = pick(q, "id", "description", "image", "audio", "livestockAge", "askedOn");
                o.add("answers", array(answersOf(st, num(q, "id")).stream().map(a -> answer(st, r, a)).toList()));
                out.add(o);
            }
            return array(out);
        });
        s.on("POST", "/api/crop-health/answers", r -> {
            JsonObject q = own(st, r, "questions", Long.parseLong(r.need("cropHealthId")));
            String parent = r.text("parentId");
            if (parent != null && num(st.get("answers", Long.parseLong(parent)), "question") != num(q, "id"))
                throw new BackendServer.Fail(400, "parentId is not an answer of this question");
            st.insert("answers", obj("question", num(q, "id"), "parentId", parent == null ? null : Long.parseLong(parent), "user", r.userId(),
                    "isExpert", false, "answer", r.need("answer"), "repliedOn", Routes.now()));
            return ok("Reply sent.");
        });
        s.on("PUT", "/api/crop-health/answers/{id}", r -> {
            ownAnswer(st, r).addProperty("answer", r.need("answer"));
            return ok("Reply updated.");
        });
        s.on("DELETE", "/api/crop-health/answers/{id}", r -> {
            st.delete("answers", num(ownAnswer(st, r), "id"));
            return ok("Reply deleted.");
        });
        s.on("POST", "/api/crop-health/answer-reactions", r -> {
            JsonObject a = st.get("answers", Long.parseLong(r.need("answerId")));
            JsonObject q = st.get("questions", num(a, "question"));
            if (num(q, "user") != r.userId() && !q.get("open").getAsBoolean()) throw new BackendServer.Fail(404, "No answers with id " + num(a, "id"));
            react(st, r, "answer", num(a, "id"), Integer.parseInt(r.need("status")));
            return answer(st, r, a);
        });
        s.on("GET", "/api/crop-health/subscribed-questions", r -> {
            String tag = r.q("annotation");
            Integer page = r.qInt("page");
            List<JsonObject> open = st.where("questions", q -> q.get("open").getAsBoolean() && num(q, "user") != r.userId()
                    && (tag == null || is(q, "tag", tag)));
            open.sort(Comparator.comparing((JsonObject q) -> str(q, "askedOn")).reversed());
            return Routes.page(r, open.stream().map(q -> plantQuery(st, r, q)).toList(), page == null ? 1 : page, PAGE);
        });
        s.on("GET", "/api/crop-health/subscribed-questions/{id}/answers", r -> {
            JsonObject q = openQuestion(st, r.id("id"));
            return Routes.shortPage(r, answersOf(st, num(q, "id")).stream().map(a -> {
                JsonObject full = answer(st, r, a);
                return pick(full, "id", "answer", "fullName", "photo", "repliedOn", "reaction");
            }).toList(), PAGE);
        });
        s.on("POST", "/api/crop-health/question-reactions", r -> {
            JsonObject q = openQuestion(st, Long.parseLong(r.need("questionId")));
            react(st, r, "question", num(q, "id"), Integer.parseInt(r.need("reaction")));
            return plantQuery(st, r, q);
        });

        s.on("POST", "/api/notifications/reactions", r -> {
            long notification = Long.parseLong(r.need("notification"));
            JsonObject row = react(st, r, "notification", notification, Integer.parseInt(r.need("reaction")));
            return obj("id", row.get("id"), "notification", notification, "reaction", row.get("reaction"));
        });
        s.on("POST", "/api/notifications/seen", r -> {
            for (JsonElement e : r.list()) {
                JsonObject n = e.getAsJsonObject();
                if (num(n, "id") == 0) throw new BackendServer.Fail(400, "id is required");
                st.insert("notifications_seen", obj("user", r.userId(), "notification", num(n, "id"), "seenDateTime", n.get("seenDateTime")));
            }
            return ok("Recorded.");
        });

        s.on("GET", "/api/subscription", r -> {
            JsonObject plan = st.seed.getAsJsonObject("subscription");
            List<JsonObject> slots = activeSlots(st, r.userId());
            return obj("active_slots", array(slots.stream().map(MarketRoutes::slot).toList()),
                    "no_of_added_crops", st.where("farmer_crops", "user", r.userId()).size(), "no_of_free_crops", plan.get("free_crops"),
                    "no_of_paid_crops", slots.size(), "total_slots", totalSlots(st, r.userId()), "subscription_charge", plan.get("charge"),
                    "subscription_validity_days", plan.get("validity_days"));
        });
        s.on("POST", "/api/transaction-slots", r -> {
            JsonObject txn = st.insert("transactions", obj("user", r.userId(), "amount", st.seed.getAsJsonObject("subscription").get("charge"), "status", "pending"));
            return slot(st.insert("slots", obj("user", r.userId(), "status", "pending", "transaction", num(txn, "id"),
                    "date_created", Routes.now(), "expiry_date", null)));
        });
        s.on("POST", "/api/payments/esewa", r -> {
            r.need("reference_key");
            return confirm(st, r, r.need("txn_id"), r.need("amount"));
        });
        s.on("POST", "/api/payments/melderel", r -> {
            r.need("token");
            return confirm(st, r, r.need("txn_id"), r.need("amount"));
        });

        s.on("GET", "/api/menu-categories", r -> array(st.where("menu_categories", "type", require(r, "type")).stream().map(c -> pick(c, "id", "name", "icon")).toList()));
        s.on("GET", "/api/organization-categories", r -> array(st.where("organization_categories", c -> str(c, "parent") == null)
                .stream().map(c -> pick(c, "id", "name", "icon")).toList()));
        s.on("GET", "/api/organization-categories/{id}/subcategories", r -> {
            long id = num(st.get("organization_categories", r.id("id")), "id");
            return array(st.where("organization_categories", "parent", id).stream().map(c -> pick(c, "id", "name", "icon")).toList());
        });
        s.on("GET", "/api/organizations", r -> {
            long category = Long.parseLong(require(r, "category"));
            String district = r.q("district");
            return array(st.where("organizations", o -> (num(o, "category") == category
                    || num(st.get("organization_categories", num(o, "category")), "parent") == category)
                    && (district == null || is(o, "district", district))));
        });
        s.on("GET", "/api/companies", r -> {
            String kind = require(r, "category"), district = r.q("district");
            Integer category = r.qInt("categoryId");
            return array(st.where("companies", c -> is(c, "kind", kind) && (category == null || num(c, "menuCategory") == category)
                    && (district == null || is(c, "district", district))));
        });
        s.on("GET", "/api/companies/districts", r -> {
            String kind = require(r, "category");
            Integer category = r.qInt("categoryId");
            Set<Long> ids = new LinkedHashSet<>();
            st.where("companies", c -> is(c, "kind", kind) && (category == null || num(c, "menuCategory") == category)).forEach(c -> ids.add(num(c, "district")));
            return array(ids.stream().map(id -> st.get("districts", id)).map(d -> obj("id", d.get("id"), "name", d.get("nep_name"))).toList());
        });
        s.on("GET", "/api/organization-links", r -> array(st.where("organization_links", "category", require(r, "category"))
                .stream().map(l -> pick(l, "id", "name", "link", "logo")).toList()));
        s.on("GET", "/api/video-categories", r -> array(st.rows("video_categories")));
        s.on("GET", "/api/video-categories/{id}/subcategories", r -> {
            long id = num(st.get("video_categories", r.id("id")), "id");
            return array(st.where("video_subcategories", "category", id).stream().map(c -> pick(c, "id", "subcategory")).toList());
        });
        s.on("GET", "/api/videos", r -> {
            long category = Long.parseLong(require(r, "category"));
            Integer sub = r.qInt("subcategory");
            return array(st.where("videos", v -> num(v, "category") == category && (sub == null || num(v, "subcategory") == sub))
                    .stream().map(v -> pick(v, "id", "title", "link")).toList());
        });
    }

    private static String require(BackendServer.Req r, String name) {
        String v = r.q(name);
        if (v == null) throw new BackendServer.Fail(400, name + " is required");
        return v;
    }

    private static long userMarket(Store st, JsonObject user) {
        return num(user, "market") != 0 ? num(user, "market") : num(st.rows("markets").get(0), "id");
    }

    /** The market's latest price date (null when it has none). */
    private static String latest(Store st, long market) {
        return st.where("market_prices", "market", market).stream().map(p -> str(p, "date")).max(String::compareTo).orElse(null);
    }

    private static JsonObject price(Store st, JsonObject p) {
        JsonObject product = st.get("products", num(p, "product"));
        JsonObject o = pick(p, "date", "market", "nepDate", "retailMax", "retailMin", "wholesaleMax", "wholesaleMin");
        o.add("sid", p.get("id"));
        o.add("marketName", st.get("markets", num(p, "market")).get("name"));
        o.add("nepaliPara", p.get("nepDate"));
        o.add("productId", product.get("id"));
        o.add("productName", product.get("name"));
        o.add("productNameEng", product.get("nameEng"));
        return o;
    }

    private static JsonObject listing(Store st, JsonObject l) {
        JsonObject product = st.get("products", num(l, "items"));
        JsonObject o = pick(l, "id", "items", "sellingPrice", "description", "quantity", "availableDateNepali", "availableEnglishDate", "status");
        o.add("product", product.get("nameEng"));
        o.add("nameNep", product.get("name"));
        o.add("image", product.get("image"));
        o.add("unit", product.get("unit"));
        return o;
    }

    private static List<JsonObject> answersOf(Store st, long question) {
        List<JsonObject> all = st.where("answers", "question", question);
        all.sort(Comparator.comparing(a -> str(a, "repliedOn")));
        return all;
    }

    private static JsonObject answer(Store st, BackendServer.Req r, JsonObject a) {
        JsonObject o = pick(a, "id", "answer", "parentId", "fullName", "photo", "repliedOn", "isExpert");
        if (num(a, "user") != 0) {
            JsonObject u = st.find("users", num(a, "user"));
            o.addProperty("fullName", u == null ? null : (str(u, "firstName") + " " + str(u, "lastName")).trim());
            o.add("photo", u == null ? null : u.get("photo"));
        }
        o.add("reaction", reaction(st, r, "answer", num(a, "id")));
        return o;
    }

    private static JsonObject ownAnswer(Store st, BackendServer.Req r) {
        JsonObject a = st.get("answers", r.id("id"));
        if (num(a, "user") != r.userId()) throw new BackendServer.Fail(403, "You can change only your own replies.");
        return a;
    }

    private static JsonObject openQuestion(Store st, long id) {
        JsonObject q = st.get("questions", id);
        if (!q.get("open").getAsBoolean()) throw new BackendServer.Fail(404, "No questions with id " + id);
        return q;
    }

    private static JsonObject plantQuery(Store st, BackendServer.Req r, JsonObject q) {
        return obj("query_id", q.get("id"), "plant_query", q.get("id"), "annotation", q.get("tag"), "type", q.get("type"), "title", q.get("title"),
                "description", q.get("description"), "audio", q.get("audio"), "image", q.get("image"), "thumbnail_image", q.get("image"),
                "reaction", reaction(st, r, "question", num(q, "id")), "date_uploaded", q.get("askedOn"),
                "date_uploaded_nepali", q.get("askedOnNepali"), "livestock_age", q.get("livestockAge"));
    }

    /** Sets the user's like (1) or dislike (2) of something; 0 takes it back. */
    private static JsonObject react(Store st, BackendServer.Req r, String kind, long target, int reaction) {
        if (reaction < 0 || reaction > 2) throw new BackendServer.Fail(400, "reaction must be 1 (like), 2 (dislike) or 0");
        JsonObject row = first(st.where("reactions", x -> num(x, "user") == r.userId() && is(x, "kind", kind) && num(x, "target") == target));
        if (row == null) row = st.insert("reactions", obj("user", r.userId(), "kind", kind, "target", target));
        row.addProperty("reaction", reaction);
        return row;
    }

    private static JsonElement reaction(Store st, BackendServer.Req r, String kind, long target) {
        JsonObject row = first(st.where("reactions", x -> num(x, "user") == r.userId() && is(x, "kind", kind) && num(x, "target") == target));
        return row == null ? JsonNull.INSTANCE : row.get("reaction");
    }

    private static List<JsonObject> activeSlots(Store st, long user) {
        String today = LocalDate.now().toString();
        return st.where("slots", x -> num(x, "user") == user && is(x, "status", "paid") && str(x, "expiry_date").compareTo(today) >= 0);
    }

    /** Free crop slots plus the paid ones still valid. */
    static int totalSlots(Store st, long user) {
        return st.seed.getAsJsonObject("subscription").get("free_crops").getAsInt() + activeSlots(st, user).size();
    }

    private static JsonObject slot(JsonObject x) {
        JsonObject o = pick(x, "id", "status", "date_created", "expiry_date", "transaction");
        o.add("farmer", x.get("user"));
        return o;
    }

    /** A payment confirmation: succeeds only for a transaction marked paid. */
    private static JsonObject confirm(Store st, BackendServer.Req r, String txnId, String amount) {
        JsonObject txn = own(st, r, "transactions", Long.parseLong(txnId));
        if (Double.parseDouble(amount) != txn.get("amount").getAsDouble()) throw new BackendServer.Fail(400, "The amount does not match the transaction.");
        if (!is(txn, "status", "paid")) throw new BackendServer.Fail(402, "Payment not received.");
        return ok("Payment successful: one more crop slot is yours.");
    }

    /** Test hook: the payment provider has received this transaction's payment. */
    static void markPaid(Store st, long transaction) {
        JsonObject txn = st.find("transactions", transaction);
        if (txn == null) throw new IllegalArgumentException("No transaction " + transaction);
        txn.addProperty("status", "paid");
        LocalDate today = LocalDate.now();
        for (JsonObject slot : st.where("slots", "transaction", transaction)) {
            slot.addProperty("status", "paid");
            slot.addProperty("date_created", today.toString());
            slot.addProperty("expiry_date", today.plusDays(st.seed.getAsJsonObject("subscription").get("validity_days").getAsLong()).toString());
        }
    }
}
