// Stand-in for the Mechat customer-service SDK's result callback: a = success, b = failure.
package com.mechat.mechatlibrary.c;

public interface d {
	void a(String message);

	void b(String error);
}
