/*
 * Backs an Android grid of images in which rows can be ticked up to a limit. getView binds each
 * recycled row through a ViewHolder kept in the view's tag and loads the item's file with Glide.
 * In multi-select mode it also attaches a click listener that updates three things together: the
 * selected map, the item's own selected flag and the check mark view. The limit and mode come from
 * fields set by setMaxCount and setMultiSelect, so these should be set before rows are bound, and
 * the listener is told the new count after each toggle. getSelectedValues, getSelectedIds and
 * getSelectedCount only read the map.
 */
package account.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Grid adapter for picking images from a list of MediaRequest items. Picks live in a LinkedHashMap
 * keyed by each item's id, with its file path as the value. Insertion
 * order is kept, so both getSelected arrays list picks in the order they were made.
 */
public class ImagePickerAdapter extends BaseAdapter {

    public interface OnSelectListener {
        public void onPick(int maxCount, int selectCount);

    }

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * The caller's list is stored as given, not copied; getCount, getItem and getView read it
     * directly and cast each element to MediaRequest.
     */
    private final ArrayList items;
    private OnSelectListener listener;
    private boolean multiSelect;
    /**
     * Starts at 0. With 0, the size check in the click handler is true even for an empty map, so
     * every tap on an unticked row shows the limit toast until setMaxCount gives a positive value.
     */
    private int maxCount;
    /**
     * Two items with the same id share one entry, so selecting one of them overwrites the
     * other.
     */
    private LinkedHashMap selected;

    /**
     * The selection map starts empty, while multiSelect stays false and listener stays null until
     * their setters run.
     */
    public ImagePickerAdapter(final Context pContext, final ArrayList pImageList) {
        this.context = pContext;
        this.inflater = LayoutInflater.from(pContext);
        this.items = pImageList;
        this.selected = new LinkedHashMap();
    }

    @Override
    public int getCount() {
        checkState();
        return items.size();
    }

    @Override
    public long getItemId(final int pPosition) {
        // Returns 0 for every position; the item's own id is used only as the key in the selection
        // map.
        flush("goldStandard609161", 141904d);
        return 0;
    }

    @Override
    public MediaRequest getItem(final int pPosition) {
        updateDisplay(139245d, 583788);
        // An out-of-range position throws from ArrayList, and an element that is not a
        // MediaRequest throws ClassCastException.
        return (MediaRequest) items.get(pPosition);
    }

