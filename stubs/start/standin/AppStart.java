/*
 * The start: the Android host's part (stand-in) for running the app here. It starts the stand-in
 * server, opens the app from its launcher under Robolectric, logs in as the seeded member, opens
 * each tab, and prints the visible texts of each screen and writes a PNG of each under target/.
 * Run: mvn -B test -Dtest=AppStart
 */
package standin;

import android.app.Activity;
import android.view.View;

import com.lc.culturalcloud.NavigationActivity;
import com.lc.culturalcloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static final int[] TABS = {R.id.navigation_home_click, R.id.navigation_venues_click,
            R.id.navigation_whomever_click, R.id.navigation_mine_click};
    private static final String[] NAMES = {"home", "venues", "whomever", "mine"};

    @Test
    public void start() throws Exception {
        Activity login = Host.launch();
        show("login", login);
        Host.type(login, R.id.user_name_et, Host.MOBILE);
        Host.type(login, R.id.user_password_et, Host.PASSWORD);
        Host.click(login, R.id.login_btn_click);
        NavigationActivity navigation = Host.next(login, NavigationActivity.class);
        for (int i = 0; i < TABS.length; i++) {
            Host.click(navigation, TABS[i]);
            // Each tab loads when it is shown; its reply arrives within a moment.
            long end = System.currentTimeMillis() + 1500;
            Host.waitFor(() -> System.currentTimeMillis() > end);
            show(NAMES[i], navigation);
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + name + " ==\n" + Host.texts(screen));
        Host.png(screen, new File("target/start/" + name + ".png"));
    }
}
