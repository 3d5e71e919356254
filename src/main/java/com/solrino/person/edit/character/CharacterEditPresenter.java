/*
 * Drives the character edit screen: showCharacterInfo reads the signed-in account's character
 * data, builds one input config per field plus option lists for the constellation and height
 * pickers, and asks the server for tag groups. Clicks then either open a picker or launch the
 * shared input screen. Picker choices pass through setConstellationByPosition or
 * setHeightByPosition before saveConstellation or saveHeight sends them, while text results come
 * back through handleActivityResult. The userCharacterResp field holds the account's copy, so
 * showCharacterInfo must run before the click, result and save handlers.
 */
package com.solrino.person.edit.character;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import app.api.CommentApi;
import app.config2.DeepLinks;
import app.core.ServiceLocator;
import app.person.api.ApiServiceHolder;
import app.shared.AppContextHolder;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.input.CommonInputActivity;
import com.solrino.collect.input.InputConfig;
import com.solrino.common.utils.JumpUtils;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.user.DataUserTagList;
import com.solrino.data.user.UserCharacterResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R2;
import com.solrino.person.edit.inputchild.CharacterInput;
import com.solrino.response.ResponseUserTagList;

import tracker.PayTracker;

import java.util.ArrayList;
import java.util.List;

public class CharacterEditPresenter extends BaseMvpLifecycle<CharacterEditView> {
	/**
	 * Keyed by the CODE_* values; rebuilt on every showCharacterInfo call, then handed to the view
	 * and, one entry at a time, to the input screen.
	 */
	private SparseArray<InputConfig> inputItems = new SparseArray<>();
	private UserCharacterResp userCharacterResp;
	private List<String> constellationOptions;
	private List<String> heightOptions;
	/**
	 * Pending picker value: 1 to 12 for a chosen sign, or -1 when the confidentiality option was
	 * picked.
	 */
	private int constellation;
	/**
	 * Pending height in centimetres, or -1 for confidentiality; saveHeight sends whatever is
	 * stored here.
	 */
	private int height;

	/**
	 * Inclusive bounds of the height picker, giving 61 centimetre entries.
	 */
	private static final int MIN_HEIGHT_CM = 140;

	private static final int MAX_HEIGHT_CM = 200;

	/**
	 * handleActivityResult matches the returned request code against these values, and onClick
	 * uses them to choose between a picker and the input screen.
	 */
	public static final int CODE_DESCRIBE = 10;

	public static final int CODE_NATURE = 20;

	public static final int CODE_DECORATION = 30;

	public static final int CODE_SOUND_RAY = 40;

	public static final int CODE_CONSTELLATION = 50;

	public static final int CODE_HEIGHT = 60;

	public static final int CODE_ANIMAL_YEAR = 70;
	/**
	 * skill tag type
	 */
	public static final int TAG_TYPE_SKILL = 1;
	/**
	 * property tag type
	 */
	public static final int TAG_TYPE_PROPERTY = 2;

	/**
	 * interest tag type
	 */
	public static final int TAG_TYPE_INTEREST = 3;

	/**
	 * emotional tag type
	 */
	public static final int TAG_TYPE_EMOTIONAL = 4;

