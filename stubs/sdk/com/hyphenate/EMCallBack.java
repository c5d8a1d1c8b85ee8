/* Stand-in for the Easemob (hyphenate) chat SDK: the callback of login and logout. */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
