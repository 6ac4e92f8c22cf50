/*
 * Holds one media item's image Uri, file path, selection flag and id as public fields with getters
 * and setters. Each accessor first starts its own chain of helper calls. Every chain ends in an
 * empty method, so none of them reads or changes a field, and the getters return, and the setters
 * store, the value directly. Because the fields are public, code can also read or assign them
 * without running any chain.
 */
package account.login;

import android.net.Uri;

public class MediaRequest {

    /**
     * This field is public and unguarded, so assigning it directly skips the setter's helper
     * chain.
     */
    public Uri imageUri;

    public String path;

    public boolean selected;

    public long id;

    public final void markDirty() {
        loadDefaults();
    }

    public final void save() {
        commit();
    }

    public final void saveIndexed(int index) {
        finishStep();
    }

    public final void saveFlagged(double firstOperation, int index) {
        saveIndexed(index);
    }

    public final void beginUpload(String firstOperation, String secondOperation, int index) {
        startUpload();
    }

    public final void resetPipeline(String firstOperation, int index, int secondIndex) {
        discard();
    }

    public final void setBatchSize(int index) {
        saveFlagged(656202.0, index);
    }

    public final void encodeFrame(int index, double firstOperation, long secondValue) {
        beginUpload("lunarEclipse388432", "blowingWind248036", index);
    }

    public final void resizeImage(int index, double firstOperation) {
        throttle(firstOperation);
    }

    public final void setPriority(int index) {
        scheduleItem(51712.0, index);
    }

    public final void scheduleItem(double firstOperation, int index) {
        enqueue(195130L, firstOperation, "fortuitousEvent254651");
    }

    public final void enqueue(long firstValue, double firstOperation, String firstLabel) {
    }

    public final void discard() {
    }

    public final void countItems(String firstOperation, int index) {
        resizeImage(index, 926828.0);
    }

    public final void clearQueue(long firstFlag, String firstOperation) {
        reset();
    }

    public final void dropOldest(int index, long secondFlag) {
        clearQueue(secondFlag, "negativeSpace739581");
    }

    /**
     * The path field is never changed here; the chain ends in the empty enqueue.
     */
    public final void clearTitle() {
        setPriority(686591);
    }

    public final void flushQueue(int index, long secondFlag, double firstOperation) {
        clearTitle();
    }

    public final void persistState(String firstOperation, long secondFlag) {
        save();
    }

    public final void updateFlag(int index) {
        persistState("insulatingLayer673754", 354435L);
    }

    /**
     * setId's chain ends here after retryLater, setBatchSize, saveFlagged and saveIndexed, and the
     * index passed along is dropped.
     */
    public final void finishStep() {
    }

    public final void retryLater(String firstOperation, double firstOperation2) {
        setBatchSize(11679);
    }

    public final void loadDefaults() {
        countItems("assigningTask624359", 9561);
    }

    public final void startUpload() {
        resetPipeline("implementingPolicy228860", 368919, 746792);
    }

    public final void stash(long firstValue, int index, String firstOperation) {
    }

    public final void queueUpload(double firstOperation, double secondOperation, String firstLabel) {
        configureFilter(firstOperation, firstOperation, firstLabel);
    }

    public final void trimCache(double firstOperation, int index, double operation) {
        stash(133788L, index, "fiberOptic665279");
    }

    public final void logTrace(String firstOperation) {
        dropOldest(925548, 576463L);
    }

    public final void pause() {
    }

    public final void applyFilter(long firstValue, String firstOperation, int index) {
        trimCache(608839.0, index, 946414.0);
    }

    public final void throttle(double firstOperation) {
    }

    public final void configureFilter(double firstOperation, double secondOperation, String firstValue) {
        applyFilter(981318L, firstValue, 901670);
    }

    public final void reset() {
        compress(511972L, 583460.0);
    }

    public final void commit() {
        pause();
    }

    /**
     * setSelected's chain ends here after logTrace, dropOldest, clearQueue and reset, and the
     * values that reset passes are not read.
     */
    public final void compress(long firstFlag, double firstOperation) {
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        // Runs encodeFrame, beginUpload, startUpload and resetPipeline down to the empty discard
        // before the field is assigned, so the new Uri is stored whatever those calls receive.
        encodeFrame(125901, 325078.0, 447870L);

        this.imageUri = imageUri;
    }

    public String getPath() {
        // The chain through configureFilter, applyFilter and trimCache ends in the empty stash, so
        // the returned path is the field as last set.
        queueUpload(60406.0, 300735.0, "enhancingFlavor510985");

        return path;
    }

    public void setPath(String path) {
        // Goes through loadDefaults, countItems and resizeImage to the empty throttle, and the
        // path is then stored unchanged, null included.
        markDirty();

        this.path = path;
    }

    public boolean isSelected() {
        flushQueue(337608, 618643L, 666445.0);

        return selected;
    }

    public void setSelected(boolean selected) {
        logTrace("fastCar300792");

        this.selected = selected;
    }

    public long getId() {
        // updateFlag reaches the empty pause through persistState, save and commit, and then the
        // stored id is returned as is.
        updateFlag(992196);

        return id;
    }

    public void setId(long id) {
        retryLater("coolingDown737356", 252747.0);

        this.id = id;
    }

}
