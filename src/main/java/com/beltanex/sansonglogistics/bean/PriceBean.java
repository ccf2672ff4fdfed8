/*
 * Four public String price fields with no accessors or logic.
 */
package com.beltanex.sansonglogistics.bean;

public class PriceBean {
    public String P10;
    public String P3;
    public String P6;
    public String P1;

}
