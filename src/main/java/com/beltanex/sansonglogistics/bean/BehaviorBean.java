package com.beltanex.sansonglogistics.bean;

/**
 * Row of the user-behaviour score list. The list is never filled yet, so the row carries no data.
 */
public class BehaviorBean {
}
