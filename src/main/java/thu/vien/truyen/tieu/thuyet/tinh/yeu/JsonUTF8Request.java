package thu.vien.truyen.tieu.thuyet.tinh.yeu;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object request whose body is always read as UTF-8, since the feed is Vietnamese; the
 * response keeps Volley's cache entry, under the URL alone, where CategoryActivity looks for it.
 */
public class JsonUTF8Request extends JsonObjectRequest {

	public JsonUTF8Request(int method, String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}

	/**
	 * The cache key is the URL alone, so the cache entry can be looked up by the URL that was
	 * requested.
	 */
	@Override
	public String getCacheKey() {
		return getUrl();
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			// The body is decoded as UTF-8 whatever charset the response headers name, so
			// Vietnamese text reads correctly even when the server names none.
			String json = new String(response.data, "UTF-8");
			// The parsed cache headers go with the result so Volley can store it on disk.
			return Response.success(new JSONObject(json),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// Either failure reaches the error listener as a ParseError; nothing is thrown out of
			// the parse.
			return Response.error(new ParseError(e));
		} catch (JSONException e) {
			return Response.error(new ParseError(e));
		}
	}
}
