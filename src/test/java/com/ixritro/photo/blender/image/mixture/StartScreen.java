package com.ixritro.photo.blender.image.mixture;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's runner, not a test (surefire skips it unless -Dtest=StartScreen names it):
 * starts the activity -Dactivity=Name (default MainActivity) as Android would, with the publisher
 * stand-in running, and writes its screen to target/screen-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {
    @Test
    public void start() throws Exception {
        try {
            publisher.PublisherServer.start(); // the publisher stand-in (stubs/publisher)
        } catch (java.net.BindException e) {
            System.out.println("Port 443 is taken (another run's stand-in?): its answers may not reach the app");
        }
        Robolectric.setupContentProvider(mediastore.MediaStoreProvider.class, "media"); // media-store stand-in
        String name = System.getProperty("activity", "MainActivity");
        Class<?> type = Class.forName(name.contains(".") ? name : "com.ixritro.photo.blender.image.mixture." + name);
        Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
        for (int i = 0; i < 10; i++) { // lets background work (fetches, image loads) post its results
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(200);
        }
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = "target/screen-" + type.getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file);
    }
}
