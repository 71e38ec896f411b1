/*
 * The backend stand-in's livestock endpoints: the catalogue, breeds and vaccines by type, the farmer's
 * animals (goats counted by group, cattle and buffaloes one by one) with their AI, vaccination and deworming
 * records, the advisories by type, and the livestock guides the farmer subscribes to.
 */
package com.fenriria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static com.fenriria.stubserver.FarmRoutes.sorted;
import static com.fenriria.stubserver.Routes.array;
import static com.fenriria.stubserver.Routes.first;
import static com.fenriria.stubserver.Routes.is;
import static com.fenriria.stubserver.Routes.num;
import static com.fenriria.stubserver.Routes.obj;
import static com.fenriria.stubserver.Routes.ok;
import static com.fenriria.stubserver.Routes.own;
import static com.fenriria.stubserver.Routes.pick;
import static com.fenriria.stubserver.Routes.str;

final class LivestockRoutes {
    private LivestockRoutes() {
    }

    /** The path word of each type of animal record. */
    private static final Map<String, String> KINDS = Map.of("goats", "goat", "cattle", "cattle", "buffaloes", "buffalo");
    private static final String[] GOAT = {"maleNumber", "femaleNumber", "maleKidNumber", "femaleKidNumber", "castratedNumber"};
    private static final String[] RECORD_TABLES = {"ai_records", "vaccinations", "dewormings"};

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("GET", "/api/livestock", r -> array(st.rows("livestock").stream().map(l -> pick(l, "id", "name", "name_nepali", "photo")).toList()));
        s.on("GET", "/api/breeds", r -> array(st.where("breeds", "type", type(r)).stream()
                .map(b -> obj("id", b.get("id"), "name", b.get("name"), "livestockName", livestock(st, str(b, "type")).get("name_nepali"))).toList()));
        s.on("GET", "/api/vaccines", r -> {
            String type = type(r);
            return array(st.where("vaccines", v -> v.getAsJsonArray("types").toString().contains('"' + type + '"'))
                    .stream().map(v -> pick(v, "id", "name")).toList());
        });

        s.on("GET", "/api/farmer-livestock", r -> {
            String type = type(r);
            return array(st.where("farmer_livestock", a -> num(a, "user") == r.userId() && is(a, "type", type)).stream().map(a -> animal(st, a)).toList());
        });
        for (Map.Entry<String, String> kind : KINDS.entrySet()) {
            s.on("POST", "/api/farmer-livestock/" + kind.getKey(), r -> {
                JsonObject a = obj("user", r.userId(), "type", kind.getValue());
                setAnimal(st, r.body(), a);
                st.insert("farmer_livestock", a);
                return ok("Saved.");
            });
            s.on("PUT", "/api/farmer-livestock/" + kind.getKey() + "/{id}", r -> {
                JsonObject a = ownAnimal(st, r, r.id("id"));
                if (!is(a, "type", kind.getValue())) throw new BackendServer.Fail(404, "No " + kind.getValue() + " with id " + r.id("id"));
                JsonObject edited = a.deepCopy();
                setAnimal(st, r.body(), edited);
                Routes.commit(a, edited);
                return ok("Updated.");
            });
        }
        s.on("DELETE", "/api/farmer-livestock/{id}", r -> {
            long id = num(ownAnimal(st, r, r.id("id")), "id");
            st.delete("farmer_livestock", id);
            for (String t : RECORD_TABLES) st.rows(t).removeIf(x -> num(x, "farmerLivestock") == id);
            return ok("Removed.");
        });

        records(s, st, "ai-records", "ai_records", "aiDate", "calvingDate");
        records(s, st, "vaccinations", "vaccinations", "date", null);
        records(s, st, "dewormings", "dewormings", "date", null);

        s.on("GET", "/api/livestock-advisories", r -> {
            String type = type(r);
            return array(sorted(st.where("livestock_advisories", "type", type)).stream()
                    .map(a -> obj("id", a.get("id"), "name", a.get("name"), "image", a.get("image"), "livestockName", type)).toList());
        });

