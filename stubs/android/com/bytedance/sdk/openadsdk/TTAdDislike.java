package com.bytedance.sdk.openadsdk;

/** Stand-in for Pangle's TTAdDislike: only the callback type NorreTorWebActivity implements. */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
