/*
 * Tests two shared helpers by their effects. DtoHelper copies between request DTOs and BaseEo
 * entities, including extension fields that have no matching DTO property. CheckParameterUtil
 * turns an annotated object into a snake_case string map and back while enforcing each field's
 * @CheckParameter rules. Each failing case changes one field of an otherwise passing object, so
 * each rejection can only come from that field's rule.
 */
package com.brasanor.cube.commons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brasanor.annotation.CheckParameter;
import com.brasanor.cube.commons.dto.DtoHelper;
import com.brasanor.dto.RequestDto;
import com.brasanor.eo.BaseEo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class CoreHelpersTest {

    public static class ItemEo extends BaseEo {
        private String itemCode;
        private Integer num;

        public String getItemCode() { return itemCode; }
        public void setItemCode(String itemCode) { this.itemCode = itemCode; }
        public Integer getNum() { return num; }
        public void setNum(Integer num) { this.num = num; }
    }

    /**
     * color exists on the entity but not on ItemDto, so it can only travel through the DTO's
     * extension fields.
     */
    public static class ItemExtEo extends ItemEo {
        private String color;

        public String getColor() { return color; }
        public void setColor(String color) { this.color = color; }
    }

    public static class ItemDto extends RequestDto {
        private Long id;
        private String itemCode;
        private Integer num;

        public Long getId() { return id; }
        public void setId(Long id) { this.id = id; }
        public String getItemCode() { return itemCode; }
        public void setItemCode(String itemCode) { this.itemCode = itemCode; }
        public Integer getNum() { return num; }
        public void setNum(Integer num) { this.num = num; }
    }

    @Test
    void dtoHelperCopiesBothWaysWithExtensionFields() {
        ItemDto dto = new ItemDto();
        dto.setItemCode("A1");
        dto.setNum(3);
        dto.setExtFields(Collections.singletonMap("color", "red"));
        ItemExtEo eo = new ItemExtEo();
        // "num" is passed as an excluded property, so eo.num stays null even though the DTO has 3.
        DtoHelper.dto2Eo(dto, eo, "num");
        assertEquals("A1", eo.getItemCode());
        assertNull(eo.getNum());
        // The extension entry color=red lands in the entity's matching color field.
        assertEquals("red", eo.getColor());

        eo.setId(9L);
        ItemDto back = new ItemDto();
        // The id inherited from BaseEo is copied back, and color, which has no ItemDto field,
        // returns as an extension entry.
        DtoHelper.eo2Dto(eo, back);
        assertEquals(9L, back.getId());
        assertEquals("red", back.getExtFields().get("color"));

        List<ItemDto> dtos = new ArrayList<>();
        // One new ItemDto is built per entity and appended to the given list, including one for
        // the plain ItemEo.
        DtoHelper.eoList2DtoList(Arrays.asList(eo, new ItemEo()), dtos, ItemDto.class);
        assertEquals(2, dtos.size());
        List<ItemEo> eos = new ArrayList<>();
        DtoHelper.dtoList2EoList(dtos, eos, ItemEo.class);
        assertEquals("A1", eos.get(0).getItemCode());
    }

    public static class Order {
        /**
         * Required, at most 5 characters, only upper-case letters and digits.
         */
        @CheckParameter(require = true, length = 5, pattern = "[A-Z0-9]+")
        private String orderNo;
        @CheckParameter(allowVals = {"1", "2"}, min = 1, max = 2)
        private Integer status;
        /**
         * The date must fit yyyy-MM-dd, at most 10 characters, and lie before the current time.
         */
        @CheckParameter(dateFormat = "yyyy-MM-dd", dateLength = 10, lessThan = "now")
        private Date bizDate;
        /**
         * Up to 6 digits with at most 2 after the point, and a value between 0 and 1000.
         */
        @CheckParameter(precision = 6, scale = 2, min = 0, max = 1000)
        private BigDecimal amount;
        /**
         * When absent the value becomes "web", and a rejected value throws with failCode as the
         * message.
         */
        @CheckParameter(defaultVal = "web", failCode = "channel invalid", allowVals = {"web", "app"})
        private String channel;
    }

    @Test
    void checkParameterValidatesAnObjectIntoAMap() throws Exception {
        Order order = new Order();
        order.orderNo = "A12";
        order.status = 2;
        order.bizDate = new Date(0);
        order.amount = new BigDecimal("12.50");
        // The result is keyed by snake_case field names with string values, e.g. orderNo becomes
        // order_no.
        Map<String, String> data = new CheckParameterUtil<Order>().check4Object(order);
        assertEquals("A12", data.get("order_no"));
        assertEquals("2", data.get("status"));
        // Only the first ten characters are compared, since the formatted date may carry more.
        assertEquals("1970-01-01", data.get("biz_date").substring(0, 10));
        // channel was never set, so the default "web" fills it.
        assertEquals("web", data.get("channel"));

        order.orderNo = null;
        // The failing inputs are, in order: missing required value, 7 characters against a length
        // of 5, lower-case letters, status 3 outside allowVals and the range 1 to 2, and scale 3
        // against scale 2.
        assertThrows(IllegalArgumentException.class, () -> new CheckParameterUtil<Order>().check4Object(order));
        order.orderNo = "TOOLONG";
        assertThrows(IllegalArgumentException.class, () -> new CheckParameterUtil<Order>().check4Object(order));
        order.orderNo = "a1";
        assertThrows(IllegalArgumentException.class, () -> new CheckParameterUtil<Order>().check4Object(order));
        order.orderNo = "A1";
        order.status = 3;
        assertThrows(IllegalArgumentException.class, () -> new CheckParameterUtil<Order>().check4Object(order));
        order.status = 1;
        order.amount = new BigDecimal("12.345");
        assertThrows(IllegalArgumentException.class, () -> new CheckParameterUtil<Order>().check4Object(order));
    }

    @Test
    void checkParameterParsesAMapIntoAnObject() throws Exception {
        Map<String, String> data = new java.util.HashMap<>();
        data.put("order_no", "B7");
        data.put("status", "1");
        // The test expects the time part to be dropped, so the field equals midnight of
        // 2020-02-03.
        data.put("biz_date", "2020-02-03 10:00:00");
        data.put("amount", "99.5");
        Order order = new Order();
        new CheckParameterUtil<Order>().check4Map(order, data);
        assertEquals("B7", order.orderNo);
        assertEquals(1, order.status);
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2020-02-03"), order.bizDate);
        assertEquals(new BigDecimal("99.5"), order.amount);
        assertEquals("web", order.channel);

        data.put("channel", "fax");
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new CheckParameterUtil<Order>().check4Map(new Order(), data));
        // The message is exactly the failCode, not a generated text.
        assertEquals("channel invalid", e.getMessage());
        data.put("channel", "app");
        // 2999-01-01 is not before now, so the lessThan rule rejects it.
        data.put("biz_date", "2999-01-01");
        assertThrows(IllegalArgumentException.class, () -> new CheckParameterUtil<Order>().check4Map(new Order(), data));
    }
}
