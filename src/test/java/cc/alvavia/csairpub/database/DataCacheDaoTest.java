/*
 * Checks the response cache store under Robolectric. Rows keyed by a request flag, and optionally
 * a uid, are written through DataCacheDao and read back through its DBHelper. A later insert for
 * the same key replaces the earlier row instead of adding one. Bean fields of BigInteger and
 * Byte[] types are stored as text and as a blob. Every read path must close its cursor, which the
 * last test checks by swapping the helper's static connection for one that records each cursor it
 * creates.
 */
package cc.alvavia.csairpub.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import cc.alvavia.csairpub.vo.DataCacheTableVO;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataCacheDaoTest {

	/**
	 * Counts the rows stored under one flag with a bound parameter; the tests use it to tell a
	 * replaced row from an added one.
	 */
	private static int rows(String flag) {
		return DataCacheDao.getDbHelper().selectCount(
				"select count(*) from data_cache_table where requestFlag = ?", new String[] { flag });
	}

	/**
	 * A bean with getters only; insertObject is expected to map them to the columns big and bytes
	 * of blob_table.
	 */
	public static class Blob {
		private java.math.BigInteger big = new java.math.BigInteger("12345678901234567890");
		private Byte[] bytes = { 1, 2, 3 };

		public java.math.BigInteger getBig() {
			return big;
		}

		public Byte[] getBytes() {
			return bytes;
		}
	}

	@Test
	public void beansWithBigIntegerAndByteArrayFieldsAreStored() throws Exception {
		DBHelper db = DataCacheDao.getInstance().getDbHelper();
		// The table is created with "if not exists", so a second run on the same database doesn't
		// fail here.
		db.execSQL("create table if not exists blob_table (big text, bytes blob)");
		assertEquals(true, db.insertObject(new Blob(), "blob_table") > 0);
		android.database.Cursor c = db.select("select big, bytes from blob_table", null);
		// Moving to the last row reads the row just inserted even if earlier runs left rows
		// behind.
		c.moveToLast();
		assertEquals("12345678901234567890", c.getString(0));
		// The blob is turned back into text so it can be compared with the boxed Byte[] values 1,
		// 2 and 3.
		assertEquals("[1, 2, 3]", java.util.Arrays.toString(c.getBlob(1)));
		c.close();
	}

	@Test
	public void storesARowAndReadsItBack() {
		DataCacheDao.getInstance().insert("flag", "[{\"a\":1}]");
		DataCacheTableVO row = DataCacheDao.getInstance().getCacheData("flag");
		assertEquals("flag", row.getRequestFlag());
		assertEquals("[{\"a\":1}]", row.getResponseJson());
		assertNotNull(row.getRequestTime());
	}

	@Test
	public void aSecondAnswerReplacesTheFirstInsteadOfAddingARow() {
		// Two answers under "again" must leave one row, holding the later text.
		DataCacheDao.getInstance().insert("again", "old");
		DataCacheDao.getInstance().insert("again", "new");
		assertEquals(1, rows("again"));
		assertEquals("new", DataCacheDao.getInstance().getCacheData("again").getResponseJson());
		// With a uid the key is flag plus uid: u1, u2, then u1 again leaves two rows, and u1 holds
		// "c".
		DataCacheDao.getInstance().insert("keyed", "u1", "a");
		DataCacheDao.getInstance().insert("keyed", "u2", "b");
		DataCacheDao.getInstance().insert("keyed", "u1", "c");
		assertEquals(2, rows("keyed"));
		assertEquals("c", DataCacheDao.getInstance().getCacheData("keyed", "u1").getResponseJson());
		// an answer with no uid for an account that so far has rows only under a uid
		DataCacheDao.getInstance().insert("mixed", "u1", "a");
		// The uid-less answer must still be written (a row id above zero) and be readable with a
		// null uid.
		assertTrue(DataCacheDao.getInstance().insert("mixed", "b") > 0);
		assertEquals("b", DataCacheDao.getInstance().getCacheData("mixed", null).getResponseJson());
	}

	@Test
	public void everyReadClosesItsCursor() throws Exception {
		DBHelper helper = DataCacheDao.getInstance().getDbHelper();
		// DBHelper's connection is a private static field, so it is read and set with a null
		// instance.
		Field field = DBHelper.class.getDeclaredField("db");
		field.setAccessible(true);
		SQLiteDatabase shared = (SQLiteDatabase) field.get(null);
		final ArrayList<Cursor> cursors = new ArrayList<Cursor>();
		// A second connection on the same file whose cursor factory records every cursor it
		// builds, so each one can be checked for closure afterwards.
		SQLiteDatabase counted = SQLiteDatabase.openDatabase(shared.getPath(), (db, driver, table, query) -> {
			Cursor c = new SQLiteCursor(driver, table, query);
			cursors.add(c);
			return c;
		}, SQLiteDatabase.OPEN_READWRITE);
		// While the field holds the counting connection, every helper call goes through it; the
		// finally block puts back the shared one and closes the copy so later tests are
		// unaffected.
		field.set(null, counted);
		try {
			DataCacheDao.getInstance().insert("read", "u1", "a");
			DataCacheDao.getInstance().getCacheData("read", "u1");
			DataCacheDao.getInstance().getCacheData("read");
			// With a null value for requestParams and anyUid naming that column, isExist is
			// expected still to find the row inserted under u1.
			ArrayList<String> anyUid = new ArrayList<String>();
			anyUid.add("requestParams");
			assertTrue(helper.isExist("data_cache_table", new String[] { "requestFlag", "requestParams" },
					new String[] { "read", null }, anyUid));
			assertEquals(1, helper.queryForList(DataCacheTableVO.class, "select * from data_cache_table where requestFlag = ?",
					new String[] { "read" }).size());
			assertNotNull(helper.queryForObject(DataCacheTableVO.class, "select * from data_cache_table", null));
			assertEquals(1, rows("read"));
			// Seven is the number of cursors that all the calls in the try block open together;
			// changing how many queries any of them runs changes this count.
			assertEquals(7, cursors.size());
			for (Cursor c : cursors) {
				assertTrue(c.isClosed());
			}
		} finally {
			field.set(null, shared);
			counted.close();
		}
	}
}