	public void showCharacterInfo() {
		DataLogin login = ServiceLocator.getInstance().getAccountService().getAccount();
		// Without an account nothing is built and the view receives no items.
		if (login == null) {
			return;
		}
		userCharacterResp = login.getUserCharacterResp();
		// An empty object is created and handed to the account, so the getters below read empty
		// values instead of failing on null.
		if (userCharacterResp == null) {
			userCharacterResp = new UserCharacterResp();
			login.setUserCharacterResp(userCharacterResp);
		}
		// The tag request is sent only once an account is there, as its groups are matched
		// against that account's tags.
		loadUserTags();
		inputItems = new SparseArray<>();
		Context context = AppContextHolder.getInstance().getContext();
		String name = CharacterInput.class.getName();
		inputItems.put(CODE_DESCRIBE, new InputConfig(
				name,
				CODE_DESCRIBE,
				getAttachedString(R2.StringRes.character_describe),
				userCharacterResp.getAuthContent(),
				15,
				context.getString(R2.StringRes.character_notice_descirbe),
				true
		));
		inputItems.put(CODE_NATURE, new InputConfig(
				name,
				CODE_NATURE,
				getAttachedString(R2.StringRes.character_nature),
				userCharacterResp.getNature(),
				5,
				context.getString(R2.StringRes.character_notice_nature),
				true
		));
		inputItems.put(CODE_DECORATION, new InputConfig(
				name,
				CODE_DECORATION,
				getAttachedString(R2.StringRes.character_decoration),
				userCharacterResp.getDecoration(),
				5,
				context.getString(R2.StringRes.character_notice_decoration),
				true
		));
		inputItems.put(CODE_SOUND_RAY, new InputConfig(
				name,
				CODE_SOUND_RAY,
				getAttachedString(R2.StringRes.character_soundRay),
				userCharacterResp.getSoundRay(),
				5,
				context.getString(R2.StringRes.character_notice_sound_ray),
				true
		));
		// The constellation and height entries carry 0, an empty notice and false, because onClick
		// sends those two codes to pickers and never to the input screen.
		inputItems.put(CODE_CONSTELLATION, new InputConfig(
				name,
				CODE_CONSTELLATION,
				getAttachedString(R2.StringRes.character_constellation),
				ResourceUtils.getStringFromContext(
						getAttachedContext(),
						userCharacterResp.getConstellationName()
				),
				0,
				"",
				false
		));
		inputItems.put(CODE_HEIGHT, new InputConfig(
				name,
				CODE_HEIGHT,
				getAttachedString(R2.StringRes.character_h),
				userCharacterResp.getHeightStr(),
				0,
				"",
				false
		));
		inputItems.put(CODE_ANIMAL_YEAR, new InputConfig(
				name,
				CODE_ANIMAL_YEAR,
				getAttachedString(R2.StringRes.character_animalYear),
				userCharacterResp.getAnimalYear(),
				10,
				context.getString(R2.StringRes.character_notice_animal_year),
				true
		));
		// Index 0 is confidentiality, then 140cm through 200cm at indexes 1 to 61, so index k
		// shows 139 + k cm.
		heightOptions = new ArrayList<>();
		heightOptions.add(getAttachedString(R2.StringRes.confidentiality));
		// This local builder shadows the height field, hence this.height below; it is cleared
		// before each append so every entry holds exactly one number.
		StringBuilder height = new StringBuilder();
		for (int i = MIN_HEIGHT_CM; i <= MAX_HEIGHT_CM; i++) {
			height.delete(0, height.length());
			heightOptions.add(height.append(i).append("cm").toString());
		}

		this.height = userCharacterResp.getHeight();

		// Index k from 1 to 12 holds the name for constellation value k, which lets
		// setConstellationByPosition store the picker position directly.
		constellationOptions = new ArrayList<>();
		constellationOptions.add(getAttachedString(R2.StringRes.confidentiality));
		for (int i = 0; i < 12; i++) {
			constellationOptions
					.add(ResourceUtils
							.getStringFromContext(
									getAttachedContext(),
									userCharacterResp.getConstellationNameRes(i + 1)
							));
		}
		this.constellation = userCharacterResp.getConstellation();

		getViewModel().showInputItems(inputItems);
	}

