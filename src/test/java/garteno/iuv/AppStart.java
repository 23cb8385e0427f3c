package garteno.iuv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import garteno.iuv.activity.MainActivity;

/**
 * The start example (README "Start"): the backend stand-in on a free port, the app launched as a phone would,
 * the texts of its first screen printed and the screen written to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        View root = activity.getWindow().getDecorView();
        for (String text : texts(root)) {
            System.out.println("[screen] " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ViewPager banners = (ViewPager) activity.findViewById(R.id.auto_viewpaper);
        System.out.println("[screen] banners: " + banners.getAdapter().getCount());
        System.out.println("[screen] written to target/start.png");
    }
}
