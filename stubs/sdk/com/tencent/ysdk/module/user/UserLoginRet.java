// Stand-in for YSDK (not rebuilt): a login's result; flag 0 is success.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int flag;
}
