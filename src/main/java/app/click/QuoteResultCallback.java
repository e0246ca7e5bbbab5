/*
 * Result callback for TextActivity's quote screens. On RESULT_OK it reads the "quote" extra and
 * adds it to stickerView as a centred text sticker. It then starts a QuoteSubmitTask in
 * GlobalScope, tagged "Old" for kind 0 or "New" for every other kind. A SuspendFlagAction holding
 * that Deferred is launched on the main dispatcher. An exception while building the sticker
 * returns early, so nothing is submitted.
 */
package app.click;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;
import android.text.Layout;

import app.sticker.StickerTextBuilder;

import com.ixritro.photo.blender.image.mixture.TextActivity;
import com.ixritro.stickerview.StickerView;

public final class QuoteResultCallback implements androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {
    /**
     * Kind 0 adds the quote without checking whether it is empty and tags it "Old". Every other
     * kind trims the quote, requires it to be non-empty, and tags it "New".
     */
    public final int kind;
    public final TextActivity activity;

    @Override
    public final void onActivityResult(androidx.activity.result.ActivityResult result) {
        // GlobalScope is not tied to the activity's lifecycle, so the submission coroutines keep
        // running after TextActivity finishes.
        kotlinx.coroutines.GlobalScope scope = kotlinx.coroutines.GlobalScope.INSTANCE;
        TextActivity textActivity = this.activity;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(textActivity, "this$0");
                // Only RESULT_OK proceeds. Any other value returns
                // without adding or submitting anything.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    String quote = null;
                    try {
                        Intent intent = result.getData();
                        if (intent != null) {
                            // With no data intent, quote stays null and the sticker below is still
                            // built.
                            quote = intent.getStringExtra("quote");
                        }
                        // Each property is assigned and then applied with its matching apply call.
                        // Setting a field without the apply call would leave the sticker
                        // unchanged.
                        StickerTextBuilder stickerTextBuilder = new StickerTextBuilder(textActivity);
                        stickerTextBuilder.text = quote;
                        stickerTextBuilder.applyText();
                        stickerTextBuilder.alignment = Layout.Alignment.ALIGN_CENTER;
                        stickerTextBuilder.applyAlignment();
                        StickerView stickerView = textActivity.stickerView;
                        if (stickerView != null) {
                            stickerView.addSticker(stickerTextBuilder);
                            quote = String.valueOf(quote);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                            throw null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        // The async task with DEFAULT start is scheduled at once on GlobalScope's
                        // default context, receiving the quote and the "Old" tag.
                        kotlinx.coroutines.Deferred task = kotlinx.coroutines.BuildersKt.async(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new QuoteSubmitTask(quote, "Old", null));
                        // SuspendFlagAction receives the Deferred and runs on Main, so its work
                        // touches the UI thread.
                        kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SuspendFlagAction(task));
                        return;
                    } catch (Exception unused2) {
                        return;
                    }
                } else {
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(textActivity, "this$0");
                if (result.getResultCode() == Activity.RESULT_OK) {
                    String trimmedQuote = null;
                    try {
                        Intent intent2 = result.getData();
                        String stringExtra = intent2 != null ? intent2.getStringExtra("quote") : null;
                        // Kind 1 adds a sticker only when the quote is present and non-empty after
                        // trim and toString.
                        if (!(stringExtra == null || (trimmedQuote = stringExtra.trim().toString()) == null || trimmedQuote.length() < 1)) {
                            StickerTextBuilder stickerTextBuilder2 = new StickerTextBuilder(textActivity);
                            stickerTextBuilder2.text = trimmedQuote;
                            stickerTextBuilder2.applyText();
                            stickerTextBuilder2.alignment = Layout.Alignment.ALIGN_CENTER;
                            stickerTextBuilder2.applyAlignment();
                            StickerView stickerView2 = textActivity.stickerView;
                            if (stickerView2 != null) {
                                stickerView2.addSticker(stickerTextBuilder2);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                                throw null;
                            }
                        }
                        // A missing or empty quote adds no sticker and is not submitted.
                        if (trimmedQuote == null || trimmedQuote.length() < 1) {
                            return;
                        }
                        trimmedQuote = String.valueOf(trimmedQuote);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                    try {
                        // Same submission as kind 0, but with the trimmed text and the "New" tag.
                        kotlinx.coroutines.Deferred task2 = kotlinx.coroutines.BuildersKt.async(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new QuoteSubmitTask(trimmedQuote, "New", null));
                        kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SuspendFlagAction(task2));
                        return;
                    } catch (Exception unused3) {
                        return;
                    }
                } else {
                    return;
                }
        }
    }


    /**
     * kind is fixed when the callback is created and registered with a launcher.
     */
    public QuoteResultCallback(TextActivity textActivity, int kind) {
        this.kind = kind;
        this.activity = textActivity;
    }
}
