/*
 * Maps plain bean objects to and from rows of one SQLite database kept in the app's data
 * directory. getInstance lazily builds the single helper and opens the shared static db handle
 * that every query, insert, update and delete uses, so it must be called before any instance
 * method. Writes turn a bean into ContentValues by calling a getter for each declared field. Reads
 * create the bean and call setters for columns whose names equal field names. Key-based methods go
 * through the getWhereSql family, which builds AND-joined conditions and fills the bound argument
 * list in placeholder order.
 */
package cc.alvavia.csairpub.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cc.alvavia.csairpub.AppClass;
import cc.alvavia.updateInterface.util.ILog;
import cc.alvavia.util.IOUtils;
import cc.alvavia.util.StringUtils;
import cc.alvavia.util.TimeUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({"DefaultLocale", "SdCardPath"})
public class DBHelper  extends SQLiteOpenHelper {

	/** 数据库版本 */
	private final static int DB_VERSION = 1;
	/** 数据库名称 */
	private final static String DB_NAME = "pm25.db";
	/** 数据库路径 */
	private final static String DB_PATH = AppClass.getContext().getApplicationInfo().dataDir + "/";
	// The one helper and its open database are created together in getInstance; db stays null
	// until then, and the transaction wrappers do nothing while it is null or closed.
	private static DBHelper s_helper = null;
	private static SQLiteDatabase db = null;

	/** 单例 */
	public static DBHelper getInstance() {
		if (null == s_helper) {
			s_helper = new DBHelper();
			// Opening the database creates the file on first use, which runs onCreate, or runs
			// onUpgrade when the stored version is older than DB_VERSION.
			db = s_helper.getReadableDatabase();
		}
		return s_helper;
	}

