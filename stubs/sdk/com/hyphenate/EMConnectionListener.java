/* Stand-in for the Easemob (hyphenate) chat SDK: told when the chat connection comes up or drops. */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    /**
     * @param error one of the EMError codes; a user code means the session was ended by the service
     */
    void onDisconnected(int error);
}
