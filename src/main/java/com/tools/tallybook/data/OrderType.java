/*
 * Two-constant enum for sort direction; by ordinal, ASC is 0 and DESC is 1.
 */
package com.tools.tallybook.data;

public enum OrderType {
    /**
     * 升序/降序
     */
    ASC, DESC
}
