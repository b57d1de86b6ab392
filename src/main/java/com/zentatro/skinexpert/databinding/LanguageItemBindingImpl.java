/*
 * Drives one language chip in a list. The item's name and padding come from the language model,
 * and the card and text colors depend on whether the adapter's selected language is this very
 * item. The two setters and the adapter's field callbacks only set bits in mDirtyFlags and ask for
 * a rebind; executeBindings() then takes the bits and updates the views whose mask matches. A tap
 * on the card passes this item back to the adapter, which is how a selection change starts.
 */
package com.zentatro.skinexpert.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zentatro.skinexpert.R;

public class LanguageItemBindingImpl extends LanguageItemBinding implements com.zentatro.skinexpert.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id alone; all three slots come from bound views: 0 is the root
        // layout, 1 the card and 2 the name text.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView nameText;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LanguageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LanguageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[1];
        this.cardView.setTag(null);
        this.nameText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zentatro.skinexpert.generated.callback.OnClickListener(this, 1);
        // Sets the lone 0x8 flag, which is in every mask of executeBindings(), so the first pass
        // sets padding, text, colors and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 11 is the adapter and id 9 is the item; any other id returns false and changes
        // nothing.
        if (11 == variableId) {
            setLanguageSelectionAdapter((com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionAdapter) variable);
        }
        else if (9 == variableId) {
            setLanguageItem((com.zentatro.skinexpert.model.LanguageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLanguageSelectionAdapter(@Nullable com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionAdapter LanguageSelectionAdapter) {
        // Only the adapter is registered for field changes, so a selection change inside it can
        // trigger a rebind.
        updateRegistration(0, LanguageSelectionAdapter);
        this.languageSelectionAdapter = LanguageSelectionAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setLanguageItem(@Nullable com.zentatro.skinexpert.model.LanguageModel LanguageItem) {
        // The item is not registered, so changes inside a LanguageModel after it is set do not
        // rebind; only setting a new item does, through bit 0x2.
        this.languageItem = LanguageItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLanguageSelectionAdapter((com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionAdapter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLanguageSelectionAdapter(com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionAdapter LanguageSelectionAdapter, int fieldId) {
        // Field 0, a change of the whole adapter, sets 0x1, and field 16 sets 0x4; any other field
        // returns false. Both bits fall only in mask 0xf, so a selection change recolors the chip
        // but leaves padding and text alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the lock lets changes made during this pass mark
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionAdapter languageSelectionAdapter = this.languageSelectionAdapter;
        float paddingStart = 0;
        java.lang.String languageItemName = null;
        float paddingEnd = 0;
        int cardBackgroundColor = 0;
        int nameTextColor = 0;
        int languageItemIndex = 0;
        boolean languageItemIndexEven = false;
        boolean selectedLanguageIsLanguageItem = false;
        com.zentatro.skinexpert.model.LanguageModel selectedLanguage = null;
        com.zentatro.skinexpert.model.LanguageModel languageItem = this.languageItem;

        if ((dirtyFlags & 0xfL) != 0) {

                // With no adapter, selectedLanguage stays null, so a null languageItem then counts
                // as selected.
                if (languageSelectionAdapter != null) {
                    // read languageSelectionAdapter.selectedLanguage
                    selectedLanguage = languageSelectionAdapter.getSelectedLanguage();
                }


                // read languageSelectionAdapter.selectedLanguage == languageItem
                selectedLanguageIsLanguageItem = (selectedLanguage) == (languageItem);
            // The match is by reference, not equals(), so an equal but distinct LanguageModel is
            // shown as unselected; the result picks chip_selected_* or chip_unselected_* for both
            // the card background and the text color.
            if ((dirtyFlags & 0xfL) != 0) {
                if (selectedLanguageIsLanguageItem) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read languageSelectionAdapter.selectedLanguage==languageItem?cardView.context.getColor(R.color.chip_selected_background):cardView.context.getColor(R.color.chip_unselected_background)
                cardBackgroundColor = (getColorFromResource(cardView,selectedLanguageIsLanguageItem ? R.color.chip_selected_background: R.color.chip_unselected_background));
                // read languageSelectionAdapter.selectedLanguage==languageItem?nameText.context.getColor(R.color.chip_selected_text):nameText.context.getColor(R.color.chip_unselected_text)
                nameTextColor = (getColorFromResource(nameText,selectedLanguageIsLanguageItem ? R.color.chip_selected_text: R.color.chip_unselected_text));
            if (((dirtyFlags & 0xfL) != 0)) {

                // A null item leaves index 0 and name null, so it gets the even-index padding and
                // no text.
                if (languageItem != null) {
                    // read languageItem.index
                    languageItemIndex = languageItem.index;
                // read languageItem.name
                languageItemName = languageItem.name;
            }

            // Padding and name depend only on the item and on invalidateAll (mask 0xa = 0x2 |
            // 0x8), so an adapter change skips them.
            if ((dirtyFlags & 0xaL) != 0) {
                // read languageItem.index % 2 == 0
                languageItemIndexEven = (((languageItemIndex) % (2)) == (0));
                // An even index gives start dp20 and end dp2, and an odd index gives start dp2 and
                // end dp15. For index 3, 3 % 2 is 1, so it is odd; -1 gives -1, so it is odd too.
                if ((dirtyFlags & 0xaL) != 0) {
                    if (languageItemIndexEven) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x400L;
                    }
                }


                // read language_item.index % 2 == 0 ? @dimen/dp2 : @dimen/dp15
                paddingEnd = ((languageItemIndexEven) ? (rootLayout.getResources().getDimension(R.dimen.dp2)) : (rootLayout.getResources().getDimension(R.dimen.dp15)));
                // read language_item.index % 2 == 0 ? @dimen/dp20 : @dimen/dp2
                paddingStart = ((languageItemIndexEven) ? (rootLayout.getResources().getDimension(R.dimen.dp20)) : (rootLayout.getResources().getDimension(R.dimen.dp2)));
            }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            ViewBindingAdapter.setPaddingEnd(this.rootLayout, paddingEnd);
            ViewBindingAdapter.setPaddingStart(this.rootLayout, paddingStart);
            TextViewBindingAdapter.setText(this.nameText, languageItemName);
        }
        // The click listener is fixed for the binding's life, so it is attached only on a full
        // invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.cardView.setOnClickListener(mCallback1);
        }
        // Colors are set on any change, because mask 0xf covers every flag.
        if ((dirtyFlags & 0xfL) != 0) {

            this.cardView.setCardBackgroundColor(cardBackgroundColor);
            this.nameText.setTextColor(nameTextColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // languageItem
        com.zentatro.skinexpert.model.LanguageModel languageItem = this.languageItem;
        // languageSelectionAdapter != null
        boolean languageSelectionAdapterJavaLangObjectNull = false;
        // languageSelectionAdapter
        com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionAdapter languageSelectionAdapter = this.languageSelectionAdapter;



        // A tap with no adapter does nothing; otherwise the adapter receives this binding's
        // current item, which may be null.
        languageSelectionAdapterJavaLangObjectNull = (languageSelectionAdapter) != (null);
        if (languageSelectionAdapterJavaLangObjectNull) {
            languageSelectionAdapter.setSelectedLanguage(languageItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): languageSelectionAdapter
        flag 1 (0x2L): languageItem
        flag 2 (0x4L): languageSelectionAdapter field 16, rebinds selectedLanguage
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
