/*
 * Declares the screen operations the character edit presenter calls: showing input rows and tag
 * groups, opening constellation and height pickers at a preselected index, updating single values
 * after edits or saves, and signalling a finished tag save, with loading calls inherited from
 * BaseView.
 */
package com.solrino.person.edit.character;

import android.util.SparseArray;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.input.InputConfig;

import java.util.List;

public interface CharacterEditView extends BaseView {
	void showInputItems(SparseArray<InputConfig> items);

	void showInputItem(InputConfig config);

	void updateInputValue(int tag, String newValue);

	void showTagGroup(int type, List<CharacterTagAdapter.CharacterTagItem> items);

	void showConstellationName(String constellationName);

	void showConstellationPicker(List<String> options, int pickerIndex);

	void showHeight(String height);

	void showHeightPicker(List<String> options, int pickerIndex);

	void showMessage(String message);

	void onSaved();
}
