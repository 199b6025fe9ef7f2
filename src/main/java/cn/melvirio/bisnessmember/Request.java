/*
 * Sends a Volley POST whose form body comes from the map given to the constructor; getParams hands
 * that same map back when Volley builds the body.
 */
package cn.melvirio.bisnessmember;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A POST whose body is the given params, form-encoded.
 */
public class Request extends StringRequest {

	private final Map<String, String> params;

	public Request(String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener, Map<String, String> params) {
		super(Method.POST, url, listener, errorListener);
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}
}
