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
