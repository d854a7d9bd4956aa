/*
 * Adapts the Vungle publisher SDK to the shared AdChannel contract for the AD and Video types
 * through an eagerly built singleton. init builds the placement list from RewardedReferenceID and
 * ReferenceID, passes it as an array to the SDK's init, and requests a load for every entry right
 * after starting init, without waiting for onSuccess. A background thread then polls until some
 * placement is playable and reports Video loaded. Event listeners are set only in onSuccess and
 * turn SDK events into Video callbacks and reports; currentType, set by the two show methods,
 * decides whether a finished view earns a reward.
 */
package com.privaza.gp.april.all.channel.vungle;

import android.support.annotation.NonNull;

import com.privaza.gp.april.Logger;
import com.privaza.gp.april.all.AdManager;
import com.privaza.gp.april.all.channel.AdChannel;
import com.privaza.gp.april.all.channel.ChannelType;
import com.privaza.gp.april.all.config.Config;
import com.privaza.gp.april.all.data.AdData;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

import java.util.ArrayList;
import java.util.List;

public class VungleChannel extends AdChannel {
    /**
     * Empty until init reads vungleId; while it stays empty, each init call reruns the whole
     * config read.
     */
    private String vungleAppId = "";
    /**
     * Holds only the ReferenceID entries, which AD shows use; it stays null when that value is
     * empty.
     */
    private List<String> referenceIds = null;

    /**
     * An array copy of every configured ID, rewarded ones first and then reference IDs; it is the
     * form the SDK init takes, and the poller and showVideo iterate it.
     */
    private String[] placementIds = null;

    /**
     * Read by onAdEnd so that only showVideo shows grant a reward.
     */
    private AdData.AdType currentType;

    private static VungleChannel instance = new VungleChannel();

    private VungleChannel() {

    }

    public static VungleChannel getInstance() {
        return instance;
    }

    @Override
    public void prepare() {
        super.prepare();
        // AD is reported loaded at once, before init and with no playability check.
        onAdLoaded(AdData.AdType.AD, "vungle");
    }


    @Override
    public void init() {
        super.init();
        if ("".equals(vungleAppId)) {
            vungleAppId = Config.getString("vungleId", "");

            // Local builder for placementIds; RewardedReferenceID "r1, r2" and ReferenceID "x"
            // give [r1, r2, x], with only x also kept in referenceIds.
            List<String> placementIdList = new ArrayList<>();
            String referenceIdConfig = Config.getString("ReferenceID", "");
            String rewardIdConfig = Config.getString("RewardedReferenceID", "");
            try {
                if(!"".equals(rewardIdConfig)) {
                    if(rewardIdConfig.contains(",")) {
                        String[] ids = rewardIdConfig.split(",");
                        for(String id : ids) {
                            placementIdList.add(id.trim());
                        }
                    }else{
                        // A single value without a comma is added untrimmed.
                        placementIdList.add(rewardIdConfig);
                    }
                }
            }catch (Exception e){
                Logger.logException(e);
                Logger.info("Vungle ReferenceID 配置错误");

            }
            try {
                if(!"".equals(referenceIdConfig)) {
                    this.referenceIds = new ArrayList<>();
                    if(referenceIdConfig.contains(",")) {
                        String[] ids = referenceIdConfig.split(",");
                        for(String id : ids) {
                            placementIdList.add(id.trim());
                            this.referenceIds.add(id.trim());
                        }
                    }else{
                        placementIdList.add(referenceIdConfig);
                        this.referenceIds.add(referenceIdConfig);
                    }
                }
            }catch (Exception e){
                Logger.logException(e);
                Logger.info("Vungle ReferenceID 配置错误");

            }
            if (placementIdList != null && placementIdList.size() > 0) {
                // Copied element by element so that the array order matches the list order.
                this.placementIds = new String[placementIdList.size()];
                for (int i = 0; i < placementIdList.size(); i++) {
                    this.placementIds[i] = placementIdList.get(i);
                }
            }
            Logger.info("Vungle-vungleId : " + vungleAppId);
            if ("".equals(vungleAppId)) {
                Logger.warn("[InitVideo]Vungle没有配置cha.chg");
                setConfigured(AdData.AdType.Video, false);
            } else {
                // An app ID without any placement is also treated as unconfigured, so the SDK is
                // not initialized.
                if (placementIdList.size() == 0) {
                    Logger.warn("[InitVideo]Vungle ReferenceID没有配置");
                    setConfigured(AdData.AdType.Video, false);
                } else {
                    VunglePub.getInstance().init(AdManager.getActivity(), vungleAppId, this.placementIds, new VungleInitListener() {
                        @Override
                        public void onSuccess() {
                            // clearAndSetEventListeners replaces any listeners registered before,
                            // so a repeated success does not leave duplicate callbacks.
                            VunglePub.getInstance().clearAndSetEventListeners(new VungleAdEventListener() {
                                @Override
                                public void onAdEnd(@NonNull String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                                    // Only a show started by showVideo grants the reward.
                                    if (wasSuccessfulView && currentType == AdData.AdType.Video) {
                                        reportReward(AdData.AdType.Video, "vungle");
                                        onRewarded(AdData.AdType.Video);
                                    }

                                    // A click is reported on its own, in addition to any reward,
                                    // and closing still follows.
                                    if (wasCallToActionClicked) {
                                        reportClick(AdData.AdType.Video, "vungle");
                                    }
                                    // Closed is reported after every ended ad, whether or not the
                                    // view succeeded.
                                    onAdClosed(AdData.AdType.Video);
                                }

                                @Override
                                public void onAdStart(@NonNull String placementReferenceId) {
                                    onAdShown(AdData.AdType.Video);
                                    reportShow(AdData.AdType.Video, "vungle");
                                }

                                @Override
                                public void onUnableToPlayAd(@NonNull String placementReferenceId, String reason) {
                                    onAdError(AdData.AdType.Video, reason);
                                    // Play failures and init failures both report the fixed code
                                    // -1234, and the SDK reason text goes to the error callback.
                                    reportError(AdData.AdType.Video, "vungle", -1234);
                                }

                                @Override
                                public void onAdAvailabilityUpdate(@NonNull String placementReferenceId, boolean isAdAvailable) {
                                }
                            });
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            onAdError(AdData.AdType.Video, String.valueOf(throwable));
                            reportError(AdData.AdType.Video, "vungle", -1234);
                        }
                    });
                    // For each ID, sound is turned on in the global config when one exists, and
                    // then a load is requested.
                    for (String referenceId:placementIdList) {
                        AdConfig adConfig = VunglePub.getInstance().getGlobalAdConfig();
                        if (adConfig != null) {
                            adConfig.setSoundEnabled(true);//配置是否静音
                        }
                        VunglePub.getInstance().loadAd(referenceId);
                    }
                    // Started only on this path, where placementIds is non-null and non-empty, so
                    // the poller's loop over the array has entries.
                    startPlayablePolling();
                }
            }
        }
    }

