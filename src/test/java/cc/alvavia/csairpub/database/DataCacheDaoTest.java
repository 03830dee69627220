package cc.alvavia.csairpub.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cc.alvavia.csairpub.vo.DataCacheTableVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataCacheDaoTest {

	private static int rows(String flag) {
		return DataCacheDao.getDbHelper().selectCount(
				"select count(*) from data_cache_table where requestFlag = ?", new String[] { flag });
	}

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
		db.execSQL("create table if not exists blob_table (big text, bytes blob)");
		assertEquals(true, db.insertObject(new Blob(), "blob_table") > 0);
		android.database.Cursor c = db.select("select big, bytes from blob_table", null);
		c.moveToLast();
		assertEquals("12345678901234567890", c.getString(0));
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
		DataCacheDao.getInstance().insert("again", "old");
		DataCacheDao.getInstance().insert("again", "new");
		assertEquals(1, rows("again"));
		assertEquals("new", DataCacheDao.getInstance().getCacheData("again").getResponseJson());
		DataCacheDao.getInstance().insert("keyed", "u1", "a");
		DataCacheDao.getInstance().insert("keyed", "u2", "b");
		DataCacheDao.getInstance().insert("keyed", "u1", "c");
		assertEquals(2, rows("keyed"));
		assertEquals("c", DataCacheDao.getInstance().getCacheData("keyed", "u1").getResponseJson());
	}
}
