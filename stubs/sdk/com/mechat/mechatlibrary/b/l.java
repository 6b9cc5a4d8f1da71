// Stand-in for the Mechat customer-service SDK's location message (kind 2, see f).
package com.mechat.mechatlibrary.b;

public class l extends f {
	public l(String id) {
		super(id);
	}

	@Override
	public int g() {
		return 2;
	}
}
