/*
 * Implements the reels item binding. It maps the layout's views into an 18-slot array, stores the
 * three variables, and pushes them into the video player when they change. Each setter writes its
 * field, sets a dirty bit under the instance lock, notifies property observers and requests a
 * rebind. executeBindings later takes and clears the bits under the same lock and, if any bit is
 * set, walks null-safely from the Card to its preview URL value and display image URL. It then
 * calls PlayerViewAdapter.loadVideo once with those URLs, the callback, the progress bar, the
 * index and the thumbnail. Every dirty bit leads to that same call, so changing only the index or
 * the callback also reloads the video.
 */
package com.evberen.ott.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evberen.ott.R;

public class ReelsItemRecyclerBindingImpl extends ReelsItemRecyclerBinding {

    /**
     * null because the layout has no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 and 1 are not listed here,
        // and the constructor reads the root and the player from them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.media_container, 2);
        sViewsWithIds.put(R.id.thumbnail, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.buttons_linear, 5);
        sViewsWithIds.put(R.id.share_layout, 6);
        sViewsWithIds.put(R.id.share_image, 7);
        sViewsWithIds.put(R.id.share_text_view, 8);
        sViewsWithIds.put(R.id.like_layout, 9);
        sViewsWithIds.put(R.id.favourite_image, 10);
        sViewsWithIds.put(R.id.favourite_text_view, 11);
        sViewsWithIds.put(R.id.description_text, 12);
        sViewsWithIds.put(R.id.userName, 13);
        sViewsWithIds.put(R.id.lay_userDescription, 14);
        sViewsWithIds.put(R.id.user_image, 15);
        sViewsWithIds.put(R.id.userDescription, 16);
        sViewsWithIds.put(R.id.showMoreTV, 17);
    }

    public ReelsItemRecyclerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count, covering indexes 0 through 17 as read in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ReelsItemRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tags on the player and the root after mapBindings has used them to fill slots
        // 1 and 0.
        this.itemVideoExoplayer.setTag(null);
        this.parent.setTag(null);
        // Links this binding to its root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks all fields dirty so the first binding pass calls loadVideo even if no setter was
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 is the all-fields bit, and any set bit leads to the
                // same work in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit, whether from a setter or from invalidateAll, means a binding pass
            // is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 to 3 match the ids each setter passes to notifyPropertyChanged; any other id
        // leaves everything unchanged and returns false.
        if (2 == variableId) {
            setDataModel((com.evberen.ottsdk.model.Card) variable);
        }
        else if (3 == variableId) {
            // Unboxing cast: a null or non-Integer value throws an exception here.
            setIndex((int) variable);
        }
        else if (1 == variableId) {
            setCallbackstate((com.evberen.ott.shorts.utils.PlayerStateCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDataModel(@Nullable com.evberen.ottsdk.model.Card DataModel) {
        this.mDataModel = DataModel;
        synchronized(this) {
            // Bit 0x1 marks dataModel; notifyPropertyChanged(2) reports the same variable id that
            // setVariable maps to this setter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            // Bit 0x2 marks index, reported as property 3.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setCallbackstate(@Nullable com.evberen.ott.shorts.utils.PlayerStateCallback Callbackstate) {
        this.mCallbackstate = Callbackstate;
        synchronized(this) {
            // Bit 0x4 marks callbackstate, reported as property 1.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works on one consistent set
        // of values.
        com.evberen.ottsdk.model.Card dataModel = mDataModel;
        int index = mIndex;
        com.evberen.ott.shorts.utils.PlayerStateCallback callbackstate = mCallbackstate;
        java.lang.String dataModelMetadataPreviewUrlValue = null;
        java.lang.String dataModelDisplayImageUrl = null;
        com.evberen.ottsdk.model.Card.Metadata dataModelMetadata = null;
        com.evberen.ottsdk.model.Card.PosterDisplay dataModelDisplay = null;
        com.evberen.ottsdk.model.Card.KeyValue dataModelMetadataPreviewUrl = null;

        // 0xf covers all four flag bits, so a change to any variable re-reads the URLs.
        if ((dirtyFlags & 0xfL) != 0) {



                // Every step is null-checked: a Card with display but no metadata yields an image
                // URL and a null preview URL, and loadVideo still runs with both.
                if (dataModel != null) {
                    // read dataModel.display
                    dataModelDisplay = dataModel.getDisplay();
                    // read dataModel.metadata
                    dataModelMetadata = dataModel.getMetadata();
                }


                if (dataModelDisplay != null) {
                    // read dataModel.display.imageUrl
                    dataModelDisplayImageUrl = dataModelDisplay.getImageUrl();
                }
                if (dataModelMetadata != null) {
                    // read dataModel.metadata.previewUrl
                    dataModelMetadataPreviewUrl = dataModelMetadata.getPreviewUrl();
                }


                if (dataModelMetadataPreviewUrl != null) {
                    // read dataModel.metadata.previewUrl.value
                    dataModelMetadataPreviewUrlValue = dataModelMetadataPreviewUrl.getValue();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Runs whenever any dirty bit was set; both URLs may be null, and the fixed false
            // argument is passed on unchanged.
            com.evberen.ott.shorts.utils.PlayerViewAdapter.loadVideo(this.itemVideoExoplayer, dataModelMetadataPreviewUrlValue, callbackstate, progressBar, index, false, thumbnail, dataModelDisplayImageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataModel
        flag 1 (0x2L): index
        flag 2 (0x4L): callbackstate
        flag 3 (0x8L): null
    flag mapping end*/
}
