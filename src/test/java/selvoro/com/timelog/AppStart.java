package selvoro.com.timelog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import selvoro.com.timelog.activity.MainActivity;

/**
 * The app's start on its Robolectric host: opens MainActivity as the launcher does, writes a PNG
 * of its window to target/main-screen.png and prints the screen's title. Run it with
 * mvn -q test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws IOException {
        MainActivity activity = startMain();

        View window = activity.getWindow().getDecorView();
        // startMain has already let the window lay out; a width or height of 0 would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // Relative to the working directory, the project folder when Maven runs it.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.tv_title)).getText());
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
