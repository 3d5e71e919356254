/*
 * Shows a set of images full screen in a ViewPager, in one of two modes picked by the source type
 * read from the launching intent. Local mode adds a title bar, a thumbnail strip and a "finished"
 * button that hands the list back as the activity result; network mode adds dot indicators,
 * tap-to-close pages and a download button that saves the current image, watermarked when it is
 * large enough. onCreate runs initViews, parseIntentData and setListener in that order: parsing
 * fills imageList, builds one page per entry through setupPager, then restores the starting page.
 * sourceType, imageList and pageViews are shared by every later step, and needEnterTransition
 * decides whether entry, exit and the page background follow the shared-element transition or
 * plain window animations.
 */
package com.solrino.imagepreview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import callback.ImageSaveCallback;
import click.ViewClickListener;
import com.largeimage.LargeImageView;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.edge.EdgeUtilsKt;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageProcessStep;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StoragePaths;
import com.solrino.basemodule.storage.StorageUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.commondownload.DownloadListener;
import com.solrino.common.commondownload.CommonDownloadManager;
import com.solrino.common.utils.FileDirUtils;
import com.solrino.common.utils.ImageFileUtils;
import com.solrino.common.utils.MediaUtils;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.publish.ImgInfo;
import com.solrino.imagepreview.transition.TransitionHelper;
import com.solrino.imagepreview.transition.TransitionSource;
import com.solrino.router.jump.extra.ImagePreviewData;
import app.core.ServiceLocator;
import event.WithdrawPicEvent;
import logger.Logger2;
import image.region.FileRegionDecoderSource;
import net.melsatia.RequestInfoProvider;
import app.config.AppResources;
import app.config.AppResources.IdRes;
import app.config.AppResources.LayoutRes;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.nereo.multi_image_selector.image.Image;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公共图片浏览页面
 * 小图列表 +大图ViewPager
 *
 */