	/**
	 * Request errors are ignored, so the screen then simply shows no tag groups.
	 */
	private void loadUserTags() {
		ApiServiceHolder.getPersonApi().requestUserTags("Android_EditCharacterActivity", new BaseResponseObserver<ResponseUserTagList>() {

			// Each group of a known describe type becomes one showTagGroup call, paired with the
			// account's selected tags of that same type; null groups and unknown types are
			// skipped.
			private void bindGroups(List<DataUserTagList.Group> groups) {
				if (isViewModelEmpty()) {
					return;
				}

				final int size = groups.size();
				for (int i = 0; i < size; i++) {
					DataUserTagList.Group group = groups.get(i);
					if (group == null) {
						continue;
					}

					switch (group.getDescribeType()) {
						case TAG_TYPE_SKILL:
							getViewModel().showTagGroup(
									TAG_TYPE_SKILL,
									buildTagItems(group.getTagResps(), userCharacterResp.getSkillTags())
							);
							break;
						case TAG_TYPE_PROPERTY:
							getViewModel().showTagGroup(
									TAG_TYPE_PROPERTY,
									buildTagItems(group.getTagResps(), userCharacterResp.getPropertyTags())
							);
							break;
						case TAG_TYPE_INTEREST:
							getViewModel().showTagGroup(
									TAG_TYPE_INTEREST,
									buildTagItems(group.getTagResps(), userCharacterResp.getInterestTags())
							);
							break;
						case TAG_TYPE_EMOTIONAL:
							getViewModel().showTagGroup(
									TAG_TYPE_EMOTIONAL,
									buildTagItems(group.getTagResps(), userCharacterResp.getEmotionalTags())
							);
							break;
						default:
							break;
					}
				}
			}

			@Override
			public void onSuccess(ResponseUserTagList response) {
				// Nothing is bound once the view has detached, and a null or empty group list ends
				// quietly.
				if (!isViewModelNotEmpty()) {
					return;
				}
				List<DataUserTagList.Group> groups = response.getData().getData();
				if (groups == null || groups.size() <= 0) {
					return;
				}
				bindGroups(groups);
			}

			@Override
			public void onErrorResult(Throwable throwable) {
			}
		});
	}

	/**
	 * Example: group ids [3, 5, 8] with selected ids [5] give items (false, 3), (true, 5), (false,
	 * 8). A null selection counts as empty, item order follows the group list, and selected tags
	 * missing from the group are ignored.
	 */
	private List<CharacterTagAdapter.CharacterTagItem> buildTagItems(List<DataTag> groupTags, List<DataTag> tags) {
		List<CharacterTagAdapter.CharacterTagItem> items = new ArrayList<>();
		CharacterTagAdapter.CharacterTagItem item;
		int id;
		final int size = groupTags.size();

		final List<DataTag> selectedTags = tags == null ? new ArrayList<DataTag>() : tags;
		final int selectSize = selectedTags.size();
		boolean selected;

		for (int i = 0; i < size; i++) {
			selected = false;
			DataTag tag = groupTags.get(i);
			id = tag.getId();

			for (int j = 0; j < selectSize; j++) {
				if (id == selectedTags.get(j).getId()) {
					selected = true;
				}
			}

			item = new CharacterTagAdapter.CharacterTagItem(selected, tag);
			items.add(item);
		}
		return items;
	}

	/**
	 * Constellation and height open pickers with the current value preselected; every other code
	 * launches the input screen with its cached config and the code stored under "code_tag".
	 */
	public void onClick(View view) {
		int id = view.getId();
		int tag = 0;
		if (id == R2.Id.describe) {
			tag = CODE_DESCRIBE;

		} else if (id == R2.Id.nature) {
			tag = CODE_NATURE;

		} else if (id == R2.Id.decoration) {
			tag = CODE_DECORATION;

		} else if (id == R2.Id.soundRay) {
			tag = CODE_SOUND_RAY;

		} else if (id == R2.Id.animalYear) {
			tag = CODE_ANIMAL_YEAR;

		} else if (id == R2.Id.constellation) {
			tag = CODE_CONSTELLATION;

		} else if (id == R2.Id.height) {
			tag = CODE_HEIGHT;

		}
		if (tag == CODE_CONSTELLATION) {
			getViewModel().showConstellationPicker(constellationOptions, constellation);
		} else if (tag == CODE_HEIGHT) {
			// index 0 is the "confidentiality" option, heights start at index 1
			int i = height - MIN_HEIGHT_CM;
			int index;
			if (i > 0) {
				index = height - MIN_HEIGHT_CM + 1;
			} else if (i == 0) {
				index = 1;
			} else {
				index = 0;
			}
			getViewModel().showHeightPicker(heightOptions, index);
		} else {
			Bundle data = new Bundle();
			data.putInt("code_tag", tag);
			CommonInputActivity.launchWithArguments(
					(Activity) getAttachedContext(),
					inputItems.get(tag),
					data
			);
		}
	}

