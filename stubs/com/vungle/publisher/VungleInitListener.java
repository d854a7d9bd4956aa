package com.vungle.publisher;

/**
 * Stand-in for the Vungle SDK's init listener (see VunglePub).
 */
public interface VungleInitListener {
    void onSuccess();

    void onFailure(Throwable throwable);
}
