// Stand-in for the Mechat customer-service SDK's text message (kind 0, see f).
package com.mechat.mechatlibrary.b;

public class j extends f {
	public j(String id) {
		super(id);
	}

	@Override
	public int g() {
		return 0;
	}
}