	/**
	 * The tracker's sub-scene is set before the jump, so it is already in place when the link
	 * opens.
	 */
	public void openHelp() {
		PayTracker.getInstance().setSubScene("34");
		JumpUtils.jump(getAttachedContext(), DeepLinks.vipRechargeUrl());
	}

	/**
	 * Only RESULT_OK with a non-null "result_data" string acts. Any positive code refreshes the
	 * cached config and the shown row, but only the five text codes change userCharacterResp, and
	 * only locally: nothing is sent to the server here.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			String value = data.getStringExtra("result_data");
			if (value == null) {
				return;
			}
			if (requestCode > 0) {
				updateInputItem(requestCode, value);
				getViewModel().updateInputValue(requestCode, value);
			}
			switch (requestCode) {
				case CODE_DESCRIBE:
					userCharacterResp.setAuthContent(value);
					break;
				case CODE_NATURE:
					userCharacterResp.setNature(value);
					break;
				case CODE_DECORATION:
					userCharacterResp.setDecoration(value);
					break;
				case CODE_SOUND_RAY:
					userCharacterResp.setSoundRay(value);
					break;
				case CODE_ANIMAL_YEAR:
					userCharacterResp.setAnimalYear(value);
					break;
				default:
					break;
			}
		}

	}

	/**
	 * Keeps the cached config's initial text current, so reopening the field shows the last
	 * entered value.
	 */
	private void updateInputItem(int tag, String newValue) {
		if (inputItems.get(tag) != null) {
			inputItems.get(tag).setInitialText(newValue);
		}
	}

	/**
	 * Sends a fresh object carrying only the constellation. The shared copy and the shown name
	 * change only on success while the view is attached; on failure the old value stays on screen
	 * and only the loading indicator is dismissed.
	 */
	public void saveConstellation() {
		final UserCharacterResp userCharacter = new UserCharacterResp();
		userCharacter.setConstellation(constellation);

		getViewModel().showDefaultLoading();
		CommentApi.getInstance().updateUserCharacter(
				"Android_EditCharacterActivity",
				ServiceLocator.getInstance().getAccountService().getUid(),
				1,
				userCharacter,
				new BaseResponseObserver<ResponseNoData>() {

					@Override
					public void onSuccess(ResponseNoData response) {
						if (!isViewModelNotEmpty()) {
							return;
						}
						getViewModel().dismissLoading();
						userCharacterResp.setConstellation(constellation);
						getViewModel().showConstellationName(ResourceUtils
								.getStringFromContext(
										getAttachedContext(),
										userCharacterResp.getConstellationName()
								)
						);
					}

					@Override
					public void onErrorResult(Throwable throwable) {
						if (!isViewModelNotEmpty()) {
							return;
						}
						getViewModel().dismissLoading();
					}
				});
	}

