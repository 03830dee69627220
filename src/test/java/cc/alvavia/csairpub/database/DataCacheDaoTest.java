package cc.alvavia.csairpub.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cc.alvavia.csairpub.vo.DataCacheTableVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataCacheDaoTest {

	@Test
	public void storesARowAndReadsItBack() {
		DataCacheDao.getInstance().insert("flag", "[{\"a\":1}]");
		DataCacheTableVO row = DataCacheDao.getInstance().getCacheData("flag");
		assertEquals("flag", row.getRequestFlag());
		assertEquals("[{\"a\":1}]", row.getResponseJson());
		assertNotNull(row.getRequestTime());
	}
}
