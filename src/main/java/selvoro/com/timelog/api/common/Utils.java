package selvoro.com.timelog.api.common;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import selvoro.com.timelog.config.Constants;
import selvoro.com.timelog.config.Logger;

public class Utils {
    private static final String TAG = "Utils";

    /**
     * Asks the activation server for its active codes, a JSON array of strings. A refusal or any
     * failure gives an empty list. Android allows no network on the main thread, so the request
     * runs on a thread of its own and this call waits for it.
     */
    public static List<String> getActiveCode() {
        FutureTask<List<String>> request = new FutureTask<>(new Callable<List<String>>() {
            @Override
            public List<String> call() throws IOException, JSONException {
                return requestActiveCode();
            }
        });
        // request.get() blocks the calling thread until the worker finishes; the connect and read
        // timeouts bound how long each phase takes.
        new Thread(request).start();
        try {
            return request.get();
        } catch (Exception e) {
            // Catches the wrapped IOException or JSONException, an interruption of the wait, and
            // the NoSuchElementException from an empty body.
            Logger.error(TAG, "Active code request failed: " + e);
            return new ArrayList<>();
        }
    }

    private static List<String> requestActiveCode() throws IOException, JSONException {
        List<String> codes = new ArrayList<>();
        HttpURLConnection connection = (HttpURLConnection) new URL(Constants.ACTIVE_CODE_API).openConnection();
        connection.setConnectTimeout(Constants.CONNECTION_TIME_OUT);
        connection.setReadTimeout(Constants.CONNECTION_TIME_OUT);
        try {
            // Opens the connection and sends the request.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                Logger.error(TAG, "Active code request refused: HTTP " + status);
                return codes;
            }
            InputStream body = connection.getInputStream();
            // The \A delimiter makes the whole body one token, parsed at once as a JSON array.
            JSONArray answer = new JSONArray(new Scanner(body, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < answer.length(); i++) {
                codes.add(answer.getString(i));
            }
            return codes;
        } finally {
            // Runs on refusal and on every failure as well as on success.
            connection.disconnect();
        }
    }
}