	public void saveHeight() {
		// This local shadows the field, so the callback reaches the shared copy through
		// CharacterEditPresenter.this.
		final UserCharacterResp userCharacterResp = new UserCharacterResp();
		userCharacterResp.setHeight(height);

		getViewModel().showDefaultLoading();
		CommentApi.getInstance().updateUserCharacter(
				"Android_EditCharacterActivity",
				ServiceLocator.getInstance().getAccountService().getUid(),
				1,
				userCharacterResp,
				new BaseResponseObserver<ResponseNoData>() {

					@Override
					public void onSuccess(ResponseNoData response) {
						if (!isViewModelNotEmpty()) {
							return;
						}
						getViewModel().dismissLoading();
						CharacterEditPresenter.this.userCharacterResp.setHeight(height);
						getViewModel().showHeight(
								CharacterEditPresenter.this.userCharacterResp.getHeightStr()
						);
					}

					@Override
					public void onErrorResult(Throwable throwable) {
						if (!isViewModelNotEmpty()) {
							return;
						}
						getViewModel().dismissLoading();
					}
				});
	}

	/**
	 * Each adapter key picks which of the four tag lists receives that adapter's selected tags;
	 * keys outside the four types are dropped.
	 */
	public void saveTags(SparseArray<CharacterTagAdapter> adapter) {
		final UserCharacterResp userCharacterResp = new UserCharacterResp();

		List<DataTag> tags;
		int tagType;
		final int adapterSize = adapter.size();
		for (int i = 0; i < adapterSize; i++) {
			tagType = adapter.keyAt(i);
			tags = adapter.get(tagType).getSelectedTags();
			switch (tagType) {
				case TAG_TYPE_SKILL:
					userCharacterResp.setSkillTags(tags);
					break;
				case TAG_TYPE_PROPERTY:
					userCharacterResp.setPropertyTags(tags);
					break;
				case TAG_TYPE_INTEREST:
					userCharacterResp.setInterestTags(tags);
					break;
				case TAG_TYPE_EMOTIONAL:
					userCharacterResp.setEmotionalTags(tags);
					break;
				default:
					break;
			}

		}

		getViewModel().showDefaultLoading();
		CommentApi.getInstance().updateUserCharacter(
				"Android_EditCharacterActivity",
				ServiceLocator.getInstance().getAccountService().getUid(),
				1,
				userCharacterResp,
				new BaseResponseObserver<ResponseNoData>() {

					@Override
					public void onSuccess(ResponseNoData response) {
						// The shared copy is updated before the view check, so the saved tags are
						// kept even if the screen has closed. All four lists are copied, so a type
						// with no adapter entry takes the request object's unset value.
						CharacterEditPresenter.this.userCharacterResp
								.setSkillTags(userCharacterResp.getSkillTags());
						CharacterEditPresenter.this.userCharacterResp
								.setPropertyTags(userCharacterResp.getPropertyTags());
						CharacterEditPresenter.this.userCharacterResp
								.setInterestTags(userCharacterResp.getInterestTags());
						CharacterEditPresenter.this.userCharacterResp
								.setEmotionalTags(userCharacterResp.getEmotionalTags());
						if (!isViewModelNotEmpty()) {
							return;
						}
						getViewModel().dismissLoading();
						getViewModel().onSaved();
					}

					@Override
					public void onErrorResult(Throwable throwable) {
						if (!isViewModelNotEmpty()) {
							return;
						}
						getViewModel().dismissLoading();
					}
				});
	}

	/**
	 * Example: position 3 with a non-empty name stores 3; position 0 (confidentiality) or an empty
	 * name stores -1.
	 */
	public void setConstellationByPosition(int position, String constellationName) {
		if (!TextUtils.isEmpty(constellationName) && position > 0) {
			this.constellation = position;
		} else {
			this.constellation = -1;
		}
	}

	/**
	 * Example: position 26 stores 26 + 140 - 1 = 165, the inverse of the index computed in
	 * onClick; position 0 stores -1.
	 */
	public void setHeightByPosition(int position, String height) {
		if (position > 0) {
			this.height = position + MIN_HEIGHT_CM - 1;
		} else {
			this.height = -1;
		}
	}

}
