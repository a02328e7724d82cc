/* Stand-in for AgentWeb's DefaultWebClient: only the option that the app names. */
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays { ASK }
}
