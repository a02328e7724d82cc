package com.beltetix.michufang.untils;

/**
 * Posted on EventBus after a login or a change of the user name; the state itself is stored in
 * MySharedPreferences.
 */
public class LoginEvent {
}
