/*
 * Runs SqlUtils against the tally_tb table: inserts from column maps, selects with and without a
 * where map, updates by where, deletes by id, and creates the table again after it has been
 * dropped. Results are compared as "remark:money" strings, and every expected list has the most
 * recently inserted row first.
 */
package com.tools.tallybook;

import com.tools.tallybook.data.entity.TallyBean;
import com.tools.tallybook.util.DataBaseHelper;
import com.tools.tallybook.util.SqlUtils;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class SqlUtilsTest extends AppTestBase {

    private static final String TABLE = "tally_tb";

    /**
     * Arguments alternate key and value; an odd count throws on pairs[i + 1], and a key that is
     * not a String fails the cast.
     */
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    private static void insert(int year, int month, float money, String remark) {
        // Every row is stored as an expense ("zc").
        SqlUtils.addSQLData(TABLE, map("year", year, "month", month, "money", money, "remark", remark, "lv_1_label", "zc"));
    }

    private static List<String> rows(List<TallyBean> beans) {
        List<String> rows = new ArrayList<>();
        for (TallyBean bean : beans) rows.add(bean.getRemark() + ":" + bean.getMoney());
        return rows;
    }

    private void insertFour() {
        insert(2020, 3, 10f, "a");
        insert(2020, 3, 20f, "b");
        insert(2020, 4, 30f, "c");
        insert(2021, 3, 40f, "d");
    }

    @Test
    public void selectByWhereMatchesEveryKeyNewestFirst() {
        insertFour();
        // Every key of the where map must match: year 2020 with month 3 gives b and then a, newest
        // first, and no match gives an empty list rather than null.
        assertEquals(Arrays.asList("b:20.0", "a:10.0"),
                rows(SqlUtils.selectAllFromTableByWhere(TABLE, map("year", 2020, "month", 3))));
        assertEquals(Collections.singletonList("c:30.0"),
                rows(SqlUtils.selectAllFromTableByWhere(TABLE, map("year", 2020, "remark", "c"))));
        assertEquals(Collections.emptyList(), SqlUtils.selectAllFromTableByWhere(TABLE, map("year", 1999)));
    }

    @Test
    public void aMissingTableIsCreatedOnFirstUseAndKept() {
        // Dropping the table makes the next select meet a missing table, which must be created
        // again.
        DataBaseHelper.getInstance().getWritableDatabase().execSQL("drop table " + TABLE);
        try {
            assertEquals(Collections.emptyList(), SqlUtils.selectAllFromTable(TABLE));
            insert(2020, 3, 10f, "a");
            assertEquals(Collections.singletonList("a:10.0"), rows(SqlUtils.selectAllFromTable(TABLE)));
        } finally {
            // Later tests need the table even when this one fails.
            String create = ReflectionHelpers.getStaticField(DataBaseHelper.class, "CREATE_TALLY_TABLE");
            // The private DDL is turned into "if not exists", so it runs cleanly whether or not
            // the test already recreated the table.
            DataBaseHelper.getInstance().getWritableDatabase().execSQL(create.replace("create table", "create table if not exists"));
        }
    }

    @Test
    public void updateByWhereAndDeleteByIdTouchOnlyTheirRows() {
        insertFour();
        // Only the two rows for 2020/3 get money 99 and remark x; c and d are left unchanged.
        SqlUtils.updateColumnByWhere(TABLE, map("money", 99f, "remark", "x"), map("year", 2020, "month", 3));
        assertEquals(Arrays.asList("d:40.0", "c:30.0", "x:99.0", "x:99.0"), rows(SqlUtils.selectAllFromTable(TABLE)));

        List<TallyBean> all = SqlUtils.selectAllFromTable(TABLE);
        // Index 1 in newest-first order is c, and deleting by its id removes only that row.
        SqlUtils.deleteSQLData(TABLE, all.get(1).getId());
        assertEquals(Arrays.asList("d:40.0", "x:99.0", "x:99.0"), rows(SqlUtils.selectAllFromTable(TABLE)));
    }
}
