/*
 * Runtime-retained annotation for types that describes a configurable parameter: its capability
 * code, name and description, where its option values come from, any static options, and an
 * optional table definition. The two nested enums map each constant to an integer code. The nested
 * annotations Tabular and Option describe table headers, rows, cells and selectable choices, and
 * Tabular defaults to a table with no headers so the attribute can be left out.
 */
package com.brasanor.cube.enhance.param;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于标识参数
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface CubeParam {

    /**
     * 能力标示
     */
    String capabilityCode();

    /**
     * 参数名称
     */
    String name();

    /**
     * 参数说明
     */
    String descr();

    /**
     * 选项值来源
     */
    OptionSourceType optionSourceType() default OptionSourceType.STATIC;

    /**
     * 显示的选项值
     */
    Option[] options() default {};

    /**
     * 如果是设置类型是动态表格,需要使用这个定义表格数据
     */
    Tabular tabular() default @Tabular(headers={});

    //选项值来源
    enum OptionSourceType {
        //静态值（在本注解里面配置）
        STATIC(1),
        //动态数据字典
        DYNAMIC_FROM_DICT(2),
        //动态其他模块调用
        DYNAMIC_FROM_BUNDLE(3);

        /**
         * Integer code for each source: STATIC is 1, DYNAMIC_FROM_DICT is 2 and
         * DYNAMIC_FROM_BUNDLE is 3.
         */
        private Integer value;

        OptionSourceType(int value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }

        /**
         * This is an overload, not an override of Object.equals. It compares the stored code with
         * a boxed Integer, so STATIC.equals(1) is true, and a null argument gives false because
         * Integer.equals(null) is false.
         */
        public boolean equals(Integer value) {
            return this.value.equals(value);
        }
    }

    //选项标签编辑方式
    enum SettingEditType {
        //文本输入
        INPUT(1),
        //下拉框
        SELECT(2);
        private int value;

        SettingEditType(int v) {
            this.value = v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Checks for null before comparing, so null gives false. SELECT.equals(2) boxes the int
         * field for the comparison and returns true.
         */
        public boolean equals(Integer value) {
            return value != null && value.equals(this.value);
        }
    }

    //表格定义
    public @interface Tabular {

        //表格头信息
        Header[] headers();

        //表格数据
        public Row[] rows() default {};

        //表格内容需要单选还是批量选择,True单选 false 批量选择 默认false
        boolean choice() default false;

        //表头
        public @interface Header {
            //表头对应的编码
            String code();

            //用于表格头显示名称
            String name();

            //备注信息,类似tips
            String remark() default "";


        }

       //表体数据
        @interface Row {
            ColumnValue[] columnValues();
        }

        //表格列数据
        public @interface ColumnValue {
            //表格单元格对应值,对应上面的Header定义的code
            String key();
            //表格单元格值
            String value();
        }

    }

    //选项值定义
    public @interface Option {

        //级联选择情况,必须要唯一定位到下一层
        String code();

        //选项名称显示
        String name();

        //选项的实际值
        String value();

        //选项说明
        String descr() default "";

        //是否是默认值（主要用于多选框情况）
        boolean isDefault() default false;
    }


}
