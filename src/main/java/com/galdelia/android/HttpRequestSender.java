/*
 * Sends HTTP requests, reporting success as a boolean from sendPost or returning the response text
 * from sendGet. Both obtain their connection from openConnectionWithRetry, which opens a fresh
 * connection on each attempt, sets the headers and, in its body branch, writes the form built by
 * buildQuery, retrying with longer pauses until it gets a 2xx status. The callers then read the
 * input or error stream into a string, log it, and close the stream and disconnect in finally.
 */
package com.galdelia.android;

import android.net.Uri;
import android.util.Log;

import com.solbevio.onet.toutiao.StringDecryptor;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

class HttpRequestSender {

    private static final String TAG = StringDecryptor.decrypt("");

    /**
     * Returns true only for a 2xx status whose body was read; no connection, no stream or any
     * exception gives false.
     */
    boolean sendPost(String urlEndPoint, Map<String,String> mapBody, Map<String,String> mapHeaders)
    {
        Log.d(TAG, StringDecryptor.decrypt(""));

        boolean result = false;
        HttpURLConnection urlConnection = null;
        InputStream stream = null;

        try
        {
            URL url = new URL(urlEndPoint);
            // mapBody goes in as the form parameters; the connection comes back with its request
            // already sent and its status received.
            urlConnection = openConnectionWithRetry(url, StringDecryptor.decrypt(""), mapBody, mapHeaders);
            if (urlConnection == null) {
                return false;
            }

            int status = urlConnection.getResponseCode();
            // A 2xx status reads the normal stream, anything else reads the error stream, which
            // HttpURLConnection leaves null when there is no body, hence the null check.
            if (HttpURLConnection.HTTP_OK <= status && status <= 299) {
                stream = urlConnection.getInputStream();
            } else {
                stream = urlConnection.getErrorStream();
            }
            if (stream == null) {
                return false;
            }

            // With no charset given, the reader decodes with the platform default.
            BufferedReader rd = new BufferedReader(new InputStreamReader(stream));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = rd.readLine()) != null) {
                // Each line keeps a trailing newline, so a body of lines a and b becomes a\nb\n.
                response.append(line + "\n");
            }

            String responseStr = response.toString();

            try {
                rd.close();
            } catch (IOException ioe2) {
                ioe2.printStackTrace();
            }

            Log.d(TAG, StringDecryptor.decrypt("") + mapBody);
            Log.d(TAG, StringDecryptor.decrypt("") + responseStr);

            // The status is checked again so that a body read from the error stream still yields
            // false.
            if (HttpURLConnection.HTTP_OK <= status && status <= 299) {
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException ioe1) {
                ioe1.printStackTrace();
            }

