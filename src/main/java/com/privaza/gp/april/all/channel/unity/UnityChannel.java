/*
 * Adapts the Unity Ads SDK to the shared AdChannel contract for two ad types, AD and Video,
 * through one eagerly built singleton. init reads the game ID and the comma-separated ID lists
 * from Config, then starts the SDK with a listener that turns SDK events into the base class's
 * loaded, shown, error, reward and closed callbacks plus reports. showAd plays from the reference
 * IDs and showVideo from all placement IDs; each records currentType first, and the finish
 * callback reads it to decide on a reward. isReady asks the SDK whether any ID of the matching
 * list is ready.
 */
package com.privaza.gp.april.all.channel.unity;

import com.privaza.gp.april.Logger;
import com.privaza.gp.april.all.AdManager;
import com.privaza.gp.april.all.channel.AdChannel;
import com.privaza.gp.april.all.channel.ChannelType;
import com.privaza.gp.april.all.config.Config;
import com.privaza.gp.april.all.data.AdData;
import com.privaza.gp.april.all.error.ErrorCodeMapper;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

public class UnityChannel extends AdChannel {
    /**
     * Every ID a Video show may use: the unityPlacementId entries followed by the unityReferenceID
     * entries, so "a, b" and "c" give [a, b, c]; it stays null until init finds a non-empty game
     * ID.
     */
    private List<String> placementIds = null;
    /**
     * Holds only the unityReferenceID entries, which AD shows use; it stays null when that config
     * value is empty.
     */
    private List<String> referenceIds = null;

    /**
     * Set by showAd or showVideo before playing, so a COMPLETED finish grants a reward only for a
     * show started through showVideo.
     */
    private AdData.AdType currentType;

    /**
     * Static and package-visible; once non-empty, later init calls skip the whole setup, while an
     * empty config leaves it empty so the next init call tries again.
     */
    static String gameId = "";

    private static UnityChannel instance = new UnityChannel();

    private UnityChannel() {

    }

    public static UnityChannel getInstance(){
        return instance;
    }

    @Override
    public void prepare(){
        super.prepare();
        // AD is reported loaded at once, with no SDK readiness check, which differs from Video,
        // whose loaded callback comes from onUnityAdsReady.
        onAdLoaded(AdData.AdType.AD, "unity");
    }

