/*
 * Runs one of several panel or save actions for EffectActivity, picked by the action code fixed at
 * construction. Code 0 clears the sticker selection and hides the effect panel; codes 1 and 2
 * toggle the sticker or effect panel and hide the other one. Any other code hides both panels,
 * locks the sticker view, renders layoutForSaving into a bitmap, writes it as a JPEG into the app
 * cache and opens TextActivity. Only the save steps sit in a try, where a failure shows a short
 * save_failed toast; elsewhere an unassigned view raises an exception out of onClick.
 */
package app.click;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import com.ixritro.photo.blender.image.mixture.EffectActivity;
import com.ixritro.photo.blender.image.mixture.R;
import com.ixritro.photo.blender.image.mixture.TextActivity;
import com.ixritro.stickerview.StickerView;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class EffectClickListener implements View.OnClickListener {

    public final EffectActivity activity;
    /**
     * Chooses the branch in onClick: 0, 1, 2, or any other value for the save path.
     */
    public final int action;

    public EffectClickListener(EffectActivity effectActivity, int action) {
        this.action = action;
        this.activity = effectActivity;
    }

    @Override
    public final void onClick(View view) {
        EffectActivity effectActivity;
        switch (this.action) {
            // Calls stickerView.clearSelection() first, then hides the effect panel.
            case 0:
                effectActivity = this.activity;
                // Throws if the listener was built with a null activity.
                Intrinsics.checkNotNullParameter(effectActivity, "this$0");
                StickerView stickerView = effectActivity.stickerView;
                if (stickerView != null) {
                    stickerView.clearSelection();
                    View view2 = effectActivity.effectLayout;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                    throw null;
                }
            case 1:
                effectActivity = this.activity;
                Intrinsics.checkNotNullParameter(effectActivity, "this$0");
                // An unassigned stickerLayout throws here, uncaught, before any panel changes.
                View view3 = effectActivity.stickerLayout;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                    throw null;
                } else if (view3.getVisibility() != View.VISIBLE) {
                    View view4 = effectActivity.stickerLayout;
                    if (view4 != null) {
                        view4.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                        throw null;
                    }
                } else {
                    View view5 = effectActivity.stickerLayout;
                    if (view5 != null) {
                        view5.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                        throw null;
                    }
                }
                // The effect panel is hidden whichever way the sticker panel went, so the two are
                // never left open together by this action.
                View view6 = effectActivity.effectLayout;
                if (view6 != null) {
                    view6.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                    throw null;
                }
            case 2:
                effectActivity = this.activity;
                Intrinsics.checkNotNullParameter(effectActivity, "this$0");
                View view7 = effectActivity.effectLayout;
                if (view7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                    throw null;
                } else if (view7.getVisibility() != View.VISIBLE) {
                    View view8 = effectActivity.effectLayout;
                    if (view8 != null) {
                        view8.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                        throw null;
                    }
                } else {
                    View view9 = effectActivity.effectLayout;
                    if (view9 != null) {
                        view9.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                        throw null;
                    }
                }
                // Closing the sticker panel leaves at most the effect panel showing.
                View view10 = effectActivity.stickerLayout;
                if (view10 != null) {
                    view10.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                    throw null;
                }
            default:
                // Every code other than 0, 1 and 2 lands here, negative ones included.
                effectActivity = this.activity;
                Intrinsics.checkNotNullParameter(effectActivity, "this$0");
                View view11 = effectActivity.effectLayout;
                // Both panels are hidden before the try, so an unassigned one throws uncaught
                // instead of showing the toast.
                if (view11 != null) {
                    view11.setVisibility(View.GONE);
                    View view12 = effectActivity.stickerLayout;
                    if (view12 != null) {
                        view12.setVisibility(View.GONE);
                        try {
                            StickerView stickerView2 = effectActivity.stickerView;
                            if (stickerView2 != null) {
                                // Locking and clearing the selection come before the draw, so the
                                // capture is made with the sticker view in that state; the lock
                                // stays on after this returns.
                                stickerView2.setLocked(true);
                                StickerView stickerView3 = effectActivity.stickerView;
                                if (stickerView3 != null) {
                                    stickerView3.clearSelection();
                                    View view13 = effectActivity.layoutForSaving;
                                    if (view13 != null) {
                                        // The bitmap matches the view's laid-out size; a zero
                                        // width or height makes createBitmap throw, which the
                                        // catch turns into the toast.
                                        Bitmap createBitmap = Bitmap.createBitmap(view13.getWidth(), view13.getHeight(), Bitmap.Config.ARGB_8888);
                                        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(layoutSavin… Bitmap.Config.ARGB_8888)");
                                        View view14 = effectActivity.layoutForSaving;
                                        if (view14 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                                            throw null;
                                        }
                                        view14.draw(new Canvas(createBitmap));
                                        // A fixed name in the cache directory, so each save
                                        // overwrites the previous file.
                                        File file = new File(effectActivity.getCacheDir().getAbsolutePath() + "/" + "temp_photo2.jpg");
                                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                                        try {
                                            // JPEG at quality 90; JPEG stores no alpha, so the
                                            // bitmap's transparency is not kept.
                                            createBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                                            fileOutputStream.flush();
                                        } finally {
                                            // Closed in finally so the stream is released even if
                                            // compress or flush throws; that exception then
                                            // reaches the outer catch.
                                            fileOutputStream.close();
                                        }
                                        // TextActivity opens only after the file has been written
                                        // and closed.
                                        effectActivity.startActivity(new Intent(effectActivity, TextActivity.class));
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                            throw null;
                        } catch (Exception unused) {
                            // Any failure while locking, capturing or writing ends here with a
                            // short toast and no activity launch.
                            Toast.makeText(effectActivity, R.string.save_failed, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("stickerLayout");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("effectLayout");
                    throw null;
                }
        }
    }
}
