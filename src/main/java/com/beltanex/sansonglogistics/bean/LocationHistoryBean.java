/*
 * An empty class with no fields and no methods, so its instances carry no state.
 */
package com.beltanex.sansonglogistics.bean;

public class LocationHistoryBean {
}
