/*
 * The backend stand-in's endpoints (RetrofitService's methods, registered by area) and their shared helpers.
 */
package com.fenriria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;

final class Routes {
    private Routes() {
    }

    static void register(BackendServer s) {
        AccountRoutes.register(s);
        FarmRoutes.register(s);
        MarketRoutes.register(s);
        LivestockRoutes.register(s);
    }

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : BackendServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** The DefaultResponse envelope. */
    static JsonObject ok(String message, Object data) {
        return obj("message", message, "data", data);
    }

    static JsonObject ok(String message) {
        return ok(message, JsonNull.INSTANCE);
    }

    /** The named members of a row (absent ones as null). */
    static JsonObject pick(JsonObject row, String... names) {
        JsonObject o = new JsonObject();
        for (String n : names) o.add(n, row.has(n) ? row.get(n) : JsonNull.INSTANCE);
        return o;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static boolean is(JsonObject o, String name, Object value) {
        return String.valueOf(value).equals(str(o, name));
    }

    static JsonObject first(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Applies an edited copy to its row (edits are made on a copy so that a refused request changes nothing). */
    static void commit(JsonObject row, JsonObject edited) {
        edited.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
    }

    static LocalDate date(String text, String name) {
        try {
            return LocalDate.parse(text);
        } catch (RuntimeException e) {
            throw new BackendServer.Fail(400, name + " must be a date (yyyy-MM-dd)");
        }
    }

    static String now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    /**
     * The Bikram Sambat date (yyyy-MM-dd) of a date, as the server gives its Nepali dates: BS 2000-01-01 is
     * AD 1943-04-14, and the months run by the month-length table of the app's converter (BS 2000-2090, less 29
     * days, twelve digits a year; stubs/libraries/com/hornet/dateconverter/DateConverter.kt).
     */
    static String nepaliDate(LocalDate date) {
        long left = date.toEpochDay() - LocalDate.of(1943, 4, 14).toEpochDay();
        for (int i = 0; i < BS_MONTHS.length() && left >= 0; i++) {
            int days = 29 + BS_MONTHS.charAt(i) - '0';
            if (left < days) return String.format("%d-%02d-%02d", 2000 + i / 12, i % 12 + 1, left + 1);
            left -= days;
        }
        throw new IllegalArgumentException(date + " is outside BS 2000-2090");
    }

    private static final String BS_MONTHS =
            "132321110102223222101011223321101011232321110012132321110102223222101011223321101011232321110012" +
            "222322011002223222101011223321101011232321110012222322011011223222101011223321101011232321110012" +
            "222322011011223222101011232321101011232321110102222322101011223222101011232321110011232321110102" +
            "222322101011223222101011232321110012132321110102223222101011223231101011232321110012132321110102" +
            "223222101011223321101011232321110012222322011002223222101011223321101011232321110012222322011011" +
            "223222101011223321101011232321110012222322011011223222101011232321101011232321110012222322101011" +
            "223222101011232321110011232321110102222322101011223222101011232321110011232321110102223222101011" +
            "223231101011232321110012132321110102223222101011223321101011232321110012132322010102223222101011" +
            "223321101011232321110012222322011002223222101011223321101011232321110012222322011011223222101011" +
            "232321101011232321110012222322101011223222101011232321110011232321110102222322101011223222101011" +
            "232321110011232321110102223222101011223222101011232321110012132321110102223222101011223321101011" +
            "232321110012132321110102223222101011";

    /** A row of the signed-in user's, or 404. */
    static JsonObject own(Store st, BackendServer.Req r, String table, long id) {
        JsonObject o = st.find(table, id);
        if (o == null || num(o, "user") != r.userId()) throw new BackendServer.Fail(404, "No " + table + " with id " + id);
        return o;
    }

    /** One page of a list in the crop-health page envelope (CropHealthSubscribed); page from 1. */
    static JsonObject page(BackendServer.Req r, List<? extends JsonElement> all, int page, int size) {
        int pages = Math.max(1, (all.size() + size - 1) / size);
        if (page < 1 || page > pages) throw new BackendServer.Fail(404, "Invalid page.");
        JsonObject o = new JsonObject();
        o.addProperty("count", all.size());
        o.addProperty("total_objects", all.size());
        o.addProperty("total_pages", pages);
        o.addProperty("page", page);
        o.addProperty("current_page", page);
        o.addProperty("page_size", size);
        o.addProperty("next_page", page < pages ? page + 1 : null);
        o.addProperty("next", page < pages ? r.path + "?page=" + (page + 1) : null);
        o.addProperty("previous", page > 1 ? r.path + "?page=" + (page - 1) : null);
        o.add("results", Store.array(all.subList((page - 1) * size, Math.min(all.size(), page * size))));
        return o;
    }

    /** One page in the short envelope {"results": [...], "nextPage": n or null}. */
    static JsonObject shortPage(BackendServer.Req r, List<? extends JsonElement> all, int size) {
        Integer page = r.qInt("page");
        JsonObject full = page(r, all, page == null ? 1 : page, size);
        return obj("results", full.get("results"), "nextPage", full.get("next_page"));
    }

    static JsonArray array(List<? extends JsonElement> items) {
        return Store.array(items);
    }
}
