/*
 * The backend stand-in's endpoints (RetrofitService's methods), registered by area, and their shared helpers.
 */
package com.fenriria.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class Routes {
    private Routes() {
    }

    static void register(BackendServer s) {
    }

    /** One page of a list in the app's page envelope; page from 1. */
    static JsonObject page(BackendServer.Req r, List<? extends JsonElement> all, int page, int size) {
        if (page < 1 || size < 1) throw new BackendServer.Fail(400, "Invalid page");
        int pages = Math.max(1, (all.size() + size - 1) / size);
        if (page > pages) throw new BackendServer.Fail(404, "Invalid page.");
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
}
