/*
 * Builds in-memory Excel .xls workbooks with POI's HSSF classes from lists of beans and returns
 * them as byte streams. Columns come from fields that carry ExcelColumnProperty. getTitles reads
 * header names from the first element, and getDatas reads each element's values through its
 * getters in tasks passed to ExecutorUtils.submit. Both order columns by the annotation's index,
 * so headers and values line up. The single-sheet path writes data rows in batches of BATCH_NUM
 * through batchCreateRow and the synchronized createRow, while the multi-sheet path writes rows
 * inline; Dates become yyyy-MM-dd HH:mm:ss text and other values their toString text.
 */
package com.brasanor.cube.biz.commons.utils;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.biz.commons.annotation.ExcelColumnProperty;
import com.brasanor.util.DateUtil;

import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.commons.collections.CollectionUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * excel生成工具
 */
public class ExcelUtil {

    private final static Logger logger = LoggerFactory.getLogger(ExcelUtil.class);
    
    /**
     * Rows per batch in the single-sheet path; it also sets how many batches the latch expects.
     */
    private static final Integer BATCH_NUM = 100;
    
    /**
     * The null first argument resolves to the (String, List) overload, so this writes one sheet
     * with POI's default name and returns null for a null or empty list.
     */
    public static InputStream createExcel(List<? extends Object> objects) {
        return createExcel(null,objects);
    }

