package com.beltanex.sansonglogistics.bean;

/**
 * Row of the home announcement list. The list is never filled yet, so the row carries no data.
 */
public class AnnouncementBean {
}
