/*
 * Checks the bundled poems file through PoemDatabase. createDatabase runs before openDatabase
 * because opening needs the copied file. Each of categories 0 to 14 must hold at least two rows,
 * and no text may repeat anywhere across them. Emoji indices must follow i % 17, no row may start
 * as a favourite, and category 15 must be empty.
 */
package com.database;

import com.models.Attitude;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PoemDatabaseTest {

    @Test
    public void everyCategoryHoldsRowsOfItsOwnWithCyclingEmojiIndex() throws Exception {
        PoemDatabase database = new PoemDatabase(RuntimeEnvironment.getApplication());
        database.createDatabase();
        database.openDatabase();
        Set<String> seen = new HashSet<>();
        for (int category = 0; category < 15; category++) {
            List<Attitude> items = database.getItems(category);
            assertTrue(items.size() >= 2);
            for (int i = 0; i < items.size(); i++) {
                Attitude item = items.get(i);
                assertTrue(seen.add(item.getText()));
                assertEquals(i % 17, item.getEmojiIndex());
                assertEquals("0", item.getFavorite());
            }
        }
        assertTrue(database.getItems(15).isEmpty());
    }
}
