// Stand-in for the reward-video ad networks (an ad service, not rebuilt): it plays no video. Each play
// ends on the main looper, as the networks' callbacks do, without a reward unless a test's own call
// granted the next one (rewardNext).
package app.stub.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class RewardVideoNetwork {

    private static boolean rewardNext;

    /** The plays asked for so far (tests). */
    public static int plays;

    private RewardVideoNetwork() {
    }

    /** Tests: the next play ends with a reward. */
    public static void rewardNext() {
        rewardNext = true;
    }

    /** Plays the place's video; onEnd hears whether a reward was granted. */
    public static void play(Activity activity, String placeId, Consumer<Boolean> onEnd) {
        plays++;
        boolean rewarded = rewardNext;
        rewardNext = false;
        new Handler(Looper.getMainLooper()).post(() -> onEnd.accept(rewarded));
    }
}
