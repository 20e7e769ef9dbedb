/*
 * Robolectric tests of what storage keeps: progress written by the game surviving a restart, the
 * shipped grid data forming real crosswords, and the picture assets decrypting to PNG files. Grids
 * are read through TestSupport.grid from the Realm database that DatabaseInitializer seeds at
 * application start.
 */
package com.belnodex.arcrosswords.storage;

import static com.belnodex.arcrosswords.TestSupport.grid;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.AssetManager;

import com.belnodex.arcrosswords.GameSettings;
import com.belnodex.arcrosswords.TestSupport;
import com.belnodex.arcrosswords.data.models.Grid;
import com.belnodex.arcrosswords.data.models.Word;
import com.belnodex.arcrosswords.ui.gird.gridview.WordSlot;
import com.belnodex.arcrosswords.ui.groups.PackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void progressIsReadBackAfterRestart() {
        // Stored Realm objects can only be changed inside a transaction.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            grid(7).setStars(2);
            // Word 1 gets a sample s value; word 0 keeps its empty one, checked below.
            grid(7).getWords().get(1).setS("ex:0,");
        });
        GameSettings.hints = 7;
        GameSettings.level = 8;
        GameSettings.stars = 9;
        // Pausing the pack screen saves the settings; the Realm changes are already stored by the
        // transaction.
        Robolectric.buildActivity(PackActivity.class, new Intent().putExtra("_pack", 1)).setup().pause();
        // Zeroing the fields proves that the values seen after the restart come from storage.
        GameSettings.hints = GameSettings.level = GameSettings.stars = 0;

        // The restart reloads the preferences. DatabaseInitializer finds grids stored and does not
        // seed again, so grid 7 keeps its stars and its s value.
        TestSupport.restart();
        assertEquals(7, GameSettings.hints);
        assertEquals(8, GameSettings.level);
        assertEquals(9, GameSettings.stars);
        assertEquals(2, grid(7).getStars());
        assertEquals("ex:0,", grid(7).getWords().get(1).getS());
        assertEquals("", grid(7).getWords().get(0).getS());
    }

    /** 90 grids of 3 to 5 words, inside the grid, crossing words agreeing, 14 keys holding each answer. */
    @Test
    public void shippedDataHoldsNinetyTrueCrosswords() {
        // The five word kinds; grid 1 uses every one of them.
        List<String> kinds = Arrays.asList("txt", "ico", "pic", "snd", "oth");
        assertEquals(new HashSet<>(kinds), kindsOf(grid(1)));
        // Exactly 90 grids: number 91 is absent.
        assertEquals(null, grid(91));
        for (int num = 1; num <= 90; num++) {
            Grid grid = grid(num);
            int words = grid.getWords().size();
            assertTrue("grid " + num, words >= 3 && words <= 5);
            // One char per cell, with 0 meaning empty; a second word through a cell must put the
            // same letter there.
            char[][] letters = new char[grid.getCols()][grid.getRows()];
            for (Word word : grid.getWords()) {
                String at = "grid " + num + " word " + word.getA();
                assertTrue(at, kinds.contains(word.getK()));
                WordSlot slot = new WordSlot(word);
                for (int i = 0; i < slot.length(); i++) {
                    int col = slot.colAt(i), row = slot.rowAt(i);
                    assertTrue(at, col >= 0 && col < grid.getCols() && row >= 0 && row < grid.getRows());
                    assertTrue(at, letters[col][row] == 0 || letters[col][row] == slot.letterAt(i));
                    letters[col][row] = slot.letterAt(i);
                }
                // Each word's l holds exactly 14 key letters.
                assertEquals(at, 14, word.getL().length());
                List<Character> keys = new ArrayList<>();
                for (char c : word.getL().toCharArray()) keys.add(c);
                // Removing each answer letter from the keys checks them as a multiset: an answer
                // with a letter twice needs that letter at least twice in l.
                for (char c : word.getA().toCharArray()) assertTrue(at, keys.remove((Character) c));
            }
        }
    }

    @Test
    public void picturesOpenThroughDecryptStreamAndOtherDataIsRefused() throws IOException {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        // The eight-byte signature that every PNG file starts with.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
        String[] pictures = assets.list("pics");
        assertTrue(pictures.length > 0);
        for (String name : pictures) {
            InputStream in = DatabaseInitializer.decryptStream(assets.open("pics/" + name));
            byte[] head = new byte[8];
            assertEquals(8, in.read(head));
            assertArrayEquals(name, png, head);
        }
        // Unencrypted bytes must be refused with an IOException rather than returned.
        assertThrows(IOException.class, () -> DatabaseInitializer.decryptStream(new ByteArrayInputStream(png)));
    }

    private static HashSet<String> kindsOf(Grid grid) {
        HashSet<String> kinds = new HashSet<>();
        for (Word word : grid.getWords()) kinds.add(word.getK());
        return kinds;
    }
}
