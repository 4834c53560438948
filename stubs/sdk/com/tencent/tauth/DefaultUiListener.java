// Stand-in for QQ Connect (not rebuilt): told when a login or share completes.
package com.tencent.tauth;

/**
 * QQ Connect's class also has onError and onCancel, which are absent here.
 */
public class DefaultUiListener {
    public void onComplete(Object response) {
    }
}
