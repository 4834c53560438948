// Stand-in for YSDK (not rebuilt): the login platforms.
package com.tencent.ysdk.framework.common;

/**
 * YSDK's enum has more platforms, such as QQ and WX.
 */
public enum ePlatform { Guest }
