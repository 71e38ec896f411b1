/*
 * The backend stand-in's data: the tables of seed.json (each top-level list of objects is a table) plus what
 * the app sends, sessions, service tokens and uploaded files, all in memory for one server's life.
 */
package com.fenriria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

final class Store {
    final JsonObject seed;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Long> lastIds = new HashMap<>();
    final Map<String, byte[]> media = new HashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    final Set<String> serviceTokens = new HashSet<>();
    /** The text messages sent: mobile number to the last code sent there. */
    final Map<String, String> outbox = new HashMap<>();
    private final java.util.Random random = new java.util.Random();

    Store() {
        try (Reader in = new InputStreamReader(Objects.requireNonNull(Store.class.getResourceAsStream("/seed.json")), UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
        load();
    }

    /** Back to the seed alone: what was sent, the sessions and the files are dropped. */
    void reset() {
        tables.clear();
        lastIds.clear();
        media.clear();
        sessions.clear();
        serviceTokens.clear();
        outbox.clear();
        load();
    }

    private void load() {
        seed.entrySet().forEach(e -> {
            if (!e.getValue().isJsonArray()) return;
            for (JsonElement row : e.getValue().getAsJsonArray())
                if (row.isJsonObject()) {
                    JsonObject copy = row.getAsJsonObject().deepCopy();
                    rows(e.getKey()).add(copy);
                    if (copy.has("id")) lastIds.merge(e.getKey(), copy.get("id").getAsLong(), Math::max);
                }
        });
        seed.getAsJsonArray("service_tokens").forEach(t -> serviceTokens.add(t.getAsString()));
    }

    List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return rows(table).stream().filter(test).collect(java.util.stream.Collectors.toList());
    }

    /** Rows whose field equals the value (compared as text). */
    List<JsonObject> where(String table, String field, Object value) {
        return where(table, o -> o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value)));
    }

    JsonObject find(String table, long id) {
        for (JsonObject o : rows(table)) if (o.has("id") && o.get("id").getAsLong() == id) return o;
        return null;
    }

    /** The row, or a 404 answer. */
    JsonObject get(String table, long id) {
        JsonObject o = find(table, id);
        if (o == null) throw new BackendServer.Fail(404, "No " + table + " with id " + id);
        return o;
    }

    /** Adds the row under the table's next id. */
    JsonObject insert(String table, JsonObject row) {
        long id = lastIds.merge(table, 1L, Long::sum);
        row.addProperty("id", id);
        rows(table).add(row);
        return row;
    }

    boolean delete(String table, long id) {
        return rows(table).removeIf(o -> o.has("id") && o.get("id").getAsLong() == id);
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    String saveMedia(String fileName, byte[] data) {
        String path = "/media/uploads/" + (media.size() + 1) + "/" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        media.put(path, data);
        return path;
    }

    /** Texts a fresh 6-digit code to the number (kept in the outbox) and returns it. */
    String textCode(String number) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        outbox.put(number, code);
        return code;
    }

    String openSession(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.get("id").getAsLong());
        return token;
    }

    JsonObject userForSession(String token) {
        Long id = sessions.get(token);
        return id == null ? null : find("users", id);
    }
}
