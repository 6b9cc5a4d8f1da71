/*
 * Declares one no-argument callback, replyChange, for implementers to react to.
 */
package com.dorvoza.app.listener;

public interface ReplyInterface {
	void replyChange();
}
