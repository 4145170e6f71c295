package unnamed;

import com.valsafen.android.api.ValsaFenView;

/** View binding of layout activity_video_player, whose root is the player view itself. */
public class ActivityVideoPlayerBinding {
    public final ValsaFenView root;
    public final ValsaFenView playerView;

    public ActivityVideoPlayerBinding(ValsaFenView root, ValsaFenView playerView) {
        this.root = root;
        this.playerView = playerView;
    }
}
