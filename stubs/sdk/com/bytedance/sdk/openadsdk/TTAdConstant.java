// Stand-in for the CSJ ad SDK's constants (not rebuilt).
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int HORIZONTAL = 2;

    public enum RitScenes { CUSTOMIZE_SCENES }
}