            if (urlConnection != null) {
                urlConnection.disconnect();
            }

        }

        // only reached when the request ran to the end or failed with an exception
        if (urlConnection != null) {
            Log.d(TAG, StringDecryptor.decrypt(""));
        } else {
            Log.d(TAG, StringDecryptor.decrypt(""));
        }

        return result;
    }

    /**
     * Returns the body, whether of a success or an error status, or null when there is no
     * connection or stream or an exception occurs.
     */
    String sendGet(String urlEndPoint, Map<String,String> mapParams)
    {
        Log.d(TAG, StringDecryptor.decrypt(""));

        String response = null;
        InputStream stream = null;
        HttpURLConnection urlConnection = null;

        try
        {
            // build url parameters
            String query = buildQuery(mapParams, true);
            // The separator is appended even when the query is empty, as it is for a null or empty
            // map.
            urlEndPoint += StringDecryptor.decrypt("") + query;

            URL url = new URL(urlEndPoint);
            urlConnection = openConnectionWithRetry(url);
            if (urlConnection == null) {
                return null;
            }

            int status = urlConnection.getResponseCode();
            if (HttpURLConnection.HTTP_OK <= status && status <= 299) {
                stream = urlConnection.getInputStream();
            } else {
                stream = urlConnection.getErrorStream();
            }
            if (stream == null) {
                return null;
            }

            BufferedReader rd = new BufferedReader(new InputStreamReader(stream));
            StringBuilder content = new StringBuilder();

            String line;
            while ((line = rd.readLine()) != null) {
                content.append(line + "\n");
            }

            response = content.toString();

            try {
                rd.close();
            } catch (IOException ioe2) {
                ioe2.printStackTrace();
            }

            Log.d(TAG, StringDecryptor.decrypt("") + response);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException ioe1) {
                ioe1.printStackTrace();
            }

            if (urlConnection != null) {
                urlConnection.disconnect();
            }

        }

        // only reached when the request ran to the end or failed with an exception
        if (urlConnection != null) {
            Log.d(TAG, StringDecryptor.decrypt(""));
        } else {
            Log.d(TAG, StringDecryptor.decrypt(""));
        }

        return response;
    }


    private HttpURLConnection openConnectionWithRetry(URL url)
            throws InterruptedException, IOException
    {
        // Fixed method name, with no parameters and no headers; sendGet uses this form.
        return openConnectionWithRetry(url, StringDecryptor.decrypt(""), null, null);
    }


    private HttpURLConnection openConnectionWithRetry(URL url,
                                                      String method,
                                                      Map<String, String> mapParams,
                                                      Map<String, String> mapHeaders)
            throws InterruptedException, IOException
    {
        int statusCode;
        int attempts = 0;
        int retrySeconds = 0;

        do {
            if (attempts != 0) {
                // The pause grows by a second per failure: 1 s before the second attempt up to 9 s
                // before the tenth, 45 s in all, after which the tenth failure ends the loop.
                Thread.sleep(retrySeconds * 1000);
            }

            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();

            if (mapHeaders != null && mapHeaders.size() > 0) {
                for (Map.Entry<String, String> entry : mapHeaders.entrySet()) {
                    // Caller headers are set first, so the request properties set below replace
                    // any of the same name.
                    urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            if (method.equals(StringDecryptor.decrypt(""))) {
                // The body is not URL-encoded, unlike the query in sendGet.
                String params = this.buildQuery(mapParams, false);
                byte[] postData = params.getBytes();

                int timeoutMillis = 0;

                urlConnection.setDoOutput(true);
                urlConnection.setDoInput(true);
                // A timeout of 0 means HttpURLConnection waits with no limit for both connect and
                // read.
                urlConnection.setConnectTimeout(timeoutMillis);
                urlConnection.setReadTimeout(timeoutMillis);
                // A chunk length of 0 lets HttpURLConnection choose its default chunk size.
                urlConnection.setChunkedStreamingMode(0);
                // Redirects are not followed, so a 3xx status counts as a failure and is retried.
                urlConnection.setInstanceFollowRedirects(false);
                urlConnection.setRequestMethod(StringDecryptor.decrypt(""));
                urlConnection.setRequestProperty(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                urlConnection.setRequestProperty(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

                // The length property is set only when the body is not empty.
                if (postData.length > 0)
                {
                    int postDataLength = params.getBytes().length;
                    urlConnection.setRequestProperty(StringDecryptor.decrypt(""), Integer.toString(postDataLength));
                }
                urlConnection.setUseCaches(false);

                // All request properties are set before this call, because getOutputStream
                // connects and they cannot change afterwards.
                DataOutputStream writer = new DataOutputStream(urlConnection.getOutputStream());
                writer.write(params.getBytes(StringDecryptor.decrypt("")));
                writer.flush();
                writer.close();
            } else {
                urlConnection.setRequestMethod(StringDecryptor.decrypt(""));
            }

            // Reading the status completes the request and waits for the response.
            statusCode = urlConnection.getResponseCode();

            if (HttpURLConnection.HTTP_OK <= statusCode && statusCode <= 299) {
                return urlConnection;
            }

            // A failed attempt's connection is dropped; the next attempt opens a new one.
            urlConnection.disconnect();
            ++attempts;
            retrySeconds += 1;
            if (attempts >= 10) {
                // give up and hand back the last, already disconnected connection
                return urlConnection;
            }
        } while (true);
    }

    /**
     * Joins the entries in the map's iteration order, with a separator between pairs and a mark
     * between key and value; a null or empty map gives an empty string. With doEncode, keys and
     * values pass through Uri.encode; otherwise they go in raw.
     */
    static String buildQuery(Map<String, String> mapParams, boolean doEncode) {
        String urlParam = "";
        if (null != mapParams) {
            for (Map.Entry<String, String> item : mapParams.entrySet()) {
                // No separator goes before the first pair.
                if (urlParam.length() > 0) {
                    urlParam += StringDecryptor.decrypt("");
                }

                if (doEncode) {
                    urlParam += Uri.encode(item.getKey()) + StringDecryptor.decrypt("") + Uri.encode(item.getValue());
                } else {
                    urlParam += item.getKey() + StringDecryptor.decrypt("") + item.getValue();
                }
            }
        }
        return urlParam;
    }
}