        s.on("GET", "/api/livestock-subscriptions", r -> array(st.rows("livestock").stream().map(l -> subscription(st, r, l)).toList()));
        s.on("POST", "/api/livestock-subscriptions", r -> {
            JsonObject l = st.get("livestock", Long.parseLong(r.need("livestockId")));
            JsonObject sub = mine(st, r, num(l, "id"));
            boolean subscribe = !"false".equals(r.text("isSubscribed"));
            if (sub == null) st.insert("livestock_subscriptions", obj("user", r.userId(), "livestock", num(l, "id"), "isSubscribed", subscribe));
            else sub.addProperty("isSubscribed", subscribe);
            JsonObject guide = subscription(st, r, l);
            JsonArray phases = new JsonArray();
            for (JsonObject p : sorted(st.where("livestock_phases", "livestock", num(l, "id")))) {
                JsonObject phase = pick(p, "id", "name", "description", "image", "notification_icon", "order");
                JsonArray activities = new JsonArray();
                for (JsonObject a : sorted(st.where("livestock_activities", "phase", num(p, "id")))) {
                    JsonObject activity = pick(a, "id", "name", "description", "image", "voice", "order");
                    activity.add("steps", array(sorted(st.where("livestock_steps", "activity", num(a, "id"))).stream()
                            .map(x -> pick(x, "id", "name", "description", "image", "order")).toList()));
                    activities.add(activity);
                }
                phase.add("activities", activities);
                phases.add(phase);
            }
            guide.add("phases", phases);
            return guide;
        });
        s.on("DELETE", "/api/livestock-subscriptions/{livestockId}", r -> {
            JsonObject sub = mine(st, r, r.id("livestockId"));
            if (sub == null) throw new BackendServer.Fail(404, "This livestock is not subscribed.");
            st.delete("livestock_subscriptions", num(sub, "id"));
            return ok("Livestock removed.");
        });
    }

    private static String type(BackendServer.Req r) {
        String type = r.q("type");
        if (type == null || !KINDS.containsValue(type)) throw new BackendServer.Fail(400, "type must be goat, cattle or buffalo");
        return type;
    }

    private static JsonObject livestock(Store st, String type) {
        JsonObject l = first(st.where("livestock", "type", type));
        if (l == null) throw new BackendServer.Fail(404, "No livestock of type " + type);
        return l;
    }

    private static JsonObject ownAnimal(Store st, BackendServer.Req r, long id) {
        return own(st, r, "farmer_livestock", id);
    }

    /** An animal record as the app reads it (Goat, or Cow / Buffalo with the kinds of records it has). */
    private static JsonObject animal(Store st, JsonObject a) {
        JsonObject breed = st.find("breeds", num(a, "breed"));
        JsonObject o = "goat".equals(str(a, "type")) ? pick(a, GOAT)
                : pick(a, "name", "weight", "age", "ageUnit", "lastCalvingDate", "lastCalvingDateNepali");
        o.add("farmerLivestock", a.get("id"));
        o.add("breed", a.get("breed"));
        o.addProperty("breedName", breed == null ? null : str(breed, "name"));
        o.add("livestockName", livestock(st, str(a, "type")).get("name_nepali"));
        if (!"goat".equals(str(a, "type"))) {
            long id = num(a, "id");
            o.addProperty("aiActivityExist", !st.where("ai_records", "farmerLivestock", id).isEmpty());
            o.addProperty("vaccineExist", !st.where("vaccinations", "farmerLivestock", id).isEmpty());
            o.addProperty("dewormExist", !st.where("dewormings", "farmerLivestock", id).isEmpty());
        }
        return o;
    }

    /** Copies the sent animal into the row after checking it: a breed of its type; counts or name, weight and age. */
    private static void setAnimal(Store st, JsonObject in, JsonObject a) {
        JsonObject breed = st.find("breeds", num(in, "breed"));
        if (breed == null || !is(breed, "type", str(a, "type"))) throw new BackendServer.Fail(400, "breed must be a breed of " + str(a, "type"));
        a.addProperty("breed", num(breed, "id"));
        if ("goat".equals(str(a, "type"))) {
            for (String n : GOAT) {
                if (num(in, n) < 0) throw new BackendServer.Fail(400, n + " must not be negative");
                a.addProperty(n, num(in, n));
            }
            return;
        }
        if (str(in, "name") == null || str(in, "name").isBlank()) throw new BackendServer.Fail(400, "name is required");
        double weight = in.has("weight") && !in.get("weight").isJsonNull() ? in.get("weight").getAsDouble() : -1;
        if (weight < 0 || weight > 100) throw new BackendServer.Fail(400, "weight must be 0-100");
        if (num(in, "age") < 0 || !List.of("year", "month", "day").contains(String.valueOf(str(in, "ageUnit"))))
            throw new BackendServer.Fail(400, "age and ageUnit (year, month or day) are required");
        a.addProperty("name", str(in, "name"));
        a.addProperty("weight", weight);
        a.addProperty("age", num(in, "age"));
        a.addProperty("ageUnit", str(in, "ageUnit"));
        String calving = str(in, "lastCalvingDate");
        a.addProperty("lastCalvingDate", calving == null ? null : Routes.date(calving, "lastCalvingDate").toString());
        a.addProperty("lastCalvingDateNepali", calving == null ? null : str(in, "lastCalvingDateNepali"));
    }

    /** A kind of record kept per cattle or buffalo: list by farmerLivestock, add, edit, remove. */
    private static void records(BackendServer s, Store st, String path, String table, String dateField, String optionalDate) {
        s.on("GET", "/api/" + path, r -> {
            Integer animal = r.qInt("farmerLivestock");
            if (animal == null) throw new BackendServer.Fail(400, "farmerLivestock is required");
            ownAnimal(st, r, animal);
            return array(st.where(table, "farmerLivestock", animal).stream().map(x -> record(st, table, x)).toList());
        });
        s.on("POST", "/api/" + path, r -> {
            JsonObject x = obj("user", r.userId());
            setRecord(st, r, table, dateField, optionalDate, x);
            st.insert(table, x);
            return ok("Saved.");
        });
        s.on("PUT", "/api/" + path + "/{id}", r -> {
            JsonObject x = own(st, r, table, r.id("id")), edited = obj("id", x.get("id"), "user", x.get("user"));
            setRecord(st, r, table, dateField, optionalDate, edited);
            List.copyOf(x.keySet()).forEach(x::remove);
            Routes.commit(x, edited);
            return ok("Updated.");
        });
        s.on("DELETE", "/api/" + path + "/{id}", r -> {
            st.delete(table, num(own(st, r, table, r.id("id")), "id"));
            return ok("Removed.");
        });
    }

    private static JsonObject record(Store st, String table, JsonObject x) {
        JsonObject o = x.deepCopy();
        o.remove("user");
        if (table.equals("vaccinations")) o.add("vaccineName", st.get("vaccines", num(x, "vaccine")).get("name"));
        return o;
    }

    private static void setRecord(Store st, BackendServer.Req r, String table, String dateField, String optionalDate, JsonObject x) {
        JsonObject in = r.body();
        JsonObject animal = ownAnimal(st, r, num(in, "farmerLivestock"));
        if (is(animal, "type", "goat")) throw new BackendServer.Fail(400, "Records are kept for cattle and buffaloes only.");
        for (Map.Entry<String, JsonElement> e : in.entrySet()) if (!e.getKey().equals("id") && !e.getKey().equals("user")) x.add(e.getKey(), e.getValue());
        x.addProperty(dateField, Routes.date(r.need(dateField), dateField).toString());
        if (optionalDate != null && str(in, optionalDate) != null) x.addProperty(optionalDate, Routes.date(str(in, optionalDate), optionalDate).toString());
        if (table.equals("vaccinations")) {
            JsonObject v = st.get("vaccines", num(in, "vaccine"));
            if (!v.getAsJsonArray("types").toString().contains('"' + str(animal, "type") + '"'))
                throw new BackendServer.Fail(400, "This vaccine is not for " + str(animal, "type"));
        }
        if (table.equals("dewormings")) r.need("medicine");
        if (table.equals("ai_records")) r.need("breedType");
    }

    private static JsonObject mine(Store st, BackendServer.Req r, long livestock) {
        return first(st.where("livestock_subscriptions", x -> num(x, "user") == r.userId() && num(x, "livestock") == livestock));
    }

    /** A livestock of the catalogue as the farmer's subscription list shows it. */
    private static JsonObject subscription(Store st, BackendServer.Req r, JsonObject l) {
        JsonObject sub = mine(st, r, num(l, "id"));
        return obj("livestockId", l.get("id"), "subscribedLivestockId", sub == null ? null : sub.get("id"), "name", l.get("name"),
                "name_nepali", l.get("name_nepali"), "source", l.get("source"), "photo", l.get("photo"),
                "isSubscribed", sub != null && sub.get("isSubscribed").getAsBoolean());
    }
}
