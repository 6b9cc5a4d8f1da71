// Stand-in for xUtils' request parameters: body fields HttpUtils.send posts form-encoded.
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
	private final List<String[]> bodyParams = new ArrayList<String[]>();

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new String[] { name, value });
	}

	/** The body fields as application/x-www-form-urlencoded UTF-8 text. */
	public String toFormBody() {
		StringBuilder builder = new StringBuilder();
		try {
			for (String[] param : bodyParams) {
				if (builder.length() > 0) builder.append('&');
				builder.append(URLEncoder.encode(param[0], "UTF-8")).append('=')
						.append(URLEncoder.encode(param[1] == null ? "" : param[1], "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return builder.toString();
	}
}
