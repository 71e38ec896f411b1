/*
 * The backend stand-in's account, profile, place and weather endpoints.
 */
package com.fenriria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static com.fenriria.stubserver.Routes.array;
import static com.fenriria.stubserver.Routes.first;
import static com.fenriria.stubserver.Routes.is;
import static com.fenriria.stubserver.Routes.num;
import static com.fenriria.stubserver.Routes.obj;
import static com.fenriria.stubserver.Routes.ok;
import static com.fenriria.stubserver.Routes.pick;
import static com.fenriria.stubserver.Routes.str;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        s.open("POST", "/api/auth/{organization}/service-token", r -> {
            JsonObject org = first(st.where("partners", "code", r.param("organization")));
            if (org == null) throw new BackendServer.Fail(404, "Unknown organization");
            String token = r.need("serviceToken");
            if (!st.serviceTokens.contains(token)) throw new BackendServer.Fail(401, "Invalid service token.");
            JsonObject u = first(st.where("users", "serviceToken", token));
            if (u == null)
                u = st.insert("users", obj("serviceToken", token, "organization", str(org, "code"), "updated", false,
                        "isInAgreement", true, "dateJoined", Routes.now()));
            else if (!is(u, "organization", str(org, "code"))) throw new BackendServer.Fail(401, "Invalid service token.");
            u.addProperty("fcmToken", r.text("fcmToken"));
            return ok("प्रमाणीकरण सफल भयो।", tokenData(st, u));
        });

        s.open("POST", "/api/auth/login", r -> {
            JsonObject u = first(st.where("users", "username", r.need("username")));
            if (u == null || !r.need("password").equals(str(u, "password")))
                throw new BackendServer.Fail(401, "Invalid username or password.");
            u.addProperty("fcmToken", r.text("fcmToken"));
            return ok("Logged in successfully.", tokenData(st, u));
        });

        s.open("POST", "/api/farmers", r -> {
            String username = r.need("username");
            for (String f : new String[]{"firstName", "lastName", "password", "gender"}) r.need(f);
            if (r.need("password").length() < 6) throw new BackendServer.Fail(400, "password must have at least 6 characters");
            if (!st.where("users", "username", username).isEmpty()) throw new BackendServer.Fail(409, "This username is already registered.");
            st.insert("users", obj("username", username, "password", r.text("password"), "firstName", r.text("firstName"),
                    "lastName", r.text("lastName"), "contactNo", username, "sex", r.text("gender"), "province", r.text("provinceID"),
                    "district", r.text("districtName"), "municipality", r.text("municipalityName"), "wardNo", r.text("wardNo"),
                    "promoCode", r.text("promoCode"), "updated", true, "isInAgreement", false, "dateJoined", Routes.now()));
            return ok("Registered successfully.");
        });

        s.open("POST", "/api/otp", r -> {
            String mobile = r.need("mobileNo");
            if (!mobile.matches("9\\d{9}")) throw new BackendServer.Fail(400, "mobileNo must be a 10-digit mobile number");
            st.textCode(mobile);
            return obj("message", "A verification code has been sent to " + mobile + ".", "mobileNo", mobile);
        });
        s.open("POST", "/api/otp/verification", r -> {
            String mobile = r.need("mobileNo");
            if (!r.need("otp").equals(st.outbox.get(mobile))) throw new BackendServer.Fail(400, "Invalid verification code.");
            st.outbox.remove(mobile);
            return ok("Mobile number verified.");
        });

        s.open("POST", "/api/registrations/{role}", r -> {
            String role = r.param("role");
            if (!role.equals("group") && !role.equals("enterprise")) throw new BackendServer.Fail(404, "Unknown registration role");
            JsonObject body = r.body().deepCopy();
            body.addProperty("role", role);
            st.insert("registrations", body);
            return ok("Registration received.");
        });

        s.open("POST", "/api/password/reset", r -> {
            JsonObject u = first(st.where("users", "username", r.need("username")));
            if (u == null) throw new BackendServer.Fail(404, "No user with this username.");
            String code = st.textCode(str(u, "contactNo") == null ? str(u, "username") : str(u, "contactNo"));
            st.rows("password_resets").removeIf(o -> num(o, "user") == num(u, "id"));
            st.insert("password_resets", obj("user", num(u, "id"), "code", code));
            return ok("A verification code has been sent to your mobile.");
        });

        s.open("POST", "/api/password/confirmation", r -> {
            JsonObject reset = first(st.where("password_resets", "code", r.need("token")));
            if (reset == null) throw new BackendServer.Fail(400, "Invalid or expired code.");
            String password = r.need("password");
            if (password.length() < 6) throw new BackendServer.Fail(400, "password must have at least 6 characters");
            st.get("users", num(reset, "user")).addProperty("password", password);
            st.delete("password_resets", num(reset, "id"));
            return ok("Password changed.");
        });

        s.on("PUT", "/api/password", r -> {
            if (!r.need("oldPassword").equals(str(r.user, "password"))) throw new BackendServer.Fail(400, "Old password is wrong.");
            String password = r.need("newPassword");
            if (password.length() < 6) throw new BackendServer.Fail(400, "newPassword must have at least 6 characters");
            r.user.addProperty("password", password);
            return ok("Password changed.");
        });

        s.on("DELETE", "/api/farmer", r -> {
            if (!r.need("password").equals(str(r.user, "password"))) throw new BackendServer.Fail(400, "Wrong password.");
            long id = r.userId();
            st.delete("users", id);
            st.sessions.values().removeIf(v -> v == id);
            for (String t : new String[]{"farms", "farmer_crops", "listings", "questions"}) st.rows(t).removeIf(o -> num(o, "user") == id);
            return ok("Your account has been deleted.");
        });

        s.on("GET", "/api/farmer", r -> {
            JsonObject u = r.user;
            JsonObject farmer = pick(u, "firstName", "lastName", "contactNo", "photo", "alternateNo", "age", "sex", "education",
                    "provinceName", "district", "municipality", "wardNo");
            for (String f : new String[]{"district", "municipality"}) if (farmer.get(f).isJsonNull()) farmer.addProperty(f, "");
            farmer.add("user", obj("email", u.get("email")));
            JsonArray farms = new JsonArray();
            for (JsonObject f : st.where("farms", "user", r.userId())) {
                JsonArray crops = new JsonArray();
                for (JsonObject fc : st.where("farmer_crops", "farm", num(f, "id")))
                    crops.add(obj("cropName", str(st.get("crops", num(fc, "crop")), "name"), "cropArea", FarmRoutes.area(fc),
                            "plantationDate", fc.get("plantationDate")));
                farms.add(obj("locationName", f.get("name"), "area", str(f, "area"), "croplist", crops));
            }
            return obj("farmer", farmer, "farmlist", farms);
        });

        s.on("PUT", "/api/farmer", r -> {
            JsonObject p = r.body();
            for (String f : new String[]{"firstName", "lastName"})
                if (str(p, f) == null || str(p, f).isBlank()) throw new BackendServer.Fail(400, f + " is required");
            for (String f : new String[]{"firstName", "lastName", "alternateNo", "age", "sex", "education"})
                if (p.has(f) && !p.get(f).isJsonNull()) r.user.add(f, p.get(f));
            r.user.addProperty("updated", true);
            return ok("Profile updated.");
        });

        s.on("POST", "/api/last-logins", r -> {
            st.insert("last_logins", obj("user", r.userId(), "version", r.need("version"), "date", Routes.now()));
            return ok("Recorded.");
        });

        s.on("POST", "/api/feedbacks", r -> {
            JsonObject f = r.body().deepCopy();
            r.need("feedback");
            f.addProperty("user", r.userId());
            st.insert("feedbacks", f);
            return ok("Thank you for your feedback.");
        });

        s.open("GET", "/api/helpdesk", r -> obj("contacts", st.seed.get("helpdesk")));
        s.open("GET", "/api/app-version", r -> st.seed.get("app_version"));

        s.open("GET", "/api/provinces", r -> array(st.rows("provinces")));
        s.open("GET", "/api/districts", r -> {
            Integer province = r.qInt("province");
            return array(province == null ? st.rows("districts") : st.where("districts", "province", province));
        });
        s.open("GET", "/api/municipalities", r -> {
            Integer district = r.qInt("district");
            if (district == null) throw new BackendServer.Fail(400, "district is required");
            return array(st.where("municipalities", "district", district));
        });

        s.on("GET", "/api/weather/cities", r -> array(st.rows("weather_cities")));
        s.on("GET", "/api/weather/palikas", r -> {
            Integer district = r.qInt("district");
            if (district == null) throw new BackendServer.Fail(400, "district is required");
            return array(st.where("palikas", "district_id", district));
        });
        s.on("GET", "/api/farmer/weather-city", r -> {
            JsonObject p = first(st.where("palikas", "gid", num(r.user, "weatherPalika")));
            if (p == null) throw new BackendServer.Fail(404, "No weather place chosen.");
            return p;
        });
        s.on("PUT", "/api/farmer/weather-city", r -> {
            JsonObject p = first(st.where("palikas", "gid", r.need("weather_palika_id")));
            if (p == null) throw new BackendServer.Fail(404, "No weather place with this id.");
            r.user.add("weatherPalika", p.get("gid"));
            return p;
        });

        s.on("GET", "/api/weather/hourly", r -> {
            JsonArray day = station(st, r).getAsJsonArray("days").get(0).getAsJsonArray();
            long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            long hourNow = (System.currentTimeMillis() / 1000 - start) / 3600;
            JsonArray list = new JsonArray();
            for (long h = hourNow - hourNow % 3 + 3, i = 0; i < 8; h += 3, i++) {
                int part = h % 24 >= 6 && h % 24 < 12 ? 0 : h % 24 >= 12 && h % 24 < 17 ? 1 : h % 24 >= 17 && h % 24 < 21 ? 2 : 3;
                list.add(obj("dt", start + h * 3600,
                        "main", obj("temp", kelvin(day.get(part)), "humidity", day.get(4).getAsInt(), "pressure", day.get(5).getAsDouble()),
                        "weather", weather(st, day.get(8).getAsString(), "en"), "wind", obj("speed", day.get(6).getAsDouble())));
            }
            return obj("list", list);
        });

        s.on("GET", "/api/weather/daily", r -> {
            JsonArray days = station(st, r).getAsJsonArray("days");
            Integer count = r.qInt("count");
            String language = r.q("language") == null ? "en" : r.q("language");
            long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + 12 * 3600;
            JsonArray list = new JsonArray();
            for (int i = 0; i < Math.min(days.size(), count == null ? days.size() : count); i++) {
                JsonArray d = days.get(i).getAsJsonArray();
                list.add(obj("dt", start + i * 86400L, "weather", weather(st, d.get(8).getAsString(), language),
                        "humidity", d.get(4).getAsInt(), "temp", obj("morn", kelvin(d.get(0)), "day", kelvin(d.get(1)), "eve", kelvin(d.get(2)), "night", kelvin(d.get(3))),
                        "rain", d.get(7), "snow", 0, "pressure", d.get(5), "speed", d.get(6)));
            }
            return obj("list", list);
        });
    }

    /** The seed's °C in kelvin, as the weather service answers. */
    static double kelvin(JsonElement celsius) {
        return celsius.getAsDouble() + 273.15;
    }

    /** The session's token data (TokenData with the UserInfo the app keeps). */
    static JsonObject tokenData(Store st, JsonObject u) {
        JsonObject org = first(st.where("partners", "code", str(u, "organization")));
        JsonObject province = u.has("province") && !u.get("province").isJsonNull() ? st.find("provinces", num(u, "province")) : null;
        JsonObject info = obj("user", obj("date_joined", u.get("dateJoined"), "email", u.get("email"), "first_name", u.get("firstName"),
                        "last_name", u.get("lastName"), "username", u.get("username")),
                "district", u.get("district"), "municipality", u.get("municipality"), "partner", org == null ? null : str(org, "name"),
                "project_type", "farmer", "sex", u.get("sex"), "state", province == null ? null : num(province, "id"),
                "state_name", province == null ? null : str(province, "name"), "tole", u.get("tole"), "wardNo", u.get("wardNo"),
                "palika_partner_detail", org == null ? null : pick(org, "name", "address", "logo"),
                "is_in_agreement", u.has("isInAgreement") && u.get("isInAgreement").getAsBoolean());
        return obj("accessToken", st.openSession(u), "refreshToken", UUID.randomUUID().toString(),
                "updated", u.has("updated") && u.get("updated").getAsBoolean(), "userInfo", info);
    }

    /** The weather station nearest to the asked point. */
    private static JsonObject station(Store st, BackendServer.Req r) {
        if (r.q("lat") == null || r.q("lon") == null) throw new BackendServer.Fail(400, "lat and lon are required");
        double lat = Double.parseDouble(r.q("lat")), lon = Double.parseDouble(r.q("lon"));
        List<JsonObject> all = new ArrayList<>();
        st.seed.getAsJsonArray("weather_stations").forEach(e -> all.add(e.getAsJsonObject()));
        return all.stream().min(Comparator.comparingDouble(o -> Math.hypot(o.get("lat").getAsDouble() - lat,
                o.get("lon").getAsDouble() - lon))).orElseThrow();
    }

    private static JsonArray weather(Store st, String icon, String language) {
        JsonElement text = st.seed.getAsJsonObject("weather_icons").getAsJsonObject(icon)
                .get(language.startsWith("ne") || language.startsWith("np") ? "ne" : "en");
        JsonArray a = new JsonArray();
        a.add(obj("description", text, "icon", icon));
        return a;
    }
}
