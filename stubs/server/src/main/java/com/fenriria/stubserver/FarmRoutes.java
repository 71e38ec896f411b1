/*
 * The backend stand-in's farm, crop, crop-guide, business-plan, fertilizer, CSA and diary endpoints.
 */
package com.fenriria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.fenriria.stubserver.Routes.array;
import static com.fenriria.stubserver.Routes.first;
import static com.fenriria.stubserver.Routes.num;
import static com.fenriria.stubserver.Routes.obj;
import static com.fenriria.stubserver.Routes.ok;
import static com.fenriria.stubserver.Routes.own;
import static com.fenriria.stubserver.Routes.pick;
import static com.fenriria.stubserver.Routes.str;

final class FarmRoutes {
    private FarmRoutes() {
    }

    private static final String[] FARM_FIELDS = {"name", "irrigation", "landMeasurementType", "a", "b", "c", "polygon", "lat", "lon"};

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("GET", "/api/farms", r -> array(st.where("farms", "user", r.userId()).stream().map(FarmRoutes::farm).toList()));
        s.on("GET", "/api/farms/{id}", r -> farm(own(st, r, "farms", r.id("id"))));
        s.on("POST", "/api/farms", r -> {
            JsonObject f = obj("user", r.userId());
            setFarm(r, f);
            st.insert("farms", f);
            return ok("Farm added.");
        });
        s.on("PUT", "/api/farms/{id}", r -> {
            JsonObject f = own(st, r, "farms", r.id("id")), edited = f.deepCopy();
            setFarm(r, edited);
            Routes.commit(f, edited);
            return ok("Farm updated.");
        });
        s.on("DELETE", "/api/farms/{id}", r -> {
            long id = own(st, r, "farms", r.id("id")).get("id").getAsLong();
            if (!st.where("farmer_crops", "farm", id).isEmpty()) throw new BackendServer.Fail(409, "Remove the crops of this farm first.");
            st.delete("farms", id);
            return ok("Farm deleted.");
        });

        s.on("GET", "/api/crop-categories", r -> array(st.rows("crop_categories")));
        s.on("GET", "/api/crops", r -> {
            Integer category = r.qInt("category"), month = r.qInt("month"), farm = r.qInt("farm");
            if (category == null || month == null || farm == null) throw new BackendServer.Fail(400, "category, month and farm are required");
            if (month < 1 || month > 12) throw new BackendServer.Fail(400, "month must be 1-12");
            own(st, r, "farms", farm);
            return array(st.where("crops", c -> num(c, "category") == category && c.getAsJsonArray("months").contains(new JsonPrimitive(month)))
                    .stream().map(c -> pick(c, "id", "name", "photo")).toList());
        });

