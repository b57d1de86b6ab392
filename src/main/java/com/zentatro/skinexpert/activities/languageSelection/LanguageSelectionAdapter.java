/*
 * List adapter for the language choices that is also an observable holder of the current selection
 * for data binding. Each row view is bound both to its language and to this adapter.
 * setSelectedLanguage stores the choice, tells the optional listener, and then notifies the
 * registered property callbacks so bound views refresh. The adapter starts with the first language
 * selected.
 */
package com.zentatro.skinexpert.activities.languageSelection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.databinding.LanguageItemBinding;
import com.zentatro.skinexpert.listener.CallbackListener;
import com.zentatro.skinexpert.model.LanguageModel;

import java.util.List;

public class LanguageSelectionAdapter extends BaseAdapter implements Observable {
    private final PropertyChangeRegistry registry = new PropertyChangeRegistry();
    private final LayoutInflater layoutInflater;
    private final List<LanguageModel> languages;
    private LanguageModel selectedLanguage;
    private CallbackListener.Selected<LanguageModel> itemSelectedListener;

    /**
     * The list must hold at least one entry, because the default selection calls get(0), which
     * throws on an empty list. No listener is set yet, so that first call notifies no listener.
     */
    LanguageSelectionAdapter(Context context, List<LanguageModel> languages) {
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.languages = languages;

        // Select a default language.
        setSelectedLanguage(languages.get(0));
    }

    void setOnItemSelectedListener(CallbackListener.Selected<LanguageModel> listener) {
        itemSelectedListener = listener;
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public LanguageModel getItem(int position) {
        return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id stays tied to a language only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is bound again to the language at this position.
        if (convertView == null) {
            LanguageItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.language_item, parent, false);

            binding.setLanguageSelectionAdapter(this);

            convertView = binding.getRoot();
        }
        ((LanguageItemBinding) DataBindingUtil.getBinding(convertView)).setLanguageItem(getItem(position));

        return convertView;
    }

    @Bindable
    public LanguageModel getSelectedLanguage() {
        return selectedLanguage;
    }

    /**
     * There is no equality check, so choosing the language that is already selected still fires
     * the listener and the change notification, sending another tracked event through the
     * activity's listener.
     */
    public void setSelectedLanguage(LanguageModel selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
        if (itemSelectedListener != null) {
            itemSelectedListener.selected(selectedLanguage);
        }
        registry.notifyChange(this, 16);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.remove(callback);
    }
}