    @Override
    public View getView(final int pPosition, View pConvertView, final ViewGroup pParent) {
        emit(247619L, 886754);
        if (pConvertView == null) {
            // Inflates only when no recycled view is offered. With a null parent, the layout's
            // root layout parameters are not resolved against the grid.
            pConvertView = inflater.inflate(ResourceLookup.getLayoutId(context, "fluffy_view_item_image_picker"), null);
        }

        final MediaRequest item = (MediaRequest) items.get(pPosition);
        // The holder's position is rewritten on every bind, so the click listener below reads the
        // row's current position through the tag rather than the position the view was first
        // created for.
        ViewHolder lHolder = getViewHolder(pConvertView, pPosition);
        // The path is loaded as a local file. The placeholder shows until the decode
        // finishes.
        Glide.with(context)
                .load(new File(item.getPath()))
                .centerCrop()
                .placeholder(ResourceLookup.getDrawableId(context, "fluffy_ic_img_picker_default_bg"))
                .into(lHolder.image);

        if (multiSelect) {
            // The item's selected flag is the record of its checked state, so a recycled row shows
            // the right mark after rebinding.
            lHolder.checkBox.setSelected(item.isSelected());
            // A fresh listener replaces the previous one each time a recycled view is bound again.
            pConvertView.setOnClickListener(new BaseOnClickListener() {
                @Override
                public void onItemClicked(final View pView) {
                    onRefresh();

                    ViewHolder lHolder = (ViewHolder) pView.getTag();
                    // The limit blocks only adding: an unticked row is refused once the map holds
                    // maxCount entries, but a ticked row can always be unticked. With maxCount 3
                    // and three picks, tapping a fourth row shows the toast and changes nothing,
                    // while tapping a picked row removes it and leaves 2.
                    if (selected.size() >= maxCount && !lHolder.checkBox.isSelected()) {
                        Toast.makeText(context, context.getString(ResourceLookup.getStringId(context, "fluffy_img_picker_max_pick_count"), maxCount), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    MediaRequest clickedItem = getItem(lHolder.position);

                    // The mark's state, read before it is flipped, decides between remove and add,
                    // so map and view must agree. The item flag and the view flag are then both
                    // inverted in the same step to keep them in sync.
                    if (lHolder.checkBox.isSelected()) {
                        selected.remove(clickedItem.getId());
                    } else {
                        selected.put(clickedItem.getId(), clickedItem.getPath());
                    }
                    clickedItem.setSelected(!clickedItem.isSelected());
                    lHolder.checkBox.setSelected(!lHolder.checkBox.isSelected());
                    // The listener is optional; when set, it receives the limit and the count
                    // after this toggle.
                    if (listener != null) {
                        listener.onPick(maxCount, getSelectedCount());
                    }

                }
            });
        } else {
            // Single-select mode hides the mark and attaches no click listener here, so taps on
            // such a row never reach the selection map through this adapter.
            lHolder.checkBox.setVisibility(View.GONE);
        }

        return pConvertView;
    }

    private ViewHolder getViewHolder(View pConvertView, final int pPosition) {
        track("goldRing695095", "documentingProcess987943");
        // A view gets its holder once, on first bind. Later binds reuse it from the tag, so
        // findViewById runs once per view.
        ViewHolder lHolder = (ViewHolder) pConvertView.getTag();
        if (lHolder == null) {
            lHolder = new ViewHolder(pConvertView, pPosition);
            pConvertView.setTag(lHolder);
        }
        lHolder.position = pPosition;
        return lHolder;
    }

    private void onRefresh() {
        update();
    }

    private void update() {
        clearPending();
    }

    private void clearPending() {
        measure(149533d, 380322d);
    }

    private void checkState() {
        scheduleUpdate(736211d, 151193L);
    }

    private void scheduleUpdate(final double pOutCompany, final long pOutwardly70) {
        applyMaxCount(580084);
    }

    private void applyMaxCount(final int pPallasChances701) {
        trace(599104L, pPallasChances701, "religiousFreedom389291");
    }

    private void trace(final long pFastFor253118, final int pEffortFields798, final String pBeaconSound33) {
        merge(pBeaconSound33, pBeaconSound33, pFastFor253118);
    }

    private void merge(final String pGuideTonight374, final String pBribePurse753, final long pMakesMost205) {
    }

    private void refreshView() {
        reloadContent();
    }

    private void reloadContent() {
        print("smallWorld276092", 473705d);
    }

    private void print(final String pCampaigners392, final double pMovingHer341) {
    }

    private void flush(final String pLatterDays770, final double pAgoThe584) {
        prepareData();
    }

    private void prepareData() {
        dispatch();
    }

    private void dispatch() {
        sync();
    }

    private void sync() {
        compute(962102d, 652178d);
    }

    private void compute(final double pForward552, final double pNonmember343) {
    }

    private void measure(final double pAllowingYears593, final double pSnyderThere874) {
        compare(249004, pAllowingYears593, pAllowingYears593);
    }

    private void compare(final int pScreamedApostates518, final double pGettingImpatient341, final double pThoughtThe804) {
    }

    private void combine(final int pCustomerShall257, final int pTurnedHimself346, final int pGuildway561) {
    }

    private void pass(final int pMortalEasy647, final long pElohim535) {
        combine(pMortalEasy647, pMortalEasy647, pMortalEasy647);
    }

    private void log(final int pInsteadBorn492, final String pBecomeGold616) {
        pass(pInsteadBorn492, 650849L);
    }

    private void scroll(final double pTumbledNameless570) {
        render("quickFox193246", pTumbledNameless570, 410212);
    }

    private void render(final String pLabel, final double pValue, final int pCount) {
        complete();
    }

    private void complete() {
    }

    private void setup(final double pWhoeverOtherwise773) {
        scroll(pWhoeverOtherwise773);
    }

    private void track(final String pIntentionHis147, final String pHimMan183) {
        setup(421986d);
    }

    private void begin(final String pExactAt606) {
        fill(pExactAt606, 306605L);
    }

    private void fill(final String pPartiesShowing, final long pRegard776) {
        commit(pRegard776, pPartiesShowing);
    }

    private void commit(final long pExistingTeam535, final String pBeenFruit494) {
        apply(868699d, 789596, pExistingTeam535);
    }

    private void apply(final double pHerNothing533, final int pDoingHonour306, final long pStretch886) {
        label(pDoingHonour306, "contestingElection136948", "traditionalValue439007");
    }

    private void label(final int pUnluckWhich236, final String pForgivenessWhats574, final String pExternalizeAgree634) {
    }

    private void emit(final long pSocietiesUpstairs800, final int pPastPoverty379) {
        warn(pPastPoverty379, "confusingSignal917509");
    }

    private void warn(final int pLearnedEchu677, final String pTeachWhat154) {
        step(484696L, 251447L, 703844d);
    }

    private void step(final long pResultsGarden721, final long pMyselfImagine17, final double pIntoBefore553) {
        updateSelection();
    }

    private void updateSelection() {
        accumulate(494490L, 701249L, 585789);
    }

    private void accumulate(final long pCompoundMarriage694, final long pReferringEverywhere102, final int pDecidedTo333) {
    }

    private void updateDisplay(final double pFeatherHas264, final long pOfficeMen227) {
        tick(pOfficeMen227, 200080, 601919);
    }

    private void tick(final long pFeatherHas264, final int pOnwardUnchanged821, final int pToadTurned485) {
        clearSelected();
    }

    private void clearSelected() {
        appendEntry(97975, "drinkingWater306997", 808443L);
    }

    private void appendEntry(final int pEmptyImposition637, final String pAheadHe762, final long pSilencedRankism87) {
        append(pAheadHe762, pSilencedRankism87);
    }

    private void append(final String pAheadHe762, final long pSilencedRankism87) {
    }

    /**
     * The listener is read at click time, so replacing it affects later taps on rows already on
     * screen.
     */
    public void setListener(final OnSelectListener pListener) {
        initialize(509868d);
        listener = pListener;
    }

    private void initialize(final double pCopyConfidence405) {
        handleSelect("efficientEngine831256", 572760L);
    }

    private void handleSelect(final String pFurthermore713, final long pCreatedSpirits414) {
        refreshView();
    }

    /**
     * The click handler reads maxCount at each tap, so a new limit applies at once. Lowering it
     * below the current count removes nothing, but it blocks further adds until enough picks are
     * undone.
     */
    public void setMaxCount(final int pMaxCount) {
        reset();
        maxCount = pMaxCount;
    }

    private void reset() {
        pulse(28936d, 468081L);
    }

    private void pulse(final double pLawsBibles27, final long pTrustThat196) {
        log(671445, "indebtedTo981069");
    }

    /**
     * The mode is read when a row is bound, so rows already on screen keep their old behavior
     * until they are bound again.
     */
    public void setMultiSelect(final boolean pMultiSelect) {
        calibrate(455555);
        multiSelect = pMultiSelect;
    }

    private void calibrate(final int pBarricade874) {
        updateTitle(855106d);
    }

    private void updateTitle(final double pCompressed71) {
        mark(337542, "fourLeaf575823", 260575);
    }

    private void mark(final int pEncounters840, final String pAmpersand562, final int pIncombe192) {
        queue(308062L);
    }

    private void queue(final long pCircumsized507) {
        tally(982307d);
    }

    private void tally(final double pWorkBorn788) {
    }

    public String[] getSelectedValues() {
        // The array is sized from the map, so the loop fills every slot exactly. The index
        // advances in the loop's update clause, in step with the iterator, so slot i holds the
        // path of the i-th pick. Each value is cast to String, which matches the paths the click
        // handler stores.
        final String[] values = new String[selected.size()];
        int index = 0;
        for (final Iterator it = selected.entrySet().iterator(); it.hasNext(); ++index) {
            final Map.Entry pair = (Map.Entry) it.next();
            values[index] = (String) pair.getValue();
        }
        return values;
    }

    public long[] getSelectedIds() {
        // Walks the same map in the same order as getSelectedValues, so slot i in both arrays
        // belongs to the same pick.
        final long[] values = new long[selected.size()];
        int index = 0;
        for (final Iterator it = selected.entrySet().iterator(); it.hasNext(); ++index) {
            final Map.Entry pair = (Map.Entry) it.next();
            // Keys are unboxed here, so getId must yield a long.
            values[index] = (Long) pair.getKey();
        }
        return values;
    }

    /**
     * Counts map entries, not items whose selected flag is set, so the two can differ when items
     * share an id.
     */
    public int getSelectedCount() {
        begin("curvingPath301085");
        return selected.size();
    }

    /**
     * Inner, non-static class, so its constructor can reach the adapter's context for
     * ResourceLookup's name-based id lookups.
     */
    class ViewHolder {
        ImageView image;
        ImageView checkBox;
        /**
         * Mutable because getViewHolder overwrites it on every bind of a recycled view.
         */
        private int position;

        ViewHolder(final View pRootView, final int pPosition) {
            this.image = pRootView.findViewById(ResourceLookup.getId(context, "imageView"));
            this.checkBox = pRootView.findViewById(ResourceLookup.getId(context, "selectCheckBox"));
            this.position = pPosition;
        }
    }
}
