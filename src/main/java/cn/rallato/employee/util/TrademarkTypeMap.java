/*
 * Maps trademark service keys to Chinese display names by position. keys and names are parallel
 * arrays, so entry i of one pairs with entry i of the other, and both must keep the same order and
 * length.
 */
package cn.rallato.employee.util;

import android.util.Log;

/**
 * <p>说明：商标类型映射</p>
 */

public class TrademarkTypeMap {
    private String[] keys = new String[]{
            "trademark_regist",
            "trademark_transfer",
            "trademark_change",
            "trademark_extend",
            "trademark_licence",
            "trademark_certificate"
    };
    private String[] names = new String[]{
            "国内商标注册",
            "商标转让",
            "商标变更",
            "商标续展（宽展）",
            "商标许可",
            "商标补证",
    };
    public String getTrademarkName(String key){

        Log.d("lucky", "key:" + key);
        // Linear scan. An unknown or null key leaves pos at -1, and the method then returns an
        // empty string.
        int pos = -1;
        for (int i = 0; i < keys.length; i++){
            if (keys[i].equals(key)) {
                pos = i;
                break;
            }
        }
        String name = "";
        if (pos != -1){
            name = names[pos];
        }
        return name;
    }
}
