package com.vungle.publisher;

/**
 * Stand-in for the Vungle SDK's ad settings (see VunglePub).
 */
public class AdConfig {
    private boolean soundEnabled = true;

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
    }
}
