// Stand-in for the CSJ ad SDK's load purposes (not rebuilt).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType { PRELOAD }
