package com.beltanex.sansonglogistics.view;

/**
 * Asked by {@link SlideContentLayout} before it takes over a vertical drag from its content.
 */
public interface IInterceptChecker {

    /**
     * @return true when the panel may intercept the drag (for example while the inner list is at
     * its top)
     */
    boolean checkIfIntercept();
}
