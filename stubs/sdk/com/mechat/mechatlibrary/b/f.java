// Stand-in for the Mechat customer-service SDK's message: g() tells its kind (0 text, 1 image,
// 2 location), matching the subclasses j, d and l.
package com.mechat.mechatlibrary.b;

public abstract class f {
	public final String id;

	protected f(String id) {
		this.id = id;
	}

	public abstract int g();
}
