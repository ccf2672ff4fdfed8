/*
 * Declares EvaluationBean as an empty public class with no fields or methods.
 */
package com.beltanex.sansonglogistics.bean;

public class EvaluationBean {

}
