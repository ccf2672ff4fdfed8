/*
 * Holds four shared, mutable static strings that need no instance.
 */
package com.beltanex.sansonglogistics.bean;

public class XieyiDTO {

   /**
    * Each starts as null until assigned, and any change is seen process-wide.
    */
   public static String logistics_yonghu_xieyi_url;
   public static String logistics_ruzhu_xieyi_url;
   public static String logistics_yinsi_xieyi_url;
   public static String yunshu_xieyi_url;

}