        s.on("GET", "/api/farmer-crops", r -> {
            List<JsonObject> mine = st.where("farmer_crops", "user", r.userId());
            List<JsonElement> out = new ArrayList<>(mine.stream().map(fc -> farmerCrop(st, fc)).toList());
            // A crop subscribed to but not planned on a farm (yet, or any more): no farmer_crop_id, farm, area or dates.
            for (JsonObject sub : st.where("crop_subscriptions", "user", r.userId())) {
                if (mine.stream().anyMatch(fc -> num(fc, "crop") == num(sub, "crop"))) continue;
                JsonObject crop = st.get("crops", num(sub, "crop"));
                out.add(obj("cropInfoId", crop.get("id"), "categoryId", crop.get("category"),
                        "categoryName", st.get("crop_categories", num(crop, "category")).get("name"), "name", crop.get("name"),
                        "photo", crop.get("photo"), "notifyMessage", crop.get("notifyMessage"), "sources", crop.get("sources"),
                        "fertilizerBaseUnit", crop.get("fertilizerBaseUnit"), "isScheduled", false));
            }
            return array(out);
        });
        s.on("POST", "/api/farmer-crops", r -> {
            JsonObject crop = st.get("crops", Long.parseLong(r.need("cropInfoId")));
            JsonObject farm = own(st, r, "farms", Long.parseLong(r.need("farm")));
            if (st.where("farmer_crops", "user", r.userId()).size() >= MarketRoutes.totalSlots(st, r.userId()))
                throw new BackendServer.Fail(402, "All your crop slots are in use: pay for one more slot to add a crop.");
            JsonObject fc = obj("user", r.userId(), "crop", num(crop, "id"), "farm", num(farm, "id"),
                    "landMeasurementType", r.text("landMeasurementType") == null ? str(farm, "landMeasurementType") : r.text("landMeasurementType"));
            setArea(r.body(), fc, "landMeasurementType");
            fc.addProperty("plantationDate", Routes.date(r.need("plantationDate"), "plantationDate").toString());
            fc.addProperty("nepaliPlantationDate", r.text("nepaliPlantationDate"));
            st.insert("farmer_crops", fc);
            return guide(st, fc);
        });
        s.on("PUT", "/api/farmer-crops", r -> {
            List<JsonObject[]> edits = new ArrayList<>();
            for (JsonElement e : r.list()) {
                JsonObject in = e.getAsJsonObject();
                if (num(in, "farmer_crop_id") == 0) throw new BackendServer.Fail(400, "farmer_crop_id is required");
                JsonObject row = own(st, r, "farmer_crops", num(in, "farmer_crop_id")), fc = row.deepCopy();
                edits.add(new JsonObject[]{row, fc});
                if (num(in, "farm_id") != 0) fc.addProperty("farm", num(own(st, r, "farms", num(in, "farm_id")), "id"));
                if (str(in, "landMeasurementUnit") != null) fc.addProperty("landMeasurementType", str(in, "landMeasurementUnit"));
                setArea(in, fc, "landMeasurementType");
                if (str(in, "plantationDate") != null) {
                    fc.addProperty("plantationDate", Routes.date(str(in, "plantationDate"), "plantationDate").toString());
                    fc.add("nepaliPlantationDate", in.get("nepaliPlantationDate"));
                }
            }
            edits.forEach(x -> Routes.commit(x[0], x[1]));
            return ok("Business plan updated.");
        });
        s.on("DELETE", "/api/farmer-crops/{id}", r -> {
            long id = num(own(st, r, "farmer_crops", r.id("id")), "id");
            st.delete("farmer_crops", id);
            st.rows("completions").removeIf(c -> num(c, "farmerCrop") == id);
            return ok("Crop removed.");
        });
        s.on("POST", "/api/farmer-crops/history", r -> {
            own(st, r, "farmer_crops", Long.parseLong(r.need("farmerCropId")));
            JsonObject h = r.body().deepCopy();
            h.addProperty("user", r.userId());
            st.insert("crop_histories", h);
            return ok("Saved.");
        });
        s.on("GET", "/api/farmer-crops/{id}/activities", r -> {
            JsonObject fc = own(st, r, "farmer_crops", r.id("id"));
            java.time.LocalDate planted = Routes.date(str(fc, "plantationDate"), "plantationDate");
            JsonObject crop = st.get("crops", num(fc, "crop"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : sorted(st.where("activities", "crop", num(crop, "id")))) {
                JsonObject phase = st.get("phases", num(a, "phase"));
                JsonObject done = first(st.where("completions", c -> num(c, "farmerCrop") == num(fc, "id") && num(c, "activity") == num(a, "id")));
                long offset = num(a, "fromT") * ("Day".equals(str(a, "tUnit")) ? 1 : 7);
                JsonObject o = pick(a, "name", "order", "description", "notifyMessage", "fromT", "toT", "tUnit", "repeatInterval",
                        "notifyBefore", "image", "voice", "showBefore");
                o.add("activity", a.get("id"));
                o.add("farmer_cropId", fc.get("id"));
                o.add("phase_id", phase.get("id"));
                o.add("phase_name", phase.get("name"));
                o.add("agPhaseCrop", phase.get("id"));
                o.add("crop_name", crop.get("name"));
                o.add("cropInfo", crop.get("id"));
                o.addProperty("marked", done != null);
                o.addProperty("date", planted.plusDays(offset).toString());
                out.add(o);
            }
            return array(out);
        });
        s.on("PUT", "/api/farmer-crops/{farmerCropId}/activities/{activityId}/completion", r -> {
            JsonObject fc = own(st, r, "farmer_crops", r.id("farmerCropId"));
            JsonObject a = st.get("activities", r.id("activityId"));
            if (num(a, "crop") != num(fc, "crop")) throw new BackendServer.Fail(404, "This activity is not of this crop.");
            String date = Routes.date(r.need("date"), "date").toString();
            JsonObject done = first(st.where("completions", c -> num(c, "farmerCrop") == num(fc, "id") && num(c, "activity") == num(a, "id")));
            if (done == null) st.insert("completions", obj("farmerCrop", num(fc, "id"), "activity", num(a, "id"), "date", date));
            else done.addProperty("date", date);
            return ok("Activity marked completed.");
        });

        s.on("GET", "/api/crops/{id}/phases", r -> {
            JsonObject crop = st.get("crops", r.id("id"));
            return array(sorted(st.where("phases", "crop", num(crop, "id"))).stream().map(p -> obj("name", p.get("name"), "order", p.get("order"),
                    "cropName", crop.get("name"), "sPhaseId", p.get("id"), "cropInfo", crop.get("id"), "photo", p.get("photo"))).toList());
        });
        s.on("GET", "/api/crops/{id}/steps", r -> {
            JsonObject crop = st.get("crops", r.id("id"));
            return array(sorted(st.where("steps", "crop", num(crop, "id"))).stream().map(FarmRoutes::step).toList());
        });
        s.on("GET", "/api/crops/{id}/business-plan", r -> {
            JsonObject crop = st.get("crops", r.id("id"));
            JsonObject plan = null;
            for (JsonElement e : st.seed.getAsJsonArray("business_plans"))
                if (num(e.getAsJsonObject(), "crop") == num(crop, "id")) plan = e.getAsJsonObject();
            if (plan == null) throw new BackendServer.Fail(404, "No business plan for this crop.");
            double cost = 0;
            JsonArray items = new JsonArray();
            for (JsonElement e : plan.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject().deepCopy();
                double amount = i.get("quantity").getAsDouble() * i.get("rate").getAsDouble();
                i.addProperty("amount", amount);
                cost += amount;
                items.add(i);
            }
            double income = plan.get("yield").getAsDouble() * plan.get("price").getAsDouble();
            return obj("cropInfoId", crop.get("id"), "cropName", crop.get("name"), "income", income, "totalCost", cost,
                    "profit", income - cost, "businessPlanItem", items);
        });
        s.on("GET", "/api/crops/{id}/fertilizer-plan", r -> {
            JsonObject crop = st.get("crops", r.id("id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("fertilizer_plans")) {
                JsonObject f = e.getAsJsonObject();
                if (num(f, "crop") != num(crop, "id")) continue;
                JsonObject phase = st.get("phases", num(f, "phase"));
                JsonArray per = new JsonArray();
                for (JsonElement x : f.getAsJsonArray("fertilizers")) {
                    JsonObject p = x.getAsJsonObject().deepCopy();
                    p.add("fertilizerCalcItemId", f.get("id"));
                    p.add("phaseInfo", phase.get("id"));
                    per.add(p);
                }
                out.add(obj("id", f.get("id"), "cropInfo", crop.get("id"), "cropInfoName", crop.get("name"), "description", f.get("description"),
                        "phase", phase.get("id"), "phaseName", phase.get("name"), "whenX", f.get("whenX"), "crop_image", crop.get("photo"),
                        "phase_image", phase.get("photo"), "order", f.get("order"), "fertilizersPerPhases", per));
            }
            return array(out);
        });

        s.on("GET", "/api/fertilizer-crops", r -> array(st.rows("fertilizer_recommendations").stream()
                .map(f -> pick(st.get("crops", num(f, "crop")), "id", "name", "photo")).toList()));
        s.on("GET", "/api/fertilizer-crops/{id}", r -> {
            JsonObject f = recommendation(st, r.id("id"));
            JsonObject o = pick(st.get("crops", num(f, "crop")), "id", "name", "photo");
            for (String k : new String[]{"nitrogen", "phosphorus", "potassium"}) o.add(k, f.get(k));
            o.addProperty("unit", "kg/ha");
            return o;
        });
        s.on("POST", "/api/fertilizer-recommendations", r -> {
            JsonObject f = recommendation(st, Long.parseLong(r.need("crop")));
            JsonObject land = obj("landMeasurementType", r.need("landMeasurementType"));
            setArea(r.body(), land, "landMeasurementType");
            double ha = area(land) / 10000;
            double n = f.get("nitrogen").getAsDouble() * ha, p = f.get("phosphorus").getAsDouble() * ha, k = f.get("potassium").getAsDouble() * ha;
            double dap = p / 0.46, urea = Math.max(0, n - dap * 0.18) / 0.46, mop = k / 0.60;
            return obj("crop", f.get("crop"), "area", area(land), "nitrogen", round(n), "phosphorus", round(p), "potassium", round(k),
                    "dap", round(dap), "urea", round(urea), "mop", round(mop));
        });

        s.on("GET", "/api/csa/categories", r -> array(sorted(st.rows("csa_categories"))));
        s.on("GET", "/api/csa/activities", r -> {
            Integer category = r.qInt("category");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : sorted(st.rows("csa_categories"))) {
                if (category != null && num(c, "id") != category) continue;
                Long previous = null;
                for (JsonObject a : sorted(st.where("csa_activities", "category", num(c, "id")))) {
                    JsonObject o = pick(a, "id", "name", "image", "icon", "order");
                    o.add("categoryId", c.get("id"));
                    o.add("categoryName", c.get("name"));
                    o.addProperty("markedRead", !st.where("csa_reads", x -> num(x, "user") == r.userId() && num(x, "activity") == num(a, "id")).isEmpty());
                    o.addProperty("previous", previous);
                    previous = num(a, "id");
                    out.add(o);
                }
            }
            return array(out);
        });
        s.on("GET", "/api/csa/activity-infos", r -> {
            Integer activity = r.qInt("activity");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : sorted(st.rows("csa_activities"))) {
                if (activity != null && num(a, "id") != activity) continue;
                Long previous = null;
                for (JsonObject i : sorted(st.where("csa_infos", "activity", num(a, "id")))) {
                    JsonObject o = pick(i, "id", "activity", "name", "description", "image", "order", "audio");
                    o.add("activityName", a.get("name"));
                    o.add("categoryName", st.get("csa_categories", num(a, "category")).get("name"));
                    o.addProperty("previous", previous);
                    previous = num(i, "id");
                    out.add(o);
                }
            }
            return array(out);
        });
        s.on("POST", "/api/csa/reads", r -> {
            long activity = num(st.get("csa_activities", Long.parseLong(r.need("activityId"))), "id");
            if (st.where("csa_reads", x -> num(x, "user") == r.userId() && num(x, "activity") == activity).isEmpty())
                st.insert("csa_reads", obj("user", r.userId(), "activity", activity));
            return ok("Marked read.");
        });

