/*
 * Checks login through StandIn.login and LoginPresenter, that UserInfoPresenter calls succeed with
 * the token, and that a deleted account sends the view to login. The account field adapts
 * EditMyDataView to the shared StandIn.View by forwarding its three callbacks. The same await and
 * fields therefore serve both presenter kinds.
 */
package cn.rallato.employee.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.rallato.employee.bean.LoginBean;
import cn.rallato.employee.bean.UserInfoBean;
import cn.rallato.employee.server.StandInServer;
import cn.rallato.employee.ui.BaseApplication;
import cn.rallato.employee.view.EditMyDataView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Login, the token that later calls carry, failure counts and logout, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginPresenterTest {
    private StandInServer server;
    private Activity activity;
    private final StandIn.View view = new StandIn.View();
    private final EditMyDataView account = new EditMyDataView() {
        public void showResult(Object data, int type) {
            view.refreshData(data, type);
        }

        public void showToastMessage(String msg) {
            view.showToastMessage(msg);
        }

        public void startToLoginActivity() {
            view.startToLoginActivity();
        }
    };

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        activity = StandIn.activity();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginTokenIsCarriedUntilLogout() throws Exception {
        // The name on the returned bean shows which seeded account answered. The token it stored
        // lets loadUserInfo return the user's nick.
        LoginBean bean = StandIn.login(activity, "123456");
        assertEquals("张伟", bean.getEmployName());
        UserInfoPresenter presenter = new UserInfoPresenter(activity, account);
        presenter.loadUserInfo(1);
        view.await();
        assertEquals("伟哥", ((UserInfoBean) view.data).getUserNick());

        // After deleteUser the token no longer works, so the next loadUserInfo sets toLogin
        // instead of returning data.
        presenter.deleteUser(2);
        view.await();
        presenter.loadUserInfo(1);
        view.await();
        assertTrue(view.toLogin);
    }

    @Test
    public void wrongPasswordCountsFailures() throws Exception {
        // StandIn.Login serves as the login screen holding a wrong password. It records the error
        // text, the bean and how many errors arrived.
        StandIn.Login screen = new StandIn.Login(activity, "654321");
        LoginPresenter presenter = new LoginPresenter(activity, screen);
        presenter.login();
        // Each failed login raises errorCount by one. Waiting for 1 and then 2 shows the second
        // attempt is reported separately.
        StandIn.await(() -> screen.errorCount == 1);
        presenter.login();
        StandIn.await(() -> screen.errorCount == 2);
        // After two failures no bean was ever delivered, and the error text is the server's
        // message.
        assertNull(screen.bean);
        assertEquals("用户名或密码错误", screen.error);
    }
}
