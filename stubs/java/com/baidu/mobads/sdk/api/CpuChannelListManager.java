// Stand-in for Baidu's content (CPU) channel list (Baidu's SDK is not served, and it is an ad
// service): loadChannelList answers through its listener with an error, as the SDK does without
// a network.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.List;

public class CpuChannelListManager {

    public interface CpuChannelListListener {
        void onChannelListLoaded(List<CpuChannelResponse> channels);

        void onChannelListError(String message, int code);
    }

    private final CpuChannelListListener listener;

    public CpuChannelListManager(Context context, CpuChannelListListener listener) {
        this.listener = listener;
    }

    public void loadChannelList(String appId, String placeId) {
        listener.onChannelListError("network unavailable", -1);
    }
}
