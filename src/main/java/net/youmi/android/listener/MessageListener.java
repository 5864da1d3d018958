/*
 * Callback interface whose implementers receive message ids, optionally with a title.
 */
package net.youmi.android.listener;

public interface MessageListener {
	void onMessage(String msgId);
	
	void onMessageDetail(String msgId, String title);
}
