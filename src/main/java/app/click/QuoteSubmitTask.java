/*
 * Sends a quote and its type to a fixed endpoint as a URL-encoded form, run as a coroutine body.
 * invokeSuspend builds the body from the two fields and hands the request to the static post. post
 * returns TRUE once the response opens and FALSE if any step throws, and the body builder also
 * turns its own errors into FALSE. quote and type must be non-null, because URLEncoder.encode
 * throws on null, which here becomes FALSE.
 */
package app.click;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;

public final class QuoteSubmitTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String quote;
    public final String type;

    public QuoteSubmitTask(String quote, String type, Continuation continuation) {
        // The 2 is the lambda's arity: the scope and the continuation.
        super(2, continuation);
        this.quote = quote;
        this.type = type;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs on a fresh copy made by create, with Unit as the start value so throwOnFailure does
        // not throw.
        return ((QuoteSubmitTask) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new QuoteSubmitTask(this.quote, this.type, continuation);
    }

    // kotlinx.coroutines' async and launch start the block through this form of create.
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return create(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            String withQuote = URLEncoder.encode("Quote", "UTF-8") + "=" + URLEncoder.encode(this.quote, "UTF-8");
            // For example, a quote of "Be kind" with type "fun" gives Quote=Be+kind&Type=fun.
            String body = withQuote + "&" + URLEncoder.encode("Type", "UTF-8") + "=" + URLEncoder.encode(this.type, "UTF-8");
            return post("https://publisher.example/api/quote.php", body);
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    /** POSTs the form body to url; the publisher API's other forms (b6.ErrorReportTask) go through here too. */
    public static Boolean post(String url, String body) {
        try {
            URLConnection openConnection = new URL(url).openConnection();
            // On an HTTP connection, enabling output makes the request a POST.
            openConnection.setDoOutput(true);
            try {
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openConnection.getOutputStream());
                outputStreamWriter.write(body);
                outputStreamWriter.flush();
                // Opening the response stream sends the request and waits for the status; an HTTP
                // error status throws, and the result becomes FALSE.
                new BufferedReader(new InputStreamReader(openConnection.getInputStream()));
                return Boolean.TRUE;
            } finally {
                // Closes the connection's socket and streams, whatever the outcome.
                ((HttpURLConnection) openConnection).disconnect();
            }
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }
}
