/*
 * Player listener that, whenever playback reaches its end, sets the sequencer's tempo control to
 * the sequencer's stored tempo.
 */
package unnamed;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

final class MusicLoopListener implements PlayerListener {
    private Timing sequencer;

    MusicLoopListener(Timing sequencer) {
        this.sequencer = sequencer;
    }

    public final void playerUpdate(Player player, String event, Object data) {

        // Nothing happens when the sequencer has no tempo control.
        if (event.equals(END_OF_MEDIA) && Timing.getTempoControl(this.sequencer) != null) {
            // Doi toc do phat nhac sau khi phat xong bai hat
            Timing.getTempoControl(this.sequencer).setTempo(Timing.getTempo(this.sequencer));
        }

    }
}
