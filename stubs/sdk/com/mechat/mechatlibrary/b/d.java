// Stand-in for the Mechat customer-service SDK's image message (kind 1, see f).
package com.mechat.mechatlibrary.b;

public class d extends f {
	public d(String id) {
		super(id);
	}

	@Override
	public int g() {
		return 1;
	}
}
