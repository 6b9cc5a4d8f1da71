// Stand-in for xUtils' reply holder: the reply body the callbacks read as result.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
