/*
 * Pins EmptyUtils' rules with cases on both sides of each: what isEmpty treats as empty, including
 * the number 0, what isBlank treats as blank, which inputs isPasswordValid and isQq accept, and
 * when isEmptyUserInfo treats a UserInfoBean as unfilled. Robolectric supplies the android Intent
 * used as a non-empty object.
 */
package cn.rallato.employee.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.rallato.employee.bean.UserInfoBean;

/** The checks behind the login, profile and list screens. */
@RunWith(RobolectricTestRunner.class)
public class EmptyUtilsTest {

    @Test
    public void emptyMeansNullOrNoContent() {
        // The cast gives null the static type Object, so the call resolves the same way whatever
        // other isEmpty parameter types exist.
        assertTrue(EmptyUtils.isEmpty((Object) null));
        assertTrue(EmptyUtils.isEmpty(""));
        assertTrue(EmptyUtils.isEmpty(new StringBuilder()));
        assertTrue(EmptyUtils.isEmpty(new ArrayList<String>()));
        assertTrue(EmptyUtils.isEmpty(new String[0]));
        // A department with no selected members: SparseIntArray.get gives 0.
        assertTrue(EmptyUtils.isEmpty(0));
        // A lone space is not empty, as isEmpty does not trim; isBlank below treats whitespace as
        // blank.
        assertFalse(EmptyUtils.isEmpty(" "));
        assertFalse(EmptyUtils.isEmpty(Arrays.asList("a")));
        assertFalse(EmptyUtils.isEmpty(new Intent()));
        assertFalse(EmptyUtils.isEmpty(3));
        assertTrue(EmptyUtils.isNotEmpty(new String[]{"a"}));
        assertEquals(Boolean.TRUE, EmptyUtils.isBlank(" \t"));
        assertEquals(Boolean.FALSE, EmptyUtils.isBlank(" a "));
    }

    @Test
    public void passwordAndQqFormats() {
        assertTrue(EmptyUtils.isPasswordValid("wz123456"));
        assertFalse(EmptyUtils.isPasswordValid("12345"));
        assertFalse(EmptyUtils.isPasswordValid("12345678901234567"));
        assertFalse(EmptyUtils.isPasswordValid("abc_123"));
        assertTrue(EmptyUtils.isQq("10001"));
        assertFalse(EmptyUtils.isQq("01234"));
        assertFalse(EmptyUtils.isQq("1234"));
        assertFalse(EmptyUtils.isQq("-"));
    }

    @Test
    public void userInfoIsEmptyUntilTheUserFilledAField() {
        // A phone number alone leaves the info empty; setting workQq makes it count as filled.
        assertTrue(EmptyUtils.isEmptyUserInfo(null));
        UserInfoBean info = new UserInfoBean();
        info.setPhone("13800000000");
        assertTrue(EmptyUtils.isEmptyUserInfo(info));
        info.setWorkQq("10001");
        assertFalse(EmptyUtils.isEmptyUserInfo(info));
    }
}
