/*
 * Wraps one upstream PlaybackSource as the only child prepared through the inherited prepareChild,
 * passing times and window indices through unchanged and reading the timeline, single-window flag
 * and media entry straight from upstream. Preparing stores the transfer observer, creates an event
 * handler and then prepares the child. Each child timeline refresh reaches the subclass through
 * onPlayerCreated. Subclasses may override transform to rewrite period ids and refreshSourceInfo
 * to change how the child is prepared.
 */
package app.media;

import app.loading.TransferObserver;
import app.player.MediaEntry;
import app.player.PlaybackTimeline;
import app.util.MediaUtil;

public abstract class AbstractSourceWrapper extends DeletePregnancyDialogDirections {
    public final PlaybackSource upstream;

    public AbstractSourceWrapper(PlaybackSource upstream) {
        super();
        this.upstream = upstream;
    }

    /**
     * Identity by default; mapPeriodId is final and routes every child period id through here, so
     * overriding this is how a subclass rewrites ids.
     */
    public EncryptionViewModelDefinition transform(EncryptionViewModelDefinition periodId) {
        return periodId;
    }

    public abstract void onPlayerCreated(PlaybackTimeline timeline);

    @Override
    public final EncryptionViewModelDefinition mapPeriodId(Object childId, EncryptionViewModelDefinition periodId) {
        return transform(periodId);
    }

    @Override
    public final long mapTime(long time, Object childId) {
        return time;
    }

    @Override
    public final int mapWindowIndex(int index, Object childId) {
        return index;
    }

    @Override
    public final void onChildRefreshed(Object childId, PlaybackSource source, PlaybackTimeline timeline) {
        this.onPlayerCreated(timeline);
    }

    @Override
    public final void prepareSource(TransferObserver observer) {
        // Both are assigned before refreshSourceInfo so they are already in place when the
        // upstream child is prepared.
        transferObserver = observer;
        eventHandler = MediaUtil.createHandler(null);
        refreshSourceInfo();
    }

    public void refreshSourceInfo() {
        // The null child id is never read, because the final mapping methods ignore childId.
        prepareChild(null, upstream);
    }

    @Override
    public final PlaybackTimeline getInitialTimeline() {
        return upstream.getInitialTimeline();
    }

    @Override
    public final boolean hasSingleWindow() {
        return upstream.hasSingleWindow();
    }

    @Override
    public final MediaEntry getMediaEntry() {
        return upstream.getMediaEntry();
    }
}