	private DBHelper() {
		super(AppClass.getContext(), DB_PATH + DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// The whole script runs in one transaction: if any statement throws,
			// setTransactionSuccessful is skipped and endTransaction rolls every statement back.
			db.beginTransaction();
			String sqlStr = getCreateSQL();
			if (StringUtils.isNotEmpty(sqlStr)) {
				// The script is split on every semicolon, so no statement may contain a semicolon
				// of its own, for example inside a string literal or a trigger body; empty pieces,
				// such as the text after the last semicolon, are skipped.
				String[] sqls = sqlStr.split(";");
				if (sqls != null) {
					for (String sql : sqls) {
						if (StringUtils.isNotEmpty(sql)) {
							db.execSQL(sql);
						}
					}
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			db.beginTransaction();

			// Any stored version below 3 reruns the whole create script; onCreate opens its own
			// transaction nested in this one, and a failure there rolls back both.
			if (oldVersion < 3) {
				onCreate(db);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	// For callers' own transactions, call beginTransaction, then commit to mark success, then
	// endTransaction; ending without commit rolls back.
	public void beginTransaction() {
		if (db != null && db.isOpen()) {
			db.beginTransaction();
		}
	}

	public void commit() {
		if (db != null && db.isOpen()) {
			db.setTransactionSuccessful();
		}
	}

	public void endTransaction() {
		if (db != null && db.isOpen()) {
			db.endTransaction();
		}
	}

	// Runs directly on the shared handle with no empty check and no catch, so SQLite errors reach
	// the caller.
	public void execSQL(String sql) throws SQLException {
		db.execSQL(sql);
	}

	// Each row becomes one bean through createBean, and rows for which it returns null are
	// dropped; empty sql or any exception yields an empty list, not null.
	public <T> ArrayList<T> queryForList(Class<T> vo, String sql, String[] pars) {
		print(sql,pars);
		ArrayList<T> list = new ArrayList<T>();
		try {
			if (!StringUtils.isEmpty(sql)) {
				Cursor cursor = db.rawQuery(sql, pars);
				if (cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						T obj = createBean(vo, cursor);
						if (obj != null) {
							list.add(obj);
						}
					}
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// Maps only the first row; returns null when there are no rows or the query fails.
	public <T> T queryForObject(Class<T> vo, String sql, String[] pars) {
		print(sql,pars);
		T obj = null;
		try {
			Cursor cursor = db.rawQuery(sql, pars);
			if (cursor.moveToFirst()) {
				obj = createBean(vo, cursor);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	// nullPkList names key columns whose null value should not restrict the match: pk
	// {requestFlag, requestParams}, values {aqi, null} and nullPkList [requestParams] give
	// requestFlag = ? and 1=1 with args [aqi], so the first row of that flag is returned whatever
	// its requestParams.
	public <T> T queryForObject(Class<T> clazz, String tableName, String[] pk, String[] pkValue,
			ArrayList<String> nullPkList) {
		T obj = null;
		ArrayList<String> pars = new ArrayList<String>();
		String where = getWhereSql(pars, pk, pkValue, nullPkList);
		try {
			Cursor cursor = db.query(tableName, null, where, pars.toArray(new String[0]), null, null,
					null);
			if (cursor.moveToFirst()) {
				obj = createBean(clazz, cursor);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	// Here a null key value always matches the column IS NULL.
	public <T> T queryForObject(Class<T> clazz, String tableName, String[] pk, String[] pkValue) {
		T obj = null;
		ArrayList<String> pars = new ArrayList<String>();
		String where = getWhereSql(pars, pk, pkValue);
		try {
			Cursor cursor = db.query(tableName, null, where, pars.toArray(new String[0]), null, null,
					null);
			if (cursor.moveToFirst()) {
				obj = createBean(clazz, cursor);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	public <T> T queryForObject(Class<T> clazz, String tableName, String pk, String pkValue) {
		return queryForObject(clazz, tableName, new String[] { pk,}, new String[] { pkValue });
	}

	// Returns the new row id, or -1 when the insert fails or createContentValues throws.
	public <T> long insertObject(T bean, String tableName) {
		long id = -1;
		try {
			ContentValues cv = createContentValues(bean);
			id = db.insert(tableName, null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	// Key values are read from the bean's own ContentValues, so the key columns are also rewritten
	// with their current values. Returns the number of rows changed, or 0 on any exception.
	public int updateObject(Object bean, String tableName, String pk) {
		int num = 0;
		try {
			ContentValues cv = createContentValues(bean);

			ArrayList<String> pars = new ArrayList<String>();
			String where = getWhereSql(pars, pk, cv);

			num = db.update(tableName, cv, where, pars.toArray(new String[0]));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}

	public int updateObject(Object bean, String tableName, String[] pk) {
		int num = 0;
		try {
			ContentValues cv = createContentValues(bean);

			ArrayList<String> pars = new ArrayList<String>();
			String where = getWhereSql(pars, pk, cv);

			num = db.update(tableName, cv, where, pars.toArray(new String[0]));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}

	// The deletes have no catch, so SQLite errors reach the caller; each returns the number of
	// rows removed.
	public int deleteObject(String tableName, String[] pk, String[] pkValue,ArrayList<String> nullPkList) {
		ArrayList<String> pars = new ArrayList<String>();
		String where = getWhereSql(pars, pk, pkValue,nullPkList);

		return db.delete(tableName, where, pars.toArray(new String[0]));
	}

	public int deleteObject(String tableName, String[] pk, String[] pkValue) {
		ArrayList<String> pars = new ArrayList<String>();
		String where = getWhereSql(pars, pk, pkValue);

		return db.delete(tableName, where, pars.toArray(new String[0]));
	}

	public int deleteObject(String tableName, String pk, String pkValue) {
		ArrayList<String> pars = new ArrayList<String>();
		String where = getWhereSql(pars, pk, pkValue);

		return db.delete(tableName, where, pars.toArray(new String[0]));
	}

	public Cursor select(String table, String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy) {
		Cursor c = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
		return c;
	}

	// Returns null for empty sql; otherwise the caller owns the cursor and must close it.
	public Cursor select(String sql, String[] selectionArgs) {
		if (StringUtils.isEmpty(sql)) {
			return null;
		} else {
			return db.rawQuery(sql, selectionArgs);
		}
	}

	public int selectCount(String sql, String[] selectionArgs) {
		int count = 0;
		// The query runs only when the text contains count in any letter case; otherwise the
		// result is 0 without touching the database. The value is the first column of the first
		// row.
		if (!StringUtils.isEmpty(sql) && sql.toLowerCase().indexOf("count") >= 0) {
			Cursor cursor = db.rawQuery(sql, selectionArgs);
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
			cursor.close();
		}
		return count;
	}

	// Fields and values pair by index and are stored as text; values needs at least as many
	// entries as fields.
	public long insert(String table, String[] fields, String[] values) {
		ContentValues cv = new ContentValues();
		for (int i = 0; i < fields.length; i++) {
			cv.put(fields[i], values[i]);
		}
		return db.insert(table, null, cv);
	}

	public long insert(String table, ContentValues values) {
		return db.insert(table, null, values);
	}

	public int delete(String table, String where, String[] whereValue) {
		return db.delete(table, where, whereValue);
	}

	public int update(String table, String[] updateFields, String[] updateValues, String where,
			String[] whereValue) {
		ContentValues cv = new ContentValues();
		for (int i = 0; i < updateFields.length; i++) {
			cv.put(updateFields[i], updateValues[i]);
		}
		return db.update(table, cv, where, whereValue);
	}

	public int update(String table, ContentValues cv, String where, String[] whereValue) {
		return db.update(table, cv, where, whereValue);
	}

	// True when at least one row matches, counted with getCount over the whole result; a failed
	// query also returns false.
	public boolean isExist(String tableName, String[] pk, String[] pkValue,ArrayList<String> nullPkList) {
		ArrayList<String> pars = new ArrayList<String>();
		String where = getWhereSql(pars, pk, pkValue,nullPkList);
		try {
			Cursor cursor = db.query(tableName, null, where, pars.toArray(new String[0]), null, null,
					null);
			int count = cursor.getCount();
			cursor.close();
			if (count > 0) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean isExist(String tableName, String[] pk, String[] pkValue) {
		ArrayList<String> pars = new ArrayList<String>();
		String where = getWhereSql(pars, pk, pkValue);
		try {
			Cursor cursor = db.query(tableName, null, where, pars.toArray(new String[0]), null, null,
					null);
			int count = cursor.getCount();
			cursor.close();
			if (count > 0) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean isExist(String tableName, String pk, String pkValue) {
		return isExist(tableName, new String[] { pk }, new String[] { pkValue });
	}

	// For each ? placeholder, one argument is appended to pars in order. Example: pk {requestFlag,
	// requestParams} with values {aqi, null} gives requestFlag = ? and requestParams is null, with
	// pars [aqi]. If pk, pkValue or pars is null, the result is a single space and pars is
	// unchanged. pkValue needs at least as many entries as pk.
	private String getWhereSql(ArrayList<String> pars, String[] pk, String[] pkValue,ArrayList<String> nullPkList) {
		String where = " ";
		if (pk == null || pkValue == null || pars == null) {
		} else {
			for (int i = 0; i < pk.length; i++) {
				if (i > 0) {
					where += " and ";
				}
				if (pkValue[i] == null) {
					// A null value for a key listed in nullPkList adds the always-true 1=1, which
					// drops that column from the match.
					if (nullPkList!=null&&nullPkList.contains(pk[i])) {
						where = where + " 1=1 ";
					}else{
						where = where + pk[i] + " is null ";
					}
				} else {
					where = where + pk[i] + " = ? ";
					pars.add(pkValue[i]);
				}
			}
		}
		return where;
	}
	private String getWhereSql(ArrayList<String> pars, String[] pk, String[] pkValue) {
		return getWhereSql(pars, pk, pkValue,null);
	}

	private String getWhereSql(ArrayList<String> pars, String[] pk, ContentValues cv) {
		String where = " ";
		if (pk == null || cv == null || pars == null) {
		} else {
			for (int i = 0; i < pk.length; i++) {
				if (i > 0) {
					where += " and ";
				}
				// Values are bound as text through toString, so Integer 5 binds as 5; a missing or
				// null entry matches IS NULL.
				if (cv.get(pk[i]) == null) {
					where = where + pk[i] + " is null ";
				} else {
					where = where + pk[i] + " = ? ";
					pars.add(cv.get(pk[i]).toString());
				}
			}
		}
		return where;
	}

	private String getWhereSql(ArrayList<String> pars, String pk, String pkValue) {
		return getWhereSql(pars, new String[] { pk }, new String[] { pkValue });
	}

	private String getWhereSql(ArrayList<String> pars, String pk, ContentValues cv) {
		return getWhereSql(pars, new String[] { pk }, cv);
	}

	// 获得传入vo的参数并转化成ContentValues
	@SuppressLint("DefaultLocale")
	@SuppressWarnings("unchecked")
	private <T> ContentValues createContentValues(T bean) throws Exception {

		ContentValues cv = new ContentValues();

		// getDeclaredFields covers only fields declared on the bean's own class, static ones
		// included, and none from superclasses.
		Class<T> entityClass = (Class<T>) bean.getClass();
		Field[] fields = entityClass.getDeclaredFields();
		for (int j = 0; j < fields.length; j++) {
			Field field = fields[j];
			String fieldType = field.getType().getName();
			String name = field.getName();
			// A field with no matching getter, or whose getter throws, comes back null and is
			// written as an explicit NULL under the field name.
			Object value = invokeMethod(bean, field.getName(), fieldType);
			// 列表类型的属性不参与更新
			if (ArrayList.class.getName().equals(fieldType)
					|| List.class.getName().equals(fieldType)) {

			} else {
				if (value == null) {
					cv.putNull(name);
				} else {
					if (fieldType.equals(String.class.getName())) {
						String str = value.toString();
						// String values wrapped as /Date.../ are rewritten through TimeUtils into
						// its timestamp text before storing.
						if (str.startsWith("/Date") && str.endsWith("/")) {
							str = TimeUtils.timestamp2String(TimeUtils.stringUTC2Timestamp(str));
						}
						cv.put(name, str);
					} else if (fieldType.equals(Integer.class.getName())
							|| fieldType.equals("int")) {
						cv.put(name, (Integer) value);
					} else if (fieldType.equals(BigInteger.class.getName())) {
						cv.put(name, value.toString());
					} else if (fieldType.equals(Double.class.getName())
							|| fieldType.equals("double")) {
						cv.put(name, (Double) value);
					} else if (fieldType.equals(Byte[].class.getName())
							|| fieldType.equals("[B")) {
						// The field may hold a primitive byte array or a boxed Byte array; the
						// boxed form is unboxed by toBytes.
						cv.put(name, value instanceof byte[] ? (byte[]) value : toBytes((Byte[]) value));
					} else if (fieldType.equals(Boolean.class.getName())
							|| fieldType.equals("boolean")) {
						cv.put(name, (Boolean) value);
					} else if (fieldType.equals(Long.class.getName())
							|| fieldType.equals("long")) {
						cv.put(name, (Long) value);
					} else if (fieldType.equals(Timestamp.class.getName())) {
						// Timestamps are stored as text; createBean reads them back through
						// TimeUtils.string2Timestamp.
						cv.put(name, TimeUtils.timestamp2String((Timestamp) value));
					} else {
						// Any other type is only printed and left out of the values, so its column
						// is not written.
						System.out.println("=======fieldType==========:" + fieldType);
					}
				}
			}
		}

		return cv;
	}

	private static byte[] toBytes(Byte[] values) {
		byte[] bytes = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			bytes[i] = values[i];
		}
		return bytes;
	}

	private boolean hasMethod(String name, Method[] ms) {
		boolean rs = false;
		for (Method m : ms) {
			if (name.equals(m.getName())) {
				rs = true;
				break;
			}
		}
		return rs;
	}

	@SuppressLint("DefaultLocale")
	private Object invokeMethod(Object o, String fieldName, String fieldType)
			throws Exception {

		Object rs = null;
		Class<?> entityClass = o.getClass();
		String tempName = "";
		// Getter lookup order for a field named aqi is getAqi, isAqi, getaqi, then isaqi. The
		// first public method with that name is used, inherited ones included, and finding none
		// gives null.
		tempName = fieldName.substring(0, 1).toUpperCase()
				+ fieldName.substring(1);
		Method m = null;

		try {
			Method[] ms = entityClass.getMethods();
			String methodName = "get" + tempName;
			if (!hasMethod(methodName, ms)) {
				methodName = "is" + tempName;
				if (!hasMethod(methodName, ms)) {
					methodName = "get" + fieldName;
					if (!hasMethod(methodName, ms)) {
						methodName = "is" + fieldName;
						if (!hasMethod(methodName, ms)) {
							return rs;
						}
					}
				}
			}
			// hasMethod matches by name only. If that name exists only with parameters, getMethod
			// throws and m stays null; the second try then swallows the resulting error, so the
			// result is null.
			m = entityClass.getMethod(methodName);
		} catch (Exception e) {
		}
		try {
			rs = m.invoke(o);
		} catch (Exception e) {
		}
		return rs;
	}

	// 组成结果entity
	@SuppressWarnings({ "rawtypes" })
	private <T> T createBean(Class<T> c, Cursor cursor) throws Exception {

		T entity = null;

		try {
			// Needs an accessible no-argument constructor; if construction fails, null is
			// returned.
			entity = c.newInstance();
			Field[] fields = c.getDeclaredFields();
			for (int j = 0; j < fields.length; j++) {

				Field field = fields[j];
				int index = -1;
				// Columns are matched to fields by exact name, and fields with no such column keep
				// their defaults.
				index = cursor.getColumnIndex(field.getName());
				if (index <= -1 || index >= cursor.getColumnCount()) {
					continue;

				}

				String name = field.getName().substring(0, 1).toUpperCase()
						+ field.getName().substring(1);
				String fieldType = field.getType().getName();
				// The setter must be set plus the capitalised field name and take exactly the
				// field's type. If it is missing, the exception ends the loop, even for a NULL
				// column, and the entity is returned with only the fields set so far.
				Method m = c.getMethod("set" + name, field.getType());

				// NULL columns are skipped, so the field keeps its default.
				if (cursor.isNull(index)) {
					continue;
				}

				if (fieldType.equals(String.class.getName())) {
					m.invoke(entity, cursor.getString(index));
				} else if (fieldType.equals(Integer.class.getName())
						|| fieldType.equals("int")) {
					m.invoke(entity, cursor.getInt(index));
				} else if (fieldType.equals(BigInteger.class.getName())) {
					String value = cursor.getString(index);
					// A BigInteger is set only when StringUtils.isNumber accepts the text;
					// otherwise the field stays unset.
					if (StringUtils.isNumber(value)) {
						m.invoke(entity, new BigInteger(cursor.getString(index)));
					}
				} else if (fieldType.equals(Double.class.getName())
						|| fieldType.equals("double")) {
					m.invoke(entity, cursor.getDouble(index));
				} else if (fieldType.equals(Byte[].class.getName())
						|| fieldType.equals("[B")) {
					m.invoke(entity, cursor.getBlob(index));
				} else if (fieldType.equals(Boolean.class.getName())
						|| fieldType.equals("boolean")) {
					// Booleans are true only for the integer 1; 0, 2 or -1 all give false.
					Boolean flag = cursor.getInt(index) == 1;
					m.invoke(entity, flag);
				} else if (fieldType.equals(Long.class.getName())
						|| fieldType.equals("long")) {
					m.invoke(entity, cursor.getLong(index));
				} else if (fieldType.equals(Timestamp.class.getName())) {
					m.invoke(entity, TimeUtils.string2Timestamp(cursor.getString(index)));
				} else {
					System.out.println("=======fieldType==========:" + fieldType);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return entity;
	}

	private String getCreateSQL() {
		
		String sql = "";
		try {
			// The create script is read from the asset creat.sql as UTF-8. If it cannot be read,
			// the result is empty and onCreate creates nothing.
			sql = IOUtils.getStringFromInputStream(AppClass.getContext().getAssets().open(
					"creat.sql"), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		ILog.D("sql::"+sql);
		return sql;
	}

	// Logs the SQL, then two colons, then the arguments joined by commas, so pars [aqi, bj] gives
	// aqi,bj. An empty first argument adds no comma before the next one, because the comma test
	// looks at the text built so far.
	private void print (String sql,String[] pars) {
		String parsStr = "";
		if (pars!=null) {
			for (String par : pars) {
				if (StringUtils.isNotEmpty(parsStr)) {
					parsStr +=",";
				}
				parsStr +=par;
			}
		}
		ILog.D(sql+"::"+parsStr);
	}
}