public class ImagePreviewActivity extends BaseActivity
		implements View.OnClickListener, TransitionSource {
	/**
	 * Tag passed to Logger2 for this screen's log lines.
	 */
	public static final String TAG = "ImagePreviewActivity";

	/**
	 * 来源于网络图片
	 */
	public static final String SOURCE_NETWORK = "network";
	/**
	 * 来源于选择本地图片界面
	 */
	public static final String SOURCE_LOCAL = "local";
	/**
	 * 发布者名称，用于水印
	 */
	public static final String EXTRA_PUBLISH_NAME = "publish_name";
	/**
	 * 是否显示下载按钮
	 */
	public static final String EXTRA_IS_SHOW_DOWNLOAD_BTN = "extra_is_show_download_btn";
	/**
	 * 是否需要进入（退出）转场动画
	 */
	public static final String EXTRA_IS_NEED_TRANS = "extra_is_need_trans";

	/**
	 * 当前来源（SOURCE_LOCAL\SOURCE_NETWORK）
	 */
	private String sourceType;
	/**
	 * 来源类型key
	 */
	public static final String KEY_DATA1 = "key_data1";

	/**
	 * 其它页面传入的Image列表key
	 */
	public static final String KEY_DATA = "key_data";

	/**
	 * data返回值透传key
	 */
	public static final String RESULT_EXTRA_DATA = "result_extra_data";

	// image data
	private ArrayList<ImagePreviewData> imageList = new ArrayList<>();

	/**
	 * Serializable list of ImagePreviewData read in both modes; launchPreview fills it from its
	 * imgsFromLib argument.
	 */
	public static final String EXTRA_SELECTED_IMG_LIST = "extra_selected_img_list";
	/**
	 * Fallback source type, used only when KEY_DATA1 is absent or empty; launchPreview never sets
	 * KEY_DATA1, so for its callers this value alone picks the mode.
	 */
	public static final String EXTRA_TOP_BIG_IMGS_ORIGIN = "extra_top_big_imgs_origin";
	/**
	 * Page to open first; read by restoreCurrentPosition and again by getTransitionIndex, so only
	 * that page takes part in the transition.
	 */
	public static final String EXTRA_CUR_SHOW_IMG_INDEX = "extra_cur_show_img_index";

	private RelativeLayout titleBar;
	private Button backButton;
	private TextView selectStatusText;
	// big image page
	private ViewPager viewPager;
	// top small image page
	private RecyclerView thumbRecycler;
	/**
	 * Created only in local mode when the list is non-empty; network mode never touches it.
	 */
	private ThumbnailAdapter thumbAdapter;
	private TextView finishedText;
	// bottom menu
	private LinearLayout bottomLayout;
	private FrameLayout bottomIndexLayout;
	private LinearLayout indexContainer;
	private ImageView downloadBtn;
	// data
	private boolean showDownloadBtn;
	/**
	 * Set only in network mode; it is the modulus used by updateIndicatorSelection and the number
	 * of dots built.
	 */
	private int pageCount;
	/**
	 * One container per imageList entry in the same order, so a pager position is also an index
	 * into both lists.
	 */
	private List<FrameLayout> pageViews;
	private ImagePagerAdapter pagerAdapter;
	private LinearLayoutManager thumbLayoutManager;
	/**
	 * Keeps playEnterAnimation to a single run.
	 */
	private boolean enterAnimDone = false;
	private String publishName;

	/**
	 * Builds count dots of 3x9 dp, each after the first pushed 7 dp right; only the first starts
	 * enabled, and restoreCurrentPosition moves the selection to the starting page afterwards.
	 */
	private void createIndicators(int count) {
		indexContainer.removeAllViews();
		for (int i = 0; i < count; i++) {
			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					DensityUtils.dp2px(this, 3), DensityUtils.dp2px(this, 9));
			if (i != 0) {
				params.leftMargin = DensityUtils.dp2px(this, 7);
			}
			imageView.setLayoutParams(params);
			imageView.setBackgroundResource(
					AppResources.DrawableRes.selector_background_indicator);
			imageView.setEnabled(false);
			if (i == 0) {
				imageView.setEnabled(true);
			}
			indexContainer.addView(imageView);
		}
	}

	/**
	 * Limits set in parseIntentData to 1.5 times the screen size; network images larger in either
	 * dimension are downloaded as originals instead of going through ImageLoader2. Example: a 1080
	 * px wide screen gives maxWidth 1620.
	 */
	private int maxWidth;
	private int maxHeight;

	/**
	 * 下载并展示图片
	 */
	private void downloadAndShowImage(LargeImageView view, ImagePreviewData data) {
		// The cache file name comes from the URL; if no name can be derived the whole preview
		// closes rather than showing an empty page.
		final String uri = data.getPath();
		String localCachePath = getLocalCachePath(uri);
		if (TextUtils.isEmpty(localCachePath)) {
			finish();
			return;
		}

		File cacheFile = new File(localCachePath);
		// A file already in the cache is shown at once, with no second download.
		if (cacheFile.exists()) {
			setImageFromFile(view, cacheFile);
			return;
		}

		// The callback keeps the target file itself, so onSuccess does not depend on the path the
		// manager reports back.
		CommonDownloadManager.getInstance().download(uri, localCachePath,
				new DownloadCallback(this, view, cacheFile));
	}

	/**
	 * 下载结束后在主线程展示图片，失败时设置背景色
	 */
	private static class DownloadCallback implements DownloadListener {
		/**
		 * A static class holding the activity explicitly; both result callbacks move their work
		 * onto the UI thread with runOnUiThread before touching views.
		 */
		final LargeImageView view;
		final File file;

		private DownloadCallback(ImagePreviewActivity activity, LargeImageView view, File file) {
			this.activity = activity;
			this.view = view;
			this.file = file;
		}

		@Override
		public void onSuccess(String url, String localPath) {
			// Shows the cached file through the same path as an already-cached hit, so EXIF
			// rotation is applied here too.
			activity.runOnUiThread(new LoadImageTask(this));
		}

		@Override
		public void onStart() {

		}

		@Override
		public boolean shouldCancel(long progress) {
			// Returning false on every progress tick lets each download run to completion.
			return false;
		}

		@Override
		public void onProgress(long progress, long total) {
		}

		@Override
		public void onError(int errCode, @NonNull String msg) {
			// A failed download leaves the page without an image, filled with the dark network
			// background colour.
			activity.runOnUiThread(new ErrorBackgroundTask(this));
		}

		private static class ErrorBackgroundTask implements Runnable {
			final DownloadCallback downloadCallback;

			private ErrorBackgroundTask(DownloadCallback downloadCallback) {
				this.downloadCallback = downloadCallback;
			}

			@Override
			public void run() {
				downloadCallback.view
						.setBackgroundColor(downloadCallback.activity.getResources()
								.getColor(AppResources.Color2.color_1F1A1A));
			}
		}

		private static class LoadImageTask implements Runnable {
			final DownloadCallback downloadCallback;

			private LoadImageTask(DownloadCallback downloadCallback) {
				this.downloadCallback = downloadCallback;
			}

			@Override
			public void run() {
				// Runs on the UI thread because setImageFromFile sets the image on the view
				// directly.
				downloadCallback.activity.setImageFromFile(downloadCallback.view,
						downloadCallback.file);
			}
		}

		/**
		 * Assigned in the constructor; both inner tasks reach the activity through this field.
		 */
		final ImagePreviewActivity activity;

	}

	/**
	 * The scale-down animation is set right after finish so it replaces the default exit animation
	 * of this close.
	 */
	private void exitPreview() {
		finish();
		overridePendingTransition(0, AppResources.AnimRes.anim_scale_f100_t50);
	}

	@Override
	public void onBackPressed() {
		// With a transition the background is cleared as the shrink starts so the caller shows
		// through, and the activity only closes once the animation ends.
		if (needEnterTransition) {
			TransitionHelper.startExitTransition(ImagePreviewActivity.this, null, new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
					setPageBackground(false);
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					// Calls BaseActivity's handler rather than this override, which would start
					// the exit transition again.
					ImagePreviewActivity.super.onBackPressed();
				}
			});
		} else {
			exitPreview();
		}

	}

	@Override
	public int mapIndex(int index) {
		// Pager positions and transition indices are the same here, so no mapping is applied.
		return index;
	}

	private int currentIndex;
	private boolean needEnterTransition;

	@Override
	public int getTransitionIndex(int index) {
		// Only the page the preview was opened on joins the transition. Example: opened at 2,
		// index 2 returns 2 and index 1 returns -1.
		int intExtra = getIntent().getIntExtra(EXTRA_CUR_SHOW_IMG_INDEX, 0);

		return intExtra == index ? index : -1;
	}

	@Override
	public View getPageViewAt(int index) {
		// Out-of-range indices, including -1 from getTransitionIndex, yield null instead of
		// throwing.
		if (index < 0 || index >= pageViews.size()) {
			return null;
		}

		// The transition animates the first child of the page container, not the container.
		return pageViews.get(index).getChildAt(0);
	}

	@Override
	public boolean isImmersiveEnabled() {
		return false;
	}

	private void restoreCurrentPosition() {
		int curItem = getIntent().getIntExtra(EXTRA_CUR_SHOW_IMG_INDEX, 0);
		currentIndex = curItem;
		// The pager and its companions only move when the saved index is inside the list; the
		// status text below is set either way, showing index + 1.
		if (imageList != null && curItem < imageList.size()) {
			viewPager.setCurrentItem(curItem);
			if (isLocalSource()) {
				thumbAdapter.setSelectedPosition(curItem);
				thumbRecycler.smoothScrollToPosition(curItem);
			} else if (isNetworkSource()) {
				updateIndicatorSelection(curItem);
			}
		}
		setSelectStatusText(curItem + 1);
		selectStatusText.setBackgroundResource(
				AppResources.DrawableRes.icon_fotomix_selectbox_pitchon);
	}

	/**
	 * Inflates one page per image and chooses the view by path: GIFs go to the plain ImageView,
	 * everything else to LargeImageView, and the unused view is hidden.
	 */
	private void setupPager() {
		pageViews = new ArrayList<>();
		for (int i = 0; i < imageList.size(); i++) {
			FrameLayout layout = (FrameLayout) LayoutInflater.from(this)
					.inflate(LayoutRes.item_top_image_preview, viewPager,
							false);
			final LargeImageView imageView = (LargeImageView) layout.findViewById(
					AppResources.IdRes.liv_top_img_preview);
			final ImageView ivGif = (ImageView) layout.findViewById(IdRes.iv_gif_image);
			final ImagePreviewData tb = imageList.get(i);
			final boolean isGif = ImageFileUtils.isGif(tb.getPath());
			if (isGif) {
				ivGif.setVisibility(View.VISIBLE);
				imageView.setVisibility(View.GONE);
				// The visible view's id is set to its page position.
				ivGif.setId(i);
				loadGifImage(ivGif, tb);
			} else {
				ivGif.setVisibility(View.GONE);
				imageView.setVisibility(View.VISIBLE);
				imageView.setId(i);
				loadNetworkImage(imageView, tb);
			}
			// In network mode a tap on the image closes the preview through onBackPressed, so it
			// follows the same transition rules as the back key.
			if (SOURCE_NETWORK.equals(sourceType)) {
				View.OnClickListener listener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				};
				if (isGif) {
					ivGif.setOnClickListener(listener);
				} else {
					imageView.setOnClickListener(listener);
				}
			}
			pageViews.add(layout);
		}
		pagerAdapter = new ImagePagerAdapter(pageViews);

		RelativeLayout.LayoutParams pagerParams =
				(RelativeLayout.LayoutParams) viewPager.getLayoutParams();
		// In local mode the pager is placed above the bottom thumbnail bar so the bar does not
		// cover the image.
		if (isLocalSource()) {
			pagerParams.addRule(RelativeLayout.ABOVE, IdRes.ll_bottom_img_preview);
			viewPager.setLayoutParams(pagerParams);
		}

		viewPager.setAdapter(pagerAdapter);
		// 动画执行时机
		viewPager.post(new Runnable() {
			@Override
			public void run() {
				playEnterAnimation();
			}
		});
	}

	/**
	 * Must run before parseIntentData, which sets visibility and listeners on these views.
	 */
	private void initViews() {
		backButton = (Button) findViewById(IdRes.btn_back_img_preview);
		viewPager = (ViewPager) findViewById(IdRes.vp_img_preview);
		thumbRecycler = (RecyclerView) findViewById(IdRes.rv_img_preview);
		finishedText = (TextView) findViewById(IdRes.tv_finished_img_preview);
		bottomLayout = (LinearLayout) findViewById(IdRes.ll_bottom_img_preview);
		bottomIndexLayout = (FrameLayout) findViewById(
				IdRes.fl_bottom_index_download_img_preview);
		indexContainer = (LinearLayout) findViewById(IdRes.ll_index_container_img_preview);
		downloadBtn = (ImageView) findViewById(IdRes.iv_download_img_preview);
		titleBar = (RelativeLayout) findViewById(IdRes.rl_title_bar_img_preview);
		selectStatusText = (TextView) findViewById(IdRes.tv_select_status);
		rootView = findViewById(IdRes.root_image_preview);

		// Pads the title area by the status bar height so it is not drawn under it.
		EdgeUtilsKt.applyStatusBarPadding(findViewById(IdRes.fl_title));
		setEdgeRightEnabled(true);
	}

	/**
	 * @param context           context
	 * @param imgsFromLib       the select img from lib
	 * @param originListStr     origin list
	 * @param isShowDownloadBtn whether is show download img btn
	 * @param index             position
	 * @param name              publish name
	 */
	public static void launchPreview(Context context, ArrayList imgsFromLib, String originListStr,
									 boolean isShowDownloadBtn, int index, String name) {
		// KEY_DATA1 is not set here, so parseIntentData takes the mode from originListStr.
		Intent intent = new Intent(context, ImagePreviewActivity.class);
		intent.putExtra(ImagePreviewActivity.EXTRA_SELECTED_IMG_LIST, imgsFromLib);
		intent.putExtra(ImagePreviewActivity.EXTRA_TOP_BIG_IMGS_ORIGIN, originListStr);
		intent.putExtra(ImagePreviewActivity.EXTRA_CUR_SHOW_IMG_INDEX, index);

		intent.putExtra(EXTRA_PUBLISH_NAME, name);
		intent.putExtra(ImagePreviewActivity.EXTRA_IS_SHOW_DOWNLOAD_BTN, isShowDownloadBtn);

		// The calling page's channel goes along only when the context can provide one.
		if (context instanceof RequestInfoProvider) {
			RequestInfoProvider requestInfoProvider = (RequestInfoProvider) context;
			intent.putExtra("key_source_page",
					requestInfoProvider.getChannel());
		}
		context.startActivity(intent);
		// The scale-up entry animation can only be set when the context is an Activity.
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(AppResources.AnimRes.anim_scale_f50_t100, 0);

		}
	}

	/**
	 * Local Image,网络原图--显示策略
	 */
	private void loadNetworkImage(final LargeImageView imageView, final ImagePreviewData data) {
		if (isLocalSource() || data.getPath().startsWith("file://")) {
			String localPath = Uri.parse(data.getPath()).getPath();
			File picFile = new File(localPath);
			if (picFile.exists()) {
				setImageFromFile(imageView, picFile);
			} else {
				Logger2.warn("file not exists");
				finish();
			}
		} else if (isNetworkSource()) {
			// 首先查看是否超过限制的宽高，如果有就显示原图
			if (data.getWidth() > maxWidth || data.getHeight() > maxHeight) {
				downloadAndShowImage(imageView, data);
			} else {
				ImageLoader2.getInstance()
						.load(this, data.getPath(), ImageOptions.create().centerCrop()
								.placeholderColor(
										AppResources.Color2.color_1F1A1A)
								.listener(new ImageLoadListener() {

									@Override
									public boolean onLoadFailed(@NonNull Exception e) {
										return super.onLoadFailed(e);
									}

									@Override
									public boolean onResourceReady(Object resource) {
										// Prefers a cached original from an earlier download over
										// the loaded bitmap, since the cached file is shown at
										// full resolution through setImageFromFile.
										if (resource instanceof Bitmap) {
											Bitmap bitmap = (Bitmap) resource;

											String localCachePath =
													getLocalCachePath(data.getPath());
											if (TextUtils.isEmpty(localCachePath)) {
												imageView.setImage(bitmap);
											} else {
												File cacheFile = new File(localCachePath);
												if (cacheFile.exists()) {
													setImageFromFile(imageView, cacheFile);
												} else {
													imageView.setImage(bitmap);
												}
											}
											// Fades the page from 30% to full opacity over one
											// second once content is set.
											startAlphaAnimation(imageView, 1000);
										}
										// Returning true marks the resource as handled here.
										return true;
									}
								}));
			}
		}
	}

	/**
	 * Local GIFs are decoded through MediaStore into a single Bitmap, so they show as a still
	 * image; an IOException is printed and the view is left as inflated.
	 */
	private void loadGifImage(ImageView imageView, final ImagePreviewData data) {
		if (isLocalSource()) {
			Uri uri;
			try {
				uri = Uri.fromFile(new File(data.getPath()));
				// Network GIFs are loaded as animated GIFs by ImageLoader2.
				imageView.setImageBitmap(
						MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri));
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (isNetworkSource()) {
			ImageLoader2.getInstance()
					.loadInto(imageView, data.getPath(), ImageOptions.create().asGif()
							.placeholderColor(AppResources.Color2.color_1F1A1A));
		}
	}

	/**
	 * 是否来源SOURCE_NETWORK
	 */
	private boolean isNetworkSource() {
		// A null or empty source type counts as neither mode, so none of the mode-specific setup
		// runs.
		boolean isNetworkSource = false;
		if (!TextUtils.isEmpty(sourceType)) {
			isNetworkSource = sourceType.equals(SOURCE_NETWORK);
		}
		return isNetworkSource;
	}

	/**
	 * 是否来源SOURCE_LOCAL
	 */
	private boolean isLocalSource() {
		boolean isLocalSource = false;
		if (!TextUtils.isEmpty(sourceType)) {
			isLocalSource = sourceType.equals(SOURCE_LOCAL);
		}
		return isLocalSource;
	}

	@SuppressWarnings("unchecked")
	private void parseIntentData() {
		if (getIntent() == null) {
			return;
		}
		if (getIntent().getExtras() == null) {
			return;
		}

		// Example: a 1080x2340 screen gives limits of 1620x3510.
		maxWidth = (int) ((DensityUtils
				.getScreenWidth(ImagePreviewActivity.this)) * 1.5);
		maxHeight = (int) ((DensityUtils
				.getScreenHeight(ImagePreviewActivity.this)) * 1.5);

		// 是否来源选择图片PAGE
		boolean isSelectImgSource = false;
		// KEY_DATA1 takes priority; when it is empty the list is treated as coming from the image
		// picker and the mode is read from EXTRA_TOP_BIG_IMGS_ORIGIN instead.
		sourceType = getIntent().getExtras().getString(KEY_DATA1);

		if (TextUtils.isEmpty(sourceType)) {
			isSelectImgSource = true;
			// 默认来源EXTRA_TOP_BIG_IMGS_ORIGIN
			sourceType = getIntent().getStringExtra(EXTRA_TOP_BIG_IMGS_ORIGIN);

		}

		needEnterTransition =
				getIntent().getBooleanExtra(EXTRA_IS_NEED_TRANS, false);
		// Without a transition the background is shown now; with one it is shown only when the
		// enter animation ends.
		if (!needEnterTransition) {
			setPageBackground(true);
		}

		publishName = getIntent().getStringExtra(EXTRA_PUBLISH_NAME);
		showDownloadBtn = getIntent().getBooleanExtra(EXTRA_IS_SHOW_DOWNLOAD_BTN, false);
		downloadBtn.setVisibility(showDownloadBtn ? View.VISIBLE : View.GONE);

		if (isLocalSource()) {

			if (getIntent().getExtras() != null) {

				// Picker launches carry ImagePreviewData directly; a failed cast or read is logged
				// and leaves the list empty.
				if (isSelectImgSource) {

					try {
						Collection<ImagePreviewData> selectedList = (Collection<ImagePreviewData>) getIntent().getExtras()
								.getSerializable(EXTRA_SELECTED_IMG_LIST);
						if (selectedList != null && selectedList.size() > 0) {

							imageList.addAll(selectedList);
						} else {
							Logger2.debug(TAG, "the result of select imgs from lib is null!");
						}
					} catch (Exception e) {
						e.printStackTrace();
						Logger2.error(TAG, e);
					}
				} else {
					// Other pages send Image objects under KEY_DATA; each is converted with its
					// path and size, and any other element type is skipped.
					Collection<?> selectedList = (Collection<?>) getIntent().getExtras()
							.getSerializable(KEY_DATA);
					if (selectedList != null && !selectedList.isEmpty()) {
						for (Object obj : selectedList) {
							if (obj instanceof Image) {
								Image temp = (Image) obj;
								imageList.add(new ImagePreviewData(temp.path, temp.getWidth(), temp.getHeight()));
							}
						}
					} else {
						Logger2.debug(TAG, "the result of select imgs from other page is null!");
					}
				}
			}

			// With an empty list no pager, thumbnails or bars are set up, though
			// restoreCurrentPosition still sets the status text.
			if (imageList != null && imageList.size() > 0) {
				setupPager();

				titleBar.setVisibility(View.VISIBLE);
				bottomIndexLayout.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.VISIBLE);

				thumbAdapter = new ThumbnailAdapter(ImagePreviewActivity.this);
				thumbAdapter.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						if (viewPager != null) {
							viewPager.setCurrentItem(position);
						}
						setSelectStatusText(position + 1);
					}

					@Override
					public void onItemLongClick(View view, int position) {

					}
				});
				thumbLayoutManager = new LinearLayoutManager(ImagePreviewActivity.this,
						LinearLayoutManager.HORIZONTAL, false);
				thumbRecycler.setLayoutManager(thumbLayoutManager);
				thumbRecycler.setAdapter(thumbAdapter);
				thumbAdapter.setData(imageList);
				// The finished label is formatted with the number of images.
				finishedText.setText(String.format(
						getResources().getString(AppResources.StringRes.select_image_finished),
						imageList.size()));
			}

		}
		if (isNetworkSource()) {
			Collection<ImagePreviewData> selectedList = (Collection<ImagePreviewData>) getIntent().getExtras()
					.getSerializable(EXTRA_SELECTED_IMG_LIST);

			// Empty or missing input leaves the network layout unbuilt.
			if (selectedList != null && selectedList.size() > 0) {
				imageList.addAll(selectedList);
			}

			if (imageList != null && imageList.size() > 0) {
				titleBar.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
				bottomIndexLayout.setVisibility(View.VISIBLE);

				pageCount = imageList.size();
				setupPager();
				// A single image gets no dots.
				if (pageCount > 1) {
					createIndicators(pageCount);
				}

				downloadBtn.setOnClickListener(new ViewClickListener() {
					@Override
					public void onViewClick(View v) {

						// Storage permission is asked on every tap; saveImage runs only once it is
						// granted.
						StoragePaths.getInstance().requestPermission(new SoftReference<>(
								ImagePreviewActivity.this), true, new PermissionCallback() {
							@Override
							public void granted() {

								saveImage();
							}
						});

					}
				});
			}

		}
		// 恢复当前页面位置
		restoreCurrentPosition();
	}

	/**
	 * Runs at most once, and only when the caller asked for a transition; the dark background is
	 * restored when it ends so the image opens over the caller's screen.
	 */
	private void playEnterAnimation() {
		if (enterAnimDone) {
			return;
		}

		if (!needEnterTransition) {
			return;
		}

		enterAnimDone = true;

		TransitionHelper.startEnterTransition(this, this, new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animator) {
				setPageBackground(true);
			}

			@Override
			public void onAnimationStart(Animator animator) {
			}
		});
	}

	/**
	 * Event names sent to Analytics for the download tap, the page open and the page itself.
	 */
	public static final String CLICK_DOWNLOAD_PIC = "click_download_pic";

	public static final String PIC_PREVIEW = "pic_preview";

	public static final String FULL_SCREEN_PICTURE = "full_screen_picture";

	/**
	 * Saves the image on the current page, logging the tap first.
	 */
	private void saveImage() {
		Analytics.getInstance()
				.track(ImagePreviewActivity.this, "consume", CLICK_DOWNLOAD_PIC)
				.setPage(getStatisticsPage())
				.setType("1").setToken(getToken())
				.send();
		int currentItem = viewPager.getCurrentItem();
		ImagePreviewData imagePreviewData = imageList.get(currentItem);
		String savePath = imagePreviewData.getPath();
		boolean isWaterMark = false;
		// Only images wider and taller than 300 px get a watermark; for smaller ones the process
		// step stays null.
		if (imagePreviewData.getWidth() > 300 && imagePreviewData.getHeight() > 300) {
			isWaterMark = true;
		}
		// The saved file keeps the last path segment of the source path as its name.
		String fileName = savePath
				.substring(savePath.lastIndexOf("/") + 1);

		String saveFilePath = getSaveDirectory() + File.separator + fileName;
		// Starts from the size-based watermark size, which is then capped at the configured
		// watermark image height.
		int watermarkSize = calcScaleFactor(imagePreviewData);
		ImageProcessStep imageProcessStep = null;
		if (isWaterMark) {

			imageProcessStep = new ImageProcessStep();
			imageProcessStep.setTransformation(null);

			DataConfiguration configuration = ServiceLocator.getInstance().getAccountService().getConfiguration();
			if (configuration != null) {
				ImgInfo commentWaterMarkPic = configuration.getCommentWaterMarkPic();
				if (commentWaterMarkPic != null) {
					imageProcessStep.setWatermarkUrl(commentWaterMarkPic.getUrl());
					if (watermarkSize > commentWaterMarkPic.getHeight() && commentWaterMarkPic.getHeight() > 0) {
						watermarkSize = commentWaterMarkPic.getHeight();
					}
					if (commentWaterMarkPic.getHeight() > 0) {
						// Scale is the watermark size as a percentage of the watermark image
						// height. Example: size 30 with height 60 gives 50; a zero height skips
						// this to avoid dividing by zero.
						int alpha = watermarkSize * 100 / commentWaterMarkPic.getHeight();
						imageProcessStep.setWatermarkScale(alpha);
					}
					imageProcessStep.setWatermarkSize(watermarkSize);
				}
			}
			imageProcessStep.setWatermarkText("@" + publishName);
			// 文本尺寸
			imageProcessStep.setTextSize(watermarkSize);
			// 水印显示位置
			imageProcessStep.setMarginLeft(20);
			imageProcessStep.setMarginBottom(20);
		}
		// On Android 10 and later the processed image URL is resolved and handed to MediaUtils;
		// earlier versions load it into a file in the pictures directory and broadcast a media
		// scan so it appears in the gallery.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			String url = ImageOptions.create().processStep(imageProcessStep).resolveUrl(savePath);
			Logger2.debug(TAG, "sava image url:" + url);
			MediaUtils.saveToGallery(url, new ImageSaveCallback() {
				@Override
				public void onSuccess() {
					showToastRes(AppResources.StringRes.save_image_success);
				}

				@Override
				public void onFailure() {
					showToastRes(AppResources.StringRes.save_image_failure);
				}
			});

		} else {
			ImageLoader2.getInstance().loadWithListener(ImagePreviewActivity.this, savePath
					, ImageOptions.create().localFile(saveFilePath).processStep(imageProcessStep)
							.listener(new ImageLoadListener() {
								@Override
								public boolean onLoadFailed(@NonNull Exception e) {
									Logger2.error(TAG, "sava load failed:", e);
									showToastRes(AppResources.StringRes.save_image_failure);
									return false;
								}

								@Override
								public boolean onResourceReady(Object resource) {
									showToastRes(AppResources.StringRes.save_image_success);
									sendBroadcast(new Intent(
											Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
											.fromFile(new File(saveFilePath))));
									// Returning false leaves the loader's own handling of the
									// result in place.
									return false;
								}
							}));
		}
	}

	private View rootView;

	/**
	 * Hiding always clears to transparent; showing picks the colour by mode and leaves the
	 * background unchanged when the mode is unknown.
	 */
	private void setPageBackground(boolean show) {
		if (!show) {
			rootView.setBackgroundResource(android.R.color.transparent);
			return;
		}

		if (isLocalSource()) {
			rootView.setBackgroundColor(getResources()
					.getColor(AppResources.Color2.color_login_black));
		} else if (isNetworkSource()) {
			rootView.setBackgroundColor(
					getResources().getColor(AppResources.Color2.color_1F1A1A));
		}
	}

	/**
	 * Works only while the dots are visible and there is more than one page. Example: with
	 * pageCount 4, position 5 selects dot 1.
	 */
	private void updateIndicatorSelection(int position) {
		if (bottomIndexLayout.getVisibility() == View.VISIBLE && pageCount > 1) {
			int curItem = position % pageCount;
			for (int i = 0; i < pageCount; i++) {
				indexContainer.getChildAt(i).setEnabled(false);
				if (i == curItem) {
					indexContainer.getChildAt(i).setEnabled(true);
				}
			}
		}
	}

	/**
	 * Callers pass a 1-based number, position + 1.
	 */
	private void setSelectStatusText(int index) {
		selectStatusText.setText(index + "");
	}

	private void showConfirmDialog(Context context, String mgs, String btnText,
								  CommonUseDialog.OnConfirmClickListener clickListen) {
		// A null context shows nothing.
		if (null == context) {
			return;
		}
		new CommonUseDialog(context)
				.setMessge(mgs)
				.justShowConfirmBtn().hideTitleView()
				.setConfirmBtnText(btnText).setConfirmClickListener(clickListen)
				.show();
	}

	private void startAlphaAnimation(View v, int time) {
		if (v != null) {
			Animation new_alpha_anim = new AlphaAnimation(0.3f, 1f);
			new_alpha_anim.setDuration(time);
			new_alpha_anim.setInterpolator(new DecelerateInterpolator());
			// Keeping the end state holds the view at full opacity after the fade.
			new_alpha_anim.setFillAfter(true);
			v.startAnimation(new_alpha_anim);
		}
	}

	@Override
	public void onClick(View v) {
		// Back closes with no result; "finished" returns the whole imageList under
		// RESULT_EXTRA_DATA with RESULT_OK before closing.
		int id = v.getId();
		if (id == IdRes.btn_back_img_preview) {
			exitPreview();
		} else if (id == IdRes.tv_finished_img_preview) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable(RESULT_EXTRA_DATA, imageList);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);

			exitPreview();
		}
	}

	@Override
	protected boolean isTrackingEnabled() {
		return true;
	}

	@Override
	public String getStatisticsPage() {
		// Page name attached to every Analytics event sent from this screen.
		return FULL_SCREEN_PICTURE;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: views are looked up, then filled from the intent, then wired to
		// listeners.
		super.onCreate(savedInstanceState);
		setContentView(AppResources.LayoutRes.activity_image_preview);
		initViews();
		parseIntentData();
		setListener();

		// Records the page open once per creation.
		Analytics.getInstance().track(ImagePreviewActivity.this, "consume",
				PIC_PREVIEW)
				.setPage(getStatisticsPage()).setType("7").setToken(getToken()).send();
	}

	/**
	 * Page changes keep the thumbnail selection, the dots and the status number in step with the
	 * pager.
	 */
	private void setListener() {
		backButton.setOnClickListener(this);
		finishedText.setOnClickListener(this);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
									   int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// The thumbnail strip and its scrolling exist only in local mode.
				if (sourceType.equals(SOURCE_LOCAL)) {
					thumbAdapter.setSelectedPosition(position);
					thumbRecycler.smoothScrollToPosition(position);
				}
				if (isNetworkSource()) {
					updateIndicatorSelection(position);
				}
				setSelectStatusText(position + 1);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Target directory for saves on versions before Android 10.
	 */
	public static String getSaveDirectory() {
		return StorageUtils.getPicturesDirectory();
	}

	/**
	 * 根据路径 获取缓存目录中路径
	 *
	 * @param remoteUrl 接口统一给的URL
	 * @return String
	 */
	private String getLocalCachePath(String remoteUrl) {
		// The name is taken between the last '/' and the last '?'. Example: ".../img/a.jpg?w=1"
		// gives "a.jpg"; ".../img/a.jpg" has no '?' (-1), so everything after the slash is used.
		if (TextUtils.isEmpty(remoteUrl)) {
			return null;
		}
		int lastQuestionIndex = remoteUrl.lastIndexOf("?");
		int lastSeparateIndex = remoteUrl.lastIndexOf("/");
		// With neither character present no file name can be found, and callers treat null as a
		// failure.
		if (lastSeparateIndex == -1 && lastQuestionIndex == -1) {
			return null;
		}
		String fileName;
		// A '?' before the last slash is ignored, so "x?y=/b.jpg" gives "b.jpg".
		if (lastQuestionIndex < lastSeparateIndex) {
			fileName = remoteUrl.substring(lastSeparateIndex + 1);
		} else {
			fileName = remoteUrl.substring(lastSeparateIndex + 1, lastQuestionIndex);
		}

		return FileDirUtils.getCacheDirectory() + File.separator + fileName;
	}

	/**
	 * Delivered on the main thread by EventBus; only the first image's path is compared with the
	 * withdrawn one.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onWithdrawPicMsg(WithdrawPicEvent event) {
		if (TextUtils.equals(imageList.get(0).getPath(), event.path)) {
			// Confirming the dialog closes the preview.
			showConfirmDialog(this, getString(AppResources.StringRes.msg_had_withdraw),
					getString(AppResources.StringRes.image_preview_confirm),
					new CommonUseDialog.OnConfirmClickListener() {
						@Override
						public void onConfirmClick(View v) {
							exitPreview();
						}
					});
		}
	}

	/**
	 * Rotated photos are decoded fully and turned upright before display; upright photos, and any
	 * whose decode or rotation gives null, are handed to the region decoder so large files are
	 * read in tiles.
	 */
	public void setImageFromFile(LargeImageView view, File file) {
		Bitmap bitmap = null;
		final int orientation = readExifRotation(file.getPath());
		if (orientation > 0) {
			bitmap = BitmapFactory.decodeFile(file.getPath());
			// 按照EXIF方向校正显示
			bitmap = rotateBitmap(bitmap, orientation);
		}

		if (bitmap != null) {
			view.setImage(bitmap);
		} else {
			view.setImage(new FileRegionDecoderSource(file));
		}
	}

	/**
	 * 读取照片旋转角度
	 *
	 * @param path 照片路径
	 * @return 角度
	 */
	public int readExifRotation(String path) {
		// An unreadable file counts as upright.
		ExifInterface exifInterface;
		try {
			exifInterface = new ExifInterface(path);
		} catch (IOException e) {
			return 0;
		}
		// Only the three plain rotations map to angles; mirrored and transposed orientations fall
		// to the default and are shown as stored.
		switch (exifInterface
				.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
		}
	}

	/**
	 * Returns null for a null input or a failed rotation, which makes setImageFromFile fall back
	 * to the region decoder.
	 */
	public Bitmap rotateBitmap(Bitmap b, int degrees) {
		if (b != null) {
			try {
				Matrix m = new Matrix();
				m.postRotate(degrees);
				b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
				return b;
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * 按图片尺寸计算水印尺寸
	 */
	public int calcScaleFactor(ImagePreviewData bean) {
		// Sizes the watermark from the image relative to a 1920x1080 frame in the same
		// orientation, taking the smaller ratio so both sides fit.
		int width = bean.getWidth();
		int height = bean.getHeight();
		float ratio = 1.0f;
		float ratioX;
		float ratioY;
		// Square images take the portrait branch.
		if (width > height) {
			ratioX = width / 1920f;
			ratioY = height / 1080F;
		} else {
			ratioX = width / 1080f;
			ratioY = height / 1920F;
		}
		ratio = Math.min(ratioX, ratioY);
		// Ratios below 0.5 are rounded up to the next tenth, 0.5 to below 1.0 are kept, and 1.0 or
		// more are capped at 0.9; a zero ratio stays zero. Example: 800x600 gives min(0.417,
		// 0.556) = 0.417, bucketed to 0.5, so 25; 3000x2000 gives 1.56, capped to 0.9, so 45.
		if (ratio < 0.1f && ratio > 0F) {
			ratio = 0.1f;
		} else if (ratio >= 0.1 && ratio < 0.2) {
			ratio = 0.2f;
		} else if (ratio >= 0.2 && ratio < 0.3) {
			ratio = 0.3f;
		} else if (ratio >= 0.3 && ratio < 0.4) {
			ratio = 0.4f;
		} else if (ratio >= 0.4 && ratio < 0.5) {
			ratio = 0.5f;
		} else if (ratio >= 1.0f) {
			ratio = 0.9f;
		}
		return Math.round(ratio * 50);

	}

}
