package b6;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * Sends an error report of SecondActivity (where it happened, the exception's message) to the
 * publisher API in the background. Failures are swallowed.
 */
public final class ErrorReportTask extends AsyncTask<String, Void, Boolean> {

    @Override
    protected final Boolean doInBackground(String... strings) {
        try {
            // Builds a form body. For example, place "SecondActivity-onCreate" with message "boom"
            // gives "Place=SecondActivity-onCreate&Message=boom"; a null message is sent as "null".
            String str = URLEncoder.encode("Place", "UTF-8") + "=" + URLEncoder.encode(strings[0], "UTF-8");
            String body = str + "&" + URLEncoder.encode("Message", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(strings[1]), "UTF-8");
            URLConnection openConnection = new URL("https://publisher.example/api/error.php").openConnection();
            // Enables a request body; for an HTTP connection this makes the request a POST.
            openConnection.setDoOutput(true);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openConnection.getOutputStream());
            outputStreamWriter.write(body);
            outputStreamWriter.flush();
            // Opening the input stream sends the request and waits for the response, which is
            // never read. TRUE only means no exception was thrown.
            new BufferedReader(new InputStreamReader(openConnection.getInputStream()));
            return Boolean.TRUE;
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }
}
