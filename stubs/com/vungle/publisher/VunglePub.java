package com.vungle.publisher;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Vungle SDK, which can't be had here: only the members the Vungle channel uses.
 * It has no ad server: once initialized with an app id, a placement given to init becomes playable
 * when loadAd loads it. Playing a playable one starts it and ends it watched; a placement that
 * isn't playable gets onUnableToPlayAd, and an empty app id fails init.
 */
public class VunglePub {
    private static final VunglePub instance = new VunglePub();

    private final AdConfig globalAdConfig = new AdConfig();
    private final Set<String> placements = new HashSet<>();
    private final Set<String> loaded = new HashSet<>();
    private VungleAdEventListener[] listeners = {};

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId, String[] placementIds, VungleInitListener initListener) {
        if (appId == null || appId.isEmpty()) {
            initListener.onFailure(new IllegalArgumentException("empty app id"));
            return;
        }
        placements.addAll(Arrays.asList(placementIds));
        initListener.onSuccess();
    }

    public void clearAndSetEventListeners(VungleAdEventListener... eventListeners) {
        listeners = eventListeners;
    }

    public void loadAd(String placementId) {
        boolean available = placements.contains(placementId);
        if (available) {
            loaded.add(placementId);
        }
        for (VungleAdEventListener listener : listeners) {
            listener.onAdAvailabilityUpdate(placementId, available);
        }
    }

    public boolean isAdPlayable(String placementId) {
        return loaded.contains(placementId);
    }

    /**
     * This stub ignores adConfig and calls onAdStart and onAdEnd at once, unlike the Vungle SDK,
     * which ends only after showing the ad.
     */
    public void playAd(String placementId, AdConfig adConfig) {
        for (VungleAdEventListener listener : listeners) {
            if (isAdPlayable(placementId)) {
                listener.onAdStart(placementId);
                listener.onAdEnd(placementId, true, false);
            } else {
                listener.onUnableToPlayAd(placementId, "not playable: " + placementId);
            }
        }
    }

    public AdConfig getGlobalAdConfig() {
        return globalAdConfig;
    }
}
