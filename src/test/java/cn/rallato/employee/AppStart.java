package cn.rallato.employee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.server.StandInServer;

/**
 * The app's start (README): runs the app in its host, Robolectric, as a phone would. The manifest's
 * Application and launcher activity run against the stand-in server on 127.0.0.1; the splash is
 * waited out and the app's own routing followed. With -Dphone and -Dpassword it types them into the
 * login screen and taps login. It prints the screen reached with its visible texts and saves a PNG
 * to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = StandIn.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = follow(Robolectric.buildActivity(activityClass(launch), launch).setup().get());
            String phone = System.getProperty("phone");
            String password = System.getProperty("password");
            if (phone != null && screen.getClass().getSimpleName().equals("GuideActivity")) {
                // Swipe to the last page and tap its button, as a person would.
                android.support.v4.view.ViewPager pager = screen.findViewById(R.id.guide_activity_adv_pager);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                wait(screen, 500);
                screen.findViewById(R.id.btn_lly).performClick();
                screen = follow(screen);
            }
            if (phone != null && password != null && screen.getClass().getSimpleName().equals("LoginActivity")) {
                ((EditText) screen.findViewById(R.id.login_username)).setText(phone);
                ((EditText) screen.findViewById(R.id.login_password)).setText(password);
                screen.findViewById(R.id.btn_login).performClick();
                screen = follow(screen);
            }
            print(screen);
        } finally {
            server.stop();
        }
    }

    /** Lets time and the network run, then opens each activity that the current one starts. */
    public static Activity follow(Activity current) throws Exception {
        for (int i = 0; i < 20; i++) {
            wait(current, 3000);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                return current;
            }
            current = Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Runs the main looper for the given time, also letting background threads answer. */
    public static void wait(Activity activity, long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static <T> void collect(View view, java.util.List<T> out, Class<T> type) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out, type);
            }
        }
    }

    private static void print(Activity screen) throws Exception {
        System.out.println("SCREEN: " + screen.getClass().getName());
        java.util.List<TextView> texts = new java.util.ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts, TextView.class);
        for (TextView text : texts) {
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            }
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png.getAbsolutePath());
    }
}
