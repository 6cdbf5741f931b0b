/*
 * Reports a failed HTTP call with the message "HTTP <status>: <message>", for example "HTTP 404:
 * Not found". The status code, the parsed JSON body and the error code stay readable as fields and
 * through getters.
 */
package app.sync2;

import org.json.JSONObject;

public final class HttpException extends Exception {
	public final JSONObject body;
	public final String errorCode;
	public final int statusCode;

	public HttpException(int i, String message, JSONObject body, String str) {
		super("HTTP " + i + ": " + message);
		this.statusCode = i;
		this.body = body;
		this.errorCode = str;
	}

	// The same fields under the names that ApiException's callers read.
	public int getStatus() {
		return statusCode;
	}

	public JSONObject getData() {
		return body;
	}

	public String getCode() {
		return errorCode;
	}
}
