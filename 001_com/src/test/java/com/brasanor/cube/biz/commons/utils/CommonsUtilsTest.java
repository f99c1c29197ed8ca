/*
 * Tests several commons helpers by their visible results. Excel export is read back with Apache
 * POI, annotated query objects are turned into JSON filter criteria, and a map-of-lists helper is
 * checked. An external test driver's console output is also captured. Each test builds its own
 * inputs; the only shared state is System.out, which one test swaps out and then restores.
 */
package com.brasanor.cube.biz.commons.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brasanor.cube.biz.commons.annotation.ExcelColumnProperty;
import com.brasanor.cube.biz.commons.annotation.SqlFilterProperty;
import com.brasanor.cube.biz.commons.enums.SqlOperator;

import io.pelnetro.lib.TestDriver;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;

class CommonsUtilsTest {

    /**
     * Field order differs from the annotation index on purpose: name is declared first but has
     * index 2, so the column order must come from index.
     */
    public static class Row {
        @ExcelColumnProperty(columnName = "名称", index = 2)
        private String name;
        @ExcelColumnProperty(columnName = "编号", index = 1)
        private Integer no;
        private String notExported;

        public Row() {
        }

        Row(Integer no, String name) {
            this.no = no;
            this.name = name;
        }

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public Integer getNo() { return no; }
        public void setNo(Integer no) { this.no = no; }
        public String getNotExported() { return notExported; }
        public void setNotExported(String notExported) { this.notExported = notExported; }
    }

    @Test
    void excelWrittenInBatchesReadsBackInColumnOrder() throws Exception {
        List<Row> rows = new ArrayList<>();
        for (int i = 1; i <= 150; i++) {
            rows.add(new Row(i, "n" + i));
        }
        // createExcel hands back the workbook as an InputStream in the HSSF (.xls) format;
        // try-with-resources closes both the stream and the parsed workbook.
        try (InputStream in = ExcelUtil.createExcel("items", rows); HSSFWorkbook wb = new HSSFWorkbook(in)) {
            HSSFSheet sheet = wb.getSheet("items");
            // Row 0 is the header, and 编号 (index 1) lands in column 0 ahead of 名称 (index 2).
            assertEquals("编号", sheet.getRow(0).getCell(0).getStringCellValue());
            assertEquals("名称", sheet.getRow(0).getCell(1).getStringCellValue());
            // getLastRowNum is zero-based, so 150 means the header plus 150 data rows.
            assertEquals(150, sheet.getLastRowNum());
            // Row 101 holds item 101, and its Integer comes back as a string cell, so
            // getStringCellValue reads "101".
            assertEquals("101", sheet.getRow(101).getCell(0).getStringCellValue());
            assertEquals("n150", sheet.getRow(150).getCell(1).getStringCellValue());
        }
        // An empty list yields null rather than a workbook with only a header.
        assertNull(ExcelUtil.createExcel("items", Collections.emptyList()));
    }

    @Test
    void excelWithSeveralSheetsKeepsTheirOrder() throws Exception {
        // Sheet "b" is paired with a null list, while sheet "a" gets one row.
        try (InputStream in = ExcelUtil.createExcel(new String[]{"a", "b"}, Arrays.asList(new Row(1, "x")), null);
             HSSFWorkbook wb = new HSSFWorkbook(in)) {
            assertEquals("a", wb.getSheetName(0));
            assertEquals("x", wb.getSheetAt(0).getRow(1).getCell(1).getStringCellValue());
            // The null list still creates sheet "b", but with no rows at all, not even a header.
            assertEquals(0, wb.getSheetAt(1).getPhysicalNumberOfRows());
        }
        // The test expects null for one sheet name paired with two lists, the second of them
        // empty.
        assertNull(ExcelUtil.createExcel(new String[]{"a"}, Arrays.asList(new Row(1, "x")), Collections.emptyList()));
    }

    public static class Query {
        /**
         * Not annotated; the test expects it as a top-level tenantId key of the criteria rather
         * than as a filter.
         */
        private Long tenantId;
        /**
         * column overrides the property name, so this filter is keyed item_name.
         */
        @SqlFilterProperty(operator = SqlOperator.like, column = "item_name")
        private String name;
        /**
         * Without column, the filter property is the field name itself, here code.
         */
        @SqlFilterProperty(operator = SqlOperator.left_like)
        private String code;
        @SqlFilterProperty(ignore = true)
        private String secret;
        private Integer status;
        /**
         * Never set, so its null value must produce no filter.
         */
        private String unset;

        public Long getTenantId() { return tenantId; }
        public void setTenantId(Long tenantId) { this.tenantId = tenantId; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getSecret() { return secret; }
        public void setSecret(String secret) { this.secret = secret; }
        public Integer getStatus() { return status; }
        public void setStatus(Integer status) { this.status = status; }
        public String getUnset() { return unset; }
        public void setUnset(String unset) { this.unset = unset; }
    }

    @Test
    void objectBecomesFilterCriteria() throws Exception {
        Query query = new Query();
        query.setTenantId(3L);
        query.setName("ab");
        query.setCode("c");
        query.setSecret("s");
        query.setStatus(1);

        // object2Filter returns a JSON string, parsed here to inspect it.
        JSONObject criteria = JSON.parseObject(Object2FilterUtil.object2Filter(query));
        assertEquals(3, criteria.getIntValue("tenantId"));
        Map<String, JSONObject> byProperty = new HashMap<>();
        JSONArray filters = criteria.getJSONArray("filters");
        for (int i = 0; i < filters.size(); i++) {
            byProperty.put(filters.getJSONObject(i).getString("property"), filters.getJSONObject(i));
        }
        // Exactly three filters are expected (item_name, code and status), since tenantId is
        // top-level, secret is ignored and unset is null.
        assertEquals(3, byProperty.size());
        assertEquals("%ab%", byProperty.get("item_name").getString("value"));
        assertEquals("like", byProperty.get("item_name").getString("operator"));
        // left_like puts the wildcard only before the value: "c" becomes "%c", whereas like gave
        // "%ab%".
        assertEquals("%c", byProperty.get("code").getString("value"));
        // A non-null field without @SqlFilterProperty defaults to the eq operator.
        assertEquals("eq", byProperty.get("status").getString("operator"));
        assertFalse(byProperty.containsKey("secret"));

        String encoded = Object2FilterUtil.object2FilterWithUriEncode(query);
        // The encoded form has no raw braces, and UTF-8 URL decoding must give back JSON equal to
        // the plain criteria.
        assertFalse(encoded.contains("{"));
        assertEquals(criteria, JSON.parseObject(URLDecoder.decode(encoded, "UTF-8")));
        assertNull(Object2FilterUtil.object2Filter(null));
    }

    @Test
    void listMapCollectsPerKey() {
        Map<String, List<Integer>> map = new HashMap<>();
        // Key "b" is present with a null value, to show the helper replaces it with a new list.
        map.put("b", null);
        MyMapUtils.addElement2ListMap("a", map, 1);
        MyMapUtils.addElement2ListMap("a", map, 2);
        MyMapUtils.addElement2ListMap("b", map, 3);
        assertEquals(Arrays.asList(1, 2), map.get("a"));
        assertEquals(Collections.singletonList(3), map.get("b"));
    }

    @Test
    void testDriverPrintsItsGreeting() {
        // The original stream is kept so the finally block can put it back even if TestDriver.main
        // throws; otherwise later tests would write into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        try {
            TestDriver.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertTrue(buffer.toString().startsWith("Hello World"));
    }
}
