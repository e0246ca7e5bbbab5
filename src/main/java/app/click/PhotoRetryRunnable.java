/*
 * Runs steps of PhotoActivity's paste-hint cycle. Step 0 restarts the count at 1 and shows the
 * hint. Any other step raises pasteHintCount and shows the hint again only while the count stays
 * below the cap.
 */
package app.click;

import com.ixritro.photo.blender.image.mixture.PhotoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoRetryRunnable implements Runnable {
    public final int stepIndex;
    public final PhotoActivity activity;

    public PhotoRetryRunnable(PhotoActivity photoActivity, int stepIndex) {
        this.stepIndex = stepIndex;
        this.activity = photoActivity;
    }

    @Override
    public final void run() {
        switch (this.stepIndex) {
            case 0:
                PhotoActivity photoActivity = this.activity;
                Intrinsics.checkNotNullParameter(photoActivity, "this$0");
                photoActivity.pasteHintCount = 1;
                photoActivity.showPasteHint();
                return;
            default:
                PhotoActivity photoActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(photoActivity2, "this$0");
                // Retry until the counter reaches 5.
                int attempts = photoActivity2.pasteHintCount + 1;
                photoActivity2.pasteHintCount = attempts;
                // After a reset to 1, three later runs show the hint at counts 2, 3 and 4. The
                // fourth run reaches 5 and shows nothing, though the counter still grows on each
                // run.
                if (attempts < 5) {
                    photoActivity2.showPasteHint();
                    return;
                }
                return;
        }
    }
}