    @Override
    public void init() {
        super.init();
        if ("".equals(gameId)) {
            gameId = Config.getString("unityId", "");
            if ("".equals(gameId)) {
                // unityIdG is read only when unityId is missing or empty.
                gameId = Config.getString("unityIdG", "");
            }
            Logger.info("Unity Intialize : "+gameId);

            if ("".equals(gameId)) {
                Logger.warn("[InitAd]Unity 视频没有配置cha.chg");
                // With no game ID, Video is marked unconfigured and the SDK is never initialized,
                // so both ID lists stay null.
                setConfigured(AdData.AdType.Video, false);
            } else {
                placementIds = new ArrayList<>();

                String referenceIdConfig = Config.getString("unityReferenceID", "");
                String placementIdConfig = Config.getString("unityPlacementId", "");
                try {
                    if(!"".equals(placementIdConfig)) {
                        if(placementIdConfig.contains(",")) {
                            String[] ids = placementIdConfig.split(",");
                            for(String id : ids) {
                                placementIds.add(id.trim());
                            }
                        }else{
                            // A value without a comma is added as it is, without trim.
                            placementIds.add(placementIdConfig);
                        }
                    }
                }catch (Exception e){
                    Logger.logException(e);
                    Logger.info("Unity ReferenceID 配置错误");

                }
                try {
                    if(!"".equals(referenceIdConfig)) {
                        referenceIds = new ArrayList<>();
                        // Reference IDs are also usable as video placements
                        if(referenceIdConfig.contains(",")) {
                            String[] ids = referenceIdConfig.split(",");
                            for(String id : ids) {
                                placementIds.add(id.trim());
                                this.referenceIds.add(id.trim());
                            }
                        }else{
                            placementIds.add(referenceIdConfig);
                            this.referenceIds.add(referenceIdConfig);
                        }
                    }
                }catch (Exception e){
                    Logger.logException(e);
                    Logger.info("Unity ReferenceID 配置错误");
                }

                // Every callback reports the Video type, even for shows started by showAd, because
                // the SDK listener does not know which method started the show.
                UnityAds.initialize(AdManager.getActivity(), gameId, new IUnityAdsListener() {
                    @Override
                    public void onUnityAdsStart(String s) {
                        Logger.debug("Unity onUnityAdsStart="+s);
                        onAdShown(AdData.AdType.Video);
                        reportShow(AdData.AdType.Video, "unity");
                    }

                    @Override
                    public void onUnityAdsReady(String s) {
                        Logger.debug("Unity onUnityAdsReady="+s);
                        onAdLoaded(AdData.AdType.Video, "unity");
                    }

                    @Override
                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                        Logger.debug("Unity onUnityAdsFinish="+finishState);
                        switch (finishState) {
                            case SKIPPED:
                                onSkipped();
                                break;
                            case ERROR:
                                onAdError(AdData.AdType.Video, finishState.name());
                                break;
                            case COMPLETED:
                                // A completed show started by showAd still closes, but it gives no
                                // reward.
                                if (currentType == AdData.AdType.Video) {
                                    reportReward(AdData.AdType.Video, "unity");
                                    onRewarded(AdData.AdType.Video);
                                }
                                break;
                            default:
                                break;
                        }
                        // Runs after every finish state, including SKIPPED and ERROR, so each show
                        // that finishes ends with exactly one closed callback.
                        onAdClosed(AdData.AdType.Video);
                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                        Logger.debug("Unity onUnityAdsError="+s);
                        // The SDK error enum is mapped to a numeric code for the report, while the
                        // error callback gets the enum name.
                        int errorCode = ErrorCodeMapper.getInstance().getCode(unityAdsError);
                        onAdError(AdData.AdType.Video, unityAdsError.name());
                        reportError(AdData.AdType.Video, "unity", errorCode);
                    }
                });
            }
        }
    }

    @Override
    public ChannelType getChannelType(){
        return ChannelType.unity;
    }

    @Override
    public void showAd(int type) {
        super.showAd(type);
        currentType = AdData.AdType.AD;
        reportRequest(1, AdData.AdType.AD, "unity");

        // Plays the first ready reference ID; if none is ready, or the list is null, only the
        // request is reported.
        if (referenceIds != null && referenceIds.size() > 0) {
            for (String referenceId : referenceIds) {
                if (UnityAds.isReady(referenceId)) {
                    UnityAds.show(AdManager.getActivity(), referenceId);
                    return;
                }
            }
        }
    }

    @Override
    public void showVideo(int type){
        super.showVideo(type);
        currentType = AdData.AdType.Video;
        reportRequest(1, AdData.AdType.Video, "unity");

        if (placementIds!=null && placementIds.size() > 0) {
            for (String placementId : placementIds) {
                if (UnityAds.isReady(placementId)) {
                    UnityAds.show(AdManager.getActivity(), placementId);
                    return;
                }
            }
        } else {
            // The error callback gets an empty message, and the report gets the fixed code -1234;
            // an existing but unready list falls through silently.
            onAdError(AdData.AdType.Video, "");
            reportError(AdData.AdType.Video, "unity", -1234);
        }

    }

    @Override
    public boolean isSupported(AdData.AdType adType) {
        // Only AD and Video return true; any other type keeps the false default.
        boolean result = false;
        switch (adType){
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
        switch (adType){
            case AD:
                // AD is ready only with a game ID, no block on the type, a non-empty reference
                // list and at least one ID the SDK reports ready.
                result = !"".equals(gameId) && !isBlocked(adType) && referenceIds != null && referenceIds.size() > 0;
                if (result) {
                    result = false;
                    for (String referenceId : referenceIds) {
                        if (UnityAds.isReady(referenceId)) {
                            result = true;
                            break;
                        }
                    }
                }
                break;
            case Video:
                // Video uses the same checks over the full placement list, so reference IDs also
                // count toward Video readiness.
                result = !"".equals(gameId) && !isBlocked(adType) && placementIds != null && placementIds.size() > 0;
                if (result) {
                    result = false;
                    for (String placementId : placementIds) {
                        if (UnityAds.isReady(placementId)) {
                            result = true;
                            break;
                        }
                    }
                }
                break;
        }

        return result;
    }
}
