// Stand-in for the Mechat customer-service SDK's chat options: keeps the channel name set with a.
package com.mechat.mechatlibrary;

public class MCOnlineConfig {
	public String channel;

	public void a(String channel) {
		this.channel = channel;
	}
}
