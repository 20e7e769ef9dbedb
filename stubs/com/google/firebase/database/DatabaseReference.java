/*
 * Stand-in for a Firebase Realtime Database node (see FirebaseDatabase.java): reads the node at its
 * path from the JSON tree and hands it to the listener.
 */
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class DatabaseReference {

    private static final String TREE = "/firebase-database.json";

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Calls back once, before returning, where Firebase calls later and again on each change. A
     * leading or doubled slash makes an empty key and so a null node.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Object node;
        try (InputStream in = DatabaseReference.class.getResourceAsStream(TREE)) {
            if (in == null) throw new IOException(TREE + " is missing");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            node = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            for (String key : path.split("/")) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
            }
        } catch (IOException | JSONException e) {
            listener.onCancelled(new DatabaseError(e.getMessage()));
            return listener;
        }
        listener.onDataChange(new DataSnapshot(node));
        return listener;
    }
}
