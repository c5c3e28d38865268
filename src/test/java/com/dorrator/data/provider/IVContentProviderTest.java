/*
 * Robolectric tests of IVContentProvider's User table through a ContentResolver. They cover
 * insert, query, update, delete, bulk insert, the MIME type and change notifications, and how an
 * unmatched path is handled.
 */
package com.dorrator.data.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IVContentProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final Uri users = IVContentProvider.User.CONTENT_URI;

    private static ContentValues user(long userId, String email) {
        ContentValues values = new ContentValues();
        values.put("userId", userId);
        values.put("email", email);
        return values;
    }

    private String emails() {
        // Projecting a group_concat expression makes the provider return one row whose single
        // column joins all emails with spaces.
        try (Cursor cursor = resolver.query(users, new String[]{"group_concat(email, ' ')"}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    @Test
    public void servesTheUserTableAndNotifiesObservers() {
        // A one-slot array, so the anonymous observer can count into it.
        int[] changes = {0};
        resolver.registerContentObserver(users, false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changes[0]++;
            }
        });
        // The returned URI is the table URI with the new row's userId appended.
        assertEquals(Uri.parse("content://com.bloommethod.video/User/1"), resolver.insert(users, user(1, "a@x")));
        resolver.insert(users, user(2, "b@x"));
        assertEquals("a@x b@x", emails());

        ContentValues email = new ContentValues();
        email.put("email", "c@x");
        // The update and the delete each pick one row by userId through a ? argument, so each
        // returns a count of 1.
        assertEquals(1, resolver.update(users, email, "userId=?", new String[]{"1"}));
        assertEquals(1, resolver.delete(users, "userId=?", new String[]{"2"}));
        assertEquals(1, resolver.bulkInsert(users, new ContentValues[]{user(3, "d@x")}));
        // User 1 now has c@x, user 2 is gone, and user 3 has been added.
        assertEquals("c@x d@x", emails());
        assertEquals("vnd.android.cursor.dir/User", resolver.getType(users));
        // One change per changing call: the two inserts, the update, the delete and the bulk
        // insert of one row.
        assertEquals(5, changes[0]);
    }

    @Test
    public void anUnmatchedUriGivesNullFromQueryAndThrowsFromInsert() {
        Uri other = Uri.parse("content://com.bloommethod.video/Other");
        assertNull(resolver.query(other, null, null, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(other, user(1, "a@x")));
    }
}
