// Stand-in for a CSJ ad request (not rebuilt): the values it was built with.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private String userId;
    private String mediaExtra;
    private int orientation;
    private TTAdLoadType loadType;

    @Override
    public String toString() {
        return "codeId=" + codeId + " userId=" + userId + " mediaExtra=" + mediaExtra
                + " orientation=" + orientation + " loadType=" + loadType;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType loadType) {
            slot.loadType = loadType;
            return this;
        }

        /**
         * Returns the builder's one slot, so setters called later change slots already built; the
         * SDK's build makes a new AdSlot.
         */
        public AdSlot build() {
            return slot;
        }
    }
}
