/*
 * Fetches a JSON list of apps from a fixed endpoint inside a coroutine body and passes it to
 * MixUtils.parseApps, which replaces MixUtils.apps. The whole response is read into memory in 8 KB
 * chunks and decoded as UTF-8. invoke and create start each run on a new instance, the same way
 * the other tasks here do. The Boolean result is true after a parsed or empty body, and false only
 * when something other than an IOException is thrown.
 */
package app.click;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.Unit;

public final class AppListFetchTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MixUtils utils;

    public AppListFetchTask(MixUtils mixUtils, Continuation continuation) {
        super(2, continuation);
        this.utils = mixUtils;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs on a new instance from create; Unit is the start value, so throwOnFailure does not
        // throw.
        return ((AppListFetchTask) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new AppListFetchTask(this.utils, continuation);
    }

    // kotlinx.coroutines' async and launch start the block through this form of create.
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return create(continuation);
    }

    // Downloads the app list and stores it; an I/O failure counts as an empty list.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        boolean loaded = false;
        try {
            String stringDataFromUrl;
            try {
                InputStream openStream = new URL("https://publisher.example/api/apps1.php").openStream();
                byte[] byteArray;
                try {
                    // The buffer starts at the larger of 8192 and available(), the number of bytes
                    // readable without blocking; for example, available() of 3000 gives 8192.
                    ByteArrayOutputStream output = new ByteArrayOutputStream(Math.max(8192, openStream.available()));
                    byte[] buffer = new byte[8192];
                    while (true) {
                        int read = openStream.read(buffer);
                        // read returns -1 only at end of stream; shorter reads are copied and the
                        // loop goes on.
                        if (read < 0) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                    byteArray = output.toByteArray();
                } catch (Throwable e) {
                    // closeFinally closes the stream and adds any close error to e as a suppressed
                    // exception, in the same way as Kotlin's use.
                    CloseableKt.closeFinally(openStream, e);
                    throw e;
                }
                // Here a close failure is thrown as an IOException and falls into the empty-string
                // branch below.
                CloseableKt.closeFinally(openStream, null);
                stringDataFromUrl = new String(byteArray, StandardCharsets.UTF_8);
            } catch (IOException e) {
                stringDataFromUrl = "";
            }
            // An empty body skips parsing, so MixUtils.apps keeps whatever it already held.
            if (!TextUtils.isEmpty(stringDataFromUrl)) {
                MixUtils.parseApps(this.utils, stringDataFromUrl);
            }
            loaded = true;
        } catch (Exception e) {
        }
        // The boolean is autoboxed to a Boolean, because the method returns Object.
        return loaded;
    }
}