    public static InputStream createExcel(String[] sheetNames, Object... dataLists) {

        // Each sheet name pairs with one data list. An empty name array or a count mismatch gives
        // null and no workbook, and each data argument must be a List because of the unchecked
        // cast below.
        if (0 == sheetNames.length || sheetNames.length != dataLists.length) {

            return null;
        }
        HSSFWorkbook wb = new HSSFWorkbook();
        for (int i = 0; i < sheetNames.length; i++) {
            // A null name lets POI choose the sheet name; a null or empty list leaves that sheet
            // with no header row.
            HSSFSheet sheet = sheetNames[i] == null ? wb.createSheet() : wb.createSheet(sheetNames[i]);
            if (null == dataLists[i]) {
                continue;
            }
            List<Object> dataList = (List<Object>) dataLists[i];
            if (dataList.isEmpty()) {
                continue;
            }

            // Headers come from the first element only, so the elements should share one class for
            // values to sit under the right headers.
            List<String> titles = getTitles(dataList.get(0));
            logger.info("导出excel标题, titles={}", JSON.toJSONString(titles));

            HSSFRow row = sheet.createRow(0);
            for (int j = 0; j < titles.size(); j++) {
                HSSFCell cell = row.createCell(j);
                cell.setCellValue(titles.get(j));
            }
            List<List<Object>> datas = getDatas(dataList);
            logger.info("导出excel总行数, datas={}", datas.size());

            for (int j = 0; j < datas.size(); j++) {
                row = sheet.createRow(j + 1);
                for (int k = 0; k < datas.get(j).size(); k++) {
                    HSSFCell cell = row.createCell(k);
                    Object o = datas.get(j).get(k);
                    // A null value leaves the cell created but unset, whereas batchCreateRow
                    // writes an empty string.
                    if(o != null){
                        if (o instanceof Date) {
                            cell.setCellValue(DateUtil.format((Date) o, "yyyy-MM-dd HH:mm:ss"));
                        } else {
                            cell.setCellValue(o.toString());
                        }
                    }

                }
            }
        }
        // A write failure is printed and null is returned instead of a stream.
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            wb.write(out);
            return new ByteArrayInputStream(out.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    public static InputStream createExcel(String sheetName,List<? extends Object> objects) {
        if (CollectionUtils.isEmpty(objects)) {
            return null;
        }
        Object object = objects.get(0);
        List<String> titles = getTitles(object);
        logger.info("导出excel标题, titles={}", JSON.toJSONString(titles));

        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = sheetName == null ? wb.createSheet() : wb.createSheet(sheetName);
        HSSFRow row = sheet.createRow(0);
        for (int i = 0; i < titles.size(); i++) {
            HSSFCell cell = row.createCell(i);
            cell.setCellValue(titles.get(i));
        }
        List<List<Object>> datas = getDatas(objects);
        logger.info("导出excel总行数, datas={}", datas.size());
        int size = datas.size();
        // Ceiling division: 250 rows give 250/100 + 1 = 3 batches, and 200 rows give exactly 2.
        int totalPage = size % BATCH_NUM == 0 ? size / BATCH_NUM : size / BATCH_NUM + 1;
        CountDownLatch latch = new CountDownLatch(totalPage);

        /**
         * 分页写入表格
         */
        for (int i = 0; i < datas.size(); i++) {
            int index = i + 1;
            // A batch is flushed each time index reaches a multiple of BATCH_NUM, and the else-if
            // flushes the remainder. Tracing 250 rows: index 100 writes rows 0–99, index 200
            // writes 100–199, and index 250 writes 200–249, since start is (250/100)*100 = 200.
            // With 200 rows, index 200 takes only the first branch, so no batch is written twice.
            if (index % BATCH_NUM == 0) {
                int start = index - BATCH_NUM, currentIndex = index;
                batchCreateRow(sheet, latch, start, currentIndex,datas);
                // Each batch runs on this thread and counts down once, so the count reaches zero
                // by the end of the loop and await below returns at once.
                latch.countDown();
            } else if (index == size) {
                int start = (index / BATCH_NUM) * BATCH_NUM, currentIndex = index;
                batchCreateRow(sheet, latch, start, currentIndex,datas);
                latch.countDown();
            }
        }
        ByteArrayOutputStream out = null;
        try {
            latch.await();
            out = new ByteArrayOutputStream();
            wb.write(out);
            return new ByteArrayInputStream(out.toByteArray());
        } catch (Exception e) {
            // On interruption or a write failure, the error is logged and null is returned.
            logger.error("excel转换成输入流error, message={}",e);
            return null;
        }
    }

    /**
     * Reads header names only from fields declared directly on the object's runtime class, so
     * inherited fields add no columns.
     */
    private static List<String> getTitles(Object object) {
        Class clazz = object.getClass();
        Field[] fields = clazz.getDeclaredFields();
        SortedMap<Integer, String> columnMap = new TreeMap<Integer, String>();
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                String property = field.getName();
                // 仅处理有对应读写方法的属性，否则抛出异常跳过
                PropertyDescriptor pd = new PropertyDescriptor(property, clazz);

                ExcelColumnProperty excelColumnProperty = field.getAnnotation(ExcelColumnProperty.class);
                if (excelColumnProperty != null) {
                    // When two fields share an index, only the later one in declaration order is
                    // kept; gaps between indexes close up rather than leave blank columns.
                    columnMap.put(excelColumnProperty.index(), excelColumnProperty.columnName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>(columnMap.values());
    }

    /**
     * Builds one row per object, each in its own task. The futures are awaited in submission
     * order, so rows keep the input order.
     */
    private static List<List<Object>> getDatas(List<? extends Object> objects) {
        List<List<Object>> datas = new ArrayList<List<Object>>();
        List<Future<ArrayList<Object>>> futureList = new ArrayList<>(objects.size());
        for (Object object : objects) {
            Future<ArrayList<Object>> future = ExecutorUtils.submit(new Callable<ArrayList<Object>>() {
                @Override
                public ArrayList<Object> call() {

                    Class clazz = object.getClass();
                    Field[] fields = clazz.getDeclaredFields();
                    SortedMap<Integer, Object> columnValueMap = new TreeMap<Integer, Object>();
                    for (Field field : fields) {
                        field.setAccessible(true);
                        try {
                            PropertyDescriptor pd = new PropertyDescriptor(field.getName(), clazz);
                            //获取属性所对应的方法
                            Method method = pd.getReadMethod();
                            //获取属性值

                            Object value = method.invoke(object);

                            ExcelColumnProperty excelColumnProperty = field.getAnnotation(ExcelColumnProperty.class);
                            if (excelColumnProperty != null) {
                                // Null getter results are stored too, which keeps value positions
                                // aligned with the titles from getTitles.
                                columnValueMap.put(excelColumnProperty.index(), value);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ArrayList<Object> list = new ArrayList<>(columnValueMap.values());
                    return list;
                }
            });
            futureList.add(future);
        }
        futureList.forEach(future -> {
            try {
                // A task that fails or is interrupted is printed and its row dropped, so every
                // later row moves up one.
                datas.add(future.get());
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        });

        return datas;
    }

    /**
     * 拿到表格的行
     * @param sheet
     * @param rownum
     * @return
     */
    public synchronized static HSSFRow createRow(HSSFSheet sheet, int rownum) {
        // Synchronizes on ExcelUtil.class, so calls that create rows through this method are
        // serialized.
        return sheet.createRow(rownum);
    }

    /**
     * 批量生成excel行，并导入数据
     * @param sheet
     * @param latch
     * @param start
     * @param end
     * @param datas
     */
    public static void batchCreateRow(final HSSFSheet sheet, final CountDownLatch latch, int start, int end,List<List<Object>> datas) {
        // Covers the half-open range [start, end) of datas; the latch parameter is not consulted
        // here.
        for (int b = start; b < end; b++) {
            List<Object> values = datas.get(b);
            int index = b + 1;// 加1一行跳过标题
            HSSFRow hssfRow = createRow(sheet, index);
            for (int j = 0; j < values.size(); j++) {
                Object o = values.get(j);
                try {
                    // Cell type 1 is POI's string type. A failure in one cell is logged with its
                    // row and column, and the rest of the row is still written.
                    HSSFCell cell = hssfRow.createCell(j,1);
                    if (o != null) {
                        if (o instanceof Date) {
                            cell.setCellValue(DateUtil.format((Date) o, "yyyy-MM-dd HH:mm:ss"));
                        } else {
                            cell.setCellValue(o.toString());
                        }
                    }else {
                        cell.setCellValue("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.error("生成单元格error, 第{}行, 第{}列, value={}, message={}", index, j, JSON.toJSONString(o), e.getMessage(), e);
                }
            }
        }
    }
}
