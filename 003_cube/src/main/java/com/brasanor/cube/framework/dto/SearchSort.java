/*
 * Serializable sort description: an ordered list of Order entries, each pairing a property name
 * with a Direction.
 */
package com.brasanor.cube.framework.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 排序：按加入顺序的属性与方向
 */
public class SearchSort implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum Direction {
        /**
         * The constants are lower case, so name() yields exactly asc or desc.
         */
        asc, desc
    }

    public static class Order implements Serializable {

        private static final long serialVersionUID = 1L;

        private String property;

        /**
         * An Order whose direction is never set sorts ascending.
         */
        private Direction direction = Direction.asc;

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public Direction getDirection() {
            return direction;
        }

        public void setDirection(Direction direction) {
            this.direction = direction;
        }
    }

    /**
     * Starts as an empty list rather than null, though setOrders can replace it with null.
     */
    private List<Order> orders = new ArrayList<>();

    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }
}
