/*
 * Wraps HttpURLConnection and Gson. Each public method sends one request through request(), which
 * returns the answer body as text, and parse() turns that text into model objects. Calls block the
 * calling thread until an answer arrives or a timeout fires. Every connection is released in
 * request's finally block.
 */
package it.ixlerex.network;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import it.ixlerex.model.MapRegion;
import it.ixlerex.model.Place;
import it.ixlerex.model.PlaceDetails;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client of the backend's REST service. Each call appends its endpoint to the base URL, which ends
 * with '/': GET "regions" (JSON array of MapRegion), GET "structures" (array of Place), GET
 * "details?code=..&lang=.." (one PlaceDetails, absent values as the string "null") and POST "mail"
 * (JSON object {"message":..,"subject":..}, answered with {"id":"1"} when accepted). JSON keys are
 * the model classes' field names. A failed call, a non-2xx answer or unreadable JSON throws
 * IOException.
 */
public class IxlerexService {

    /**
     * Milliseconds. It applies separately to connecting and to each read of the answer.
     */
    private static final int TIMEOUT = 5000;

    private final String baseUrl;
    /**
     * Gson instances are thread-safe, so this one is shared by all calls on the service.
     */
    private final Gson gson = new Gson();

    public IxlerexService(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public List<MapRegion> getRegions() throws IOException {
        // The anonymous TypeToken subclass keeps the element type, which Gson needs to build a
        // List of MapRegion rather than a list of maps.
        return parse(request("regions", null), new TypeToken<List<MapRegion>>(){}.getType());
    }

    public List<Place> getAllStructures() throws IOException {
        return parse(request("structures", null), new TypeToken<List<Place>>(){}.getType());
    }

    public PlaceDetails getAssistanceDetails(String code, String language) throws IOException {
        // Both values are URL-encoded, so a value with spaces or & stays one parameter; for
        // example a b becomes a+b. A null code or language throws NullPointerException from
        // URLEncoder.
        return parse(request("details?code=" + URLEncoder.encode(code, "UTF-8")
                + "&lang=" + URLEncoder.encode(language, "UTF-8"), null), PlaceDetails.class);
    }

    /**
     * Returns the backend's JSON answer as it is; SendEmailTask reads its "id".
     */
    public String sendMail(String message, String subject) throws IOException {
        Map<String, String> mail = new HashMap<String, String>();
        mail.put("message", message);
        mail.put("subject", subject);
        // HashMap gives no key order, so message and subject can appear in either order in the
        // JSON body.
        return request("mail", gson.toJson(mail));
    }

    private <T> T parse(String json, Type type) throws IOException {
        try {
            // For an empty body Gson returns null instead of throwing, so callers can receive
            // null.
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            // Wrapping keeps the single-exception contract, so callers need to catch only
            // IOException.
            throw new IOException("Bad answer from the backend", e);
        }
    }

    /**
     * GET when body is null, else POST of body as JSON. Returns the answer's text.
     */
    private String request(String endpoint, String body) throws IOException {
        // The concatenation relies on the base URL's trailing slash; endpoint is appended directly
        // after it.
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + endpoint).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        try {
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                // The stream is closed after the whole body is written and before the status is
                // read.
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // For a GET this is where the request is actually sent; a connection failure surfaces
            // here as IOException.
            int status = connection.getResponseCode();
            if (status < 200 || status > 299)
                throw new IOException("HTTP " + status + " for " + endpoint);
            // Reached only on a 2xx status, for which getInputStream returns the body.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; )
                answer.write(buffer, 0, n);
            in.close();
            // Decodes as UTF-8, whatever charset the server declares.
            return answer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
