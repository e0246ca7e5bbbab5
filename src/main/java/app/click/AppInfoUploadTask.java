/*
 * Posts one URL-encoded form about the app and device to a fixed endpoint, run as the body of a
 * Kotlin coroutine. invoke gets a fresh instance from create and runs invokeSuspend on it
 * directly. invokeSuspend builds the form from the context's app name, version and package name
 * and the device's brand, model and API level, then sends it as a POST. It returns Boolean.TRUE
 * once the response stream opens, or Boolean.FALSE if any step throws. The context is only read,
 * never changed.
 */
package app.click;

import android.content.Context;
import android.os.Build;

import com.ixritro.photo.blender.image.mixture.R;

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

public final class AppInfoUploadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public AppInfoUploadTask(Context context, Continuation continuation) {
        // The 2 is the lambda's arity: the scope and the continuation.
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Passing Unit.INSTANCE as the start value lets the throwOnFailure check in invokeSuspend
        // pass.
        return ((AppInfoUploadTask) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new AppInfoUploadTask(this.context, continuation);
    }

    // kotlinx.coroutines' async and launch start the block through this form of create.
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return create(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Throws only if the coroutine was resumed with a failed Result; a normal start passes
        // Unit.
        ResultKt.throwOnFailure(result);
        try {
            // Both the name and the value of each pair are URL-encoded, and spaces become "+". For
            // example, an app name of Mix with version 1.2 gives AppName=Mix+%281.2%29.
            // getPackageInfo can throw NameNotFoundException, which the outer catch turns into
            // FALSE.
            String withAppName = URLEncoder.encode("AppName", "UTF-8") + "=" + URLEncoder.encode(context.getResources().getString(R.string.app_name) + " (" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + ")", "UTF-8");
            String withPackage = withAppName + "&" + URLEncoder.encode("PackageName", "UTF-8") + "=" + URLEncoder.encode(context.getPackageName(), "UTF-8");
            String withBrand = withPackage + "&" + URLEncoder.encode("Brand", "UTF-8") + "=" + URLEncoder.encode(Build.BRAND, "UTF-8");
            String withModel = withBrand + "&" + URLEncoder.encode("Model", "UTF-8") + "=" + URLEncoder.encode(Build.MODEL, "UTF-8");
            // SDK_INT is an int, so concatenating it with an empty string makes the text form that
            // encode needs.
            String withApiLevel = withModel + "&" + URLEncoder.encode("ApiLevel", "UTF-8") + "=" + URLEncoder.encode("" + Build.VERSION.SDK_INT, "UTF-8");
            URLConnection openConnection = new URL("https://publisher.example/api/view.php").openConnection();
            // On an HttpURLConnection, enabling output makes the request a POST.
            openConnection.setDoOutput(true);
            try {
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openConnection.getOutputStream());
                outputStreamWriter.write(withApiLevel);
                outputStreamWriter.flush();
                // getInputStream sends the request and waits for the status; an HTTP error status
                // throws here and the result becomes FALSE.
                new BufferedReader(new InputStreamReader(openConnection.getInputStream()));
                return Boolean.TRUE;
            } finally {
                // Closes the connection's socket and streams, whatever the outcome.
                ((HttpURLConnection) openConnection).disconnect();
            }
        } catch (Exception e) {
            // Failures in encoding, package lookup, connecting or reading the response all end
            // here, so the caller gets FALSE instead of an exception.
            return Boolean.FALSE;
        }
    }
}
