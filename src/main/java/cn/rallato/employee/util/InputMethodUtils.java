/*
 * Clears references that the system InputMethodManager holds to views, so a finished context is
 * not kept alive by the input service. It reads three internal fields by reflection and nulls
 * those whose View belongs to the given context.
 */
package cn.rallato.employee.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * <p>说明: 输入法工具类</p>
 */

public class InputMethodUtils {
    public static void clearInputMethodLeak(Context context){
        if (context == null){
            return;
        }
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null){
            return;
        }
        // These fields are looked up by name. If one is missing on a platform version, the
        // exception is caught and the loop moves on to the next name.
        String[] viewArray = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field field;
        Object view;
        for (String s : viewArray){
            try{
                field = imm.getClass().getDeclaredField(s);
                if (!field.isAccessible()){
                    field.setAccessible(true);
                }
                view = field.get(imm);
                if (view == null){
                    continue;
                }
                if (view instanceof View){
                    if (((View)view).getContext() == context){
                        field.set(imm, null);
                    }else{
                        // A view owned by another context ends the whole method and leaves the
                        // later fields in the list untouched.
                        return;
                    }
                }
            }catch(Throwable e){
                e.printStackTrace();
            }
        }
    }
}
