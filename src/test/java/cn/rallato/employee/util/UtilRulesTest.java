package cn.rallato.employee.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules that the login and case-detail jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void md5GivesLowercaseHexOfUtf8Bytes() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Util.md5("123456"));
        // Chinese text is hashed from its UTF-8 bytes; high bytes must not sign-extend.
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", Md5Util.md5("中文"));
    }

    @Test
    public void trademarkFlowNamesAreLookedUpByKey() {
        TrademarkTypeMap map = new TrademarkTypeMap();
        assertEquals("国内商标注册", map.getTrademarkName("trademark_regist"));
        assertEquals("商标补证", map.getTrademarkName("trademark_certificate"));
        assertEquals("", map.getTrademarkName("unknown"));
        assertEquals("", map.getTrademarkName(null));
    }
}
