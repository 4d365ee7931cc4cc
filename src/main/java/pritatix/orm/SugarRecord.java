package pritatix.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import pritatix.orm.dsl.Ignore;
import pritatix.orm.dsl.NotNull;
import pritatix.orm.dsl.Unique;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A record saved as one row of the table named after its class: one column per field whose type
 * {@link QueryBuilder} maps, the row id in {@link #id}. Other fields (lists ...) are not saved.
 */
public class SugarRecord<T> {
	protected Long id = null;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/** Inserts the record, or replaces the row with the same id (or the same unique value). */
	public long save() {
		SQLiteDatabase db = getDb(getClass());
		ContentValues values = new ContentValues();
		if (id != null) {
			values.put("ID", id);
		}
		try {
			for (Field field : getTableFields(getClass())) {
				Object value = field.get(this);
				String column = toSQLName(field.getName());
				if (value == null) {
					values.putNull(column);
				} else if (value instanceof SugarRecord) {
					values.put(column, ((SugarRecord<?>) value).getId());
				} else if (value instanceof Boolean) {
					values.put(column, (Boolean) value ? 1 : 0);
				} else if (value instanceof Date) {
					values.put(column, ((Date) value).getTime());
				} else if (value instanceof Calendar) {
					values.put(column, ((Calendar) value).getTimeInMillis());
				} else if (value instanceof byte[]) {
					values.put(column, (byte[]) value);
				} else if (value instanceof Double || value instanceof Float) {
					values.put(column, ((Number) value).doubleValue());
				} else if (value instanceof Number) {
					values.put(column, ((Number) value).longValue());
				} else {
					values.put(column, String.valueOf(value));
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		id = db.replace(toSQLName(getClass().getSimpleName()), null, values);
		return id;
	}

	public static <T extends SugarRecord<?>> T findById(Class<T> type, Integer id) {
		return findById(type, id == null ? null : Long.valueOf(id));
	}

	public static <T extends SugarRecord<?>> T findById(Class<T> type, Long id) {
		if (id == null) {
			return null;
		}
		Cursor c = getDb(type).query(toSQLName(type.getSimpleName()), null, "ID = ?", new String[] { String.valueOf(id) }, null, null, null, "1");
		try {
			return c.moveToFirst() ? inflate(type, c) : null;
		} finally {
			c.close();
		}
	}

	private static <T extends SugarRecord<?>> T inflate(Class<T> type, Cursor c) {
		try {
			T record = type.newInstance();
			record.id = c.getLong(c.getColumnIndex("ID"));
			for (Field field : getTableFields(type)) {
				int i = c.getColumnIndex(toSQLName(field.getName()));
				if (i < 0 || c.isNull(i)) {
					continue;
				}
				Class<?> t = field.getType();
				Object value;
				if (t == boolean.class || t == Boolean.class) {
					value = c.getInt(i) != 0;
				} else if (t == int.class || t == Integer.class) {
					value = c.getInt(i);
				} else if (t == long.class || t == Long.class) {
					value = c.getLong(i);
				} else if (t == double.class || t == Double.class) {
					value = c.getDouble(i);
				} else if (t == float.class || t == Float.class) {
					value = c.getFloat(i);
				} else if (t == String.class) {
					value = c.getString(i);
				} else if (t == char.class) {
					value = c.getString(i).charAt(0);
				} else if (t == byte[].class) {
					value = c.getBlob(i);
				} else if (t == Date.class) {
					value = new Date(c.getLong(i));
				} else if (t == java.sql.Date.class) {
					value = new java.sql.Date(c.getLong(i));
				} else if (t == Calendar.class) {
					Calendar cal = Calendar.getInstance();
					cal.setTimeInMillis(c.getLong(i));
					value = cal;
				} else {
					@SuppressWarnings("unchecked")
					Class<? extends SugarRecord<?>> recordType = (Class<? extends SugarRecord<?>>) t;
					value = findById(recordType, c.getLong(i));
				}
				field.set(record, value);
			}
			return record;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Opens the database and makes the table of the class if it is not there yet. */
	private static SQLiteDatabase getDb(Class<?> type) {
		SQLiteDatabase db = SugarApp.getSugarContext().getDatabase().getDB();
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(toSQLName(type.getSimpleName()))
				.append(" ( ID INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field field : getTableFields(type)) {
			sql.append(", ").append(toSQLName(field.getName())).append(' ').append(QueryBuilder.getColumnType(field.getType()));
			if (field.isAnnotationPresent(NotNull.class)) {
				sql.append(" NOT NULL");
			}
			if (field.isAnnotationPresent(Unique.class)) {
				sql.append(" UNIQUE");
			}
		}
		db.execSQL(sql.append(" )").toString());
		return db;
	}

	/** The saved fields of the class and its superclasses below SugarRecord. */
	private static List<Field> getTableFields(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> k = type; k != null && k != SugarRecord.class; k = k.getSuperclass()) {
			for (Field field : k.getDeclaredFields()) {
				int mod = field.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isAnnotationPresent(Ignore.class)
						|| QueryBuilder.getColumnType(field.getType()).isEmpty()) {
					continue;
				}
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	/** camelCase to CAMEL_CASE. */
	private static String toSQLName(String name) {
		return name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase();
	}
}
