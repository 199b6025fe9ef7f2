/*
 * Sends requests through one Volley queue shared by the whole app. Each call wraps the URL,
 * parameters and both listeners in a Request, gives it a 50-second timeout and adds it to the
 * queue.
 */
package cn.melvirio.bisnessmember;

import an.melvirio.appoaframework.application.BaseApplication;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import java.util.Map;

public class MyHttpUtils {
	
	/**
	 * Built when the class is initialised, so BaseApplication.mApplication must already be set
	 * before MyHttpUtils is first touched.
	 */
	public static RequestQueue mRequestQueue=
			Volley.newRequestQueue(BaseApplication.mApplication);
	
	public static void request(String url,Map<String, String> params,
			Response.Listener<String> listener,Response.ErrorListener errorListener){
		
		Request request = new Request(url, listener, errorListener, params);
		// Only the timeout (50000 ms) differs from Volley's defaults; the retry count and backoff
		// multiplier stay at their defaults.
		request.setRetryPolicy(new DefaultRetryPolicy(50000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mRequestQueue.add(request);
		
		
	}

}
