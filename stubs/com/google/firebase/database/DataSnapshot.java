/* Stand-in for a Firebase data snapshot (see FirebaseDatabase.java): one node of the JSON tree. */
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class DataSnapshot {

    private final Object node;

    DataSnapshot(Object node) {
        this.node = node;
    }

    /** An object node comes back as a HashMap, its values converted the same way. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> type) {
        // Ignores the type token; unlike Firebase, arrays stay JSONArray and JSON null stays
        // JSONObject.NULL.
        return (T) convert(node);
    }

    private static Object convert(Object value) {
        if (!(value instanceof JSONObject)) return value;
        JSONObject object = (JSONObject) value;
        HashMap<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, convert(object.opt(key)));
        }
        return map;
    }
}
