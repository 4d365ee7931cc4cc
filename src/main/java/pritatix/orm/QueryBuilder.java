package pritatix.orm;

import java.util.Calendar;
import java.util.Date;

/**
 * Translates java types to SQLite column types.
 * 
 */
public class QueryBuilder {

	/**
	 * Gets a java class and maps it to the corresponding SQLite class.
	 * 
	 * @param dataType the java type of the field
	 * @return {String} The SQLite datatype, or an empty string for unsupported types
	 */
    public static String getColumnType(Class<?> dataType) {
        // Stays empty for unmapped types such as short, byte, Character or other objects.
        String columnType = "";

        if (dataType.equals(Boolean.class) || dataType.equals(boolean.class)) {
            columnType = "INTEGER";
        } else if (dataType.equals(Integer.class) || dataType.equals(int.class) || dataType.equals(Long.class) || dataType.equals(long.class) || (!dataType.isPrimitive() && SugarRecord.class.isAssignableFrom(dataType))) {
            columnType = "INTEGER";
        } else if (dataType.equals(Date.class) || dataType.equals(java.sql.Date.class) || dataType.equals(Calendar.class)) {
            // Dates allow NULL so that a null field can be stored.
            columnType = "INTEGER NULL";
        } else if (dataType.getName().equals("[B")) {
            columnType = "BLOB";
        } else if (dataType.equals(Double.class) || dataType.equals(double.class) || dataType.equals(Float.class) || dataType.equals(float.class)) {
            columnType = "FLOAT";
        } else if (dataType.equals(String.class) || dataType.equals(char.class)) {
        	columnType = "TEXT";
        }
        
        return columnType;
    }
}
