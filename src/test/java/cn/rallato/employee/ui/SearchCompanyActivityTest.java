package cn.rallato.employee.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.presenter.StandIn;
import cn.rallato.employee.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The company picker (viewType 23): a pick is known by its id, so a new search shows it ticked and a tap takes it back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SearchCompanyActivityTest {

    @Test
    public void companyPickedBeforeANewSearchCanBeTakenBack() throws Exception {
        StandInServer server = StandIn.start();
        try {
            StandIn.login(StandIn.activity(), "123456");
            SearchCompanyActivity picker = EnterpriseQueryJobsTest.open(new Intent(BaseApplication.instance, SearchCompanyActivity.class)
                    .putExtra("type", 0).putExtra("viewType", 23));
            EnterpriseQueryJobsTest.enter(picker, picker.findViewById(R.id.input_et), "有限公司");
            RecyclerView rows = EnterpriseQueryJobsTest.list(picker.findViewById(R.id.recycler_view), 2);
            Taps.row(rows, "杭州云帆科技有限公司").performClick();
            EnterpriseQueryJobsTest.enter(picker, picker.findViewById(R.id.input_et), "云帆");
            EnterpriseQueryJobsTest.list(rows, 1);
            Taps.row(rows, "杭州云帆科技有限公司").performClick();
            assertEquals("已选择：", ((TextView) picker.findViewById(R.id.select_title)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
