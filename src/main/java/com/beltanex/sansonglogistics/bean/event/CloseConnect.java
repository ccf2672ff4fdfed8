package com.beltanex.sansonglogistics.bean.event;

/**
 * EventBus event posted on logout: the WebSocket connection of the account is to be closed. Carries
 * no data.
 */
public class CloseConnect {
}