    // Checks up to 20 times, 3 seconds apart, whether any placement has become playable
    private void startPlayablePolling() {
        // The poll runs on a new plain thread, so onAdLoaded is called off the calling thread.
        new Thread() {
            @Override
            public void run() {

                try {
                    int count = 0;
                    boolean playable = false;
                    // The check on the 20th pass breaks before sleeping, so at most 19 sleeps
                    // happen, about 57 seconds in all, and then the thread ends without any loaded
                    // or error callback.
                    do {
                        for (String id : placementIds) {
                            playable = VunglePub.getInstance().isAdPlayable(id);
                            if (playable) {
                                break;
                            }
                        }
                        if (playable) {
                            onAdLoaded(AdData.AdType.Video, "vungle");
                            return;
                        }
                        count++;
                        if (count > 19) break;
                        Thread.sleep(3000);
                    } while (true);
                } catch (Exception e) {
                    // An interrupt during the sleep ends polling here, and only the exception is
                    // logged.
                    Logger.logException(e);
                }
            }
        }.start();
    }

    @Override
    public ChannelType getChannelType() {
        return ChannelType.vungle;
    }

    @Override
    public void showAd(int type) {
        super.showAd(type);
        // Unlike the Unity channel, no request report is sent here before trying to play.
        currentType = AdData.AdType.AD;

        // The first playable reference ID is played, and AD shows raise the same Video callbacks.
        if (referenceIds != null && referenceIds.size() > 0) {
            for (String referenceId : referenceIds) {
                if(VunglePub.getInstance().isAdPlayable(referenceId)){
                    VunglePub.getInstance().playAd(referenceId, VunglePub.getInstance().getGlobalAdConfig());
                    return;
                }
            }
        }
    }

    @Override
    public void showVideo(int type) {
        super.showVideo(type);
        currentType = AdData.AdType.Video;
        // A non-empty array plays the first playable placement; if none is playable, nothing is
        // reported.
        if (placementIds != null && placementIds.length > 0) {
            for (String placementId : placementIds) {
                if (VunglePub.getInstance().isAdPlayable(placementId)) {
                    VunglePub.getInstance().playAd(placementId, VunglePub.getInstance().getGlobalAdConfig());
                    return;
                }
            }
        } else {
            onAdError(AdData.AdType.Video, "");
            reportError(AdData.AdType.Video, "vungle", -1234);
            // Unlike the empty-list case in showAd, this also tells AdManager that the channel
            // failed for Video.
            AdManager.onChannelFailed(ChannelType.vungle, AdData.AdType.Video);
        }
    }

    @Override
    public boolean isSupported(AdData.AdType adType) {
        // Only AD and Video return true; any other type keeps the false default.
        boolean result = false;
        switch (adType) {
            case AD:
                result = true;
                break;
            case Video:
                result = true;
                break;
        }
        return result;
    }

    @Override
    public boolean isReady(AdData.AdType adType) {
        boolean result = false;
        switch (adType) {
            case AD:
                // AD needs an app ID, no block, a non-empty reference list and at least one
                // playable reference ID.
                result = !"".equals(vungleAppId) && !isBlocked(adType) && referenceIds != null && referenceIds.size() > 0;
                if (result) {
                    result = false;
                    for (String referenceId : referenceIds) {
                        if (VunglePub.getInstance().isAdPlayable(referenceId)) {
                            result = true;
                            break;
                        }
                    }
                }
                break;
            case Video:
                result = !"".equals(vungleAppId) && !isBlocked(adType) && placementIds != null && placementIds.length > 0;
                if(result) {
                    // Each unplayable placement resets result to false, so the loop ends true only
                    // when it breaks on a playable one.
                    for (String placementId : placementIds) {
                        if (VunglePub.getInstance().isAdPlayable(placementId)) {
                            result = true;
                            break;
                        }
                        result = false;
                    }
                }
                break;
        }

        return result;
    }
}
