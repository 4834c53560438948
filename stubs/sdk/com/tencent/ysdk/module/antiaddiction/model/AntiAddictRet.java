// Stand-in for YSDK (not rebuilt): an anti-addiction instruction.
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
    public int type;
}
