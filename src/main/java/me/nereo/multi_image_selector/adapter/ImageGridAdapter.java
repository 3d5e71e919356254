/*
 * Shows local images and videos in a RecyclerView grid. An optional camera cell sits at position
 * 0, so every item lookup and change notification shifts by one when it is shown. Users can pick
 * up to maxSelectCount images, and each picked image gets a 1-based order number. The number is
 * stored on the Image and kept in step with the selectedImages list. Selecting or deselecting
 * animates the thumbnail scale, then refreshes one cell or the whole grid. Videos can only be
 * previewed while no image is selected, and clicks are passed to an ImageSelectCallback.
 */
package me.nereo.multi_image_selector.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ErrorMessages;
import me.nereo.multi_image_selector.R;
import me.nereo.multi_image_selector.bean.VideoItem;
import me.nereo.multi_image_selector.image.IMultiTypeSign;
import me.nereo.multi_image_selector.image.Image;
import me.nereo.multi_image_selector.utils.ImageUtils;
import me.nereo.multi_image_selector.utils.TimeUtils;
import me.nereo.multi_image_selector.view.SquareFrameLayout;

/**
 * 图片Grid Adapter
 */
public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for the camera cell; getItemViewType returns it only for position 0, and only
     * while showCamera is true.
     */
    private static final int TYPE_CAMERA = 0;

    /**
     * View type for any item that is not a VideoItem.
     */
    private static final int TYPE_IMAGE = 1;

    /**
     * View type for VideoItem entries; it gets its own layout and holder.
     */
    private static final int TYPE_VIDEO = 2;
    /**
     * Scale applied to a selected thumbnail; animateSelect moves the scale from normalScale up to
     * this value.
     */
    private final float enlargeScale = 1.2f;
    private final float normalScale = 1.0f;
    /**
     * Built on the first video error and reused afterwards; errorMessage is the text view inside
     * it and is set at the same time.
     */
    AlertDialog errorDialog;
    TextView errorMessage;
    /**
     * Width in pixels of one square cell, fixed at construction from the display width.
     */
    final int itemSize;
    private Context context;
    private ImageSelectCallback selectionListener;
    private LayoutInflater inflater;
    private boolean showCamera = false;  //是否显示拍照Item
    private boolean showSelectStatus = true; //是否显示选中指示器
    /**
     * Grid content, without the camera cell; adapter positions map onto it with an offset of one
     * when showCamera is true.
     */
    private List<IMultiTypeSign> items = new ArrayList<>();
    /**
     * Images in the order they were picked; each one's checkedOrder should match its index plus
     * one.
     */
    private List<Image> selectedImages = new ArrayList<>();

    /**
     * Size ceiling for selecting an image; 0 or a negative value turns the check off, because the
     * click handler requires it to be positive.
     */
    private int gifSizeLimit;
    private int maxSelectCount;

    /**
     * The itemSize parameter divides the current display width. For example, a 1080-pixel display
     * with itemSize 4 gives cells 270 pixels wide.
     */
    public ImageGridAdapter(Context context, boolean showCamera, int itemSize, int maxCount) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showCamera = showCamera;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        int columnWidth = point.x;
        this.itemSize = columnWidth / itemSize;  //求得item的尺寸(方块，宽高相等)
        this.maxSelectCount = maxCount;
    }

    /**
     * Returns the live list, so changes the caller makes to it also change what the grid shows.
     */
    public List<Image> getSelectedImages() {
        return selectedImages;
    }

    public boolean hasSelectedImages() {
        return selectedImages != null && !selectedImages.isEmpty();
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /**
     * A non-empty list is kept by reference, so appendItems later adds to the caller's list
     * object. A null or empty list clears the current list in place.
     */
    public void setItems(List<IMultiTypeSign> items) {
        if (items != null && items.size() > 0)
            this.items = items;
        else
            this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Converts the maximum video length from milliseconds to minutes, cuts it (not rounds it) to
     * one decimal, and drops the decimal for whole values. For example, 90000 ms gives "1.5",
     * 120000 ms gives "2" and 100000 ms (1.666…) gives "1.6".
     */
    private String getVideoDurationText() {
        double minutes = VideoItem.getMaxDuration() * 1.0 / 1000 / 60;
        // The value goes through a String so that BigDecimal truncates the printed decimal rather
        // than the binary fraction.
        BigDecimal bd = new BigDecimal(Double.toString(minutes));
        bd = bd.setScale(1, BigDecimal.ROUND_DOWN);
        double res = bd.doubleValue();
        // A zero delta means the truncated value is a whole number, which is then printed without
        // a fractional part.
        double delta = Math.round(res) - res;
        return delta == 0 ? String.format("%.0f", res) : String.valueOf(res);
    }

    /**
     * Uses the Image's equals method, so the result is the first match in the list, or -1 if there
     * is none.
     */
    private int findSelectedIndex(Image item) {
        return selectedImages.indexOf(item);
    }

    private void resetImageScale(ImageView view) {
        view.setScaleX(normalScale);
        view.setScaleY(normalScale);
    }

    private void enlargeImage(ImageView view) {
        view.setScaleY(enlargeScale);
        view.setScaleX(enlargeScale);
    }

    /**
     * 初始化默认选中的图片
     */
    public void restoreSelection(ArrayList<String> resultList) {
        // Gives each path that is found the order number of its index in resultList plus one.
        // Paths not found in items are skipped, and an image already in selectedImages is not
        // added twice.
        if (resultList != null && resultList.size() > 0) {
            for (int i = 0; i < resultList.size(); i++) {
                // Only items already loaded can be found, so this should run after setItems or
                // appendItems.
                Image item = findImageByPath(resultList.get(i));
                if (item != null) {
                    item.setCheckedOrder(i + 1);
                    if (!selectedImages.contains(item)) {
                        selectedImages.add(item);
                    }
                }
            }
            // The grid is redrawn only when at least one image is selected, so that order labels
            // and disabled overlays appear.
            if (selectedImages.size() > 0) {
                notifyDataSetChanged();
            }
        }
    }

    public void setGifSizeLimit(int gifSizeLimit) {
        this.gifSizeLimit = gifSizeLimit;
    }

    public void setSelectionListener(ImageSelectCallback selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Returns early when the value is unchanged, which avoids a full rebind; otherwise the item
     * count and every position shift by one.
     */
    public void setShowCamera(boolean b) {
        if (showCamera == b) return;

        showCamera = b;
        notifyDataSetChanged();
    }

    /**
     * The view's layout params must be RelativeLayout.LayoutParams, or the cast fails. The margin
     * is given in dp.
     */
    public void setItemTopMargin(View cameraText, int topMargin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cameraText.getLayoutParams();
        params.topMargin = dpToPx(context, topMargin);
        cameraText.setLayoutParams(params);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 37 dp at density
     * 2.0 gives 74.5, which becomes 74. A null context gives 0.
     */
    public static int dpToPx(Context context, float dp) {
        if (context == null) return 0;
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public void setShowSelectStatus(boolean showSelectStatus) {
        this.showSelectStatus = showSelectStatus;
    }

    /**
     * Counts the camera cell as one extra entry when it is shown.
     */
    @Override
    public int getItemCount() {
        return showCamera ? items.size() + 1 : items.size();
    }

    /**
     * With the camera shown, position 0 is the camera and position n reads items[n-1]; any
     * non-video item counts as an image.
     */
    @Override
    public int getItemViewType(int position) {
        if (showCamera) {
            return position == 0 ? TYPE_CAMERA : (!(items.get(position - 1) instanceof VideoItem) ? TYPE_IMAGE : TYPE_VIDEO);
        } else {
            return (!(items.get(position) instanceof VideoItem) ? TYPE_IMAGE : TYPE_VIDEO);
        }
    }

    /**
     * Partial rebind used by the notifyItemChanged(position, 1) calls below. It refreshes images,
     * GIF tag, selection label, scale and overlays, but does not reattach the image click
     * listeners, so those from the last full bind stay in place.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload, the full bind runs instead, including the click listeners.
        if (payloads.isEmpty())
            onBindViewHolder(holder, position);
        else {
            // With no items, even the camera cell is left unbound, so its click listener is not
            // set.
            if (items.size() == 0) return;

            if (holder instanceof ImageViewHolder) {
                // The camera cell is an ImageViewHolder as well, so it must be handled before the
                // item lookup, which would otherwise read items[-1].
                if (showCamera && position < 1) {  //第一行显示拍照按钮
                    ((ImageViewHolder) holder).cameraText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taking a photo would add another selection, so it is blocked once
                            // the selection limit is reached.
                            if (selectedImages.size() >= maxSelectCount) {
                                Toast.makeText(context,
                                        String.format(context.getResources().getString(R.string.select_photo_more_than_max), maxSelectCount),
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (selectionListener != null) selectionListener.onCameraClick();
                        }
                    });
                    return;
                }

                // Subtracting one maps the adapter position to the items index when the camera
                // cell comes first.
                IMultiTypeSign item = items.get(showCamera ? position - 1 : position);
                if (item != null && item instanceof Image) {
                    Image img = (Image) item;
                    // Turning the indicator off hides the whole selection frame, so its label and
                    // overlay state are not refreshed.
                    if (showSelectStatus) {
                        ((ImageViewHolder) holder).selectStatusFrame.setVisibility(View.VISIBLE);
                        updateSelectStatus((ImageViewHolder) holder, img);
                    } else {
                        ((ImageViewHolder) holder).selectStatusFrame.setVisibility(View.GONE);
                    }

                    // Glide is called only when the file exists on disk; otherwise the cell gets
                    // the error drawable as its background.
                    File imageFile = new File(img.path);
                    if (imageFile.exists()) {
                        BaseRequestOptions<RequestOptions> options = new RequestOptions();
                        options.centerCrop();
                        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                                .load(imageFile).apply(options);
                        requestBuilder.into(((ImageViewHolder) holder).imageView);

                        boolean isGifIcon = ImageUtils.isGif(img.path);
                        if (isGifIcon) {
                            ((ImageViewHolder) holder).gifTag.setVisibility(View.VISIBLE);
                        } else {
                            ((ImageViewHolder) holder).gifTag.setVisibility(View.GONE);
                        }

                    } else {
                        ((ImageViewHolder) holder).rootFrame.setBackgroundResource(R.drawable.mis_default_error);
                    }

                }
            } else if (holder instanceof VideoViewHolder) {
                // Videos are loaded from their URI, not a file path, and show their formatted
                // duration.
                IMultiTypeSign item = items.get(showCamera ? position - 1 : position);
                if (item != null && item instanceof VideoItem) {
                    VideoItem video = (VideoItem) item;
                    BaseRequestOptions<RequestOptions> options = new RequestOptions();
                    options.centerCrop();
                    RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                            .load(video.getUri()).apply(options);
                    requestBuilder.into(((VideoViewHolder) holder).imageView);
                    ((VideoViewHolder) holder).durationText.setText(TimeUtils.formatDuration(video.getDuration()));

                    // Any selected image dims every video, because images and videos cannot be
                    // picked together.
                    if (selectedImages.size() > 0) {
                        ((VideoViewHolder) holder).disabledOverlay.setVisibility(View.VISIBLE);
                    } else {
                        ((VideoViewHolder) holder).disabledOverlay.setVisibility(View.GONE);
                    }

                }
            }
        }
    }

    /**
     * The camera layout is inflated only when the type is TYPE_CAMERA and the camera is still
     * shown. The top margin of its label differs depending on whether the selection indicator is
     * shown: 37 dp or 45 dp.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isShowCamera() && viewType == TYPE_CAMERA) {
            View itemView = inflater.inflate(R.layout.mis_list_item_camera, parent, false);

            ImageViewHolder holder = new ImageViewHolder(itemView);
            if (showSelectStatus) {
                setItemTopMargin(holder.cameraText, 37);
            } else {
                setItemTopMargin(holder.cameraText, 45);
            }
            return holder;
        }
        RecyclerView.ViewHolder holder;
        // Any type other than video, including camera while showCamera is false, falls back to the
        // image layout.
        if (viewType == TYPE_VIDEO) {
            View itemView = inflater.inflate(R.layout.mis_list_item_video, parent, false);
            holder = new VideoViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.mis_list_item_image, parent, false);
            holder = new ImageViewHolder(itemView);
        }
        return holder;
    }

    /**
     * Clears Glide's in-memory cache for the whole context, not just this grid's thumbnails, when
     * the adapter is detached.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Glide.get(context).clearMemory();
    }

    /**
     * Full bind: does everything the payload bind does, and also attaches click handlers that keep
     * the position passed in here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An empty list returns before the camera cell is set up, so the camera has no click
        // handler until items arrive.
        if (items.size() == 0) return;

        if (holder instanceof ImageViewHolder) {
            if (showCamera && position < 1) {  //第一行显示拍照按钮
                ((ImageViewHolder) holder).cameraText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedImages.size() >= maxSelectCount) {
                            Toast.makeText(context,
                                    String.format(context.getResources().getString(R.string.select_photo_more_than_max), maxSelectCount),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (selectionListener != null) selectionListener.onCameraClick();
                    }
                });
                return;
            }

            // Videos and the camera cell do not reach here, because a TYPE_IMAGE holder only ever
            // sits at an item position.
            IMultiTypeSign item = items.get(showCamera ? position - 1 : position);
            if (item != null && item instanceof Image) {
                Image img = (Image) item;
                if (showSelectStatus) {
                    ((ImageViewHolder) holder).selectStatusFrame.setVisibility(View.VISIBLE);
                    updateSelectStatus((ImageViewHolder) holder, img);
                } else {
                    ((ImageViewHolder) holder).selectStatusFrame.setVisibility(View.GONE);
                }

                File imageFile = new File(img.path);
                // A missing file keeps the holder's previous imageView content and only sets the
                // error background.
                if (imageFile.exists()) {
                    BaseRequestOptions<RequestOptions> options = new RequestOptions();
                    options.centerCrop();
                    RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                            .load(imageFile).apply(options);
                    requestBuilder.into(((ImageViewHolder) holder).imageView);

                    boolean isGifIcon = ImageUtils.isGif(img.path);
                    if (isGifIcon) {
                        ((ImageViewHolder) holder).gifTag.setVisibility(View.VISIBLE);
                    } else {
                        ((ImageViewHolder) holder).gifTag.setVisibility(View.GONE);
                    }

                } else {
                    ((ImageViewHolder) holder).rootFrame.setBackgroundResource(R.drawable.mis_default_error);
                }

                // 应用选择
                setupClickListeners((ImageViewHolder) holder, position);
            }
        } else if (holder instanceof VideoViewHolder) {
            IMultiTypeSign item = items.get(showCamera ? position - 1 : position);
            if (item != null && item instanceof VideoItem) {
                VideoItem video = (VideoItem) item;
                BaseRequestOptions<RequestOptions> options = new RequestOptions();
                options.centerCrop();
                RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                        .load(video.getUri()).apply(options);
                requestBuilder.into(((VideoViewHolder) holder).imageView);
                ((VideoViewHolder) holder).durationText.setText(TimeUtils.formatDuration(video.getDuration()));

                // Same rule as in the payload bind: a video is dimmed while any image is selected.
                if (selectedImages.size() > 0) {
                    ((VideoViewHolder) holder).disabledOverlay.setVisibility(View.VISIBLE);
                } else {
                    ((VideoViewHolder) holder).disabledOverlay.setVisibility(View.GONE);
                }

            }

            // 应用选择
            setupVideoClickListener((VideoViewHolder) holder, position);
        }

    }

    /**
     * The id is just the adapter position, so it does not follow an item when items are inserted.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Null or empty input is ignored; nothing is notified.
     */
    public void appendItems(List<IMultiTypeSign> imageList) {
        if (imageList != null && imageList.size() > 0) {
            int oldItemCount = items.size();
            items.addAll(imageList);
            // The insert range starts after the old items, plus one for the camera cell. For
            // example, with 10 items and the camera shown, adding 5 inserts at positions 11 to 15.
            notifyItemRangeInserted(showCamera ? oldItemCount + 1 : oldItemCount, imageList.size());
        }
    }

    /**
     * Compares paths ignoring case, skips video entries and returns the first matching Image, or
     * null.
     */
    private Image findImageByPath(String path) {
        if (items != null && items.size() > 0) {
            for (IMultiTypeSign image : items) {
                if (image instanceof Image) {
                    Image current = (Image) image;
                    if (current.path.equalsIgnoreCase(path))
                        return current;
                }
            }
        }
        return null;
    }

    /**
     * Same minutes value as getVideoDurationText, returned as a number; showErrorDialog passes it
     * as the count argument of the plural message.
     */
    private double getVideoDurationMinutes() {
        double minutes = VideoItem.getMaxDuration() * 1.0 / 1000 / 60;
        BigDecimal bd = new BigDecimal(Double.toString(minutes));
        bd = bd.setScale(1, BigDecimal.ROUND_DOWN);
        return bd.doubleValue();
    }

    /**
     * Two handlers: the selection frame toggles selection, and the thumbnail asks the callback to
     * show the image. Both look up the item again from the position captured when the cell was
     * bound.
     */
    private void setupClickListeners(ImageViewHolder holder, int position) {
        holder.selectStatusFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMultiTypeSign item = getItem(position);
                if (item != null && item instanceof Image) {
                    Image image = (Image) getItem(position);
                    if (image == null) return;

                    // Applies to any image whose size is over a positive limit, not only to GIF
                    // files; such images cannot be toggled at all.
                    if (gifSizeLimit > 0 && image.getSize() > gifSizeLimit) {
                        String message = context.getResources()
                                .getString(R.string.gif_select_limit_toast_big);
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Toggling happens only when the indicator is shown and the callback reports
                    // true for this image.
                    if (showSelectStatus && selectionListener != null
                            && selectionListener.isImageSelected(image)) {
                        toggleSelection(holder, image, position);
                    }
                }
            }
        });

        // Calls bindImage with the thumbnail view and the image. Nothing happens when no callback
        // is set.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionListener != null) {
                    IMultiTypeSign item = getItem(position);
                    if (item != null && item instanceof Image) {
                        // At the limit, only images that already have an order number are passed
                        // on. Below the limit, every image is passed on.
                        if (selectedImages == null || selectedImages.size() >= maxSelectCount) { //达到最大数量直接预览选中图片
                            Image img = (Image) item;
                            if (img.getCheckedOrder() > 0) {
                                selectionListener.bindImage(holder.imageView, (Image) item);
                            }
                        } else {
                            selectionListener.bindImage(holder.imageView, (Image) item);
                        }
                    }
                }
            }
        });
    }


    /**
     * Video taps are refused with a toast while any image is selected. A video with a nonzero
     * error resource id opens the error dialog; otherwise a preview is requested.
     */
    private void setupVideoClickListener(VideoViewHolder holder, int position) {
        if (holder != null) {
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedImages.size() != 0) {
                        Toast.makeText(context, context.getResources().getString(R.string.select_only_choose_one), Toast.LENGTH_SHORT).show();
                    } else {
                        IMultiTypeSign item = getItem(position);
                        if (item != null && item instanceof VideoItem) {
                            VideoItem video = (VideoItem) item;
                            // Zero means the video meets the requirements; any other value is a
                            // resource id that describes the problem.
                            int error = video.getErrorResId();
                            if (error != 0) {
                                //不符合要求弹窗
                                showErrorDialog(context, error);

                            } else {
                                selectionListener.onPreviewRequested(video);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * The context parameter hides the field. The too-long error is a plural resource filled with
     * the minute limit, and any other id is read as a plain string.
     */
    private void showErrorDialog(Context context, int error) {


        String description;
        if (error == R.plurals.select_video_too_long) {
            description = ErrorMessages.formatMessage(context, error, getVideoDurationMinutes(), getVideoDurationText());
        } else {
            description = context.getString(error);
        }
        // The dialog is built only once. The cancel button, title and spacer are hidden, leaving
        // the message, a confirm button and a close icon, both of which dismiss it.
        if (errorDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view = View.inflate(context, R.layout.dialog_select_video_error, null);
            TextView cancel = view.findViewById(R.id.tv_dialog_cancel);
            view.findViewById(R.id.view_offset_space).setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            TextView confirm = view.findViewById(R.id.tv_dialog_confirm);
            errorMessage = view.findViewById(R.id.tv_dialog_message);
            TextView title = view.findViewById(R.id.tv_dialog_title);
            title.setVisibility(View.GONE);
            View close = view.findViewById(R.id.iv_dialog_close);
            confirm.setText(context.getString(R.string.select_tip_know));
            builder.setView(view);
            errorDialog = builder.create();
            // A transparent window background lets the inflated layout's own shape show without
            // the default dialog frame.
            errorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorDialog.dismiss();
                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorDialog.dismiss();
                }
            });
        }
        // The message text is updated on every call, even when the dialog already exists.
        errorMessage.setText(description);
        // An open dialog is dismissed before being shown again with the new text.
        if (errorDialog.isShowing()) {
            errorDialog.dismiss();
        }

        errorDialog.show();
    }

    /**
     * Returns null for the camera cell. Any other position must be inside the list, or List.get
     * throws.
     */
    public IMultiTypeSign getItem(int position) {
        if (showCamera) {
            if (position == 0) {
                return null;
            }
            return items.get(position - 1);
        }
        return items.get(position);
    }

    /**
     * Removes the image if it is selected, otherwise appends it. Adding is refused with a toast at
     * maxSelectCount, and each change starts its scale animation.
     */
    private void toggleSelection(ImageViewHolder holder, Image image, int position) {
        int index = findSelectedIndex(image);
        if (index != -1) {
            // 取消选择
            Image removedImage = selectedImages.get(index);
            selectedImages.remove(index);
            // Keeps order numbers continuous. For example, if A=1, B=2 and C=3 are selected and B
            // is removed, C becomes 2 and only C's cell is notified.
            decrementOrdersAbove(removedImage.getCheckedOrder());

            // 动画恢复
            animateDeselect(holder, position);
        } else {
            // Only new selections are checked against the limit; removing one is always allowed.
            if (selectedImages.size() >= maxSelectCount) {
                Toast.makeText(context,
                        String.format(context.getResources().getString(R.string.select_photo_more_than_max), maxSelectCount),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // 新增选择
            image.setCheckedOrder(selectedImages.size() + 1);
            // The new image gets the next order number, and its label and selected background are
            // set right away instead of waiting for a rebind.
            selectedImages.add(image);
            holder.selectStatusText.setText(String.valueOf(image.getCheckedOrder()));
            holder.selectStatusText.setBackgroundResource(R.drawable.icon_fotomix_selectbox_pitchon);

            // 动画强调
            animateSelect(holder, position);
        }
    }

    /**
     * Every remaining image numbered above the removed one is moved down by one, and its cell is
     * redrawn through the payload bind.
     */
    private void decrementOrdersAbove(int removedOrder) {
        for (Image img : selectedImages) {
            int order = img.getCheckedOrder();
            if (order > removedOrder) {
                img.setCheckedOrder(order - 1);
                // items.indexOf returns the list index; one is added for the camera cell to turn
                // it into an adapter position.
                int pos = items.indexOf(img);
                if (showCamera) {
                    notifyItemChanged(pos + 1, 1);
                } else {
                    notifyItemChanged(pos, 1);
                }
            }
        }
    }

    /**
     * Scales the thumbnail from 1.0 to 1.2 over 300 ms, then refreshes either the whole grid or
     * only this cell.
     */
    private void animateSelect(ImageViewHolder holder, final int position) {
        final ImageView imageView = holder.imageView;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float factor = (float) animation.getAnimatedValue();
                // Interpolates linearly between the two scales: a factor of 0.5 gives 1.1.
                float scale = factor * (enlargeScale - normalScale) + normalScale;
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The first selection has to dim every video, and reaching the limit has to show
                // the disabled overlay on the other images, so both cases redraw everything. In
                // between, only this cell changes.
                if (selectedImages.size() == 1) {
                    notifyDataSetChanged();
                } else if (selectedImages.size() < maxSelectCount) {
                    notifyItemChanged(position, 1);
                } else {
                    notifyDataSetChanged();
                }
            }
        });
        animator.start();
    }

    /**
     * Reverses animateSelect, going from 1.2 back to 1.0, then chooses which cells to refresh
     * based on how many images remain selected.
     */
    private void animateDeselect(ImageViewHolder holder, final int position) {
        final ImageView imageView = holder.imageView;
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float factor = (float) animation.getAnimatedValue();
                float scale = factor * (enlargeScale - normalScale) + normalScale;
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // With no selection left, the video overlays must clear. With maxSelectCount 9,
                // going from 9 selected to 8 fails the 8 < 8 test and triggers a full redraw,
                // which removes the overlays shown at the limit; going from 5 to 4 redraws only
                // this cell.
                if (selectedImages.size() == 0) {
                    notifyDataSetChanged();
                } else if (selectedImages.size() < maxSelectCount - 1) {
                    // Redraws only the deselected cell through the payload bind.
                    notifyItemChanged(position, 1);
                } else {
                    notifyDataSetChanged();
                }
            }
        });
        animator.start();
    }

    /**
     * Draws the selection label, overlay and scale from selectedImages.
     */
    private void updateSelectStatus(ImageViewHolder holder, Image image) {
        holder.selectStatusText.setVisibility(View.VISIBLE);
        int index = selectedImages.indexOf(image);

        // A selected image shows its order number, is enlarged to 1.2 and is never dimmed.
        if (index != -1) {
            Image selectedImage = selectedImages.get(index);
            holder.selectStatusText.setBackgroundResource(R.drawable.icon_fotomix_selectbox_pitchon);
            holder.selectStatusText.setText(String.valueOf(selectedImage.getCheckedOrder()));
            holder.disabledOverlay.setVisibility(View.GONE);
            enlargeImage(holder.imageView);
        } else {
            holder.selectStatusText.setBackgroundResource(R.drawable.icon_fotomix_selectbox_default);
            holder.selectStatusText.setText("");
            // An unselected image is dimmed only once the limit is reached, and is shown at normal
            // scale.
            if (selectedImages.size() >= maxSelectCount) {
                holder.disabledOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.disabledOverlay.setVisibility(View.GONE);
            }
            resetImageScale(holder.imageView);
        }
    }

    /**
     * Used for both image cells and the camera cell; fields not found in the inflated layout are
     * left null.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {

        SquareFrameLayout rootFrame;
        ImageView imageView;
        TextView cameraText;
        FrameLayout selectStatusFrame;

        TextView selectStatusText;
        View disabledOverlay;
        ImageView gifTag;

        public ImageViewHolder(View itemView) {
            super(itemView);
            rootFrame = itemView.findViewById(R.id.root_item_image);
            selectStatusFrame = itemView.findViewById(R.id.fl_select_status_frame);
            selectStatusText = itemView.findViewById(R.id.tv_select_status);
            imageView = itemView.findViewById(R.id.image);
            disabledOverlay = itemView.findViewById(R.id.disable_overlay_frameLayout);

            // The camera label is looked up only while the camera is shown; otherwise cameraText
            // stays null.
            if (isShowCamera()) {
                cameraText = itemView.findViewById(R.id.tv_camera);
            }
            gifTag = itemView.findViewById(R.id.iv_gif_tag);
        }
    }

    /**
     * Holds a video cell's thumbnail, duration label and disabled overlay; it has no selection
     * indicator.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        SquareFrameLayout rootFrame;
        ImageView imageView;
        TextView cameraText;

        TextView durationText;
        View disabledOverlay;
        ImageView gifTag;

        public VideoViewHolder(View itemView) {
            super(itemView);
            rootFrame = itemView.findViewById(R.id.root_item_image);
            imageView = itemView.findViewById(R.id.image);
            disabledOverlay = itemView.findViewById(R.id.disable_overlay_frameLayout);

            // Looked up the same way as in ImageViewHolder, but the video binds never read it.
            if (isShowCamera()) {
                cameraText = itemView.findViewById(R.id.tv_camera);
            }

            durationText = itemView.findViewById(R.id.tv_video_timer);
            gifTag = itemView.findViewById(R.id.iv_gif_tag);
        }
    }

}
