package cc.alvavia.csairpub.database;

import cc.alvavia.csairpub.vo.DataCacheTableVO;
import cc.alvavia.util.TimeUtils;

import java.util.ArrayList;

/**
 * Rows are keyed by requestFlag (the cache flag) plus requestParams, which may be absent.
 */
public class DataCacheDao {
	
	/**
	 * 数据缓存表的数据库操作
	 */

	private static DataCacheDao instance = null;
	private static DBHelper dbHelper = null;
	private static final String TABLE_NAME = "data_cache_table";
	/**
	 * The column order here must match the value arrays passed below.
	 */
	private final static String[] PK = {"requestFlag","requestParams"};

	public static DataCacheDao getInstance() {
		if (null == instance) {
			instance = new DataCacheDao();
		}
		if (null == dbHelper) {
			dbHelper = DBHelper.getInstance();
		}
		return instance;
	}

	public static DBHelper getDbHelper() {
		return dbHelper;
	}

	/**
	 * Replaces the helper for every user of this class, since the field is static.
	 */
	public void setDbHelper(DBHelper dbHelper) {
		DataCacheDao.dbHelper = dbHelper;
	}

	public DataCacheTableVO getCacheData(String requestFlag, String requestParams) {
		
		return dbHelper.queryForObject(DataCacheTableVO.class, TABLE_NAME, PK, new String[]{requestFlag,requestParams});
		
	}

	/**
	 * requestParams is ignored, so this returns the first row of the flag whatever its requestParams.
	 */
	public DataCacheTableVO getCacheData(String requestFlag) {
		ArrayList<String> list = new ArrayList<String>();
		list.add("requestParams");
		return dbHelper.queryForObject(DataCacheTableVO.class, TABLE_NAME, PK, new String[]{requestFlag,null},list);
	}

	public void delete(String requestFlag, String requestParams) {
		dbHelper.deleteObject(TABLE_NAME, PK, new String[]{requestFlag,requestParams});
	}

	/**
	 * Removes every row of the flag, whatever its requestParams.
	 */
	public void delete(String requestFlag) {
		ArrayList<String> list = new ArrayList<String>();
		list.add("requestParams");
		dbHelper.deleteObject(TABLE_NAME, PK, new String[]{requestFlag,null},list);
	}

	/**
	 * Updates the existing row for the key or inserts a new one. Returns the update count, or the
	 * new row id cast to int (-1 on failure).
	 */
	public int insert(String requestFlag, String requestParams, String cacheData) {
		int num = 0;
		DataCacheTableVO vo = new DataCacheTableVO();
		vo.setRequestFlag(requestFlag);
		vo.setRequestParams(requestParams);
		vo.setResponseJson(cacheData);
		vo.setRequestTime(TimeUtils.getCurrentTimestamp());
		//唯一更新
		if (dbHelper.isExist(TABLE_NAME, PK, new String[]{requestFlag,requestParams})) {
			num = dbHelper.updateObject(vo, TABLE_NAME, PK);
		} else {
			num = (int) dbHelper.insertObject(vo, TABLE_NAME);
		}

		return num;
	}
	
	public int insert(String requestFlag, String cacheData) {
		int num = 0;
		DataCacheTableVO vo = new DataCacheTableVO();
		vo.setRequestFlag(requestFlag);
		vo.setResponseJson(cacheData);
		vo.setRequestTime(TimeUtils.getCurrentTimestamp());
		//唯一更新
		// The update is keyed by the vo, whose requestParams is null, so the existence check looks
		// for that same row: requestParams IS NULL.
		if (dbHelper.isExist(TABLE_NAME, PK, new String[]{requestFlag,null})) {
			num = dbHelper.updateObject(vo, TABLE_NAME, PK);
		} else {
			num = (int) dbHelper.insertObject(vo, TABLE_NAME);
		}
		return num;
	}
}
