package b6;

import android.os.AsyncTask;

import java.net.URLEncoder;

import app.click.QuoteSubmitTask;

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
            String withPlace = URLEncoder.encode("Place", "UTF-8") + "=" + URLEncoder.encode(strings[0], "UTF-8");
            String body = withPlace + "&" + URLEncoder.encode("Message", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(strings[1]), "UTF-8");
            return QuoteSubmitTask.post("https://publisher.example/api/error.php", body);
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }
}
