/*
 * Seeds the Realm database with the shipped puzzles and gives access to the encrypted picture
 * assets. init reads the whole grids.json asset as UTF-8, turns each JSON object into a Grid with
 * its Words, and copies them all in one transaction. It does this only while no Grid is stored, so
 * progress saved into the stored grids survives later starts. decryptStream reads a picture stream
 * fully into memory and returns the TeaCipher plaintext. Both paths go through readAll, which
 * closes the stream it is given.
 */
package com.belnodex.arcrosswords.storage;

import android.content.Context;

import com.belnodex.arcrosswords.cipher.TeaCipher;
import com.belnodex.arcrosswords.data.models.Grid;
import com.belnodex.arcrosswords.data.models.Word;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * Fills the database from the grids.json asset on a start that finds no grid stored, and opens
 * the encrypted pictures under assets/pics.
 */
public class DatabaseInitializer {

    private static final String DATA = "grids.json";
    /**
     * The key passed to TeaCipher.decryptWithKey for every picture.
     */
    private static final String KEY = "ArCrossWordsPics";

    public static void init(Context context) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Any stored grid means seeding already happened. The asset is never compared with the
            // stored data, so changes to grids.json reach only an empty database.
            if (realm.where(Grid.class).findFirst() != null)
                return;
            JSONArray grids = new JSONArray(new String(readAll(context.getAssets().open(DATA)), StandardCharsets.UTF_8));
            // All grids go in one transaction: if one copy fails, none is kept, and the next start
            // tries again.
            realm.executeTransaction(r -> {
                for (int i = 0; i < grids.length(); i++) r.copyToRealm(toGrid(grids.optJSONObject(i)));
            });
        } catch (IOException | JSONException e) {
            // Missing or malformed data is rethrown unchecked, so the failure surfaces from
            // GameApplication.onCreate rather than leaving an empty puzzle list.
            throw new IllegalStateException("Can't read the puzzle data " + DATA, e);
        } finally {
            // Runs on every path, including the early return for an already seeded database.
            realm.close();
        }
    }

    /**
     * Returns the stream's content decrypted with TeaCipher and the project's key.
     */
    public static InputStream decryptStream(InputStream in) throws IOException {
        byte[] plain = TeaCipher.decryptWithKey(readAll(in), KEY);
        // decryptWithKey gives null for data that does not decrypt under the key; StorageTest
        // feeds a plain PNG header and expects this IOException.
        if (plain == null)
            throw new IOException("Not encrypted with the project's key");
        return new ByteArrayInputStream(plain);
    }

    /**
     * The opt getters turn missing numbers into 0 and missing strings into empty text. The word
     * fields are copied under their JSON names unchanged.
     */
    private static Grid toGrid(JSONObject json) {
        Grid grid = new Grid();
        grid.setNum(json.optInt("num"));
        grid.setCols(json.optInt("cols"));
        grid.setRows(json.optInt("rows"));
        grid.setStars(json.optInt("stars"));
        RealmList<Word> words = new RealmList<>();
        JSONArray list = json.optJSONArray("words");
        for (int i = 0; i < list.length(); i++) {
            JSONObject w = list.optJSONObject(i);
            Word word = new Word();
            word.setT(w.optString("t"));
            word.setK(w.optString("k"));
            word.setC(w.optInt("c"));
            word.setR(w.optInt("r"));
            word.setD(w.optInt("d"));
            word.setQ(w.optString("q"));
            word.setA(w.optString("a"));
            word.setL(w.optString("l"));
            word.setS(w.optString("s"));
            words.add(word);
        }
        grid.setWords(words);
        return grid;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The loop ends at end of stream, where read returns -1.
            for (int n; (n = input.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