        s.on("GET", "/api/expense-headings", r -> array(st.rows("expense_headings").stream()
                .map(h -> obj("sId", h.get("id"), "name", h.get("name"), "photo", h.get("photo"))).toList()));
        s.on("POST", "/api/diary-expenses", r -> {
            JsonObject e = r.part("expense");
            if (!e.has("amount") || e.get("amount").isJsonNull() || e.get("amount").getAsDouble() <= 0)
                throw new BackendServer.Fail(400, "amount must be more than 0");
            own(st, r, "farmer_crops", num(e, "farmercropid"));
            st.get("expense_headings", num(e, "expheadingid"));
            Routes.date(str(e, "englishDate"), "englishDate");
            // An expense sent again with its server id (an edit) updates that row.
            JsonObject saved = num(e, "sId") == 0 ? null : own(st, r, "expenses", num(e, "sId"));
            JsonObject row = e.deepCopy();
            row.remove("obId");
            row.addProperty("user", r.userId());
            List<String> photos = r.files.get("photo");
            if (photos != null) row.addProperty("photo", String.join(",", photos));
            if (saved == null) st.insert("expenses", row);
            else {
                row.add("id", saved.get("id"));
                Routes.commit(saved, row);
            }
            e.add("sId", row.get("id"));
            e.add("photo", row.get("photo"));
            e.addProperty("syncStatus", true);
            return e;
        });
    }

    private static JsonObject recommendation(Store st, long crop) {
        JsonObject f = first(st.where("fertilizer_recommendations", "crop", crop));
        if (f == null) throw new BackendServer.Fail(404, "No fertilizer recommendation for crop " + crop);
        return f;
    }

    private static double round(double kg) {
        return Math.round(kg * 100) / 100.0;
    }

    /** Rows by their "order". */
    static List<JsonObject> sorted(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingLong(o -> num(o, "order")));
        return out;
    }

    /** A farm as the app reads it: the server id as sid. */
    static JsonObject farm(JsonObject f) {
        JsonObject o = f.deepCopy();
        o.remove("user");
        o.add("sid", o.remove("id"));
        return o;
    }

    private static void setFarm(BackendServer.Req r, JsonObject f) {
        JsonObject in = r.body();
        if (str(in, "name") == null && str(f, "name") == null) throw new BackendServer.Fail(400, "name is required");
        for (String k : FARM_FIELDS) if (in.has(k) && !in.get(k).isJsonNull()) f.add(k, in.get(k));
        if (str(f, "landMeasurementType") == null) throw new BackendServer.Fail(400, "landMeasurementType is required");
        setArea(f, f, "landMeasurementType");
        f.addProperty("area", area(f));
    }

    /** Copies a, b, c (ropani-anna-paisa or biga-kattha-dhur) after checking them against the unit. */
    private static void setArea(JsonObject in, JsonObject into, String unitField) {
        for (String k : new String[]{"a", "b", "c"}) if (in.has(k) && !in.get(k).isJsonNull()) into.add(k, in.get(k));
        boolean ropani = "Ropani".equals(str(into, unitField));
        long a = num(into, "a"), b = num(into, "b"), c = num(into, "c");
        if (a < 0 || b < 0 || c < 0 || a + b + c == 0) throw new BackendServer.Fail(400, "The area must be more than 0.");
        if (ropani ? b > 15 || c > 3 : b > 19 || c > 19) throw new BackendServer.Fail(400, "The area's units are out of range.");
    }

    /** The area in square metres. */
    static double area(JsonObject o) {
        boolean ropani = "Ropani".equals(str(o, "landMeasurementType"));
        double m2 = ropani ? num(o, "a") * 508.74 + num(o, "b") * 31.80 + num(o, "c") * 7.95
                : num(o, "a") * 6772.63 + num(o, "b") * 338.63 + num(o, "c") * 16.93;
        return Math.round(m2 * 100) / 100.0;
    }

    static JsonObject farmerCrop(Store st, JsonObject fc) {
        JsonObject crop = st.get("crops", num(fc, "crop"));
        JsonObject farm = st.get("farms", num(fc, "farm"));
        return obj("farmer_crop_id", fc.get("id"), "cropInfoId", crop.get("id"), "categoryId", crop.get("category"),
                "categoryName", st.get("crop_categories", num(crop, "category")).get("name"), "name", crop.get("name"),
                "farm_id", farm.get("id"), "farmName", farm.get("name"), "cropArea", area(fc), "a", fc.get("a"), "b", fc.get("b"),
                "c", fc.get("c"), "plantationDate", fc.get("plantationDate"), "nepaliPlantationDate", fc.get("nepaliPlantationDate"),
                "photo", crop.get("photo"), "landMeasurementUnit", fc.get("landMeasurementType"), "notifyMessage", crop.get("notifyMessage"),
                "sources", crop.get("sources"), "fertilizerBaseUnit", crop.get("fertilizerBaseUnit"), "isScheduled", false);
    }

    /** A new farmer's crop with its crop's guide (CropInfoGuide). */
    private static JsonObject guide(Store st, JsonObject fc) {
        JsonObject c = farmerCrop(st, fc);
        JsonObject detail = obj("farmerCropId", c.get("farmer_crop_id"), "id", c.get("cropInfoId"), "farm", c.get("farm_id"),
                "plantationDateNepali", c.get("nepaliPlantationDate"), "landMeasurementType", c.get("landMeasurementUnit"));
        for (String k : new String[]{"categoryId", "categoryName", "name", "farmName", "cropArea", "a", "b", "c", "plantationDate", "photo",
                "notifyMessage", "sources", "fertilizerBaseUnit"}) detail.add(k, c.get(k));
        JsonArray phases = new JsonArray();
        for (JsonObject p : sorted(st.where("phases", "crop", num(fc, "crop")))) {
            JsonArray acts = new JsonArray();
            for (JsonObject a : sorted(st.where("activities", "phase", num(p, "id"))))
                acts.add(obj("image", a.get("image"), "steps", array(sorted(st.where("steps", "activity", num(a, "id"))).stream()
                        .map(x -> pick(x, "id", "name", "description", "order", "image", "voice")).toList())));
            phases.add(obj("image", p.get("photo"), "activity", acts));
        }
        return obj("cropDetail", detail, "phases", phases);
    }

    private static JsonObject step(JsonObject x) {
        return obj("serverId", x.get("id"), "name", x.get("name"), "order", x.get("order"), "description", x.get("description"),
                "activityID", x.get("activity"), "cropInfoId", x.get("crop"), "image", x.get("image"), "voice", x.get("voice"));
    }
}
