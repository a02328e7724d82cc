package com.beltetix.michufang.untils;

/**
 * Posted on EventBus after the user logs out.
 */
public class LogoutEvent {
}
