/*
 * Static helpers that read and write the tally_tb and budget_tb tables in the SQLite database
 * owned by DataBaseHelper's singleton, turning rows into TallyBean and BudgetBean objects. Most
 * entry points first call tableIsExist with auto-create on, so a missing table is created before a
 * read, insert or update runs against it. Every public method gets the database from
 * DataBaseHelper.getInstance() and wraps its work in beginTransaction/endTransaction, and most
 * close it in their finally block. Equality conditions come from maps as key=? pairs joined by
 * and, with values bound to placeholders, while table names, ids and order clauses go straight
 * into the SQL text. Most methods catch and print exceptions and return what they collected, but
 * addSQLData and deleteSQLData let them escape after the transaction ends.
 */
package com.tools.tallybook.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.tools.tallybook.data.OrderType;
import com.tools.tallybook.data.entity.BudgetBean;
import com.tools.tallybook.data.entity.TallyBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static and the class holds no state, so the only state the methods share is the
 * database that DataBaseHelper's singleton hands out.
 */
public class SqlUtils {
    /**
     * 判断表中数据库是否存在
     *
     * @param tableName   sql语句
     * @param isAutoBuild 表如果不存在是否自动创建表
     * @return true 存在，false 不存在
     */
    public static boolean tableIsExist(String tableName, boolean isAutoBuild) {
        // result starts false and becomes true only through the count branch or a successful
        // create; any exception in either transaction sets it back to false.
        boolean result = false;
        // A null or empty name returns false before any database access, even when isAutoBuild is
        // set.
        if (TextUtils.isEmpty(tableName)) {
            return false;
        }
        //查询语句的SQL语句
        String sql = "select count(*) as c from sqlite_master where type ='table' and name = ?;";
        //通过SqlHelper获取返回的数据库对象
        SQLiteDatabase database = DataBaseHelper.getInstance().getReadableDatabase();
        //开启事务
        database.beginTransaction();
        // The sqlite_master count is 1 for an existing table and 0 otherwise. The name is trimmed
        // for the query, so " tally_tb " still matches tally_tb, though the log lines print it
        // untrimmed.
        try {
            //执行查询
            Cursor cursor = database.rawQuery(sql, new String[]{tableName.trim()});
            //存有数据，移动到Cursor第一行
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    LogUtil.i(tableName + "数据库存在");
                    result = true;
                } else {
                    LogUtil.i(tableName + "数据库不存在");
                    // The table is created only in this branch, from the DDL that
                    // DataBaseHelper.createTableSql returns for the trimmed name; with isAutoBuild
                    // false a missing table simply yields false.
                    if (isAutoBuild) {
                        //表不存在则创建表
                        SQLiteDatabase db = DataBaseHelper.getInstance().getWritableDatabase();
                        db.beginTransaction();
                        try {
                            // A failed CREATE is caught here rather than in the outer catch, so
                            // the inner transaction ends without being marked successful and
                            // result becomes false.
                            db.execSQL(DataBaseHelper.createTableSql(tableName.trim()));
                            db.setTransactionSuccessful();
                            LogUtil.i("数据库表：" + tableName + "创建成功");
                            result = true;
                        } catch (Exception e) {
                            LogUtil.i("数据库表：" + tableName + "创建失败");
                            e.printStackTrace();
                            result = false;
                        } finally {
                            LogUtil.i("关闭事务 Writable");
                            db.endTransaction();
                        }
                    }
                }
            }
            cursor.close();
            // The nested create shares this connection, so it is kept only if this transaction
            // succeeds too.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            //关闭事务
            LogUtil.i("关闭事务 Readable");
            // The database is left open here; callers such as selectAllFromTable fetch it again
            // straight after and close it in their own finally blocks.
            database.endTransaction();
        }
        return result;
    }

    /**
     * 查询表中所有的数据
     *
     * @param tableName 表名
     * @return 查询结果
     */
    public static <T> List<T> selectAllFromTable(final String tableName) {
        // Stays empty when the table check fails. Because auto-create is on, a missing table is
        // created first and an empty list comes back.
        final List<T> list = new ArrayList<>();
        if (tableIsExist(tableName, true)) {
            //通过SqlHelper获取返回的数据库对象
            SQLiteDatabase database = DataBaseHelper.getInstance().getReadableDatabase();
            //开启事务
            database.beginTransaction();
            try {
                // The table name goes into the SQL text unquoted, so it must be a plain table
                // identifier.
                String sql = "select * from " + tableName;
                Log.e("SQL语句", sql);
                Cursor cursor = database.rawQuery(sql, null);
                Log.e("1", "-----------------------------------------------");
                Log.e("2", "------    " + tableName + " 表中所有数据      ------");
                Log.e("3", "-----------------------------------------------");
                while (cursor.moveToNext()) {
                    // The mapping branch is chosen by the exact table name. Rows from any table
                    // other than tally_tb and budget_tb are read but dropped, so such names always
                    // give an empty list.
                    if (tableName.equals("tally_tb")) {
                        TallyBean tallyBean = new TallyBean();
                        // Each column index is looked up per row by the names held in
                        // DataBaseHelper.TallyTableInfo, so the bean follows those constants
                        // rather than column positions.
                        tallyBean.setId(cursor.getInt(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.id)));
                        tallyBean.setCreate_time(cursor.getLong(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.create_time)));
                        tallyBean.setYear(cursor.getInt(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.year)));
                        tallyBean.setMonth(cursor.getInt(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.month)));
                        tallyBean.setDate(cursor.getInt(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.date)));
                        tallyBean.setMoney(cursor.getFloat(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.money)));
                        tallyBean.setRemark(cursor.getString(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.remark)));
                        tallyBean.setIcon_id(cursor.getString(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.icon_id)));
                        tallyBean.setTittle(cursor.getString(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.tittle)));
                        tallyBean.setLv_1_label(cursor.getString(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.lv_1_label)));
                        tallyBean.setLv_2_label(cursor.getString(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.lv_2_label)));
                        tallyBean.setLv_3_label(cursor.getString(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.lv_3_label)));
                        Log.e("-", tallyBean.toString());
                        // The cast is unchecked, so the caller's element type must be TallyBean
                        // for this table; a mismatch surfaces only when the caller reads an
                        // element.
                        list.add((T) tallyBean);
                    } else if (tableName.equals("budget_tb")) {
                        BudgetBean budgetBean = new BudgetBean();
                        // Only the budget amount, year and month are copied, and the caller's
                        // element type must be BudgetBean.
                        budgetBean.setMonthBudgetNum(cursor.getFloat(cursor.getColumnIndex(DataBaseHelper.BudgetTableInfo.budget_money)));
                        budgetBean.setYear(cursor.getInt(cursor.getColumnIndex(DataBaseHelper.BudgetTableInfo.year)));
                        budgetBean.setMonth(cursor.getInt(cursor.getColumnIndex(DataBaseHelper.BudgetTableInfo.month)));
                        Log.e("-", budgetBean.toString());
                        list.add((T) budgetBean);
                    }
                }
                Log.e("4", "-----------------------------------------------");
                cursor.close();
            } catch (Exception e) {
                // If mapping fails partway, the rows already added stay in the list and are still
                // reversed and returned.
                e.printStackTrace();
            } finally {
                database.endTransaction();
                database.close();
            }
            // Rows are returned in reverse cursor order: a cursor yielding A, B, C gives the list
            // C, B, A.
            Collections.reverse(list);
        }
        return list;
    }

    /**
     * 按条件查询表中的数据
     *
     * @param tableName 表名
     * @param where     条件 等值查询
     * @return 查询结果
     */
    public static <T> List<T> selectAllFromTableByWhere(final String tableName, Map<String, Object> where) {
        // Works like selectAllFromTable, but keeps only rows that match every entry of the where
        // map by equality.
        final List<T> list = new ArrayList<>();
        if (tableIsExist(tableName, true)) {
            //通过SqlHelper获取返回的数据库对象
            SQLiteDatabase database = DataBaseHelper.getInstance().getReadableDatabase();
            //开启事务
            database.beginTransaction();
            try {
                // Example: where {id=4, month=3} gives "select * from tally_tb where id=? and
                // month=?" with args ["4","3"]. Clause order follows the map's iteration order,
                // and the args are added in the same pass, so each ? lines up with its value.
                StringBuilder sb = new StringBuilder("select * from " + tableName + " where ");
                List<String> args = new ArrayList<>();
                for (String s : where.keySet()) {
                    sb.append(s).append("=").append("?").append(" and ");
                    // Values are bound as String.valueOf text, so 4 becomes "4" and a null map
                    // value becomes the string "null".
                    args.add(String.valueOf(where.get(s)));
                }
                // The 5 characters cut are the trailing " and ". A null map throws at keySet, and
                // the catch below turns that into an empty result.
                String sql = sb.toString().substring(0, sb.length() - 5);
                Log.e("SQL语句", sql);
                Cursor cursor = database.rawQuery(sql, args.toArray(new String[0]));
                Log.e("1", "-----------------------------------------------");
                Log.e("2", "------    " + tableName + " 表中查询数据");
                Log.e("3", "-----------------------------------------------");
                while (cursor.moveToNext()) {
                    if (tableName.equals("tally_tb")) {
                        TallyBean tallyBean = new TallyBean();
                        tallyBean.setId(cursor.getInt(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.id)));
                        tallyBean.setCreate_time(cursor.getLong(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.create_time)));
                        tallyBean.setYear(cursor.getInt(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.year)));
                        tallyBean.setMonth(cursor.getInt(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.month)));
                        tallyBean.setDate(cursor.getInt(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.date)));
                        tallyBean.setMoney(cursor.getFloat(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.money)));
                        tallyBean.setRemark(cursor.getString(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.remark)));
                        tallyBean.setIcon_id(cursor.getString(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.icon_id)));
                        tallyBean.setTittle(cursor.getString(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.tittle)));
                        tallyBean.setLv_1_label(cursor.getString(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.lv_1_label)));
                        tallyBean.setLv_2_label(cursor.getString(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.lv_2_label)));
                        tallyBean.setLv_3_label(cursor.getString(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.lv_3_label)));
                        Log.e("-", tallyBean.toString());
                        list.add((T) tallyBean);
                    } else if (tableName.equals("budget_tb")) {
                        BudgetBean budgetBean = new BudgetBean();
                        budgetBean.setMonthBudgetNum(cursor.getFloat(cursor.getColumnIndex(DataBaseHelper.BudgetTableInfo.budget_money)));
                        budgetBean.setYear(cursor.getInt(cursor.getColumnIndex(DataBaseHelper.BudgetTableInfo.year)));
                        budgetBean.setMonth(cursor.getInt(cursor.getColumnIndex(DataBaseHelper.BudgetTableInfo.month)));
                        Log.e("-", budgetBean.toString());
                        list.add((T) budgetBean);
                    }
                }
                Log.e("4", "-----------------------------------------------");
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
                database.close();
            }
            Collections.reverse(list);
        }
        return list;
    }

    /**
     * 执行SQL全文查询
     *
     * @param tableName 表
     * @param sql       全SQL语句
     * @return 查询结果
     */
    public static <T> List<T> selectAllFromTableBySql(final String tableName, String sql) {
        // Here tableName only drives the existence check and the choice of mapping; the sql text
        // runs exactly as given, with no bound arguments.
        final List<T> list = new ArrayList<>();
        if (tableIsExist(tableName, true)) {
            //通过SqlHelper获取返回的数据库对象
            SQLiteDatabase database = DataBaseHelper.getInstance().getReadableDatabase();
            //开启事务
            database.beginTransaction();
            try {
                Log.e("SQL语句", sql);
                // The mapping looks up columns by the names in DataBaseHelper's table info, so the
                // query should return those columns. The final reverse also flips any ORDER BY:
                // ids ordered 3, 2, 1 come back as 1, 2, 3.
                Cursor cursor = database.rawQuery(sql, null);
                Log.e("1", "-----------------------------------------------");
                Log.e("2", "------    " + tableName + " 表中查询数据");
                Log.e("3", "-----------------------------------------------");
                while (cursor.moveToNext()) {
                    if (tableName.equals("tally_tb")) {
                        TallyBean tallyBean = new TallyBean();
                        tallyBean.setId(cursor.getInt(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.id)));
                        tallyBean.setCreate_time(cursor.getLong(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.create_time)));
                        tallyBean.setYear(cursor.getInt(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.year)));
                        tallyBean.setMonth(cursor.getInt(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.month)));
                        tallyBean.setDate(cursor.getInt(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.date)));
                        tallyBean.setMoney(cursor.getFloat(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.money)));
                        tallyBean.setRemark(cursor.getString(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.remark)));
                        tallyBean.setIcon_id(cursor.getString(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.icon_id)));
                        tallyBean.setTittle(cursor.getString(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.tittle)));
                        tallyBean.setLv_1_label(cursor.getString(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.lv_1_label)));
                        tallyBean.setLv_2_label(cursor.getString(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.lv_2_label)));
                        tallyBean.setLv_3_label(cursor.getString(cursor.getColumnIndex(DataBaseHelper.TallyTableInfo.lv_3_label)));
                        Log.e("-", tallyBean.toString());
                        list.add((T) tallyBean);
                    } else if (tableName.equals("budget_tb")) {
                        BudgetBean budgetBean = new BudgetBean();
                        budgetBean.setMonthBudgetNum(cursor.getFloat(cursor.getColumnIndex(DataBaseHelper.BudgetTableInfo.budget_money)));
                        budgetBean.setYear(cursor.getInt(cursor.getColumnIndex(DataBaseHelper.BudgetTableInfo.year)));
                        budgetBean.setMonth(cursor.getInt(cursor.getColumnIndex(DataBaseHelper.BudgetTableInfo.month)));
                        Log.e("-", budgetBean.toString());
                        list.add((T) budgetBean);
                    }
                }
                Log.e("4", "-----------------------------------------------");
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
                database.close();
            }
            Collections.reverse(list);
        }
        return list;
    }

    /**
     * 按排序条件查询表中的数据
     *
     * @param tableName 表名
     * @param order     排序字段及方式
     * @return 查询结果
     */
    public static <T> List<T> selectAllSortFromTable(final String tableName, Map<String, OrderType> order) {
        // There is no tableIsExist call here, so a missing table fails in rawQuery, the catch
        // prints it, and the list comes back empty.
        ArrayList<T> list = new ArrayList<>();
        //通过SqlHelper获取返回的数据库对象
        SQLiteDatabase database = DataBaseHelper.getInstance().getReadableDatabase();
        //开启事务
        database.beginTransaction();
        try {
            StringBuilder sb = new StringBuilder("select * from " + tableName + " order by ");
            for (String s : order.keySet()) {
                // Each key is followed by its OrderType's string form through append(Object). For
                // example, two keys give "order by month M,year Y," before the 1-character cut
                // removes the last comma.
                sb.append(s).append(" ").append(order.get(s)).append(",");
            }
            String sql = sb.toString().substring(0, sb.length() - 1);
            Log.e("SQL语句", sql);
            Cursor cursor = database.rawQuery(sql, null);
            Log.e("1", "-----------------------------------------------");
            Log.e("2", "------    " + tableName + " 表中所有数据      ------");
            Log.e("3", "-----------------------------------------------");
            while (cursor.moveToNext()) {
                if (tableName.equals("tally_tb")) {
                } else if (tableName.equals("budget_tb")) {
                }
            }
            Log.e("4", "-----------------------------------------------");
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            database.close();
        }
        return list;
    }

    /**
     * 向数据库表中添加一条数据
     *
     * @param tableName 表名
     * @param values    要添加的数据
     */
    public static void addSQLData(String tableName, Map<String, Object> values) {
        // The insert runs only once tableIsExist (with auto-create) reports the table; if that
        // check fails, the call does nothing and says nothing.
        if (tableIsExist(tableName, true)) {
            //通过SqlHelper获取返回的数据库对象
            SQLiteDatabase database = DataBaseHelper.getInstance().getWritableDatabase();
            //开启事务
            database.beginTransaction();
            try {
                ContentValues contentValues = new ContentValues();
                for (String key : values.keySet()) {
                    Object value = values.get(key);
                    // Null values are skipped, so that column is left out of the insert and gets
                    // whatever the table defines for it.
                    if (value != null) {
                        if (value instanceof Integer) {
                            contentValues.put(key, (int) value);
                        } else if (value instanceof Long) {
                            contentValues.put(key, (long) value);
                        } else if (value instanceof Float) {
                            contentValues.put(key, (float) value);
                        } else if (value instanceof Double) {
                            contentValues.put(key, (double) value);
                        } else {
                            // Any other non-null type is cast to String. A Boolean, for example,
                            // throws ClassCastException, which escapes after finally ends the
                            // transaction unmarked, so no row is written.
                            contentValues.put(key, (String) value);
                        }
                    }
                }
                LogUtil.d("数据库 表：" + tableName + " 添加数据：" + contentValues.toString());
                database.insert(tableName, null, contentValues);
                // Marked successful only after insert returns, so a thrown exception before this
                // point rolls the insert back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
                database.close();
            }
        }
    }

    /**
     * 删除数据库表中某id的一条数据
     *
     * @param tableName 表名
     * @param id        数据id
     */
    public static void deleteSQLData(String tableName, int id) {
        //通过SqlHelper获取返回的数据库对象
        SQLiteDatabase database = DataBaseHelper.getInstance().getWritableDatabase();
        //开启事务
        database.beginTransaction();
        try {
            // The int id goes straight into the SQL text. There is no table check and no catch, so
            // a failure propagates to the caller after the transaction ends unmarked.
            String sql = "delete from " + tableName + " where id=" + id;
            Log.e("SQL语句", sql);
            database.execSQL(sql);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    /**
     * 删除某表中一条数据
     *
     * @param tableName 表名
     * @param where     where条件
     */
    public static void deleteSQLDataByWhere(String tableName, Map<String, Object> where) {
        // A null map or empty table name returns before the database is opened.
        if (where == null || TextUtils.isEmpty(tableName)) {
            return;
        }
        SQLiteDatabase database = DataBaseHelper.getInstance().getWritableDatabase();
        database.beginTransaction();
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("delete from ").append(tableName).append(" where ");
            //条件值以文本形式绑定
            List<Object> args = new ArrayList<>();
            for (String s : where.keySet()) {
                sb.append(s).append("=").append("?").append(" and ");
                args.add(String.valueOf(where.get(s)));
            }
            // Example: {id=4} gives "delete from tally_tb where id=?" with args ["4"] once the
            // trailing " and " is cut.
            String sql = sb.toString().substring(0, sb.length() - 5);
            Log.e("SQL语句", sql);
            database.execSQL(sql, args.toArray());
            database.setTransactionSuccessful();
        } catch (Exception e) {
            // Failures are only printed, so the caller cannot tell whether any row was removed.
            e.printStackTrace();
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    /**
     * 按某字段值查询，支持and查询
     *
     * @param tableName 表名
     * @param where     条件 等值查询
     * @return 查询结果
     */
    public static List<Object> selectByValue(String tableName, Map<String, Object> where) {
        List<Object> list = new ArrayList<>();
        // No table check is made, so a missing table fails in rawQuery and is caught below.
        SQLiteDatabase db = DataBaseHelper.getInstance().getReadableDatabase();
        db.beginTransaction();
        try {
            // The where clause is built the same way as in selectAllFromTableByWhere, with the
            // same 5-character cut.
            StringBuilder sb = new StringBuilder("select * from " + tableName + " where ");
            List<String> args = new ArrayList<>();
            for (String s : where.keySet()) {
                sb.append(s).append("=").append("?").append(" and ");
                args.add(String.valueOf(where.get(s)));
            }
            String sql = sb.toString().substring(0, sb.length() - 5);
            Log.e("SQL语句", sql);
            Cursor c = db.rawQuery(sql, args.toArray(new String[0]));
            c.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        if (list.isEmpty()) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * @param id        数据id
     * @param tableName 表名
     * @return true 存在 ， false 不存在
     */
    public static boolean isExistById(String tableName, int id) {
        // count starts at 0, so any failure, such as a missing table, makes the method answer
        // false.
        int count = 0;
        SQLiteDatabase database = DataBaseHelper.getInstance().getReadableDatabase();
        database.beginTransaction();
        try {
            // Every matching row is selected and getCount gives their number; any count above zero
            // means true.
            String sql = "select * from " + tableName + " where id=" + id;
            Log.e("SQL语句", sql);
            Cursor cursor = database.rawQuery(sql, null);
            count = cursor.getCount();
            cursor.close();
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            database.close();
        }
        return count > 0;
    }

    /**
     * 更新数据库表信息
     * @param tableName 表名
     * @param id        数据id
     * @param updateMap 更新多列信息
     */
    public static void updateColumnByID(String tableName, int id, Map<String, Object> updateMap) {
        // Checks for the row first, then delegates with the single condition id = id. isExistById
        // closes the database before updateColumnByWhere reopens it for writing.
        if (isExistById(tableName, id)) {
            LogUtil.i(tableName + "表中 id=" + id + " 存在");
            Map<String, Object> where = new HashMap<>();
            where.put("id", id);
            updateColumnByWhere(tableName, updateMap, where);
        } else {
            LogUtil.i(tableName + "表中 id=" + id + " 不存在");
        }
    }

    /**
     * 根据字段修改列的值，支持批量
     *
     * @param tableName 表名
     * @param where     where条件，暂时不支持or
     * @param updateMap 更新多列信息
     */
    public static void updateColumnByWhere(String tableName, Map<String, Object> updateMap, Map<String, Object> where) {
        if (tableIsExist(tableName, true)) {
            SQLiteDatabase db = DataBaseHelper.getInstance().getWritableDatabase();
            db.beginTransaction();
            try {
                StringBuilder sb = new StringBuilder("update " + tableName + " set ");
                // One array holds both maps' values: SET values take the first slots and WHERE
                // values the rest, in the same order as the placeholders appended below.
                Object[] objects = new Object[updateMap.size() + where.size()];
                int i = 0;
                for (String s : updateMap.keySet()) {
                    sb.append(s).append(" = ").append("?").append(", ");
                    // Update and condition values are bound as the objects themselves, unlike the
                    // String.valueOf text used by the select and delete helpers.
                    objects[i++] = updateMap.get(s);
                }
                // Cuts the trailing ", " left by the SET loop before the where clause is added.
                StringBuilder sb1 = new StringBuilder(sb.substring(0, sb.length() - 2));
                sb1.append(" where ");
                for (String s : where.keySet()) {
                    sb1.append(s).append(" = ? and ");
                    objects[i++] = where.get(s);
                }
                // Example: updateMap {money=12.5}, where {id=4} gives "update tally_tb set money =
                // ? where id = ? " with args [12.5, 4]. Cutting 4 characters removes "and " and
                // leaves a harmless trailing space.
                String sql = sb1.toString().substring(0, sb1.length() - 4);
                Log.e("SQL语句", sql);
                db.execSQL(sql, objects);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // Failures are only printed and the transaction is not marked, so nothing is
                // updated and the caller is not told.
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }
}
